// Stand-in for PRDownloader's OnStartOrResumeListener (shrunk name f.e.f_2).
package f.e;

public interface f_2 {

    void a();
}
