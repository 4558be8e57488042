// Stand-in for ExoPlayer 2.10 ExoPlayerFactory: builds the one player type, which is both a
// SimpleExoPlayer and a shrunk f.i.b.a.u0. Accepts either name's track selector (the real
// TrackSelector and the shrunk DefaultTrackSelector f.i.b.a.g1.d_2 are both f.i.b.a.g1.m).
package com.google.android.exoplayer2;

import android.content.Context;

import f.i.b.a.g1.m;

public final class ExoPlayerFactory {

    public static SimpleExoPlayer newSimpleInstance(Context context, m trackSelector) {
        return new SimpleExoPlayer(context, trackSelector);
    }
}
