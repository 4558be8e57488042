// Stand-in for ExoPlayer 2.10 SimpleExoPlayer under its real name: thin over the shrunk
// f.i.b.a.u0, which does the work. ExoPlayerFactory.newSimpleInstance builds it.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import f.i.b.a.g1.m;
import f.i.b.a.o;
import f.i.b.a.u0;

public class SimpleExoPlayer extends u0 implements Player {

    public SimpleExoPlayer(Context context, m trackSelector) {
        super(context, trackSelector);
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        a(mediaSource, resetPosition, resetState);
    }

    public void setRepeatMode(int repeatMode) {
        a(repeatMode);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        a(playWhenReady);
    }

    public void seekTo(int windowIndex, long positionMs) {
        a(windowIndex, positionMs);
    }

    public void addListener(Player.EventListener listener) {
        e();
        c_4.h.addIfAbsent(new o.a_2(listener));
    }
}
