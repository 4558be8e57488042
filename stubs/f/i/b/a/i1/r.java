// Stand-in for ExoPlayer 2.10 upstream.DefaultDataSourceFactory (shrunk name f.i.b.a.i1.r): keeps
// what it is built with; nothing is read through it.
// com.google.android.exoplayer2.upstream.DefaultDataSourceFactory extends this.
package f.i.b.a.i1;

import android.content.Context;

public class r {

    public final Context context;
    public final String userAgent;

    public r(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
