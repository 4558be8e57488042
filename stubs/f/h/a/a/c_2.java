// Stand-in for hiteshsondhi88 libffmpeg's ExecuteBinaryResponseHandler (shrunk name f.h.a.a.c_2):
// o() = start, b(line) = progress, c(output) = success, a(output) = failure, a() = finish. All on the main thread.
package f.h.a.a;

public class c_2 {

    public void o() {
    }

    public void b(String line) {
    }

    public void c(String output) {
    }

    public void a(String output) {
    }

    public void a() {
    }
}
