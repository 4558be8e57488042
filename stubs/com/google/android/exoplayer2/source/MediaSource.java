// Stand-in for ExoPlayer 2.10 source.MediaSource under its real name: thin over the shrunk
// f.i.b.a.e1.v (getUri() reads back what is played).
package com.google.android.exoplayer2.source;

public interface MediaSource extends f.i.b.a.e1.v {
}
