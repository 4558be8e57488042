// Stand-in for ExoPlayer 2.10 extractor.DefaultExtractorsFactory. Nothing is extracted here; a media
// source does not use it.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
