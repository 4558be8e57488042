package app.dashboard;

import android.app.Dialog;
import android.view.View;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import f.n.a.c_2;

public class SaveVideoClickListener implements View.OnClickListener {

    public final SaveVideoActivity activity;

    public SaveVideoClickListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        c_2 deleteDialog = activity.deleteDialog;
        Dialog dialog = deleteDialog.a;
        // show() is reached only when field a is already set. Otherwise b() runs and throw null
        // raises a NullPointerException.
        if (dialog == null) {
            deleteDialog.b();
            throw null;
        }
        dialog.show();
    }
}
