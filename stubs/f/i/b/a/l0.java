// Stand-in for ExoPlayer 2.10 PlaybackParameters (shrunk name f.i.b.a.l0); only used as a listener parameter type.
// com.google.android.exoplayer2.PlaybackParameters extends this.
package f.i.b.a;

public class l0 {
}
