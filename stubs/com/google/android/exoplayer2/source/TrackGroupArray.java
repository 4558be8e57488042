// Stand-in for ExoPlayer 2.10 source.TrackGroupArray under its real name: thin over the shrunk
// f.i.b.a.e1.f0.
package com.google.android.exoplayer2.source;

public class TrackGroupArray extends f.i.b.a.e1.f0 {
}
