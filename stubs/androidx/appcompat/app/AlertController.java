// Stand-in for androidx AlertController (AndroidX is not served as a plain jar): only its nested AlertParams
// (shrunk b_2) with the fields the app sets: f title, i/k positive text and listener, l/n negative text and listener.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public CharSequence f;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
    }
}
