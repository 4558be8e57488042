/*
 * Exercises SelectImageActivity from gallery to rendered video. setUp downloads the first template
 * from the local content server, unzips it where the app keeps templates and fills a fake
 * MediaStore with seven generated photos. The tests pick images by tapping grid cells, through the
 * crop screen or by auto selection, and check selectedPaths, the selection strip and the crop
 * files in the work folder. Rendering runs ffmpeg for real, so waitFor polls against a wall-clock
 * deadline while it advances the main looper, and the output is checked with ffprobe and with
 * pixel samples. The fake provider is shut down after each test.
 */
package com.galterio.videomaker;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.videomaker.dashboard.SelectImageActivity;
import com.galterio.videomaker.dashboard.VideoEditingActivity;
import com.galterio.videomaker.model.EffectClass;
import com.galterio.videomaker.service.VideoStatusClient;
import com.yalantis.ucrop.UCropActivity;

import app.api.VideoApi;
import app.dashboard.BaseActivity;
import app.media.MediaItem;
import app.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/**
 * Choosing gallery images for a template downloaded from the
 * content server, and rendering the slideshow with ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageTest {

    private Application app;
    private EffectClass effect;
    /**
     * Folder the template zip is unzipped into; it ends with a slash so that asset file names can
     * be appended directly.
     */
    private String template;
    /**
     * Fake MediaStore provider; autoSelectInAnEmptyGalleryPicksNothing swaps it for an empty one,
     * and tearDown shuts down whichever one is current.
     */
    private FakeMediaProvider gallery;

    @Before
    public void setUp() throws Exception {
        Host.startServer();
        app = RuntimeEnvironment.getApplication();
        // The template as the app downloads it: its zip from asset_url, unzipped into the templates folder.
        effect = VideoStatusClient.getClient().create(VideoApi.class).getVideos(0, 1, 1, null, null).execute().body().data.get(0);
        String zip = BitmapUtils.getDownloadDir(app) + effect.getName();
        try (InputStream in = new URL(effect.getAsset_url()).openStream()) {
            Files.copy(in, Paths.get(zip));
        }
        template = BitmapUtils.getFolderPath(app) + BitmapUtils.getFileName(effect.getAsset_name()) + "/";
        BitmapUtils.unzip(zip, template);
        // Robolectric's retriever decodes nothing, so the duration of the template video is
        // registered by hand, in milliseconds.
        ShadowMediaMetadataRetriever.addMetadata(template + effect.getAsset_name() + ".mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, effect.getDuration() * 1000 + "");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The gallery: four 16:9 or 3:4 PNGs in Pictures, three in DCIM; a pixel's red is its x, green its y.
        gallery = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        for (int i = 0; i < 7; i++) {
            // Even i gives 256x144 (16:9) and odd i gives 192x256 (3:4); indexes 0 to 3 go to
            // Pictures and 4 to 6 go to DCIM, so the two albums hold four and three photos.
            int w = i % 2 == 0 ? 256 : 192, h = i % 2 == 0 ? 144 : 256;
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.png");
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, i < 4 ? "Pictures/" : "DCIM/");
            Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            int[] pixels = new int[w * h];
            for (int p = 0; p < pixels.length; p++) {
                // Red is p % w and green is p / w; neither side exceeds 256, so both stay within
                // 0..255 and each pixel's colour encodes its source position.
                pixels[p] = Color.rgb(p % w, p / w, 0);
            }
            try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    @After
    public void tearDown() {
        gallery.shutdown();
    }

    @Test
    public void albumsTapCropStripAndTenAtMost() throws Exception {
        SelectImageActivity a = open();
        SpinnerAdapter albums = a.spinnerAlbum.getAdapter();
        // Three entries: the all-images label first, then the two relative-path albums in either
        // order.
        assertEquals(3, albums.getCount());
        assertEquals(app.getString(R.string.album_all_images), albums.getItem(0));
        assertEquals(Set.of("Pictures", "DCIM"), Set.of(albums.getItem(1), albums.getItem(2)));
        // Selects whichever index holds Pictures; run lets the reload reach the grid, which then
        // shows only its four photos.
        a.spinnerAlbum.setSelection(albums.getItem(1).equals("Pictures") ? 1 : 2);
        run(100);
        RecyclerView grid = a.imageListRecyclerView;
        assertEquals(4, grid.getChildCount());
        for (MediaItem item : a.imageListAdapter.images) {
            assertTrue(item.path, item.path.contains("/Pictures/"));
        }
        // Three columns: cell i shares the left edge of cell i % 3, the first three cells share a
        // top, and the fourth starts a second row.
        for (int i = 0; i < 4; i++) {
            assertEquals(grid.getChildAt(i % 3).getLeft(), grid.getChildAt(i).getLeft());
            assertEquals(i < 3, grid.getChildAt(i).getTop() == grid.getChildAt(0).getTop());
        }
        assertTrue(grid.getChildAt(0).getLeft() < grid.getChildAt(1).getLeft() && grid.getChildAt(1).getLeft() < grid.getChildAt(2).getLeft());

        // A tap adds the image's centred 9:16 crop, a file in the work folder, to the strip.
        tap(cell(a, 0));
        // The crop keeps the full source height at 9:16, so the red value of its first pixel is
        // the left offset; for a 256x144 photo the crop is 81 wide and the offset is (256 - 81) /
        // 2 = 87.
        Bitmap source = BitmapFactory.decodeFile(a.imageListAdapter.images.get(0).path);
        Bitmap crop = BitmapFactory.decodeFile(a.selectedPaths.get(0));
        assertTrue(a.selectedPaths.get(0).startsWith(BitmapUtils.getWorkDir(app)));
        assertEquals(9 / 16f, crop.getWidth() / (float) crop.getHeight(), 0.01f);
        assertEquals(source.getHeight(), crop.getHeight());
        assertEquals((source.getWidth() - crop.getWidth()) / 2, Color.red(crop.getPixel(0, 0)));
        assertEquals(1, a.imageSelectionRecyclerView.getChildCount());

        // The crop icon opens the crop screen; its confirmed result is added.
        tap(grid.getChildAt(1).findViewById(R.id.ib_crop));
        // The crop icon starts the crop screen for a result with request code 69, and the test
        // builds that screen from the same intent.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(69, started.requestCode);
        UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        ((ViewGroup) ((ViewGroup) cropScreen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        shadowOf(a).receiveResult(started.intent, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        run(100);
        // The returned crop becomes the second selection, again at 9:16.
        assertEquals(2, a.selectedPaths.size());
        crop = BitmapFactory.decodeFile(a.selectedPaths.get(1));
        assertEquals(9 / 16f, crop.getWidth() / (float) crop.getHeight(), 0.01f);
        assertEquals(2, a.imageSelectionRecyclerView.getChildCount());

        // Tapping an image in the strip removes it and its file.
        String first = a.selectedPaths.get(0);
        tap(a.imageSelectionRecyclerView.getChildAt(0).findViewById(R.id.fl_image_select));
        assertFalse(new File(first).exists());
        assertEquals(1, a.selectedPaths.size());
        assertEquals(1, a.imageSelectionRecyclerView.getChildCount());

        // Ten at most, by tap or by crop.
        for (int i = 0; i < 10; i++) {
            tap(cell(a, i % 4));
        }
        assertEquals(10, a.selectedPaths.size());
        assertEquals("Maximum images are selected", ShadowToast.getTextOfLatestToast());
        // The reset means the next toast can only come from the crop icon, which must also refuse
        // and start no crop screen.
        ShadowToast.reset();
        tap(grid.getChildAt(0).findViewById(R.id.ib_crop));
        assertEquals("Maximum images are selected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void autoSelectAndItsSheet() throws Exception {
        SelectImageActivity a = open();
        View auto = a.findViewById(R.id.rl_auto_selection_image);
        // performClick rather than tap, so the progress dialog is seen before any looper time
        // passes.
        auto.performClick();
        assertTrue(((BaseActivity) a).progressDialog.isShowing());
        // Waits for five picks and a closed dialog; the five paths must be distinct files that
        // exist.
        waitFor(() -> a.selectedPaths.size() == 5 && !((BaseActivity) a).progressDialog.isShowing(), 60);
        List<String> picked = new ArrayList<>(a.selectedPaths);
        assertEquals(5, new HashSet<>(picked).size());
        assertTrue(picked.stream().allMatch(p -> new File(p).exists()));
        assertEquals(5, a.imageSelectionRecyclerView.getChildCount());
        // each pick is its photo's centred 9:16 crop, wide ones too
        for (int i = 0; i < 5; i++) {
            // Pairs autoSelectedPaths[i] with picked[i]; the red value of the crop's first pixel
            // must equal the centring offset of its source.
            Bitmap source = BitmapFactory.decodeFile(a.autoSelectedPaths.get(i)), crop = BitmapFactory.decodeFile(picked.get(i));
            assertEquals((source.getWidth() - crop.getWidth()) / 2, Color.red(crop.getPixel(0, 0)));
        }

        // With images chosen it opens the sheet: cancel keeps them, change picks five new ones, remove clears all.
        tap(auto);
        // mDialog is the sheet's dialog; cancel closes it and leaves the selection unchanged,
        // order included.
        Dialog sheet = a.imageSelectDialog.mDialog;
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.rl_cancel));
        assertFalse(sheet.isShowing());
        assertEquals(picked, a.selectedPaths);
        tap(auto);
        // Change replaces all five: none of the old paths still exists or is still selected.
        tap(a.imageSelectDialog.mDialog.findViewById(R.id.rl_change_images));
        waitFor(() -> a.selectedPaths.size() == 5 && !((BaseActivity) a).progressDialog.isShowing(), 60);
        assertTrue(picked.stream().noneMatch(p -> new File(p).exists() || a.selectedPaths.contains(p)));
        tap(auto);
        // Remove empties the list, the strip and the work folder.
        tap(a.imageSelectDialog.mDialog.findViewById(R.id.rl_remove_images));
        assertEquals(0, a.selectedPaths.size());
        assertEquals(0, new File(BitmapUtils.getWorkDir(app)).list().length);
        assertEquals(0, a.imageSelectionRecyclerView.getChildCount());
    }

    @Test
    public void renderOpensTheEditorWithTheVideo() throws Exception {
        SelectImageActivity a = open();
        // Selects cells 0 and 1; their crops are then overwritten with solid colours so that each
        // slide's colour can be predicted.
        tap(cell(a, 0));
        tap(cell(a, 1));
        // the two photos made solid blue and pink
        int[] photos = {Color.BLUE, Color.rgb(255, 105, 180)};
        for (int i = 0; i < 2; i++) {
            Bitmap crop = BitmapFactory.decodeFile(a.selectedPaths.get(i));
            Bitmap solid = Bitmap.createBitmap(crop.getWidth(), crop.getHeight(), Bitmap.Config.ARGB_8888);
            solid.eraseColor(photos[i]);
            try (OutputStream out = new FileOutputStream(a.selectedPaths.get(i))) {
                solid.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // performClick, so the dialog and clipDurations are checked before the looper runs; 15 and
        // 15 share the 30 s that the later test probes.
        a.findViewById(R.id.cv_done).performClick();
        assertEquals(List.of(15, 15), a.clipDurations);
        assertTrue(a.progressDialog.isShowing());
        // peek leaves the started intent in place for the getNextStartedActivityForResult call
        // below; the limit is 90 s of wall time.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 90);
        assertEquals("Video created Successful", ShadowToast.getTextOfLatestToast());
        assertFalse(a.progressDialog.isShowing());
        // The last value logged under +++PROGRESS must be within 5 of 100.
        List<ShadowLog.LogItem> progress = ShadowLog.getLogsForTag("+++PROGRESS");
        assertEquals(100f, Float.parseFloat(progress.get(progress.size() - 1).msg), 5f);

        ShadowActivity.IntentForResult editor = shadowOf(a).getNextStartedActivityForResult();
        // The editor gets request code 12, the same effect, the template's mp3 byte for byte as
        // audio_path, and the output path as creating_video_path.
        assertEquals(VideoEditingActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(12, editor.requestCode);
        assertEquals(effect.getName(), ((EffectClass) Parcels.unwrap(editor.intent.getParcelableExtra("effect"))).getName());
        Uri audio = Parcels.unwrap(editor.intent.getParcelableExtra("audio_path"));
        assertArrayEquals(Files.readAllBytes(Paths.get(template + effect.getAsset_name() + ".mp3")), Files.readAllBytes(Paths.get(audio.getPath())));
        String video = Parcels.unwrap(editor.intent.getParcelableExtra("creating_video_path"));
        // The expected frame size comes from the scale entry of the cmdfile.json asset, read as
        // scale=W:H.
        Matcher size = Pattern.compile("scale=(\\d+):(\\d+)").matcher(
                new JSONObject(new String(app.getAssets().open("cmdfile.json").readAllBytes())).getString("scale"));
        assertTrue(size.find());
        // ffprobe prints codec, width, height and frame count as one CSV line; -count_frames is
        // what fills nb_read_frames, and stderr joins stdout so an error shows up in the split.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0", "-count_frames",
                "-show_entries", "stream=codec_name,width,height,nb_read_frames", "-of", "csv=p=0", video).redirectErrorStream(true).start();
        String[] stream = new String(probe.getInputStream().readAllBytes()).trim().split(",");
        assertEquals(0, probe.waitFor());
        // The video must be h264 at the scale size, with at least one frame decoded.
        assertEquals(List.of("h264", size.group(1), size.group(2)), List.of(stream).subList(0, 3));
        assertTrue(Integer.parseInt(stream[3]) > 0);
        // each slide in order: its photo screened over the template's frame, channel by channel in RGB
        for (int i = 0; i < 2; i++) {
            // Host.pixel reads the template video and the output with the same arguments; 5 + 15 *
            // i gives 5 and 20, one per 15 s clip.
            int[] frame = Host.pixel(template + effect.getAsset_name() + ".mp4", 5 + 15 * i, 270, 100);
            int[] slide = Host.pixel(video, 5 + 15 * i, 270, 100);
            int[] photo = {Color.red(photos[i]), Color.green(photos[i]), Color.blue(photos[i])};
            for (int c = 0; c < 3; c++) {
                // Screen blend per channel, within 12: blue (0, 0, 255) over a frame channel f
                // gives f in red and green, since 255 - 255 * (255 - f) / 255 = f, and 255 in
                // blue.
                assertEquals(255 - (255 - photo[c]) * (255 - frame[c]) / 255f, slide[c], 12);
            }
        }
    }

    @Test
    public void doneNeedsAnImageAndAFailedRenderSaysSo() throws Exception {
        SelectImageActivity a = open();
        // Done with nothing chosen only shows a toast.
        tap(a.findViewById(R.id.cv_done));
        assertEquals("Select at least 1 image", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 4; i++) {
            tap(cell(a, i));
        }
        // Truncates the fourth crop to zero bytes so that the render fails.
        new FileOutputStream(a.selectedPaths.get(3)).close();
        a.findViewById(R.id.cv_done).performClick();
        // Four clips over 30 s: 30 / 4 = 7 each, and the last takes 30 - 21 = 9.
        assertEquals(List.of(7, 7, 7, 9), a.clipDurations);
        // The failure toast ends the wait; the dialog must be closed and no editor started.
        waitFor(() -> "Video creating failed".equals(ShadowToast.getTextOfLatestToast()), 60);
        assertFalse(a.progressDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // The broken photo swapped for another, done again: the retry starts afresh and the last slide takes the remainder, 30 s in all.
        tap(a.imageSelectionRecyclerView.getChildAt(3).findViewById(R.id.fl_image_select));
        tap(cell(a, 4));
        a.findViewById(R.id.cv_done).performClick();
        // The same four durations, not a longer list, so the retry does not keep the failed
        // attempt's values.
        assertEquals(List.of(7, 7, 7, 9), a.clipDurations);
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null, 90);
        // The output's stream duration, read by ffprobe, must be 30 s within half a second.
        Process probe = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", "stream=duration", "-of", "csv=p=0", a.outputPath).start();
        assertEquals(30f, Float.parseFloat(new String(probe.getInputStream().readAllBytes()).trim()), 0.5f);
    }

    @Test
    public void autoSelectInAnEmptyGalleryPicksNothing() {
        // Replaces the provider with a fresh, empty one before the screen opens.
        gallery.shutdown();
        gallery = Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        SelectImageActivity a = open();
        tap(a.findViewById(R.id.rl_auto_selection_image));
        assertEquals(0, a.selectedPaths.size());
    }

    @Test
    public void aCellReboundToAGifIsBlankAndInert() throws Exception {
        // Six header bytes and no image data, so the gif yields no drawable.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "anim.gif");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/gif");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/");
        try (OutputStream out = app.getContentResolver().openOutputStream(app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
            out.write("GIF89a".getBytes());
        }
        // The cells show the four photos in Pictures, then those of DCIM, one of them the gif.
        SelectImageActivity a = open();
        // Showing Pictures first, and waiting until its four cells have drawables, makes the DCIM
        // list rebind cells that already held images.
        a.spinnerAlbum.setSelection(a.albumNames.indexOf("Pictures"));
        waitFor(() -> IntStream.range(0, 4).allMatch(i -> ((ImageView) cell(a, i)).getDrawable() != null), 10);
        a.spinnerAlbum.setSelection(a.albumNames.indexOf("DCIM"));
        run(100);
        // DCIM has three PNGs plus the gif, four cells in all; the gif's cell must be blank, and
        // neither the cell nor its crop icon selects anything or starts the crop screen.
        int gif = IntStream.range(0, 4).filter(i -> a.imageListAdapter.images.get(i).path.endsWith(".gif")).findFirst().getAsInt();
        assertNull(((ImageView) cell(a, gif)).getDrawable());
        tap(cell(a, gif));
        tap(a.imageListRecyclerView.getChildAt(gif).findViewById(R.id.ib_crop));
        assertEquals(0, a.selectedPaths.size());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    /** SelectImageActivity opened as BaseActivity.startImageSelection opens it. */
    private SelectImageActivity open() {
        // Only the effect extra is passed; run(100) lets posted loading reach the views.
        Intent intent = new Intent(app, SelectImageActivity.class).putExtra("effect", Parcels.wrap(effect));
        SelectImageActivity a = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().visible().get();
        run(100);
        return a;
    }

    /**
     * The image view inside the i-th laid-out grid child, which is the view that selects its image
     * on tap.
     */
    private static View cell(SelectImageActivity a, int i) {
        return a.imageListRecyclerView.getChildAt(i).findViewById(R.id.iv_selected_image);
    }

    /** A click, then the main looper run past the app's click gates. */
    private static void tap(View view) {
        view.performClick();
        // Advances looper time rather than sleeping, so delayed posts fire at once.
        run(900);
    }

    private static void run(int millis) {
        // Runs every main-looper task that falls due within the given span of simulated time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The deadline uses the real clock because looper time alone does not move work on other
        // threads; each round runs the looper 100 ms and sleeps 10 ms, and the test fails with
        // timed out once the deadline passes.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            run(100);
            Thread.sleep(10);
        }
    }
}
