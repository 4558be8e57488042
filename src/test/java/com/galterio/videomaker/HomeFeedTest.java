/*
 * Checks the home feed's paging grid under Robolectric against the shared content server that Host
 * starts. Each test opens HomeActivity, then pumps the main looper with Host.runUntil until the
 * activity's items list or loading flag changes, and compares the names shown with the server's
 * newest-first order. The network tests swap the shadow ConnectivityManager's active network and
 * send the connectivity broadcast through setNetwork, so the activity's watcher reacts as it would
 * on a device. The helpers names and near turn adapter entries and pixels into values that
 * assertEquals can compare.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.VideoStatusClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The feed on HomeActivity, opened as the launcher, against the content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedTest {

    // The server's templates, newest first (stubs/server/data/templates.tsv); three are 720 wide.
    private static final List<String> NEWEST = Arrays.asList("Rainy Day", "Starry Sky", "Bubble Pop",
            "Summer Splash", "Neon Nights", "Wedding Bells", "Travel Diary", "Birthday Bash", "City Lights",
            "Golden Hour", "Wide Angle", "Polaroid Pop", "Paper Hearts", "Love Letter", "Ocean Breeze", "Snow Globe",
            "Fireworks", "Retro Reel", "Autumn Leaves", "Film Burn");
    /**
     * These three are in home.items but are left out of the adapter's cells, so the loop that
     * builds the expected cells skips them.
     */
    private static final List<String> WIDE = Arrays.asList("Birthday Bash", "Wide Angle", "Polaroid Pop");

    @Test
    public void feedShowsTemplatesTwoToARowWithAdSlotsAndPagesToTheEnd() throws Exception {
        HomeActivity home = Host.openLauncher();
        RecyclerView grid = home.videoRecyclerView;
        // The first page may need the server connection to open, hence the longer wait.
        Host.runUntil(() -> !home.items.isEmpty(), 60);
        assertEquals(NEWEST.subList(0, 7), names(home.items)); // skip=0, limit=7, order_by=1
        // The feed pages seven at a time. The second page brings the count to 14, and the third
        // gives 20, because the list holds only 20 templates. A fourth scroll then returns an
        // empty page, and the count stays at 20.
        for (int received : new int[]{14, 20, 20}) {
            // 1 << 20 is 1,048,576 pixels, far past the last row, so the end of the list is
            // reached. The flag must already be set when scrollBy returns, before any reply
            // arrives.
            grid.scrollBy(0, 1 << 20);
            assertTrue(home.loading);
            Host.runUntil(() -> !home.loading, 30);
            assertEquals(received, home.items.size());
        }
        // Reaching the end a second time would start another request if paging had not stopped.
        grid.scrollBy(0, -10); // back a little, then to the end again
        grid.scrollBy(0, 1 << 20);
        assertFalse(home.loading); // the empty page ended the paging
        assertEquals(NEWEST, names(home.items)); // each page skipped the templates received so far

        List<String> expected = new ArrayList<>();
        for (String name : NEWEST) {
            // expected.add always returns true, so only the size check decides. After the 4th,
            // 8th, 12th and 16th template the size reaches 4, 9, 14 and 19, and a null ad slot
            // follows. The 17 templates thus give 21 cells.
            if (!WIDE.contains(name) && expected.add(name) && expected.size() % 5 == 4) {
                expected.add(null);
            }
        }
        List<Object> cells = home.videoAdapter.items;
        assertEquals(expected, names(cells));
        // Waits until every cell has a bound view, so that getChildAt(i) lines up with
        // cells.get(i) below.
        Host.runUntil(() -> grid.getChildCount() == cells.size(), 10);
        String rows = ""; // T a template cell, A an ad slot, | a new row
        int top = -1;
        for (int i = 0; i < cells.size(); i++) {
            View cell = grid.getChildAt(i);
            // A cell whose top differs from the previous one starts a new row. Two templates share
            // a row, and an ad slot takes a row of its own.
            rows += (cell.getTop() == top ? "" : "|") + (cells.get(i) == null ? "A" : "T");
            top = cell.getTop();
            if (cells.get(i) != null) {
                assertEquals(expected.get(i), ((TextView) cell.findViewById(R.id.tv_video_name)).getText().toString());
            }
        }
        assertEquals("|TT|TT|A|TT|TT|A|TT|TT|A|TT|TT|A|T", rows);
        // Rainy Day's thumbnail (colour 0x7B4FD0) in the first cell
        ImageView image = grid.getChildAt(0).findViewById(R.id.iv_video_image);
        // The thumbnail loads asynchronously. Pixel (2, 2) is sampled, and each channel may differ
        // by up to 15 from the expected colour.
        Host.runUntil(() -> image.getDrawable() instanceof BitmapDrawable
                && near(((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(2, 2), 0x7B4FD0), 30);
    }

    @Test
    public void withoutNetworkItSaysSoAndTheReturningNetworkShowsTheFeed() throws Exception {
        // Started first so the server property is set before the activity creates its client.
        Host.startServer();
        // The shadow's default network, kept so it can be restored later.
        NetworkInfo online = network(RuntimeEnvironment.getApplication()).getActiveNetworkInfo();
        setNetwork(null);
        HomeActivity home = Host.openLauncher();
        // Runs the posted toast and the visibility changes made during start-up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.noInternetLinearLayout.getVisibility());
        assertEquals(View.GONE, home.videoRecyclerView.getVisibility());

        setNetwork(online); // the feed was empty: it loads
        Host.runUntil(() -> home.items.size() == 7, 60);
        assertEquals(View.GONE, home.noInternetLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, home.videoRecyclerView.getVisibility());

        // Kept by reference, so assertSame below shows that no reload replaced the adapter's list.
        List<Object> shown = home.videoAdapter.items;
        setNetwork(null);
        assertEquals(View.VISIBLE, home.noInternetLinearLayout.getVisibility());
        assertEquals(View.GONE, home.videoRecyclerView.getVisibility());
        setNetwork(online); // not empty: shown again as it was
        assertEquals(View.GONE, home.noInternetLinearLayout.getVisibility());
        assertEquals(View.VISIBLE, home.videoRecyclerView.getVisibility());
        assertFalse(home.loading);
        assertSame(shown, home.videoAdapter.items);
    }

    @Test
    public void aFailedFirstLoadIsAskedAgainWhenTheNetworkReturns() throws Exception {
        // Nothing listens on port 1, so the first request fails.
        System.setProperty(VideoStatusClient.SERVER_PROPERTY, "http://127.0.0.1:1/"); // nothing answers there
        // Built directly rather than through Host.openLauncher, which would start the server and
        // overwrite the property.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Host.runUntil(() -> !home.loading, 30);
        assertTrue(home.items.isEmpty());
        // Points the property at the real server before the network returns.
        Host.startServer();
        NetworkInfo online = network(RuntimeEnvironment.getApplication()).getActiveNetworkInfo();
        setNetwork(null);
        // Dropping and restoring the network makes the watcher request again, because the feed is
        // still empty.
        setNetwork(online);
        Host.runUntil(() -> home.items.size() == 7, 60);
    }

    private static ConnectivityManager network(Context context) {
        return context.getSystemService(ConnectivityManager.class);
    }

    // Sets the active network and tells the watcher through the connectivity broadcast.
    private static void setNetwork(NetworkInfo info) {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow only stores the info. The broadcast and the idle that follows are what run
        // the app's receiver.
        shadowOf(network(context)).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> names(List<Object> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Null entries stay null, so ad slots keep their place. Any other item must be an
            // EffectClass.
            names.add(item == null ? null : ((EffectClass) item).getName());
        }
        return names;
    }

    private static boolean near(int pixel, int rgb) {
        // Alpha is ignored. For the red 0x7B (123), values from 108 to 138 pass.
        return Math.abs(Color.red(pixel) - Color.red(rgb)) < 16 && Math.abs(Color.green(pixel) - Color.green(rgb)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 16;
    }
}

