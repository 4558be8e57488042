// Stand-in for ExoPlayer 2.10 upstream.DefaultHttpDataSourceFactory (shrunk name f.i.b.a.i1.t):
// nothing is fetched through it.
// com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory extends this.
package f.i.b.a.i1;

public class t {

    public t(String userAgent, d0 transferListener) {
    }
}
