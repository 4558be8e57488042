// Stand-in for PRDownloader's PRDownloaderConfig (shrunk name f.e.g_2) and its Builder (g_2.b_2).
package f.e;

public class g_2 {

    // read timeout, ms
    public final int readTimeout;
    // connect timeout, ms
    public final int connectTimeout;

    public g_2(int readTimeout, int connectTimeout) {
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public static class b_2 {

        // read timeout, ms
        public int a = 20000;
        // connect timeout, ms
        public int b = 20000;

        public g_2 a() {
            return new g_2(a, b);
        }
    }
}
