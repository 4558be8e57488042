package app.dashboard;

import android.widget.Toast;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import app.utils.BitmapUtils;
import f.n.a.c_2;
import f.n.a.i.a_2;

import java.io.File;

public class SaveVideoDeleteListener implements c_2.a_2 {

    public final SaveVideoActivity activity;

    public SaveVideoDeleteListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 dialog, int i2) {
        File file = new File(activity.savedVideoPath);
        // The delete, h_2 call and toast run only if the file exists. The delete result is not
        // checked. The dialog closes and finishWithResult runs either way.
        if (file.exists()) {
            file.delete();
            BitmapUtils.scanMediaFile(activity, file);
            Toast.makeText(activity.getApplicationContext(), "Deleted!", Toast.LENGTH_SHORT).show();
        }
        c_2 materialDialog = (c_2) dialog;
        materialDialog.a();
        activity.finishWithResult();
    }
}
