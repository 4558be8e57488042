// Stand-in for ExoPlayer 2.10 ExoPlaybackException (shrunk name f.i.b.a.w); only used as a listener
// parameter type. com.google.android.exoplayer2.ExoPlaybackException extends this.
package f.i.b.a;

public class w extends Exception {
}
