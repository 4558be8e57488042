// Stand-in for ExoPlayer 2.10 source.ExtractorMediaSource under its real name: thin over the shrunk
// f.i.b.a.e1.s (keeps the Uri; getUri() reads it back).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public class ExtractorMediaSource extends f.i.b.a.e1.s implements MediaSource {

    /** The data source factory is a DefaultDataSourceFactory or DefaultHttpDataSourceFactory. */
    public ExtractorMediaSource(Uri uri, Object dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, Object eventListener) {
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }
}
