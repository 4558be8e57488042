// Stand-in for ExoPlayer 2.10 trackselection.TrackSelection: only its Factory type is used (both the
// real AdaptiveTrackSelection.Factory and the shrunk f.i.b.a.g1.b_2.d_2 are one).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
