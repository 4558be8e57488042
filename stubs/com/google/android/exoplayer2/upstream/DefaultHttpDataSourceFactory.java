// Stand-in for ExoPlayer 2.10 upstream.DefaultHttpDataSourceFactory: nothing is fetched through it.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory {

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener transferListener) {
    }
}
