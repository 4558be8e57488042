// Stand-in for ExoPlayer 2.10 Player under its real name: thin over the shrunk f.i.b.a.n0. Its
// EventListener is an n0.b_2 whose shrunk callbacks the player calls hand on to the named ones, so
// one listener type serves both names.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import f.i.b.a.n0;

public interface Player extends n0 {

    interface EventListener extends n0.b_2 {

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onSeekProcessed() {
        }

        @Override
        default void a(boolean playWhenReady, int playbackState) {
            onPlayerStateChanged(playWhenReady, playbackState);
        }

        @Override
        default void c(int repeatMode) {
            onRepeatModeChanged(repeatMode);
        }
    }
}
