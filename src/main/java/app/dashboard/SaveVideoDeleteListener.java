package app.dashboard;

import android.widget.Toast;

import com.galterio.videomaker.dashboard.SaveVideoActivity;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import app.utils.BitmapUtils;

import java.io.File;

public class SaveVideoDeleteListener implements AbstractDialog.OnClickListener {

    public final SaveVideoActivity activity;

    public SaveVideoDeleteListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.savedVideoPath);
        // The delete, scanMediaFile call and toast run only if the file exists. The delete result
        // is not checked. The dialog closes and finishWithResult runs either way.
        if (file.exists()) {
            file.delete();
            BitmapUtils.scanMediaFile(activity, file);
            Toast.makeText(activity.getApplicationContext(), "Deleted!", Toast.LENGTH_SHORT).show();
        }
        AbstractDialog materialDialog = (AbstractDialog) dialog;
        materialDialog.dismiss();
        activity.finishWithResult();
    }
}
