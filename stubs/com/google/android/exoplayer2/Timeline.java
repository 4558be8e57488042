// Stand-in for ExoPlayer 2.10 Timeline under its real name: thin over the shrunk f.i.b.a.v0.
package com.google.android.exoplayer2;

public class Timeline extends f.i.b.a.v0 {
}
