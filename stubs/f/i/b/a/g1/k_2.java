// Stand-in for ExoPlayer 2.10 trackselection.TrackSelectionArray (shrunk name f.i.b.a.g1.k_2); only
// used as a listener parameter type. com.google.android.exoplayer2.trackselection.TrackSelectionArray
// extends this.
package f.i.b.a.g1;

public class k_2 {
}
