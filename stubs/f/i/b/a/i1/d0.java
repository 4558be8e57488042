// Stand-in for ExoPlayer 2.10 upstream.TransferListener (shrunk name f.i.b.a.i1.d0).
// com.google.android.exoplayer2.upstream.TransferListener extends this.
package f.i.b.a.i1;

public interface d0 {
}
