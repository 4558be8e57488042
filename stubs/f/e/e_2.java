// Stand-in for PRDownloader's OnProgressListener (shrunk name f.e.e_2).
package f.e;

public interface e_2 {

    void a(i_2 progress);
}
