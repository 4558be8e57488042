// Stand-in for ExoPlayer 2.10 extractor.DefaultExtractorsFactory (shrunk name f.i.b.a.a1.e_2).
// Nothing is extracted here; a media source does not use it.
package f.i.b.a.a1;

public class e_2 implements i_2 {
}
