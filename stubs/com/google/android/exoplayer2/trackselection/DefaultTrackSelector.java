// Stand-in for ExoPlayer 2.10 trackselection.DefaultTrackSelector under its real name: thin over the
// shrunk f.i.b.a.g1.d_2.
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends f.i.b.a.g1.d_2 {

    public DefaultTrackSelector(TrackSelection.Factory trackSelectionFactory) {
        super(trackSelectionFactory);
    }
}
