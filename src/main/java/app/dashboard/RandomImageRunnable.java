/*
 * While the list holds more than five images and fewer than five are selected, adds one random
 * image through a new CropImageTask. Otherwise it closes the progress dialog.
 */
package app.dashboard;

import com.galterio.videomaker.dashboard.SelectImageActivity;

import app.media.MediaItem;

import java.util.Random;

public class RandomImageRunnable implements Runnable {

    public final SelectImageActivity.CropImageTask owner;

    public RandomImageRunnable(SelectImageActivity.CropImageTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // With 12 images and 3 selected, a random index from 0 to 11 is cropped. With only 5
        // images, the dialog is dismissed.
        if (owner.activity.imageList.size() > 5 && owner.activity.selectedPaths.size() < 5) {
            MediaItem mediaItem = owner.activity.imageList.get(new Random().nextInt(owner.activity.imageList.size()));
            owner.activity.new CropImageTask(mediaItem.path).execute(new Void[0]);
            return;
        }
        owner.activity.dismissProgress();
    }
}
