// Stand-in for PRDownloader's OnCancelListener (shrunk name f.e.b_2).
package f.e;

public interface b_2 {

    void a();
}
