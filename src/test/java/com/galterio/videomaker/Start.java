package com.galterio.videomaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.model.EffectClass;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run by the README's start command (not part of the test suite): the content
 * server, then the manifest's launcher activity as Android would open it, until the feed has
 * loaded; it writes target/start-feed.png and prints the templates the screen lists.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("Content server: " + Host.startServer());
        HomeActivity home = Host.openLauncher();
        Host.runUntil(() -> !home.videoAdapter.items.isEmpty(), 60);

        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 540, 960);
        Host.runUntil(() -> false == home.loading, 10);
        Thread.sleep(1500);
        Host.runUntil(() -> true, 1);
        Bitmap shot = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start-feed.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
        System.out.println("The feed lists:");
        for (Object item : home.videoAdapter.items) {
            System.out.println(item instanceof EffectClass ? "  " + ((EffectClass) item).getName() : "  (ad slot)");
        }
    }
}
