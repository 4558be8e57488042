// Stand-in for PRDownloader's com.downloader.Error: why a download failed.
package com.downloader;

public class Error {

    // HTTP status of the server's answer, or 0 when the failure was not an HTTP answer (I/O, connection)
    private final int responseCode;
    private final String message;

    public Error(int responseCode, String message) {
        this.responseCode = responseCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "Error{responseCode=" + responseCode + ", message=" + message + "}";
    }
}
