// Stand-in for ExoPlayer 2.10 Player and its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares no player methods, unlike ExoPlayer's Player, which declares playback control and state
 * getters.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /**
     * ExoPlayer also defines REPEAT_MODE_ONE, value 1, which is missing here.
     */
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ALL = 2;

    /** Player.EventListener; every callback does nothing by default. */
    interface EventListener {

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onSeekProcessed() {
        }
    }
}
