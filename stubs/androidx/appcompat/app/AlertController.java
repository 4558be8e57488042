// Stand-in for androidx AlertController (AndroidX is not served as a plain jar): only its nested AlertParams
// with the fields the app sets: the title and the positive and negative buttons' text and listener.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
    }
}
