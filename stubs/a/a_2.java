// Stand-in for the OnEditorListener EpMedia's EpEditor.execCmd wraps around the caller's listener (shrunk name a.a_2):
// passes every call on.
package a;

public class a_2 implements c_2 {

    private final c_2 listener;

    public a_2(c_2 listener) {
        this.listener = listener;
    }

    @Override
    public void b() {
        listener.b();
    }

    @Override
    public void a() {
        listener.a();
    }

    @Override
    public void a(float progress) {
        listener.a(progress);
    }
}
