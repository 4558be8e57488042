/*
 * Drives the sticker and emoji pickers through Robolectric against the content server. Each test
 * opens a picker with the STICKERS extra. It waits until the grid has bound its first page and
 * then every item, and checks that each thumbnail lies under the expected category path. Seven
 * taps hit the cap of six, the first pick is removed from the selection strip, and back is
 * pressed. The result intent must then carry the thumbnails of items 1 to 5, in grid order, with
 * the tag value 10.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.dashboard.EmojiActivity;
import com.galterio.videomaker.dashboard.StickerActivity;
import com.galterio.videomaker.model.StickerClass;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The sticker / emoji picker (StickerActivity, EmojiActivity) against the content server. */
@RunWith(RobolectricTestRunner.class)
public class StickerPickerTest {

    /**
     * Runs once for the whole class rather than before each test.
     */
    @BeforeClass
    public static void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void stickersPageByFifteenAndUpToSixAreChosenRemovedAndReturnedOnBack() throws Exception {
        // The extra value picks the mode; "STICKERS" lists the sticker category under the Stickers
        // title.
        StickerActivity picker = open(StickerActivity.class, "STICKERS");
        assertEquals("Stickers", picker.titleTextView.getText().toString());
        // Twenty items in this category: a first page of 15, then 5 more after the scroll.
        assertPages(picker.stickerRecycleView, picker.stickers, "sxlnWGFJ", 20);

        // Taps the first seven cells: six are kept, and the seventh only raises the toast, so
        // selectedStickers stops at 6.
        for (int i = 0; i < 7; i++) {
            picker.stickerRecycleView.getChildAt(i).findViewById(R.id.iv_emoji).performClick();
        }
        assertEquals("Maximum stickers selection is 6", ShadowToast.getTextOfLatestToast());
        assertEquals(6, picker.selectedStickers.size());
        removeFirstFromStrip(picker.stickerSelectionRecycleView, picker.selectionStickersCount);
        assertEquals(View.VISIBLE, picker.adStickerButton.getVisibility());

        picker.onBackPressed();
        // Item 0 was taken off the strip, so of the six chosen (items 0 to 5) only items 1 to 5
        // remain, which subList(1, 6) gives in order.
        assertReturned(picker, picker.stickers.subList(1, 6));
    }

    @Test
    public void emojiModeListsTheEmojiCategory() throws Exception {
        StickerActivity picker = open(StickerActivity.class, "EMOJI");
        assertEquals("Emojis", picker.titleTextView.getText().toString());
        assertPages(picker.stickerRecycleView, picker.stickers, "Bt0m3thi", 18);
    }

    @Test
    public void emojiScreenOnItsOwnListsSelectsAndReturnsEmoji() throws Exception {
        // Opened with a null extra value, and the screen still lists the emoji category, 18 items.
        EmojiActivity picker = open(EmojiActivity.class, null);
        assertPages(picker.stickerRecycleView, picker.allStickerList, "Bt0m3thi", 18);
        for (int i = 0; i < 7; i++) {
            picker.stickerRecycleView.getChildAt(i).findViewById(R.id.iv_emoji).performClick();
        }
        assertEquals("Maximum emoji selection is 6", ShadowToast.getTextOfLatestToast());
        removeFirstFromStrip(picker.stickerSelectionRecycleView, picker.selectionStickersCount);

        picker.onBackPressed();
        assertReturned(picker, picker.allStickerList.subList(1, 6));
    }

    /**
     * setup() runs the lifecycle up to resumed, and visible() attaches the window so the
     * RecyclerViews lay out their children.
     */
    private static <T extends Activity> T open(Class<T> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("STICKERS", type);
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    // the first page holds 15 of the category; scrolling to its end brings the rest
    private static void assertPages(RecyclerView grid, List<StickerClass> items, String category, int total)
            throws Exception {
        // Each poll idles the main looper, so loading and binding happen between checks; 15
        // children means only the first page is bound.
        Host.runUntil(() -> bound(grid) == 15, 20);
        // Scrolls far past the end to bring the next page, which gives 20 = 15 + 5 for stickers
        // and 18 = 15 + 3 for emoji.
        grid.scrollBy(0, 100_000);
        Host.runUntil(() -> bound(grid) == total, 20);
        for (StickerClass item : items) {
            // The thumbnail is the failure message, so a wrong path shows up in the report.
            assertTrue(item.thumbnail, item.thumbnail.contains("/" + category + "/"));
        }
    }

    // the strip shows the six chosen; the close icon of the first takes it off and the label follows
    private static void removeFirstFromStrip(RecyclerView strip, TextView label) throws Exception {
        assertEquals("Selected maximum stickers : (6/6)", label.getText().toString());
        // Six cells are expected in the strip, since the seventh tap was refused.
        Host.runUntil(() -> bound(strip) == 6, 5);
        strip.getChildAt(0).findViewById(R.id.iv_close).performClick();
        Host.runUntil(() -> bound(strip) == 5, 5);
        assertEquals("Selected maximum stickers : (5/6)", label.getText().toString());
    }

    private static void assertReturned(Activity picker, List<StickerClass> chosen) {
        // Back must finish the screen with RESULT_OK, and the chosen items are compared as a
        // thumbnail list, in order, against select_sticker_uri.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(10, result.getIntExtra("tag", 0));
        assertEquals(chosen.stream().map(s -> s.thumbnail).toList(), result.getStringArrayListExtra("select_sticker_uri"));
    }

    private static int bound(ViewGroup group) {
        // Advances the main looper by 20 ms of fake time before counting, so posted binds run; the
        // count is of child views, not adapter items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return group.getChildCount();
    }
}
