// Stand-in for the Runnable of PRDownloader's Utils.deleteTempFileAndDatabaseEntryInBackground (shrunk name f.e.q.a_2):
// deletes the download's temp file (there is no download database here, so the download id is not needed).
package f.e.q;

import java.io.File;

public class a_2 implements Runnable {

    private final String tempPath;

    public a_2(int downloadId, String tempPath) {
        this.tempPath = tempPath;
    }

    @Override
    public void run() {
        new File(tempPath).delete();
    }
}
