package app.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's folders, files and bitmaps. Every folder path ends with a separator and exists once
 * returned.
 */
public class BitmapUtils {

    public static int uniqueCounter;

    /**
     * Root of the unzipped effect templates, one folder per asset name.
     */
    public static String getFolderPath(Context context) {
        return folder(new File(context.getFilesDir(), "templates"));
    }

    /**
     * Where downloads land before they are unzipped or shared.
     */
    public static String getDownloadDir(Context context) {
        return folder(new File(context.getCacheDir(), "downloads"));
    }

    /**
     * Crops, renders and frame snapshots. SelectImageActivity empties it when it closes.
     */
    public static String getWorkDir(Context context) {
        return folder(new File(context.getFilesDir(), "work"));
    }

    /**
     * Effect preview videos kept for sharing.
     */
    public static String getShareDir(Context context) {
        return folder(new File(context.getCacheDir(), "share"));
    }

    /**
     * A new path in the public Vidnest folder that My Creations lists.
     */
    public static String getSavedVideoPath(Context context) {
        return folder(new File(Environment.getExternalStorageDirectory(), "Vidnest")) + getUniqueName() + ".mp4";
    }

    public static String folder(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * The folder or file stem of an asset: its name without any path or extension.
     */
    public static String getFileName(String assetName) {
        String name = new File(assetName).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * A time stamp that differs on every call.
     */
    public static synchronized String getUniqueName() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + (++uniqueCounter);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static void copyFile(String source, String target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Extracts a downloaded zip into targetDir. A failure is logged and leaves what was extracted.
     */
    public static void unzip(String zipPath, String targetDir) {
        File root = new File(targetDir);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(root, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    copy(zip, os);
                }
            }
        } catch (IOException e) {
            Log.e("BitmapUtils", "unzip " + zipPath, e);
        }
    }

    /**
     * Tells the media store that the file was created, changed or deleted.
     */
    public static void scanMediaFile(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Decodes an image so that its longer side is at most maxSize: by halving when exactSize is
     * false, or scaled to exactly maxSize when it is true; turned upright by its EXIF orientation
     * when fixOrientation is true. Returns null when the file does not decode.
     */
    public static Bitmap loadBitmap(String path, int maxSize, boolean exactSize, boolean fixOrientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        if (exactSize) {
            float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
            matrix.postScale(scale, scale);
        }
        if (fixOrientation) {
            matrix.postRotate(exifDegrees(path));
        }
        return matrix.isIdentity() ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static int exifDegrees(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
