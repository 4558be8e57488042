// Stand-in for ExoPlayer 2.10 trackselection.TrackSelector under its real name: thin over the shrunk
// f.i.b.a.g1.m.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector extends f.i.b.a.g1.m {
}
