// Stand-in for ExoPlayer 2.10 source.TrackGroupArray (shrunk name f.i.b.a.e1.f0); only used as a
// listener parameter type. com.google.android.exoplayer2.source.TrackGroupArray extends this.
package f.i.b.a.e1;

public class f0 {
}
