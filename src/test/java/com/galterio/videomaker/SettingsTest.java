/*
 * Drives SettingActivity through its rows: cache clearing, the push switch, the version row and
 * the external links, each on a fresh screen built by open. Clicks go through click, which idles
 * the main looper for 1.5 s so the click lock has lapsed before the next one. Results are read
 * from toasts, view text, default shared preferences and the activities the screen started.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.galterio.videomaker.dashboard.SettingActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Store listing URL expected from the rate row, the share row and the update path.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.galterio.videomaker";

    @Test
    public void clearCacheEmptiesCacheAndMediaFolder() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images/part.tmp");
        cached.getParentFile().mkdirs();
        // 1 << 20 is 1,048,576 bytes, which the size line shows as 1 MB; a 2048-byte video also
        // goes into the media folder.
        Files.write(cached.toPath(), new byte[1 << 20]); // in a subfolder, counted with it
        File media = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "GalteRio");
        media.mkdirs();
        Files.write(new File(media, "made.mp4").toPath(), new byte[2048]);
        SettingActivity screen = open();
        assertEquals("1 MB", screen.cacheSizeTextView.getText().toString());
        click(screen, R.id.ll_cache_data);
        // Clearing removes both the cached file and the whole media folder, sets the zero label
        // and shows a toast.
        assertFalse(cached.exists() || media.exists());
        assertEquals(screen.getString(R.string.zero_kb), screen.cacheSizeTextView.getText().toString());
        assertEquals(screen.getString(R.string.clear_cache_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pushSwitchTurnsPushOffAndOn() {
        SettingActivity screen = open();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // Push starts enabled; each click flips push_enable and swaps the message, and each
        // fallback is the opposite of the expected value so that a missing key fails.
        assertTrue(screen.pushNotificationSwitch.isChecked());
        screen.pushNotificationSwitch.performClick();
        assertFalse(prefs.getBoolean("push_enable", true));
        assertEquals(screen.getString(R.string.push_unmute_notification_message), screen.pushMessageTextView.getText().toString());
        screen.pushNotificationSwitch.performClick();
        assertTrue(prefs.getBoolean("push_enable", false));
        assertEquals(screen.getString(R.string.push_notification_message), screen.pushMessageTextView.getText().toString());
    }

    @Test
    public void versionRowTellsOfANewerRelease() {
        SettingActivity screen = open();
        // Shows the installed version name and an up-to-date message; a click then only shows a
        // toast and starts nothing.
        assertEquals("1.0.4", screen.versionTextView.getText().toString());
        assertEquals(screen.getString(R.string.app_is_up_to_date), screen.updateMessage.getText().toString());
        click(screen, R.id.ll_version);
        assertEquals(screen.getString(R.string.app_is_up_to_date), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // commit writes synchronously, so a screen built afterwards reads the stored release
        // during setup; that release's name is shown as available, and the row opens the store
        // listing.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putInt("latest_release_version", 4)
                .putString("latest_release_version_name", "1.0.5").commit();
        SettingActivity updated = open();
        assertEquals("1.0.5 is available", updated.updateMessage.getText().toString());
        click(updated, R.id.ll_version);
        assertEquals(STORE, shadowOf(updated).getNextStartedActivity().getDataString());
    }

    @Test
    public void linksOpenOnlineAndSayNoInternetOffline() {
        SettingActivity screen = open();
        click(screen, R.id.ll_privacy_policy);
        // Online, privacy opens a VIEW intent, rate opens the store listing, and share wraps a
        // SEND of the listing text in a chooser.
        Intent privacy = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("docs.google.com", privacy.getData().getHost());
        click(screen, R.id.ll_rate_us);
        assertEquals(STORE, shadowOf(screen).getNextStartedActivity().getDataString());
        click(screen, R.id.ll_share);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));

        // A null active network counts as offline: each row then shows the no_internet toast and
        // starts nothing, and the reset makes each checked toast belong to its own row.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int row : new int[] {R.id.ll_privacy_policy, R.id.ll_rate_us, R.id.ll_share}) {
            ShadowToast.reset();
            click(screen, row);
            assertEquals(screen.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    private static SettingActivity open() {
        // setup and visible run the full start-up and attach the window, so that clicks and view
        // text behave as on a shown screen.
        return Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
    }

    /** Clicks a row, then lets the screen's 1.5 s click lock run out. */
    private static void click(SettingActivity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }
}
