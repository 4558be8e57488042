// Stand-in for androidx AlertDialog (shrunk name c.b.k.k_2) and its Builder (k_2.a_2): a real
// android.app.AlertDialog made from the builder's params (a, see AlertController.b_2) and the view setView gave.
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class k_2 extends AlertDialog {

    k_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a = new AlertController.b_2();
        private final Context context;
        private View view;

        public a_2(Context context) {
            this.context = context;
        }

        // getContext
        public Context b() {
            return context;
        }

        public a_2 setView(View view) {
            this.view = view;
            return this;
        }

        // create
        public k_2 a() {
            k_2 dialog = new k_2(context);
            dialog.setTitle(a.f);
            dialog.setView(view);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.i, a.k);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, a.l, a.n);
            return dialog;
        }
    }
}
