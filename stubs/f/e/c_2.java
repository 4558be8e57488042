// Stand-in for PRDownloader's OnDownloadListener (shrunk name f.e.c_2): a() = completed, a(Error) = failed.
package f.e;

public interface c_2 {

    void a();

    void a(a_2 error);
}
