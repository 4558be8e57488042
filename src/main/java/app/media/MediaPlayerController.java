/*
 * Plays one media URI at a time on a looping MediaPlayer, releasing any earlier player before it
 * starts a new one.
 */
package app.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MediaPlayerController {

    public MediaPlayer player;

    public void play(Context context, Uri uri, PlaybackListener listener) {
        release();
        player = MediaPlayer.create(context, uri);
        // MediaPlayer.create returns null when the source cannot be prepared, and play then
        // returns with no player and never calls the listener.
        if (player == null) {
            return;
        }
        player.setLooping(true);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Releases first, so the listener already sees player as null.
                release();
                if (listener != null) {
                    listener.onPlaybackComplete();
                }
            }
        });
        player.start();
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public interface PlaybackListener {

        void onPlaybackComplete();

    }
}
