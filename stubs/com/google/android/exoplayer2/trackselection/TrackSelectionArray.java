// Stand-in for ExoPlayer 2.10 trackselection.TrackSelectionArray under its real name: thin over the
// shrunk f.i.b.a.g1.k_2.
package com.google.android.exoplayer2.trackselection;

public class TrackSelectionArray extends f.i.b.a.g1.k_2 {
}
