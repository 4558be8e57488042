/*
 * Checks the saved-videos screen against real files in the external storage folder. It covers
 * ordering by modification time, a null slot after each full group of four, playing the oldest
 * video, sharing and deleting it in the player, and the list reloaded from the player's result. A
 * second case opens the screen with no videos. Main-looper work runs only when the test idles the
 * looper by hand.
 */
package com.galterio.videomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;

import com.galterio.videomaker.dashboard.CreateVideoActivity;
import com.galterio.videomaker.dashboard.VideoPlayActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** My Creations lists the saved videos; the player shares and deletes one. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    @Test
    public void listsNewestFirstAndDeletesThroughThePlayer() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Vidnest");
        dir.mkdirs();
        // Nine slots so that paths[i] holds video i; slot 0 stays unused.
        String[] paths = new String[9];
        for (int i = 1; i <= 8; i++) {
            File file = new File(dir, "video" + i + ".mp4");
            // Video i holds 100 * i bytes, so the shared file's size later tells which video was
            // opened.
            Files.write(file.toPath(), new byte[100 * i]);
            // Modification times a minute apart make video 8 the newest.
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
            paths[i] = file.getPath();
        }
        // Files without the .mp4 ending, with another extension or none, stay out of the list.
        Files.write(new File(dir, "note.txt").toPath(), new byte[1]);
        Files.write(new File(dir, "notes").toPath(), new byte[1]);
        CreateVideoActivity screen = Robolectric.buildActivity(CreateVideoActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Eight videos give ten items: a null after the fourth video and another after the eighth.
        // The row at the first null carries the ad view.
        assertEquals(Arrays.asList(paths[8], paths[7], paths[6], paths[5], null, paths[4], paths[3], paths[2], paths[1], null),
                screen.videoAdapter.items);
        // All ten rows are laid out as children, so child indexes match item positions.
        assertEquals(10, screen.videoRecyclerView.getChildCount());
        assertNotNull(screen.videoRecyclerView.getChildAt(4).findViewById(R.id.ad_view));

        // The eighth video sits after the ad slot.
        screen.videoRecyclerView.getChildAt(8).findViewById(R.id.iv_video_image).performClick();
        ShadowActivity.IntentForResult play = shadowOf(screen).getNextStartedActivityForResult();
        // The player's result is later fed back under request code 12.
        assertEquals(12, play.requestCode);
        assertEquals(VideoPlayActivity.class.getName(), play.intent.getComponent().getClassName());
        // Child 8 is the oldest video, video 1.
        assertEquals(paths[1], Parcels.unwrap(play.intent.getParcelableExtra("save_video")));
        assertEquals(VideoPlayActivity.ScreenMode.MY_CREATION, VideoPlayActivity.currentScreen);

        ActivityController<VideoPlayActivity> playing = Robolectric.buildActivity(VideoPlayActivity.class, play.intent).setup().visible();
        VideoPlayActivity player = playing.get();
        player.findViewById(R.id.cv_share).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        try (ParcelFileDescriptor file = player.getContentResolver().openFileDescriptor(
                (Uri) send.getParcelableExtra(Intent.EXTRA_STREAM), "r")) {
            // 100 bytes is the size of video 1, so the shared stream is the played file.
            assertEquals(100, file.getStatSize());
        }
        // Runs 1.5 s of queued main-thread work before delete; the player is checked to be ready
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        player.findViewById(R.id.cv_delete).performClick();
        assertFalse(new File(paths[1]).exists());
        assertTrue(player.isFinishing());
        SimpleExoPlayer exo = player.player;
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        playing.pause().stop().destroy();
        // Destroying the activity leaves the player idle.
        assertEquals(Player.STATE_IDLE, exo.getPlaybackState()); // released

        // The player's result goes back to the list screen, which reloads seven videos. That gives
        // one null after the first four and no trailing null, since the second group of four is
        // not full.
        shadowOf(screen).receiveResult(play.intent, shadowOf(player).getResultCode(), shadowOf(player).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(paths[8], paths[7], paths[6], paths[5], null, paths[4], paths[3], paths[2]),
                screen.videoAdapter.items);
        assertEquals(8, screen.videoRecyclerView.getChildCount());
    }

    @Test
    public void showsTheNoVideosMessage() {
        // With no videos saved in this case, the message shows and the list is hidden.
        CreateVideoActivity screen = Robolectric.buildActivity(CreateVideoActivity.class).setup().visible().get();
        assertEquals(View.VISIBLE, screen.noVideoMessageText.getVisibility());
        assertEquals(screen.getString(R.string.no_video_files), screen.noVideoMessageText.getText().toString());
        assertEquals(View.GONE, screen.videoRecyclerView.getVisibility());
    }
}
