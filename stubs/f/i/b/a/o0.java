// Stand-in for the desugared default-method companion of ExoPlayer's Player.EventListener
// (shrunk name f.i.b.a.o0): the two default bodies the app delegates to, which do nothing.
package f.i.b.a;

public final class o0 {

    /** $default$onPlaybackSuppressionReasonChanged */
    public static void a(n0.b_2 listener, int playbackSuppressionReason) {
    }

    /** $default$onIsPlayingChanged */
    public static void a(n0.b_2 listener, boolean isPlaying) {
    }
}
