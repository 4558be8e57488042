// Stand-in for Glide's RequestBuilder (Glide ships only as an AAR), with the RequestManager calls the app makes
// (Glide.with gives it directly). into(ImageView) shows the placeholder (or clears the view),
// then loads the model off the main thread - every caller passes a string, an http(s) URL or a file path -
// decodes it sampled down to about the view's size (a video file gives a frame), and sets it on the ImageView on the
// main thread (centre-cropped after centerCrop) unless a newer request has taken the view since. requestListeners
// are told onResourceReady / onLoadFailed when the load ends. No caching.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestBuilder<T> {
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<ImageView, RequestBuilder<?>> CURRENT = new WeakHashMap<>();

    protected final Context context;
    protected Object model;
    private int placeholderId;
    private boolean centerCrop;
    public List<RequestListener<T>> requestListeners;

    public RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        this.centerCrop = true;
        return this;
    }

    // A lower-resolution first pass: nothing to gain without caching, so the full image is loaded alone.
    public RequestBuilder<T> thumbnail(float sizeMultiplier) {
        return this;
    }

    // Options about caching: there is no cache, so nothing to apply.
    public RequestBuilder<T> apply(RequestOptions options) {
        return this;
    }

    public RequestBuilder<T> signature(ObjectKey key) {
        return this;
    }

    public void into(ImageView view) {
        synchronized (CURRENT) {
            CURRENT.put(view, this);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        int width = view.getWidth() > 0 ? view.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
        Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(width, height);
            } catch (Exception | OutOfMemoryError e) {
                error = e instanceof Exception ? (Exception) e : new IOException(e);
            }
            Bitmap result = bitmap;
            Exception failure = result == null && error == null ? new IOException("Cannot decode " + model) : error;
            main.post(() -> deliver(view, result, failure));
        });
    }

    // RequestManager.clear(View): the view's pending load is dropped and the view emptied.
    public void clear(ImageView view) {
        synchronized (CURRENT) {
            CURRENT.remove(view);
        }
        view.setImageDrawable(null);
    }

    private void deliver(ImageView view, Bitmap bitmap, Exception failure) {
        synchronized (CURRENT) {
            if (CURRENT.get(view) != this) {
                return;
            }
            CURRENT.remove(view);
        }
        if (bitmap == null) {
            onFailed(failure);
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (!onReady(drawable, isRemote())) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setImageDrawable(drawable);
        }
    }

    // Told of a loaded image before it is set; true keeps it off the view.
    @SuppressWarnings("unchecked")
    protected boolean onReady(Drawable drawable, boolean remote) {
        boolean handled = false;
        if (requestListeners != null) {
            DataSource source = remote ? DataSource.REMOTE : DataSource.LOCAL;
            for (RequestListener<T> listener : requestListeners) {
                // the target argument is not modelled: listeners get null
                handled |= listener.onResourceReady((T) drawable, model, null, source, true);
            }
        }
        return handled;
    }

    protected void onFailed(Exception e) {
        if (requestListeners != null) {
            GlideException exception = new GlideException("Failed to load " + model, e);
            for (RequestListener<T> listener : requestListeners) {
                listener.onLoadFailed(exception, model, null, true);
            }
        }
    }

    private boolean isRemote() {
        String text = String.valueOf(model);
        return text.startsWith("http://") || text.startsWith("https://");
    }

    private Bitmap decode(int width, int height) throws IOException {
        if (model == null) {
            throw new IOException("Model is null");
        }
        byte[] bytes;
        try (InputStream in = open()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            bytes = out.toByteArray();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return bitmap != null || isRemote() ? bitmap : videoFrame();
    }

    private InputStream open() throws IOException {
        String text = model.toString();
        if (isRemote()) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                connection.disconnect();
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + text);
            }
            return connection.getInputStream();
        }
        return new FileInputStream(text);
    }

    private Bitmap videoFrame() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(model.toString());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            retriever.release();
        }
    }
}
