// Stand-in for androidx DialogFragment: show(host, tag) shows it by calling the subclass's onCreate(Bundle) and
// onCreateView(LayoutInflater, ViewGroup, Bundle) and putting the returned view in a real android.app.Dialog.
// mCancelable, mDialog the Dialog, mHost the host (non-null while shown), mAdded.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogFragment {
    public boolean mCancelable = true;
    public Dialog mDialog;
    public Activity mHost;
    public boolean mAdded;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // host is what the activity's getSupportFragmentManager() gives
    public void show(Activity host, String tag) {
        mHost = host;
        mAdded = true;
        onCreate(null);
        Dialog dialog = new Dialog(host);
        dialog.setContentView(onCreateView(LayoutInflater.from(dialog.getContext()), null, null));
        dialog.setCancelable(mCancelable);
        dialog.setOnDismissListener(d -> {
            if (mDialog == d) {
                mHost = null;
                mAdded = false;
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mHost = null;
        mAdded = false;
    }

    public Context getContext() {
        return mHost;
    }
}
