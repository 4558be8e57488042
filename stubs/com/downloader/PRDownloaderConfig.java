// Stand-in for PRDownloader's PRDownloaderConfig and its Builder.
package com.downloader;

public class PRDownloaderConfig {

    // read timeout, ms
    public final int readTimeout;
    // connect timeout, ms
    public final int connectTimeout;

    public PRDownloaderConfig(int readTimeout, int connectTimeout) {
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
    }

    public static class Builder {

        // read timeout, ms
        public int readTimeout = 20000;
        // connect timeout, ms
        public int connectTimeout = 20000;

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(readTimeout, connectTimeout);
        }
    }
}
