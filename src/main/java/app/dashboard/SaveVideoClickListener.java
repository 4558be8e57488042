package app.dashboard;

import android.app.Dialog;
import android.view.View;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import com.shreyaspatil.MaterialDialog.AbstractDialog;

public class SaveVideoClickListener implements View.OnClickListener {

    public final SaveVideoActivity activity;

    public SaveVideoClickListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AbstractDialog deleteDialog = activity.deleteDialog;
        Dialog dialog = deleteDialog.mDialog;
        // show() is reached only when field mDialog is already set. Otherwise throwNullDialog() runs
        // and throw null raises a NullPointerException.
        if (dialog == null) {
            deleteDialog.throwNullDialog();
            throw null;
        }
        dialog.show();
    }
}
