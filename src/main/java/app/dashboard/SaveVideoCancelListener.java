package app.dashboard;

import android.widget.Toast;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import f.n.a.c_2;
import f.n.a.i.a_2;

public class SaveVideoCancelListener implements c_2.a_2 {

    public final SaveVideoActivity activity;

    public SaveVideoCancelListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 dialog, int i2) {
        Toast.makeText(activity.getApplicationContext(), "Cancelled!", Toast.LENGTH_SHORT).show();
        // The cast requires this listener to be registered only on a c_2 dialog. Any other dialog
        // throws ClassCastException.
        c_2 materialDialog = (c_2) dialog;
        materialDialog.a();
    }
}
