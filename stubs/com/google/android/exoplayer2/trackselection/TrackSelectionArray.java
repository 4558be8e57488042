// Stand-in for ExoPlayer 2.10 trackselection.TrackSelectionArray; only used as a listener parameter
// type.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray {
}
