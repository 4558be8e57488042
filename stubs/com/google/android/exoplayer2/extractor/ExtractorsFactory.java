// Stand-in for ExoPlayer 2.10 extractor.ExtractorsFactory under its real name: thin over the shrunk
// f.i.b.a.a1.i_2.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory extends f.i.b.a.a1.i_2 {
}
