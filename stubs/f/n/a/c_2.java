// Stand-in for MaterialDialog's AbstractDialog (shrunk name f.n.a.c_2): a holds the real android Dialog, a()
// dismisses it, b() shows it; a_2 is the button OnClickListener (a(dialog, which) = onClick).
package f.n.a;

import android.app.Dialog;

public abstract class c_2 implements f.n.a.i.a_2 {
    public Dialog a;

    // dismiss
    public void a() {
        a.dismiss();
    }

    // show
    public void b() {
        a.show();
    }

    public interface a_2 {
        void a(f.n.a.i.a_2 dialog, int which);
    }
}
