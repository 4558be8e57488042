package app.dashboard;

import android.util.Log;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import f.i.b.a.e1.f0;
import f.i.b.a.g1.k_2;
import f.i.b.a.l0;
import f.i.b.a.n0;
import f.i.b.a.o0;
import f.i.b.a.v0;

/**
 * Apart from the two o0 delegations, every callback here only logs under the "PlayerABC" tag.
 */
public class SaveVideoPlayerListener implements n0.b_2 {

    public final SaveVideoActivity activity;

    public SaveVideoPlayerListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    public void a(int i2) {
        o0.a(this, i2);
    }

    public void a(f0 f0Var, k_2 k_2Var) {
        Log.d("PlayerABC", "onTracksChanged");
    }

    public void a(boolean z) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    /**
     * Does nothing while activity.player is null. Only state 4 acts: timestamp is zeroed before it
     * is passed with counter, so that call always uses position 0. Only Error is caught, so an
     * Exception from these calls still propagates.
     */
    public void a(boolean z, int i2) {
        Log.d("PlayerABC", "onPlayerStateChanged");
        try {
            if (activity.player == null) {
                return;
            }
            if (i2 == 4) {
                activity.timestamp = 0;
                activity.player.a(activity.counter, activity.timestamp);
                activity.player.a(true);
            }
        } catch (Error e2) {
            Log.e("ERROR", e2.toString());
        }
    }

    public void a(l0 l0Var) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    public void a(f.i.b.a.w wVar) {
        Log.d("PlayerABC", "onPlayerError");
    }


    public void a(v0 v0Var, Object obj, int i2) {
        Log.d("PlayerABC", "onTimelineChanged");
    }


    public void b(int i2) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }



    public void b(boolean z) {
        Log.d("PlayerABC", "onShuffleModeEnabledChanged");
    }

    public void c(int i2) {
        Log.d("PlayerABC", "onRepeatModeChanged");
    }

    public void c(boolean z) {
        o0.a(this, z);
    }

    public void i() {
        Log.d("PlayerABC", "onSeekProcessed");
    }
}
