// Stand-in for ExoPlayer 2.10 upstream.TransferListener under its real name: thin over the shrunk
// f.i.b.a.i1.d0.
package com.google.android.exoplayer2.upstream;

public interface TransferListener extends f.i.b.a.i1.d0 {
}
