/*
 * Drives SaveVideoActivity under Robolectric against the local content server started by Host,
 * using one short clip that ffmpeg renders once for the whole class. Each test opens the screen
 * through open, which passes the effect and the clip path as Parceler extras. It then clicks views
 * and idles the main looper so that posted work, toasts and dialogs are in place before it
 * asserts. Saved copies are looked for in the Vidnest folder of external storage. waitLock sits
 * between successive clicks on one screen, and the share and home flows are read back from the
 * activities the screen started.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.dashboard.SaveVideoActivity;
import com.galterio.videomaker.model.EffectClass;
import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The save screen (play, report, save, share, delete, home and back dialogs). */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {

    /**
     * Shared by every test: the rendered clip is what the screen plays, saves and shares, and
     * effect is the first template in most-created order.
     */
    private static File video;
    private static EffectClass effect;

    /**
     * Runs once before all tests; the server has to be up before mostCreated can query it, and a
     * non-zero ffmpeg exit code fails the whole class.
     */
    @BeforeClass
    public static void makeVideo() throws Exception {
        Host.startServer();
        effect = mostCreated().get(0);
        video = File.createTempFile("made", ".mp4");
        // The lavfi colour source writes a one-second 64x64 red clip in yuv420p; -y lets ffmpeg
        // overwrite the empty file createTempFile already made, and inheritIO sends its errors to
        // the test output.
        Process ffmpeg = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=red:s=64x64:d=1", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
    }

    @Test
    public void playsAndReportsTheCreation() throws Exception {
        // The list is taken before opening because the report changes the order, and the final
        // wait compares against this snapshot.
        List<EffectClass> before = mostCreated();
        String last = before.get(before.size() - 1).getId();
        SaveVideoActivity screen = open(before.get(before.size() - 1));
        // Waits, with a limit of 10, for the player to reach STATE_READY; the media source must
        // point at the path passed as save_video, and playback must start without a click.
        Host.runUntil(() -> screen.player.getPlaybackState() == Player.STATE_READY, 10);
        assertEquals(video.getPath(), screen.player.mediaSource.getUri().getPath());
        assertTrue(screen.player.getPlayWhenReady());
        // Its created count rises on the server, so it leaves the bottom of the most-created order
        // (to the top when no other test has reported one).
        Host.runUntil(() -> !mostCreated().get(before.size() - 1).getId().equals(last), 20);
    }

    @Test
    public void downloadSavesOnceThenDeleteAsks() throws Exception {
        SaveVideoActivity screen = open(effect);
        // A download copies the clip into Vidnest; saved insists on exactly one file there, and
        // its byte length must match the source clip.
        click(screen, R.id.iv_download);
        assertEquals("Video saved successfully. ", ShadowToast.getTextOfLatestToast());
        File copy = saved();
        assertEquals(video.length(), copy.length());
        // Lets the lock lapse so the second click is handled; it must report the copy as already
        // saved and still leave a single file.
        waitLock();
        click(screen, R.id.iv_download);
        assertEquals(screen.getString(R.string.video_is_saved), ShadowToast.getTextOfLatestToast());
        assertEquals(1, vidnest().length);

        // Delete asks first: the negative button only dismisses, with a Cancelled toast, and keeps
        // both the copy and the open screen.
        screen.findViewById(R.id.ib_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cancelled!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertTrue(copy.exists() && !screen.isFinishing());

        // Asked again, the positive button deletes the copy, toasts Deleted and finishes the
        // screen with RESULT_OK.
        screen.findViewById(R.id.ib_delete).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Deleted!", ShadowToast.getTextOfLatestToast());
        assertFalse(copy.exists());
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void sharesTheSavedCopy() throws Exception {
        // Registers a launcher activity for this package so the screen finds that app installed;
        // the second share target's package is left unregistered.
        install("com.whatsapp");
        SaveVideoActivity screen = open(effect);
        // No download comes first, yet shared finds exactly one saved copy, so this share saves
        // the clip itself before targeting the installed package.
        click(screen, R.id.iv_whatsapp);
        assertEquals("com.whatsapp", shared(screen).getPackage());
        waitLock();
        // A target that is not installed gets a toast and starts no activity.
        click(screen, R.id.iv_instagram);
        assertEquals("Instagram is not installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        waitLock();
        // The generic share starts a chooser with no package set; the count of one shows the
        // shares did not make a second copy.
        click(screen, R.id.iv_more);
        assertNull(shared(screen).getPackage());
        assertEquals(1, vidnest().length);
    }

    @Test
    public void aFailedSaveSaysSoAndSharesNothing() throws Exception {
        // A plain one-byte file takes the Vidnest name, so no folder can be made at that path and
        // the save fails.
        Files.write(new File(Environment.getExternalStorageDirectory(), "Vidnest").toPath(), new byte[1]); // no folder there
        install("com.whatsapp");
        SaveVideoActivity screen = open(effect);
        click(screen, R.id.iv_download);
        assertEquals("Video could not be saved.", ShadowToast.getTextOfLatestToast());
        // After the failed save, neither sharing route starts an activity, and isSaved stays
        // false.
        for (int share : new int[]{R.id.iv_whatsapp, R.id.iv_more}) {
            waitLock();
            click(screen, share);
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        assertFalse(screen.isSaved);
    }

    @Test
    public void homeWithoutSavingAsks() throws Exception {
        SaveVideoActivity screen = open(effect);
        // Home on an unsaved screen shows a dialog; its save button writes the copy and then
        // starts HomeActivity with the task cleared.
        click(screen, R.id.ib_home);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_save).performClick();
        assertEquals(video.length(), saved().length());
        assertHome(screen);
        // Once the clip is saved, home starts HomeActivity directly, without a dialog step.
        click(screen, R.id.ib_home);
        assertHome(screen);

        // A second, unsaved screen: cancel in the dialog still goes home but saves nothing, so
        // Vidnest keeps only the first copy.
        SaveVideoActivity other = open(effect);
        click(other, R.id.ib_home);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertHome(other);
        assertEquals(1, vidnest().length);
    }

    @Test
    public void backAsks() throws Exception {
        SaveVideoActivity screen = open(effect);
        // Back shows a dialog and pauses playback; cancel hides it, resumes playback and leaves
        // the screen open.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(screen.player.getPlayWhenReady());
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.player.getPlayWhenReady());
        assertFalse(screen.isFinishing());

        // The back button leads to the dialog again, and yes finishes the screen with RESULT_OK.
        click(screen, R.id.ib_back);
        dialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Opens the save screen as BaseActivity.startSaveVideo does. */
    private static SaveVideoActivity open(EffectClass effect) {
        // Permissions are granted before the build because setup drives the activity through its
        // whole start-up at once; the path goes in as a Parceler-wrapped String, and idling
        // afterwards flushes work posted during start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaveVideoActivity.class)
                .putExtra("effect", Parcels.wrap(effect))
                .putExtra("save_video", Parcels.wrap(video.getPath()));
        SaveVideoActivity screen = Robolectric.buildActivity(SaveVideoActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * Idles the main looper after the click so that toasts, dialogs and started activities exist
     * before the caller asserts.
     */
    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the screen's 1.5 s click lock run out. */
    private static void waitLock() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /**
     * File.listFiles returns null when the path is missing or is not a directory.
     */
    private static File[] vidnest() {
        return new File(Environment.getExternalStorageDirectory(), "Vidnest").listFiles();
    }

    /**
     * Fails unless the folder holds exactly one file, which is then returned as the saved copy.
     */
    private static File saved() {
        File[] files = vidnest();
        assertEquals(1, files.length);
        return files[0];
    }

    /** The SEND intent inside the chooser just started, after checking it streams the saved copy. */
    private static Intent shared(Activity screen) throws Exception {
        // Consumes the next started activity, which must be a chooser; its wrapped SEND stream
        // must be a content URI whose size, read through the resolver, equals the single saved
        // copy.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (ParcelFileDescriptor file = screen.getContentResolver().openFileDescriptor(uri, "r")) {
            assertEquals(saved().length(), file.getStatSize());
        }
        return send;
    }

    private static void assertHome(Activity screen) {
        // Consumes the next started activity: it must target HomeActivity and carry
        // FLAG_ACTIVITY_CLEAR_TASK.
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Installs an app with a launcher activity. */
    private static void install(String pkg) {
        // Adding the activity and a MAIN/LAUNCHER filter to the shadow package manager makes the
        // package resolvable as an installed launcher app.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
    }

    /** The server's templates, most created first. */
    private static List<EffectClass> mostCreated() {
        // Maps the response's data array to EffectClass with Gson; an IOException is rethrown
        // unchecked so that lambdas passed to runUntil can call this method.
        try (InputStream in = new URL(Host.server.baseUrl() + "videos?order_by=2").openStream()) {
            Gson gson = new Gson();
            JsonObject body = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            return Arrays.asList(gson.fromJson(body.get("data"), EffectClass[].class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
