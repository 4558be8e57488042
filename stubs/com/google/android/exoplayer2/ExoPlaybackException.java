// Stand-in for ExoPlayer 2.10 ExoPlaybackException under its real name: thin over the shrunk f.i.b.a.w.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends f.i.b.a.w {
}
