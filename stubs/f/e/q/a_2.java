// Stand-in for the Runnable of PRDownloader's Utils.deleteTempFileAndDatabaseEntryInBackground (shrunk name f.e.q.a_2):
// deletes the temp file of download `downloadId` (there is no download database here).
package f.e.q;

import java.io.File;

public class a_2 implements Runnable {

    private final int downloadId;
    private final String tempPath;

    public a_2(int downloadId, String tempPath) {
        this.downloadId = downloadId;
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        if (tempPath != null) {
            new File(tempPath).delete();
        }
    }
}
