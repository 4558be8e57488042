// Stand-in for ExoPlayer 2.10 trackselection.AdaptiveTrackSelection: only its Factory, which does not
// use the bandwidth meter it is given (the shrunk name is f.i.b.a.g1.b_2.d_2).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
