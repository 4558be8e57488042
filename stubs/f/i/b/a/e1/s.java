// Stand-in for ExoPlayer 2.10 source.ExtractorMediaSource (shrunk name f.i.b.a.e1.s): a media
// source for one Uri. Nothing is loaded or decoded; the player reads the Uri back.
// com.google.android.exoplayer2.source.ExtractorMediaSource extends this.
package f.i.b.a.e1;

import android.net.Uri;
import android.os.Handler;

import f.i.b.a.a1.i_2;

public class s extends l {

    public final Uri uri;

    /**
     * The data source factory is a DefaultDataSourceFactory or DefaultHttpDataSourceFactory (either
     * name); only the Uri is kept (the factories, event handler and listener are not used).
     */
    public s(Uri uri, Object dataSourceFactory, i_2 extractorsFactory, Handler eventHandler,
            Object eventListener) {
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
