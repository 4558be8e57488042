// Stand-in for ExoPlayer 2.10 source.ExtractorMediaSource: a media source for one Uri. Nothing is
// loaded or decoded; the player reads the Uri back.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;

public class ExtractorMediaSource extends BaseMediaSource {

    public final Uri uri;

    /**
     * The data source factory is a DefaultDataSourceFactory or DefaultHttpDataSourceFactory; only
     * the Uri is kept (the factories, event handler and listener are not used).
     */
    public ExtractorMediaSource(Uri uri, Object dataSourceFactory, ExtractorsFactory extractorsFactory,
            Handler eventHandler, Object eventListener) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
