/*
 * Loops the save screen's video. When playback ends, it seeks the activity's player back to the
 * start of the current window and resumes. It reads and writes the activity's player, windowIndex
 * and playbackPosition fields, so the activity must set them before events arrive. While player is
 * null, the end-of-playback handling does nothing.
 */
package app.dashboard;

import android.util.Log;

import com.galterio.videomaker.dashboard.SaveVideoActivity;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Apart from the two EventListener default delegations, every callback here only logs under the
 * "PlayerABC" tag.
 */
public class SaveVideoPlayerListener implements Player.EventListener {

    /**
     * Owner whose player and playback fields onPlayerStateChanged reads and changes.
     */
    public final SaveVideoActivity activity;

    public SaveVideoPlayerListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Log.d("PlayerABC", "onTracksChanged");
    }

    public void onLoadingChanged(boolean isLoading) {
        Log.d("PlayerABC", "onLoadingChanged");
    }

    /**
     * Does nothing while activity.player is null. Only STATE_ENDED acts: playbackPosition is
     * zeroed before it is passed with windowIndex, so that call always uses position 0. Only Error
     * is caught, so an Exception from these calls still propagates.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Log.d("PlayerABC", "onPlayerStateChanged");
        try {
            if (activity.player == null) {
                return;
            }
            if (playbackState == Player.STATE_ENDED) {
                // Overwriting the activity's stored position means any saved resume point is lost
                // once playback ends.
                activity.playbackPosition = 0;
                activity.player.seekTo(activity.windowIndex, activity.playbackPosition);
                // After the seek, playback restarts on its own, so the video plays again from the
                // beginning.
                activity.player.setPlayWhenReady(true);
            }
        } catch (Error e) {
            Log.e("ERROR", e.toString());
        }
    }

    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Log.d("PlayerABC", "onPlaybackParametersChanged");
    }

    /**
     * Playback errors are only logged, and no recovery or retry happens here.
     */
    public void onPlayerError(ExoPlaybackException error) {
        Log.d("PlayerABC", "onPlayerError");
    }


    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Log.d("PlayerABC", "onTimelineChanged");
    }


    public void onPositionDiscontinuity(int reason) {
        Log.d("PlayerABC", "onPositionDiscontinuity");
    }



    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Log.d("PlayerABC", "onShuffleModeEnabledChanged");
    }

    public void onRepeatModeChanged(int repeatMode) {
        Log.d("PlayerABC", "onRepeatModeChanged");
    }

    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    public void onSeekProcessed() {
        Log.d("PlayerABC", "onSeekProcessed");
    }
}
