/*
 * Checks HomeActivity's sort sheet and side drawer against the content server. Each test opens the
 * launcher through Host, waits for pages, and then clicks views and pumps the main looper. sortBy
 * drives one sort choice and returns the names on the reloaded first page. After a tap, the tests
 * idle two seconds, because the sort icon and the drawer rows accept only one tap per 1.5 s.
 * Server state, such as creation counts, is changed through VideoApi calls made by the test
 * itself, and that call's result serves as the expected popular order.
 */
package com.galterio.videomaker;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.bottomDialog.BottomDialogSortBy;
import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.dashboard.SettingActivity;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.VideoStatusClient;

import app.api.VideoApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** HomeActivity's sort sheet and drawer, against the content server. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    /**
     * The store address that the rate row opens and the share row sends.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.galterio.videomaker";
    /**
     * Index 0 to 3 means Newest, Popular, Oldest and Random. sortBy uses its row argument to index
     * both this array and LABELS.
     */
    private static final int[] ROWS = {R.id.ll_newest, R.id.ll_popular, R.id.ll_oldest, R.id.ll_random};
    private static final int[] LABELS = {R.id.tv_newest, R.id.tv_popular, R.id.tv_oldest, R.id.tv_random};

    @Test
    public void sortReloadsTheFeedFromTheTopInTheChosenOrder() throws Exception {
        HomeActivity home = Host.openLauncher();
        // A client of the app's own kind, so the test reaches the same server the activity uses.
        VideoApi api = VideoStatusClient.getClient().create(VideoApi.class);
        // Creation counts are recorded before the feed loads, so the popular order has counts to
        // rank.
        for (String id : new String[]{"102", "102", "102", "104", "104"}) { // Ocean Breeze 3, Paper Hearts 2
            assertTrue(api.recordVideoCreated(id, "test").execute().isSuccessful());
        }
        Host.runUntil(() -> home.items.size() == 7, 60);
        home.videoRecyclerView.scrollBy(0, 1 << 20);
        // Two pages are loaded, so a sort must drop all 14 items and restart from the first page.
        Host.runUntil(() -> home.items.size() == 14, 30);

        List<String> popular = new ArrayList<>(); // the server's first page of most created
        // Skip 0, limit 7 and order 2 ask the server for its first page of most-created templates.
        // This is the result the popular row must reproduce.
        for (EffectClass effect : api.getVideos(0, 7, 2, null, "").execute().body().data) {
            popular.add(effect.getName());
        }
        assertEquals(popular, sortBy(home, 1));
        RecyclerView grid = home.videoRecyclerView;
        // After the reload, the grid has scrolled back so that the first cell is in view.
        assertTrue(grid.getScrollY() <= grid.getChildAt(0).getTop()); // the first cell is in view again
        // Oldest is the newest order reversed, so it begins with the last three of that list.
        assertEquals(asList("Film Burn", "Autumn Leaves", "Retro Reel"), sortBy(home, 2).subList(0, 3));
        // A copy of the shown ids, because effectIds changes with the next reload.
        List<String> shown = new ArrayList<>(home.effectIds);
        sortBy(home, 3);
        for (Object item : home.items) {
            assertFalse(shown.contains(((EffectClass) item).getId())); // sent as not_ids
        }
        assertEquals(asList("Rainy Day", "Starry Sky", "Bubble Pop"), sortBy(home, 0).subList(0, 3));

        // The system recreates the sheet through its no-argument constructor and shows it on the screen.
        BottomDialogSortBy recreated = BottomDialogSortBy.class.getDeclaredConstructor().newInstance();
        recreated.show(home.getSupportFragmentManager(), "show");
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_oldest).performClick();
        Host.runUntil(() -> !home.loading, 30);
        assertEquals("Film Burn", ((EffectClass) home.items.get(0)).getName());
    }

    @Test
    public void whileALoadOrADownloadRunsSortAndMenuSayPleaseWait() throws Exception {
        HomeActivity home = Host.openLauncher();
        Host.runUntil(() -> home.items.size() == 7, 60);
        // The tap below lands while this page is loading.
        home.videoRecyclerView.scrollBy(0, 1 << 20); // the next page loads
        View sort = home.findViewById(R.id.ib_sort_by);
        View menu = home.findViewById(R.id.ib_menu);
        sort.performClick();
        assertEquals("Please wait......", ShadowToast.getTextOfLatestToast());
        Host.runUntil(() -> !home.loading, 30);
        // Without this wait, the next tap on the sort icon would be ignored and show no toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sort icon takes a tap per 1.5 s

        // With storage granted, the download tap starts a download instead of asking for
        // permission.
        shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        for (View button : new View[]{sort, menu}) {
            // Cleared so the check reads the toast from this pass only.
            ShadowToast.reset();
            home.videoRecyclerView.getChildAt(0).findViewById(R.id.iv_download).performClick();
            button.performClick();
            assertEquals("Please wait......", ShadowToast.getTextOfLatestToast());
            // Each pass waits for its download to finish, so the next pass starts a fresh one.
            Host.runUntil(() -> !home.videoAdapter.downloading, 30);
        }
        // Neither tap opened the sort sheet while work was running.
        assertNull(ShadowDialog.getLatestDialog());
        // The drawer is the recycler's parent, and it stayed hidden.
        assertEquals(View.INVISIBLE, ((View) home.drawerMenuRecyclerView.getParent()).getVisibility());
    }

    @Test
    public void drawerRowsOpenTheirScreensAndTheDrawerCloses() throws Exception {
        HomeActivity home = Host.openLauncher();
        ShadowActivity shadow = shadowOf(home);
        View drawer = (View) home.drawerMenuRecyclerView.getParent();
        RecyclerView rows = home.drawerMenuRecyclerView;
        home.findViewById(R.id.ib_menu).performClick();
        assertEquals(View.VISIBLE, drawer.getVisibility());
        // Five rows must be bound before getChildAt can reach each one.
        Host.runUntil(() -> rows.getChildCount() == 5, 10);
        rows.getChildAt(0).performClick(); // My creations needs storage permission: it asks for it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Drains every started activity. Each one must be the permission request.
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction()); // opened nothing else
        }
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);

        shadowOf(home.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        String titles = "";
        // opened[i] holds what drawer row i started.
        Intent[] opened = new Intent[5];
        for (int i = 0; i < 5; i++) {
            home.findViewById(R.id.ib_menu).performClick();
            assertEquals(View.VISIBLE, drawer.getVisibility());
            titles += ((TextView) rows.getChildAt(i).findViewById(R.id.tv_drawer_menu)).getText() + ", ";
            rows.getChildAt(i).performClick();
            // Two seconds is longer than both the 1.5 s tap gap and the 0.2 s close delay.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a tap per 1.5 s; closes after 0.2 s
            assertEquals(View.INVISIBLE, drawer.getVisibility());
            opened[i] = shadow.getNextStartedActivity();
        }
        assertEquals("My creations, Liked effects, Rate app, Share app, Settings, ", titles);
        assertEquals(CreateVideoActivity.class.getName(), opened[0].getComponent().getClassName());
        // My creations and Liked effects open the same screen. Only the favourite extra tells them
        // apart.
        assertFalse(opened[0].hasExtra("favourite"));
        assertEquals(CreateVideoActivity.class.getName(), opened[1].getComponent().getClassName());
        assertTrue(opened[1].getBooleanExtra("favourite", false));
        assertEquals(Intent.ACTION_VIEW, opened[2].getAction());
        assertEquals(STORE, opened[2].getDataString());
        assertEquals(Intent.ACTION_CHOOSER, opened[3].getAction());
        // The share row wraps its send intent in a chooser.
        Intent share = opened[3].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SettingActivity.class.getName(), opened[4].getComponent().getClassName());
    }

    // Taps the sort icon, then the sheet's row; checks the sheet's rows and highlight, waits for the reload.
    private static List<String> sortBy(HomeActivity home, int row) throws Exception {
        home.findViewById(R.id.ib_sort_by).performClick();
        // Lets the sheet's dialog show before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(ROWS[row]).performClick();
        // Choosing a row dismisses the sheet, but its views can still be read.
        assertFalse(sheet.isShowing());
        String labels = "";
        for (int i = 0; i < 4; i++) {
            TextView label = sheet.findViewById(LABELS[i]);
            labels += label.getText() + " ";
            // Only the chosen row's label is coloured 0xff3d1e71. The others are opaque black.
            assertEquals(i == row ? 0xff3d1e71 : 0xff000000, label.getCurrentTextColor());
        }
        assertEquals("Newest Popular Oldest Random ", labels);
        Host.runUntil(() -> !home.loading, 30);
        // Without this wait, the next sortBy's tap on the sort icon would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the sort icon takes a tap per 1.5 s
        List<String> names = new ArrayList<>();
        for (Object item : home.items) {
            names.add(((EffectClass) item).getName());
        }
        // Every sort returns one first page of seven items.
        assertEquals(7, names.size());
        return names;
    }

}
