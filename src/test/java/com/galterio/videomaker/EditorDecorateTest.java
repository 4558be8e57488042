/*
 * Opens the video editor on a two-second navy 540x960 clip and a sine tone, both made with the
 * ffmpeg command-line tool. It drives the editor through frames, stickers, emoji, text, overlay
 * gestures, done and back. Robolectric's native graphics mode draws real pixels, and its media
 * retriever is fed the clip's first frame and length. The main looper only moves when idle or
 * idleFor runs it, so each test advances it after an action. Output videos are checked with
 * ffprobe and Host.pixel, and run fails a test whenever a tool exits with a non-zero code.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaPlayerController;
import app.overlay.OverlayItem;
import app.overlay.OverlayView;
import app.overlay.TextStickerConfig;
import app.utils.BitmapUtils;

import com.galterio.videomaker.custom.sticker.StickerHolderView;
import com.galterio.videomaker.dashboard.SaveVideoActivity;
import com.galterio.videomaker.dashboard.StickerActivity;
import com.galterio.videomaker.dashboard.VideoEditingActivity;
import com.galterio.videomaker.model.EffectClass;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The editor on a rendered 540x960 video: frame, stickers and emoji, text, overlay gestures, continue and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorDecorateTest {

    /**
     * Kept so tests can drive the lifecycle after setup: pause, resume, stop and destroy.
     */
    private ActivityController<VideoEditingActivity> editorController;
    private VideoEditingActivity editor;
    private String video;

    @Before
    public void openEditor() throws Exception {
        Host.startServer();
        try {
            // Android's URLConnection has no image content handlers: getContent() is the stream
            URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            });
        } catch (Error alreadySet) {
            // set once per JVM
        }
        Context context = RuntimeEnvironment.getApplication();
        // The clip lives in the work folder as the render the editor opened.
        video = BitmapUtils.getWorkDir(context) + "render.mp4";
        String audio = context.getFilesDir() + "/effect.mp3";
        // -y overwrites the file left by an earlier test.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "color=c=navy:s=540x960:d=2", "-pix_fmt", "yuv420p", video);
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=2", audio);
        // what the platform's retriever reads from the file: its first frame and its length
        ShadowMediaMetadataRetriever.addFrame(video, 1, Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888));
        // 2000 ms matches the two-second clip.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        EffectClass effect = new EffectClass();
        // The path, an empty effect and the audio file URI reach the editor as Parcels-wrapped
        // extras.
        Intent intent = new Intent(context, VideoEditingActivity.class)
                .putExtra("creating_video_path", Parcels.wrap(video))
                .putExtra("effect", Parcels.wrap(effect))
                .putExtra("audio_path", Parcels.wrap(Uri.fromFile(new File(audio))));
        // setup runs create, start and resume; visible attaches the window so views can be laid
        // out.
        editorController = Robolectric.buildActivity(VideoEditingActivity.class, intent).setup().visible();
        editor = editorController.get();
    }

    @Test
    public void frameIsShownOverTheVideoAndRemoved() throws Exception {
        click(R.id.ll_frame_selection);
        RecyclerView list = editor.frameRecycleView;
        // Waits, through Host.runUntil with a limit of 20, until four frame rows are bound.
        Host.runUntil(() -> bound(list) == 4, 20);
        list.getChildAt(1).performClick();
        Host.runUntil(() -> editor.removeFrameLayout.isShown(), 20);
        assertNotNull(((ImageView) editor.frameView.getChildAt(0)).getDrawable());
        // Choosing child 1 marks position 1 as the selected frame.
        assertEquals(1, editor.filterAdapter.selectedIndex);

        click(R.id.rl_remove_frame);
        assertEquals(0, editor.frameView.getChildCount());
        assertFalse(editor.removeFrameLayout.isShown());
        // Removing the frame clears the image, hides the remove button and resets the selection to
        // -1.
        assertEquals(-1, editor.filterAdapter.selectedIndex);
    }

    @Test
    public void pickedStickersAreDownloadedOntoTheVideo() throws Exception {
        click(R.id.ll_emoji);
        // Emoji and stickers use the same request code 100; only the STICKERS extra tells them
        // apart.
        ShadowActivity.IntentForResult emoji = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("EMOJI", emoji.intent.getStringExtra("STICKERS"));
        click(R.id.ll_stickers);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(StickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
        assertEquals(100, emoji.requestCode);
        assertEquals("STICKERS", started.intent.getStringExtra("STICKERS"));

        // The picker is built from the editor's own intent, so it sees the same extra.
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, started.intent).setup().visible().get();
        RecyclerView grid = picker.stickerRecycleView;
        Host.runUntil(() -> bound(grid) >= 2, 20);
        grid.getChildAt(0).findViewById(R.id.iv_emoji).performClick();
        grid.getChildAt(1).findViewById(R.id.iv_emoji).performClick();
        // Both picked stickers go back to the editor in one result.
        picker.findViewById(R.id.tv_add).performClick();
        ShadowActivity result = shadowOf(picker);
        shadowOf(editor).receiveResult(started.intent, result.getResultCode(), result.getResultIntent());

        StickerHolderView holder = editor.stickerHolderView;
        // Downloading happens after the result arrives, so the test waits until both overlays
        // exist.
        Host.runUntil(() -> holder.stickers.size() == 2, 20);
        assertEquals(2, holder.getChildCount());
        // The second sticker's bitmap decodes 128 px wide.
        assertEquals(128, ((app.overlay.OverlayItem) holder.stickers.get(1).getConfig()).bitmap.getWidth());
    }

    @Test
    public void textDialogAddsATextOverlayInTheChosenFont() throws Exception {
        click(R.id.ll_text_edit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Hello");
        dialog.findViewById(R.id.open_font).performClick();
        GridView fonts = dialog.findViewById(R.id.gridview);
        // The font grid offers eleven fonts, each previewing ABC.
        assertEquals(11, fonts.getCount());
        for (int i = 0; i < 11; i++) {
            assertEquals("ABC", ((TextView) fonts.getAdapter().getView(i, null, fonts)).getText().toString());
        }
        fonts.performItemClick(null, 3, 0);
        // Each colour button opens a second dialog; dismissing it without a choice keeps the
        // default colour.
        for (int id : new int[]{R.id.open_color, R.id.open_bg_color}) {
            dialog.findViewById(id).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            assertNotSame(dialog, picker);
            assertTrue(picker.isShowing());
            picker.dismiss();
        }
        dialog.findViewById(R.id.done).performClick();

        // Done closes the dialog and adds one text overlay.
        assertFalse(dialog.isShowing());
        TextStickerConfig text = (TextStickerConfig) editor.stickerHolderView.stickers.get(0).getConfig();
        assertEquals("Hello", text.text);
        assertEquals(((TextView) fonts.getAdapter().getView(3, null, fonts)).getTypeface(), text.getFont());
        // Comparing with font 4 as well shows that the chosen typeface is not one shared by every
        // preview.
        assertNotEquals(((TextView) fonts.getAdapter().getView(4, null, fonts)).getTypeface(), text.getFont());
    }

    @Test
    public void overlaysAreSelectedMovedScaledTurnedDeletedAndDeselected() throws Exception {
        StickerHolderView holder = editor.stickerHolderView;
        // Adds a 30x30 sticker; once bound lets it be laid out, it is placed mid-view and in edit.
        editor.onImageLoaded(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        bound(holder);
        OverlayView a = holder.stickers.get(0);
        float cx = holder.getWidth() / 2f, cy = holder.getHeight() / 2f, size = a.size;
        assertTrue(a.inEdit);
        touch(holder, MotionEvent.ACTION_DOWN, cx, cy);
        touch(holder, MotionEvent.ACTION_MOVE, cx, cy - 60);
        touch(holder, MotionEvent.ACTION_UP, cx, cy - 60);
        // Dragging from the centre moves the overlay by the same 60 px and keeps its size and zero
        // rotation.
        assertArrayEquals(new float[]{cx, cy - 60, size, 0}, a.getCurrentTransformState(), 0.01f);

        // A second sticker takes edit from the first.
        editor.onImageLoaded(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        bound(holder);
        OverlayView b = holder.stickers.get(1);
        assertTrue(b.inEdit && !a.inEdit);
        // A tap near the bottom-left corner lies outside both centred stickers and ends every
        // edit.
        touch(holder, MotionEvent.ACTION_DOWN, 5, holder.getHeight() - 5);
        touch(holder, MotionEvent.ACTION_UP, 5, holder.getHeight() - 5);
        assertFalse(a.inEdit || b.inEdit);
        touch(holder, MotionEvent.ACTION_DOWN, cx, cy - 60);
        touch(holder, MotionEvent.ACTION_UP, cx, cy - 60);
        // A tap on a's new centre brings a back into edit, not b.
        assertTrue(a.inEdit && !b.inEdit);

        // after a tap on empty space a drag on empty video moves nothing, and a tap on a edits it again
        List<Object> edited = new ArrayList<>();
        // This callback records sticker edits while still passing every call on to the editor.
        holder.setTextStickerSelectionCallback(new StickerHolderView.TextStickerSelectionCallback() {
            public void showTextEdit(TextStickerConfig config, boolean afterTextChanged) {
                editor.showTextEdit(config, afterTextChanged);
            }

            public void showStickerEdit(OverlayItem config, boolean afterTextChanged) {
                edited.add(config);
                editor.showStickerEdit(config, afterTextChanged);
            }

            public void dismissEdit() {
                editor.dismissEdit();
            }
        });
        touch(holder, MotionEvent.ACTION_DOWN, 5, holder.getHeight() - 5);
        touch(holder, MotionEvent.ACTION_UP, 5, holder.getHeight() - 5);
        assertFalse(a.inEdit);
        touch(holder, MotionEvent.ACTION_DOWN, 5, holder.getHeight() - 5);
        // A 40 px drag on empty video after deselection must leave a where it was.
        touch(holder, MotionEvent.ACTION_MOVE, 45, holder.getHeight() - 5);
        touch(holder, MotionEvent.ACTION_UP, 45, holder.getHeight() - 5);
        assertArrayEquals(new float[]{cx, cy - 60, size, 0}, a.getCurrentTransformState(), 0.01f);
        touch(holder, MotionEvent.ACTION_DOWN, cx, cy - 60);
        touch(holder, MotionEvent.ACTION_UP, cx, cy - 60);
        assertTrue(a.inEdit && !b.inEdit);
        // Exactly one sticker edit was reported, for a, so the drag on empty space reported none.
        assertEquals(List.of(a.getConfig()), edited);

        // two fingers 21 px apart on a line become 42 px apart, turned by 90 degrees
        touch(holder, MotionEvent.ACTION_DOWN, cx - 10.5f, cy - 60);
        // 1 << 8 puts pointer index 1 in the action's index bits, marking the second finger as the
        // one going down.
        touch(holder, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, cx - 10.5f, cy - 60, cx + 10.5f, cy - 60);
        // The finger pair turns from (21, 0) to (0, 42): twice as long and turned 90 degrees. Its
        // midpoint stays at (cx, cy - 60), so the centre does not move.
        touch(holder, MotionEvent.ACTION_MOVE, cx, cy - 81, cx, cy - 39);
        touch(holder, MotionEvent.ACTION_POINTER_UP | 1 << 8, cx, cy - 81, cx, cy - 39);
        touch(holder, MotionEvent.ACTION_UP, cx, cy - 81);
        assertArrayEquals(new float[]{cx, cy - 60, 2 * size, 90}, a.getCurrentTransformState(), 0.01f);

        // With the overlay turned 90 degrees, the box's top-left corner maps to the top-right on
        // screen.
        float[] corner = deleteHandle(a);
        touch(holder, MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(holder, MotionEvent.ACTION_UP, corner[0], corner[1]);
        // Runs 600 ms of queued main-thread work so the removal has happened before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Only b is left, both in the list and as a child view.
        assertEquals(List.of(b), holder.stickers);
        assertEquals(1, holder.getChildCount());

        // a sticker deselected before its edit step has run stays out of edit
        editor.onImageLoaded(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
        holder.selectSticker(null, false);
        bound(holder);
        // With a removed, the new sticker sits at index 1.
        assertFalse(holder.stickers.get(1).inEdit);
    }

    @Test
    public void doneBurnsTheOverlaysIntoANewVideoForTheSaveScreen() throws Exception {
        // A solid red sticker on navy video gives colours that are easy to tell apart.
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        editor.onImageLoaded(red);
        bound(editor.stickerHolderView);
        // The editor goes through a pause and resume before done is pressed.
        editorController.pause().resume();
        click(R.id.ib_done);
        // Waits, with a limit of 60, for the burn's success toast.
        Host.runUntil(() -> "Video updated successfully".equals(ShadowToast.getTextOfLatestToast()), 60);
        // The overlays were saved as a non-empty image at framePngPath.
        assertTrue(new File(editor.framePngPath).length() > 0);
        String burnt = assertSaveScreenGetsA540x960Video();
        // the red sticker in the middle of the navy video
        int[] middle = Host.pixel(burnt, 0, 270, 480), corner = Host.pixel(burnt, 0, 10, 10);
        // The middle must be high in red and low in blue. Navy has no red and mid blue, so the
        // corner must still show the clip itself.
        assertTrue(middle[0] > 200 && middle[2] < 60);
        assertTrue(corner[0] < 60 && corner[2] > 100);
    }

    @Test
    public void doneWithoutOverlaysCopiesTheVideoForTheSaveScreen() throws Exception {
        click(R.id.ib_done);
        String copy = assertSaveScreenGetsA540x960Video();
        // With nothing to burn, the save screen gets a byte-for-byte copy under a different path.
        assertNotEquals(video, copy);
        assertArrayEquals(Files.readAllBytes(new File(video).toPath()), Files.readAllBytes(new File(copy).toPath()));
    }

    @Test
    public void backAsksToDiscardTheRender() throws Exception {
        editor.onBackPressed();
        // Back opens the discard dialog and pauses playback.
        Dialog dialog = editor.goBackDialog;
        assertTrue(dialog.isShowing());
        assertFalse(editor.player.getPlayWhenReady());
        dialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and playback resumes.
        assertTrue(editor.player.getPlayWhenReady());

        editor.onBackPressed();
        dialog.findViewById(R.id.bt_yes).performClick();
        // Yes deletes the rendered clip and finishes with RESULT_OK.
        assertFalse(new File(video).exists());
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Because the default is true, the extra must be present and false for this to pass.
        assertFalse(shadowOf(editor).getResultIntent().getBooleanExtra("delete_video_path", true));
        SimpleExoPlayer player = editor.player;
        editorController.pause().stop().destroy();
        // Destroying the editor leaves its player idle.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void renderAudioKeepsOnePlayerAndSkipsAnUnreadableFile() {
        // Tells the shadow player that the audio URI lasts 2000 ms, so it can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(editor.audioUri.toString()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayerController audio = new MediaPlayerController();
        audio.play(editor, editor.audioUri, null);
        MediaPlayer first = audio.player;
        audio.play(editor, editor.audioUri, null);
        // A second play releases the first player, which reaches END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        audio.play(editor, Uri.fromFile(new File(video + ".mp3")), null);
        // A file that no test writes cannot be read, and the controller is left without a player.
        assertNull(audio.player);
    }

    /**
     * Returns the path the save screen receives, after checking that it holds a single h264 stream
     * of 540x960.
     */
    private String assertSaveScreenGetsA540x960Video() throws Exception {
        ShadowActivity.IntentForResult save = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SaveVideoActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(12, save.requestCode);
        String path = Parcels.unwrap(save.intent.<Parcelable>getParcelableExtra("save_video"));
        // csv with p=0 prints codec, width and height per stream without labels, so any line
        // beyond this one fails the match.
        assertEquals("h264,540,960", run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name,width,height",
                "-of", "csv=p=0", path).trim());
        return path;
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Runs what the click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // runs the looper past a frame, so that views are laid out; gives the number of children
    private static int bound(android.view.ViewGroup group) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return group.getChildCount();
    }

    // one event of one or two pointers at (x, y) pairs
    private static void touch(StickerHolderView holder, int action, float... xy) {
        // Coordinates come as x, y pairs, one pair per pointer.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Ids 0 and 1 match the pointer indexes that the action index bits refer to.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Times, meta state, button state, device, edge flags, source and flags are all zero, and
        // both precisions are 1.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Sent straight to the holder, then recycled, and the looper is idled so any posted work
        // runs.
        holder.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // where the top-left corner of the overlay's box is on the screen
    private static float[] deleteHandle(OverlayView overlay) {
        float[] state = overlay.getCurrentTransformState();
        RectF box = overlay.getContentBounds();
        Matrix matrix = new Matrix();
        // Same order as OverlayView.onDraw but without the view-wide scale, so the result holds
        // only while scale is 1.
        matrix.postScale(state[2], state[2]);
        matrix.postRotate(state[3]);
        matrix.postTranslate(state[0], state[1]);
        float[] corner = {box.left, box.top};
        matrix.mapPoints(corner);
        return corner;
    }

    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reading all output before waitFor keeps the process from stalling on a full pipe;
        // ISO_8859_1 decodes any byte.
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        // The tool's output becomes the failure message when it exits with a non-zero code.
        assertEquals(out, 0, process.waitFor());
        return out;
    }
}
