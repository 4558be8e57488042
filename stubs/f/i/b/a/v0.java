// Stand-in for ExoPlayer 2.10 Timeline (shrunk name f.i.b.a.v0); only used as a listener parameter type.
// com.google.android.exoplayer2.Timeline extends this.
package f.i.b.a;

public class v0 {
}
