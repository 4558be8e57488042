// Stand-in for material BottomSheetDialogFragment (shrunk name f.i.b.c.m.b_2): the DialogFragment stand-in with its
// Dialog placed full width at the bottom of the screen.
package f.i.b.c.m;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class b_2 extends c.m.a.c_2 {

    @Override
    public void a(Activity host, String tag) {
        super.a(host, tag);
        Window window = g0.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
