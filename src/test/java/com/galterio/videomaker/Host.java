package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.service.VideoStatusClient;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

/**
 * What the tests and the start share: one content server for the whole run, pointed at by the
 * app's server setting, the launcher opened, and a main looper run until something has happened.
 */
public final class Host {

    public static ContentServer server;

    public static synchronized String startServer() throws Exception {
        if (server == null) {
            server = ContentServer.start(0);
        }
        System.setProperty(VideoStatusClient.SERVER_PROPERTY, server.baseUrl());
        return server.baseUrl();
    }

    /**
     * Opens the manifest's launcher activity as Android would, with the content server running.
     */
    public static HomeActivity openLauncher() throws Exception {
        startServer();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        return (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().visible().get();
    }

    /**
     * Runs the main looper until condition holds, failing after the given seconds.
     */
    public static void runUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out after " + seconds + " s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Red, green and blue of the pixel at (x, y) in the video's frame at the given second.
     */
    public static int[] pixel(String video, int second, int x, int y) throws Exception {
        Process process = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", String.valueOf(second), "-i", video,
                "-vf", "format=rgb24,crop=1:1:" + x + ":" + y, "-frames:v", "1", "-f", "rawvideo", "-").start();
        byte[] rgb = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return new int[]{rgb[0] & 255, rgb[1] & 255, rgb[2] & 255};
    }
}
