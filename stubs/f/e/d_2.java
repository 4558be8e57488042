// Stand-in for PRDownloader's OnPauseListener (shrunk name f.e.d_2).
package f.e;

public interface d_2 {

    void onPause();
}
