// Stand-in for ExoPlayer 2.10 extractor.ExtractorsFactory (shrunk name f.i.b.a.a1.i_2).
// com.google.android.exoplayer2.extractor.ExtractorsFactory extends this.
package f.i.b.a.a1;

public interface i_2 {
}
