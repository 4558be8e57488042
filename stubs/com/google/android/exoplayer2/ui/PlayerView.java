// Stand-in for ExoPlayer 2.10 ui.PlayerView: a FrameLayout that keeps the player it is given (it
// draws no video).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.i.b.a.u0;

public class PlayerView extends FrameLayout {

    private u0 player;

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(u0 player) {
        this.player = player;
    }

    public u0 getPlayer() {
        return player;
    }
}
