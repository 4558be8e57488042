// Stand-in for ExoPlayer 2.10 upstream.DefaultDataSourceFactory (shrunk name f.i.b.a.i1.r): nothing
// is read through it.
// com.google.android.exoplayer2.upstream.DefaultDataSourceFactory extends this.
package f.i.b.a.i1;

import android.content.Context;

public class r {

    public r(Context context, String userAgent) {
    }
}
