// Stand-in for ExoPlayer 2.10 source.BaseMediaSource: nothing is loaded, so it sends no events and
// no listener is added to it.
package com.google.android.exoplayer2.source;

public abstract class BaseMediaSource implements MediaSource {

    /** The app's release calls it: there is nothing to remove. */
    public void removeEventListener(Object eventListener) {
    }
}
