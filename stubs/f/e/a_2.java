// Stand-in for PRDownloader's com.downloader.Error (shrunk name f.e.a_2): why a download failed.
package f.e;

public class a_2 {

    // HTTP status of the server's answer, or 0 when the failure was not an HTTP answer (I/O, connection)
    private final int responseCode;
    private final String message;

    public a_2(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{responseCode=" + responseCode + ", message=" + message + "}";
    }
}
