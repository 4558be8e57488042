// Stand-in for ExoPlayer 2.10 upstream.DefaultHttpDataSourceFactory under its real name: thin over
// the shrunk f.i.b.a.i1.t.
package com.google.android.exoplayer2.upstream;

public class DefaultHttpDataSourceFactory extends f.i.b.a.i1.t {

    public DefaultHttpDataSourceFactory(String userAgent, TransferListener transferListener) {
        super(userAgent, transferListener);
    }
}
