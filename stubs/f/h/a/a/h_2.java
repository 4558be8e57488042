// Stand-in for hiteshsondhi88 libffmpeg's LoadBinaryResponseHandler (shrunk name f.h.a.a.h_2):
// b() = failure, c() = success. Called on the main thread.
package f.h.a.a;

public class h_2 {

    public void b() {
    }

    public void c() {
    }
}
