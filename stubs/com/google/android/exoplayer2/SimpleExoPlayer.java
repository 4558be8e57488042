// Stand-in for ExoPlayer 2.10 SimpleExoPlayer; ExoPlayerFactory.newSimpleInstance builds it. Not a
// decoder: it keeps the media source, play/pause, position (advancing with the clock while playing),
// repeat mode and the duration of a local file, and tells its listeners of state changes on the main
// looper. Fields player, audioFocusManager, analyticsCollector, bandwidthMeter, priorityTaskManager,
// isPriorityTaskManagerRegistered, surface, ownsSurface, mediaSource, currentCues and
// removeSurfaceCallbacks(), verifyApplicationThread() are what the app's inlined release() touches.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.PriorityTaskManager;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer extends BasePlayer {

    /** The inner player: its listener list and release(). */
    public final ExoPlayerImpl player = new ExoPlayerImpl();
    /** Audio focus manager; the stand-in never takes focus. */
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    /** Analytics collector: the app's release unregisters it; nothing registers it here, as no events are sent. */
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
    /** Bandwidth meter. */
    public final BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    /** Priority task manager: none is set, so isPriorityTaskManagerRegistered stays false. */
    public PriorityTaskManager priorityTaskManager;
    public boolean isPriorityTaskManagerRegistered;
    /** Video surface and whether the player owns it: no surface is ever attached. */
    public Surface surface;
    public boolean ownsSurface;
    /** The media source being played (null before prepare and after a reset). */
    public MediaSource mediaSource;
    /** Current subtitle cues: there are none. */
    public List<Object> currentCues = Collections.emptyList();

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

    public SimpleExoPlayer(Context context, TrackSelector trackSelector) {
    }

    /** Keeps the source, reads its duration, buffers, and is ready on the next looper turn. */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        verifyApplicationThread();
        this.mediaSource = mediaSource;
        if (resetPosition) {
            positionMs = 0;
        }
        durationMs = readDuration(mediaSource.getUri());
        startBuffering();
    }

    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        if (repeatMode == this.repeatMode) {
            return;
        }
        positionMs = getCurrentPosition();
        positionSince = SystemClock.uptimeMillis();
        this.repeatMode = repeatMode;
        scheduleEnd();
        for (BasePlayer.ListenerHolder holder : player.listeners) {
            holder.listener.onRepeatModeChanged(repeatMode);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        update(playWhenReady, playbackState);
    }

    /** A seek after the end buffers and becomes ready again. */
    public void seekTo(int windowIndex, long positionMs) {
        verifyApplicationThread();
        this.positionMs = Math.max(0, positionMs);
        positionSince = SystemClock.uptimeMillis();
        if (playbackState == STATE_ENDED) {
            startBuffering();
        } else {
            scheduleEnd();
        }
    }

    public void stop(boolean reset) {
        verifyApplicationThread();
        handler.removeCallbacks(readyTask);
        update(playWhenReady, STATE_IDLE);
        if (reset) {
            mediaSource = null;
            positionMs = 0;
        }
    }

    /** Drops the source and pending events; the player is not used again. */
    public void release() {
        verifyApplicationThread();
        audioFocusManager.handleStop();
        player.release();
        mediaSource = null;
    }

    /** In ms; 0 when unknown (not a local file, or no duration could be read). */
    public long getDuration() {
        return durationMs;
    }

    /** No surface holder or texture view is ever attached. */
    public void removeSurfaceCallbacks() {
    }

    /** Warns when called off the main thread. */
    public void verifyApplicationThread() {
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

    public void addListener(Player.EventListener listener) {
        verifyApplicationThread();
        player.listeners.addIfAbsent(new BasePlayer.ListenerHolder(listener));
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
            for (BasePlayer.ListenerHolder holder : player.listeners) {
                holder.listener.onPlayerStateChanged(newPlayWhenReady, newState);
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
        public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> listeners = new CopyOnWriteArrayList<>();

        /** Drops pending events and goes idle without telling the listeners. */
        public void release() {
            handler.removeCallbacksAndMessages(null);
            positionMs = getCurrentPosition();
            playbackState = STATE_IDLE;
        }
    }

    public static final class AudioFocusManager {

        /** No audio focus was requested, so there is none to abandon. */
        public void handleStop() {
        }
    }

    public static final class AnalyticsCollector implements BandwidthMeter.EventListener {
    }

    public static final class DefaultBandwidthMeter implements BandwidthMeter {

        @Override
        public TransferListener getTransferListener() {
            return null;
        }

        /** Nothing is transferred, so there are no events to send and no listeners to keep. */
        @Override
        public void addEventListener(Handler eventHandler, BandwidthMeter.EventListener eventListener) {
        }

        @Override
        public void removeEventListener(BandwidthMeter.EventListener eventListener) {
        }

        /** Nothing is transferred, so there is no estimate. */
        @Override
        public long getBitrateEstimate() {
            return 0;
        }
    }
}
