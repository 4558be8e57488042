// Stand-in for ExoPlayer 2.10 trackselection.TrackSelector (shrunk name f.i.b.a.g1.m). There is one
// track per stand-in source, so nothing is selected; the player does not use it.
// com.google.android.exoplayer2.trackselection.TrackSelector extends this.
package f.i.b.a.g1;

public abstract class m {
}
