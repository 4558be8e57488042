// Stand-in for the Runnable PRDownloader's DownloadRequest posts to deliver a cancel event (shrunk name f.e.p.d_2):
// tells the request's cancel listener. Run on the main-thread executor.
package f.e.p;

public class d_2 implements Runnable {

    private final a_2 request;

    public d_2(a_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.p.a();
    }
}
