// Stand-in for PRDownloader's com.downloader.utils.Utils.
package com.downloader.utils;

import java.io.File;

public class Utils {

    // where a download is written until it is complete
    public static String getTempPath(String dirPath, String fileName) {
        return new File(dirPath, fileName + ".temp").getPath();
    }
}
