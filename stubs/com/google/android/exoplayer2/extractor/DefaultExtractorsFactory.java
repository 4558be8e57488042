// Stand-in for ExoPlayer 2.10 extractor.DefaultExtractorsFactory under its real name: thin over the
// shrunk f.i.b.a.a1.e_2.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory extends f.i.b.a.a1.e_2 implements ExtractorsFactory {
}
