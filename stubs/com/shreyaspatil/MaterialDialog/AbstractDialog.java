// Stand-in for MaterialDialog's AbstractDialog: mDialog holds the real android Dialog, dismiss() dismisses it,
// throwNullDialog() is what the app's inlined show() calls when mDialog is null (mDialog.show() then throws the
// NullPointerException); OnClickListener is the button listener (onClick(dialog, which)).
package com.shreyaspatil.MaterialDialog;

import android.app.Dialog;

import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public abstract class AbstractDialog implements DialogInterface {
    public Dialog mDialog;

    public void dismiss() {
        mDialog.dismiss();
    }

    public void throwNullDialog() {
        mDialog.show();
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialogInterface, int which);
    }
}
