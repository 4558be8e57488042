// Stand-in for ExoPlayer 2.10 PlaybackParameters under its real name: thin over the shrunk f.i.b.a.l0.
package com.google.android.exoplayer2;

public class PlaybackParameters extends f.i.b.a.l0 {
}
