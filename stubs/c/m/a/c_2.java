// Stand-in for androidx DialogFragment (shrunk name c.m.a.c_2): a(host, tag) shows it by calling the subclass's
// b(Bundle) (onCreate) and a(LayoutInflater, ViewGroup, Bundle) (onCreateView) and putting the returned view in a
// real android.app.Dialog. d0 cancelable, g0 the Dialog, u the host (non-null while shown), m added.
package c.m.a;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class c_2 {
    public boolean d0 = true;
    public Dialog g0;
    public Activity u;
    public boolean m;

    // onCreate
    public void b(Bundle bundle) {
    }

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return null;
    }

    // show: host is what the activity's i() gives
    public void a(Activity host, String tag) {
        u = host;
        m = true;
        b(null);
        Dialog dialog = new Dialog(host);
        dialog.setContentView(a(LayoutInflater.from(dialog.getContext()), null, null));
        dialog.setCancelable(d0);
        dialog.setOnDismissListener(d -> {
            if (g0 == d) {
                u = null;
                m = false;
            }
        });
        g0 = dialog;
        dialog.show();
    }

    // dismissInternal(allowStateLoss, fromOnDismiss)
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (g0 != null) {
            g0.dismiss();
        }
        u = null;
        m = false;
    }

    // getContext
    public Context g() {
        return u;
    }
}
