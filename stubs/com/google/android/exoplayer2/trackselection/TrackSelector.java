// Stand-in for ExoPlayer 2.10 trackselection.TrackSelector. There is one track per stand-in source,
// so nothing is selected; the player does not use it.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
