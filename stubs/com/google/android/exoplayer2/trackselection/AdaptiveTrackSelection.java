// Stand-in for ExoPlayer 2.10 trackselection.AdaptiveTrackSelection: only its Factory; nothing is
// selected, so the bandwidth meter it is given is not used.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public class AdaptiveTrackSelection {

    public static class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
