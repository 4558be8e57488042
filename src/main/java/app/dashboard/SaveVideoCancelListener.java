package app.dashboard;

import android.widget.Toast;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

public class SaveVideoCancelListener implements AbstractDialog.OnClickListener {

    public final SaveVideoActivity activity;

    public SaveVideoCancelListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(activity.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
        // The cast requires this listener to be registered only on an AbstractDialog. Any other dialog
        // throws ClassCastException.
        AbstractDialog materialDialog = (AbstractDialog) dialog;
        materialDialog.dismiss();
    }
}
