// Stand-in for PRDownloader's DownloadRequestBuilder (shrunk name f.e.p.e_2): url, folder and file name of a download.
package f.e.p;

public class e_2 {

    final String url;
    final String dirPath;
    final String fileName;

    public e_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
