/*
 * Checks the like heart through Robolectric. A heart tap in the feed writes or deletes a row of
 * the effectclass table in effectdir.db, which the test reads straight through SQLite. The heart's
 * state is read from the resource id of its drawable. The Likes screen is CreateVideoActivity
 * opened with the favourite extra. It lists liked templates last-liked first, puts a null ad slot
 * after each group of four, and shows a message when empty.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.HomeActivity;
import com.galterio.videomaker.model.EffectClass;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Liking a template: a template liked through VideoAdapter is a row of effectdir.db that Likes lists
 * and unliking deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateLikeTest {

    /**
     * Compared with the resource id that the heart's drawable was created from.
     */
    private static final int LIKED = R.drawable.ic_heart_liked;
    private static final int NOT_LIKED = R.drawable.ic_heart_unliked;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        // ORMLite keeps its helper in a static field, which outlives the application of an earlier test.
        OpenHelperManager.setHelper(null);
    }

    @Test
    public void heartOnFeedCellStoresAndDeletesTheRow() throws Exception {
        HomeActivity home = feed();
        ImageView heart = heart(home.videoRecyclerView, 0);
        String name = ((EffectClass) home.videoAdapter.items.get(0)).getName();
        assertEquals(NOT_LIKED, icon(heart));

        // Each tap flips the state, so a second tap must undo both the icon and the row.
        heart.performClick();
        assertEquals(LIKED, icon(heart));
        assertEquals(Arrays.asList(name), likedNames());

        heart.performClick();
        assertEquals(NOT_LIKED, icon(heart));
        assertEquals(Arrays.asList(), likedNames());
    }

    @Test
    public void likesListsLastLikedFirstWithAdSlotsAndUnlikeRemoves() throws Exception {
        HomeActivity home = feed();
        CreateVideoActivity none = likes();
        // With nothing liked, the list is hidden and the no_like_video message shows.
        assertEquals(View.VISIBLE, none.noVideoMessageText.getVisibility());
        assertEquals(none.getString(R.string.no_like_video), none.noVideoMessageText.getText().toString());
        assertEquals(View.GONE, none.videoRecyclerView.getVisibility());

        home.videoRecyclerView.scrollBy(0, 1 << 20); // the second page, for an eighth template
        // Once the second page has loaded, the feed holds 14 items, enough for liked templates at
        // positions 0 to 8 other than 4.
        Host.runUntil(() -> home.items.size() == 14, 30);
        List<Object> expected = new ArrayList<>();
        for (int position : new int[]{0, 1, 2, 3, 5, 6, 7, 8}) {
            heart(home.videoRecyclerView, position).performClick();
            // Each name goes to the front, so expected ends up last-liked first.
            expected.add(0, ((EffectClass) home.videoAdapter.items.get(position)).getName());
        }
        // For tn liked at feed position n this gives [t8, t7, t6, t5, null, t3, t2, t1, t0, null]:
        // a slot after the fourth and after the eighth.
        expected.add(4, null);
        expected.add(null);

        CreateVideoActivity likes = likes();
        assertEquals(expected, names(likes.videoAdapter.items));
        // The null at index 4 is drawn as a cell holding an ad view.
        assertNotNull(likes.videoRecyclerView.getChildAt(4).findViewById(R.id.ad_view));

        heart(likes.videoRecyclerView, 8).performClick(); // the first liked, past the ad slot
        Host.runUntil(() -> true, 1);
        // Index 8 holds t0, the first liked, and removing it leaves [t8, t7, t6, t5, null, t3, t2,
        // t1, null].
        Object unliked = expected.remove(8);
        expected.remove(8); // no eighth left for an ad slot to follow
        assertEquals(expected, names(likes.videoAdapter.items));
        // After the unlike, the first cell still shows the last liked name.
        assertEquals(expected.get(0), ((android.widget.TextView) likes.videoRecyclerView.getChildAt(0)
                .findViewById(R.id.tv_video_name)).getText().toString());
        // The unliked template's row is gone from the database as well as from the list.
        assertFalse(likedNames().contains(unliked));
    }

    private static HomeActivity feed() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Host.runUntil(() -> home.videoRecyclerView.getChildCount() > 5, 60);
        return home;
    }

    // as the drawer's Likes row opens it
    private static CreateVideoActivity likes() throws Exception {
        // The favourite extra set to true opens the screen in Likes mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateVideoActivity.class).putExtra("favourite", true);
        CreateVideoActivity likes = Robolectric.buildActivity(CreateVideoActivity.class, intent).setup().visible().get();
        Host.runUntil(() -> true, 1);
        return likes;
    }

    private static ImageView heart(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.ib_fav_lick);
    }

    private static int icon(ImageView view) {
        // The shadow of the drawable keeps the resource id it was loaded from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static List<Object> names(List<Object> items) {
        List<Object> names = new ArrayList<>();
        for (Object item : items) {
            // Null entries are ad slots and stay null in the name list.
            names.add(item == null ? null : ((EffectClass) item).getName());
        }
        return names;
    }

    private static List<String> likedNames() {
        String path = RuntimeEnvironment.getApplication().getDatabasePath("effectdir.db").getPath();
        List<String> names = new ArrayList<>();
        // A separate read-only connection reads the rows as the app wrote them; one liked template
        // gives one row.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT name FROM effectclass", null)) {
            while (rows.moveToNext()) {
                names.add(rows.getString(0));
            }
        }
        return names;
    }
}
