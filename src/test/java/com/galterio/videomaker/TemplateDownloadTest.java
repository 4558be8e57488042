/*
 * Drives template preview and download through Robolectric against the content server. When a
 * download must be seen half way, a test builds a second loopback server that holds back the rest
 * of the body. Tests open the feed, play or download a cell, and wait for a started activity. The
 * intent is written to a Parcel and read back; it must name SelectImageActivity with an
 * EffectClass whose Gson JSON matches the original. Permissions are granted through the
 * application shadow, and Create clicks are spaced by idling past the debounce.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.dashboard.SelectImageActivity;
import com.galterio.videomaker.dashboard.VideoPlayActivity;
import com.galterio.videomaker.model.EffectClass;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import app.utils.BitmapUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

/**
 * Previewing and downloading a template: the zip downloads with progress in its cell, and the
 * EffectClass comes out of the next screen's parcelled extras intact.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateDownloadTest {

    /**
     * Both storage permissions in the order the app asks for them; assertArrayEquals is
     * order-sensitive.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * The Robolectric application of the running test, whose shadow grants permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Called before every test, not once per class.
        Host.startServer();
    }

    @Test
    public void previewPlaysTheTemplateAndCreateDownloadsItThenOpensImageSelection() throws Exception {
        HomeActivity home = feed();
        EffectClass effect = (EffectClass) home.videoAdapter.items.get(0);
        VideoPlayActivity player = player(home, 0);
        // The player's source must be an ExtractorMediaSource on the template's preview URL.
        assertEquals(Uri.parse(effect.getVideo_url()), ((ExtractorMediaSource) player.mediaSource).getUri());
        // The player's copy came through a Parcel, so it is a different object and is compared
        // through its Gson JSON, field by field.
        assertEquals(json(effect), json(player.selectedEffect));
        assertEquals(View.VISIBLE, player.createVideoBtn.getVisibility());

        player.createVideoBtn.performClick();
        // Without the grant, the first Create asks for both storage permissions and opens no
        // download dialog.
        PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertFalse(player.downloadDialog.isShowing());
        shadowOf(player).clearNextStartedActivities();   // the system's permission screen

        shadowOf(app).grantPermissions(STORAGE);
        // Without idling past the debounce interval, this second click would be dropped.
        waitOutDebounce();
        player.createVideoBtn.performClick();
        // The dialog shows while the download runs and is gone once image selection has been
        // started.
        assertTrue(player.downloadDialog.isShowing());
        Host.runUntil(() -> shadowOf(player).peekNextStartedActivity() != null, 30);
        assertFalse(player.downloadDialog.isShowing());
        assertSelectsImagesFor(effect, shadowOf(player).getNextStartedActivity());
        String template = BitmapUtils.getFolderPath(app) + effect.getAsset_name() + "/" + effect.getAsset_name();
        // After the download, both the .mp4 and the .mp3 exist in a folder named by asset_name,
        // each file also named by asset_name.
        assertTrue(new File(template + ".mp4").isFile() && new File(template + ".mp3").isFile());

        waitOutDebounce();
        // With the files already on disk, a third Create starts image selection at once, with no
        // dialog.
        player.createVideoBtn.performClick();
        assertFalse(player.downloadDialog.isShowing());
        assertSelectsImagesFor(effect, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesThePartialFile() throws Exception {
        // release lets the held server send the second half; sent shows that its handler has
        // ended.
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch sent = new CountDownLatch(1);
        // 2 << 20 is 2,097,152 zero bytes, so the first half is 1 << 20 = 1,048,576 bytes and
        // progress stays at 50 until release.
        HttpServer held = heldServer(new byte[2 << 20], release, sent);
        try {
            // A hand-made effect whose zip and preview both point at the held server.
            EffectClass effect = new EffectClass();
            effect.setName("Slow One");
            effect.setAsset_name("slow_one");
            effect.setAsset_url(url(held, "slow_one.zip"));
            effect.setVideo_url(url(held, "slow_one.mp4"));
            // Granted before the screen is built, so the first Create downloads without asking.
            shadowOf(app).grantPermissions(STORAGE);
            Intent intent = new Intent(app, VideoPlayActivity.class).putExtra("effect", Parcels.wrap(effect));
            VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().visible().get();

            player.createVideoBtn.performClick();
            // The partial download is named after the effect's name plus ".temp", here "Slow
            // One.temp".
            File partial = new File(BitmapUtils.getDownloadDir(app), "Slow One.temp");
            ProgressBar bar = player.downloadDialog.findViewById(R.id.rh_progress_bar);
            // Waits until the bar shows 50 and the file holds exactly the first half.
            Host.runUntil(() -> bar.getProgress() == 50 && partial.length() == 1 << 20, 30);
            assertTrue(player.downloadDialog.isShowing());

            // Cancel must hide the dialog at once; deleting the partial file is awaited after it.
            player.downloadDialog.findViewById(R.id.bt_cancel).performClick();
            assertFalse(player.downloadDialog.isShowing());
            Host.runUntil(() -> !partial.exists(), 10);
            // The server is only let go once the file is gone, so any remaining bytes reach a
            // download that has been cancelled.
            release.countDown();
            Host.runUntil(() -> sent.getCount() == 0, 10);   // the rest is sent, or the app hung up
            // No screen opens, and the download directory ends up with no files at all.
            assertNull(shadowOf(player).getNextStartedActivity());
            assertArrayEquals(new String[0], new File(BitmapUtils.getDownloadDir(app)).list());
        } finally {
            // Counted down again in case an assertion failed first, so the handler is not left
            // waiting when the server stops.
            release.countDown();
            held.stop(0);
        }
    }

    @Test
    public void shareDownloadsThePreviewVideoAndSharesItsContentUri() throws Exception {
        // Granted up front so that Share downloads without a permission request.
        shadowOf(app).grantPermissions(STORAGE);
        HomeActivity home = feed();
        EffectClass effect = (EffectClass) home.videoAdapter.items.get(1);
        VideoPlayActivity player = player(home, 1);

        player.findViewById(R.id.ll_share_layout).performClick();
        Host.runUntil(() -> shadowOf(player).peekNextStartedActivity() != null, 30);
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri video = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The video is shared as a content Uri under the app's provider authority, not as a file
        // path.
        assertEquals("content", video.getScheme());
        assertEquals("com.galterio.videomaker.provider", video.getAuthority());
        try (InputStream shared = app.getContentResolver().openInputStream(video);
             InputStream original = new URL(effect.getVideo_url()).openStream()) {
            // The bytes read through the content resolver must equal the preview as the server
            // sends it.
            assertArrayEquals(original.readAllBytes(), shared.readAllBytes());
        }

        waitOutDebounce();
        player.createVideoBtn.performClick();   // after a Share, Create still gets the template
        Host.runUntil(() -> shadowOf(player).peekNextStartedActivity() != null, 30);
        assertSelectsImagesFor(effect, shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void downloadIconDownloadsWithPercentInTheCellThenOpensImageSelection() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        HomeActivity home = feed();
        EffectClass effect = (EffectClass) home.videoAdapter.items.get(0);
        // The template's real zip is fetched first, so the held server can serve the same bytes.
        byte[] zip;
        try (InputStream in = new URL(effect.getAsset_url()).openStream()) {
            zip = in.readAllBytes();
        }
        CountDownLatch release = new CountDownLatch(1);
        HttpServer held = heldServer(zip, release, new CountDownLatch(1));
        try {
            // the same zip, held half way so that the cell can be seen while it downloads
            effect.setAsset_url(url(held, effect.getAsset_name() + ".zip"));
            cell(home, 0, R.id.iv_download).performClick();
            // While cell 0 downloads, its action icons are hidden.
            assertEquals(View.GONE, cell(home, 0, R.id.ll_action_layout).getVisibility());
            cell(home, 1, R.id.iv_download).performClick();   // ignored: a download runs
            // The text the cell must show with half the bytes in, by integer division: for a
            // 1001-byte zip, 500 * 100 / 1001 = 49, giving "49%".
            String half = zip.length / 2 * 100 / zip.length + "%";
            Host.runUntil(() -> half.equals(((TextView) cell(home, 0, R.id.tv_progress)).getText().toString()), 30);
            assertEquals(View.VISIBLE, cell(home, 0, R.id.tv_progress).getVisibility());

            release.countDown();
            // Only after release can the download finish and image selection start.
            Host.runUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 30);
            assertSelectsImagesFor(effect, shadowOf(home).getNextStartedActivity());
            String template = BitmapUtils.getFolderPath(app) + effect.getAsset_name() + "/" + effect.getAsset_name();
            assertTrue(new File(template + ".mp4").isFile() && new File(template + ".mp3").isFile());
            Host.runUntil(() -> true, 1);
            // After queued work has run, no second screen has started, so the refused click on
            // cell 1 left nothing pending.
            assertNull(shadowOf(home).getNextStartedActivity());
            // Cell 1 never entered the download state: no progress text, and its actions still
            // show.
            assertEquals(View.GONE, cell(home, 1, R.id.tv_progress).getVisibility());
            assertEquals(View.VISIBLE, cell(home, 1, R.id.ll_action_layout).getVisibility());
        } finally {
            release.countDown();
            held.stop(0);
        }
    }

    @Test
    public void downloadIconAsksForStorageThenExplainsAndNeedsTheNetwork() throws Exception {
        HomeActivity home = feed();
        View download = cell(home, 0, R.id.iv_download);

        download.performClick();
        // The first click asks for both permissions with request code 200 and starts no download.
        PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(200, asked.requestCode);
        assertArrayEquals(STORAGE, asked.requestedPermissions);
        assertFalse(home.videoAdapter.downloading);

        // Feeds a denial back as the system would, while the shadow still holds no grant.
        home.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        download.performClick();
        assertEquals(app.getString(R.string.check_permision), ShadowToast.getTextOfLatestToast());
        // The same request object as before: after a denial the click toasts and does not ask
        // again.
        assertEquals(asked, shadowOf(home).getLastRequestedPermission());

        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        download.performClick();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Offline, the click shows the no_internet toast and leaves the adapter idle with the
        // cell's progress hidden.
        assertFalse(home.videoAdapter.downloading);
        assertEquals(View.GONE, cell(home, 0, R.id.tv_progress).getVisibility());
    }

    private static HomeActivity feed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Waits until more than five cells are bound, so the cells the tests use exist.
        Host.runUntil(() -> home.videoRecyclerView.getChildCount() > 5, 60);
        shadowOf(home).clearNextStartedActivities();   // the system's permission screen, asked for at start
        return home;
    }

    /** A loopback server that sends the first half of body at once, the rest once release is counted down, then counts down sent. */
    private static HttpServer heldServer(byte[] body, CountDownLatch release, CountDownLatch sent) throws IOException {
        // Port 0 takes a free port on loopback; url() reads it back from the server address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (OutputStream out = exchange.getResponseBody()) {
                // The full length is sent in the headers, so the client expects the whole body
                // while only half has come.
                exchange.sendResponseHeaders(200, body.length);
                out.write(body, 0, body.length / 2);
                out.flush();
                release.await();
                // For an odd length the second write carries the extra byte: 1001 bytes go out as
                // 500, then 501.
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (IOException | InterruptedException e) {
                // the app hung up
            } finally {
                // Counted down on every path, whether the rest was written or the write failed.
                sent.countDown();
            }
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server, String file) {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/" + file;
    }

    private static <T extends View> T cell(HomeActivity home, int position, int id) {
        // Child views are indexed by on-screen order, which matches the adapter position only
        // while the list sits at its top.
        return home.videoRecyclerView.getChildAt(position).findViewById(id);
    }

    // the play icon of a feed cell, and the player screen it opens
    private static VideoPlayActivity player(HomeActivity home, int position) throws Exception {
        cell(home, position, R.id.iv_play_video).performClick();
        // The intent is parcelled first, as the player would receive it, and then used to build
        // the player.
        Intent intent = parcelled(shadowOf(home).getNextStartedActivity());
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().visible().get();
        Host.runUntil(() -> true, 1);
        return player;
    }

    private static void assertSelectsImagesFor(EffectClass effect, Intent started) {
        Intent intent = parcelled(started);
        assertEquals(SelectImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(json(effect), json(Parcels.unwrap(intent.getParcelableExtra("effect"))));
        // The extra must be present and false; the true default makes a missing extra fail.
        assertFalse(intent.getBooleanExtra("SelectingOneImage", true));
    }

    // the intent as the next screen gets it: written to a Parcel and read back, as Android does
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds so that reading starts at the first byte written.
            parcel.setDataPosition(0);
            Intent read = Intent.CREATOR.createFromParcel(parcel);
            // The extras are read with the class loader of EffectClass, so the wrapped effect can
            // be unparcelled by getParcelableExtra.
            read.setExtrasClassLoader(EffectClass.class.getClassLoader());
            return read;
        } finally {
            // Returned to the pool in finally, even when reading throws.
            parcel.recycle();
        }
    }

    private static String json(Object effect) {
        // Serializes every field, so two copies of an effect compare equal only when all their
        // fields match.
        return new Gson().toJson(effect);
    }

    // BaseActivity.debounceClick lets one click through every 1.5 s
    private static void waitOutDebounce() {
        // 1600 ms of fake time is just over the 1.5 s interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }
}
