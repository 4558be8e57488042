// Stand-in for ExoPlayer 2.10 upstream.DefaultDataSourceFactory under its real name: thin over the
// shrunk f.i.b.a.i1.r.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory extends f.i.b.a.i1.r {

    public DefaultDataSourceFactory(Context context, String userAgent) {
        super(context, userAgent);
    }
}
