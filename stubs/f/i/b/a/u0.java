// Stand-in for ExoPlayer 2.10 SimpleExoPlayer (shrunk name f.i.b.a.u0); it does the work behind
// com.google.android.exoplayer2.SimpleExoPlayer too, which extends it. Not a decoder: it keeps the
// media source, play/pause, position (advancing with the clock while playing), repeat mode and the
// duration of a local file, and tells its listeners of state changes on the main looper.
// Fields c_4, n, m_2, l, F, G, q, r, A, B and d(), e() are what the app's inlined release() touches.
package f.i.b.a;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import f.i.b.a.e1.v;
import f.i.b.a.g1.m;
import f.i.b.a.i1.d0;
import f.i.b.a.i1.f_2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class u0 extends o {

    /** The inner player: its listener list (h) and release (d()). */
    public final ExoPlayerImpl c_4 = new ExoPlayerImpl();
    /** Audio focus manager; the stand-in never takes focus. */
    public final AudioFocusManager n = new AudioFocusManager();
    /** Analytics collector: the app's release unregisters it; nothing registers it here, as no events are sent. */
    public final AnalyticsCollector m_2 = new AnalyticsCollector();
    /** Bandwidth meter. */
    public final f_2 l = new DefaultBandwidthMeter();
    /** Priority task manager: none is set, so G stays false. */
    public f.i.b.a.j1.v F;
    public boolean G;
    /** Video surface and whether the player owns it: no surface is ever attached. */
    public Surface q;
    public boolean r;
    /** The media source being played (null before prepare and after a reset). */
    public v A;
    /** Current subtitle cues: there are none. */
    public List<Object> B = Collections.emptyList();

    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private long positionMs;
    private long positionSince;
    private long durationMs;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable readyTask = () -> {
        if (playbackState == STATE_BUFFERING) {
            update(playWhenReady, STATE_READY);
        }
    };
    private final Runnable endTask = () -> update(playWhenReady, STATE_ENDED);

    public u0(Context context, m trackSelector) {
    }

    /** prepare: keeps the source, reads its duration, buffers, and is ready on the next looper turn. */
    public void a(v mediaSource, boolean resetPosition, boolean resetState) {
        e();
        A = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        durationMs = readDuration(mediaSource.getUri());
        startBuffering();
    }

    /** setRepeatMode */
    public void a(int repeatMode) {
        e();
        if (repeatMode == this.repeatMode) {
            return;
        }
        positionMs = getCurrentPosition();
        positionSince = SystemClock.uptimeMillis();
        this.repeatMode = repeatMode;
        scheduleEnd();
        for (o.a_2 holder : c_4.h) {
            holder.a.c(repeatMode);
        }
    }

    /** setPlayWhenReady */
    public void a(boolean playWhenReady) {
        e();
        update(playWhenReady, playbackState);
    }

    /** seekTo; a seek after the end buffers and becomes ready again. */
    public void a(int windowIndex, long positionMs) {
        e();
        this.positionMs = Math.max(0, positionMs);
        positionSince = SystemClock.uptimeMillis();
        if (playbackState == STATE_ENDED) {
            startBuffering();
        } else {
            scheduleEnd();
        }
    }

    /** stop(reset) */
    public void c(boolean reset) {
        e();
        handler.removeCallbacks(readyTask);
        update(playWhenReady, STATE_IDLE);
        if (reset) {
            A = null;
            positionMs = 0;
        }
    }

    /** release: drops the source and pending events; the player is not used again. */
    public void release() {
        e();
        n.a();
        c_4.d();
        A = null;
    }

    /** getDuration in ms; 0 when unknown (not a local file, or no duration could be read). */
    public long Q() {
        return durationMs;
    }

    /** removeSurfaceCallbacks: no surface holder or texture view is ever attached. */
    public void d() {
    }

    /** verifyApplicationThread: warns when called off the main thread. */
    public void e() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public long getCurrentPosition() {
        long position = positionMs;
        if (playWhenReady && playbackState == STATE_READY) {
            position += SystemClock.uptimeMillis() - positionSince;
        }
        if (durationMs > 0 && position > durationMs) {
            position = repeatMode == REPEAT_MODE_OFF ? durationMs : position % durationMs;
        }
        return position;
    }

    private void startBuffering() {
        handler.removeCallbacks(readyTask);
        update(playWhenReady, STATE_BUFFERING);
        handler.post(readyTask);
    }

    private void update(boolean newPlayWhenReady, int newState) {
        positionMs = getCurrentPosition();
        positionSince = SystemClock.uptimeMillis();
        boolean changed = newPlayWhenReady != playWhenReady || newState != playbackState;
        playWhenReady = newPlayWhenReady;
        playbackState = newState;
        scheduleEnd();
        if (changed) {
            for (o.a_2 holder : c_4.h) {
                holder.a.a(newPlayWhenReady, newState);
            }
        }
    }

    /** Without repeat, a playing source ends when its known duration has run out. */
    private void scheduleEnd() {
        handler.removeCallbacks(endTask);
        if (playWhenReady && playbackState == STATE_READY && durationMs > 0
                && repeatMode == REPEAT_MODE_OFF) {
            handler.postDelayed(endTask, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private static long readDuration(Uri uri) {
        if (uri == null || (uri.getScheme() != null && !"file".equals(uri.getScheme()))) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    public final class ExoPlayerImpl {

        /** Listener holders; the app adds to it directly (addIfAbsent). */
        public final CopyOnWriteArrayList<o.a_2> h = new CopyOnWriteArrayList<>();

        /** release: drops pending events and goes idle without telling the listeners. */
        public void d() {
            handler.removeCallbacksAndMessages(null);
            positionMs = getCurrentPosition();
            playbackState = STATE_IDLE;
        }
    }

    public static final class AudioFocusManager {

        /** handleStop: no audio focus was requested, so there is none to abandon. */
        public void a() {
        }
    }

    public static final class AnalyticsCollector implements f_2.a_2 {
    }

    public static final class DefaultBandwidthMeter implements f_2 {

        @Override
        public d0 a() {
            return null;
        }

        /** Nothing is transferred, so there are no events to send and no listeners to keep. */
        @Override
        public void a(Handler eventHandler, f_2.a_2 eventListener) {
        }

        @Override
        public void a(f_2.a_2 eventListener) {
        }

        /** Nothing is transferred, so there is no estimate. */
        @Override
        public long b() {
            return 0;
        }
    }
}
