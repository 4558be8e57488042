// Stand-in for ExoPlayer 2.10 Player (shrunk name f.i.b.a.n0) and its EventListener (n0.b_2).
// com.google.android.exoplayer2.Player extends this.
package f.i.b.a;

import f.i.b.a.e1.f0;
import f.i.b.a.g1.k_2;

public interface n0 {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;

    /** Player.EventListener under its shrunk method names; every callback does nothing by default. */
    interface b_2 {

        /** onPlaybackSuppressionReasonChanged */
        default void a(int playbackSuppressionReason) {
        }

        /** onTracksChanged */
        default void a(f0 trackGroups, k_2 trackSelections) {
        }

        /** onLoadingChanged */
        default void a(boolean isLoading) {
        }

        /** onPlayerStateChanged */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** onPlaybackParametersChanged */
        default void a(l0 playbackParameters) {
        }

        /** onPlayerError */
        default void a(w error) {
        }

        /** onTimelineChanged */
        default void a(v0 timeline, Object manifest, int reason) {
        }

        /** onPositionDiscontinuity */
        default void b(int reason) {
        }

        /** onShuffleModeEnabledChanged */
        default void b(boolean shuffleModeEnabled) {
        }

        /** onRepeatModeChanged */
        default void c(int repeatMode) {
        }

        /** onIsPlayingChanged */
        default void c(boolean isPlaying) {
        }

        /** onSeekProcessed */
        default void i() {
        }
    }
}
