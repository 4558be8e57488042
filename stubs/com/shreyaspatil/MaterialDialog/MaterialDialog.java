// Stand-in for MaterialDialog: an android AlertDialog with the title, message and the two
// buttons, whose clicks call the buttons' listeners with this dialog. The Lottie animation arguments are not used.
package com.shreyaspatil.MaterialDialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.shreyaspatil.MaterialDialog.model.DialogButton;

public class MaterialDialog extends AbstractDialog {

    public MaterialDialog(Activity activity, String title, String message, boolean cancelable, DialogButton positiveButton,
            DialogButton negativeButton, int animationResId, String animationFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButton.title, (dialog, which) -> positiveButton.listener.onClick(this, which))
                .setNegativeButton(negativeButton.title, (dialog, which) -> negativeButton.listener.onClick(this, which));
        mDialog = builder.create();
    }
}
