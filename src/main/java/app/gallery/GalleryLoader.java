/*
 * Builds photo or video albums from the device MediaStore. loadAlbums stores the activity and
 * media type in fields that loadFromCursor then reads, so loadFromCursor depends on loadAlbums
 * setting them first. Each row becomes a MediaItem, and rows whose file is absent on disk are
 * dropped. The rest go into one show-all album and into an album per bucket name, and each album
 * is sorted newest first.
 */
package app.gallery;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.galterio.videomaker.R;

import app.media.MediaAlbum;
import app.media.MediaItem;

import app.utils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class GalleryLoader {

    public enum MediaType {
        IMAGE, VIDEO
    }

    /**
     * Column order matters: loadFromCursor reads columns by index 0 to 6, so reordering this array
     * or the video one changes which field each value lands in.
     */
    public static final String[] imageProjection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
            MediaStore.Images.Media.SIZE
    };

    public static final String[] videoProjection = new String[]{
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.SIZE
    };

    public MediaType mediaType;

    public Activity activity;

    public ArrayList<MediaAlbum> loadAlbums(Activity activity, MediaType type) {
        this.activity = activity;
        this.mediaType = type;
        MediaAlbum allAlbum = new MediaAlbum();
        allAlbum.showAll = true;
        allAlbum.name = activity.getString(type == MediaType.IMAGE ? R.string.album_all_images : R.string.album_all_videos);
        Map<String, MediaAlbum> albumMap = new HashMap<>();
        Cursor cursor = null;
        ContentResolver cr = activity.getContentResolver();
        if (this.mediaType == MediaType.IMAGE) {
            // No selection or sort order is passed, so every row comes back in provider order, and
            // sorting happens after the loop.
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, null);
        } else {
            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoProjection, null, null, null);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaItem item = loadFromCursor(cursor);
                File file = new File(item.path);
                // Skips rows whose path no longer exists as a file, so neither the show-all album
                // nor any bucket album lists them.
                if (!file.exists()) {
                    continue;
                }
                allAlbum.items.add(item);
                // Albums are keyed by bucket display name, so two buckets with the same name merge
                // into one album, and a null name becomes the HashMap's null key.
                MediaAlbum album = albumMap.get(item.bucketName);
                if (album != null) {
                    album.items.add(item);
                } else {
                    album = new MediaAlbum();
                    album.name = item.bucketName;
                    album.items.add(item);
                    albumMap.put(album.name, album);
                }
            }
            cursor.close();
        }

        ArrayList<MediaAlbum> albums = new ArrayList<>();
        Collections.sort(allAlbum.items);
        albums.add(allAlbum);
        // Bucket albums follow the show-all album in HashMap iteration order, which is
        // unspecified. Each bucket album holds at least one item, so get(0) is in range. It is
        // read before sorting, so it is the first matching cursor row, not the newest.
        for (Map.Entry<String, MediaAlbum> pair : albumMap.entrySet()) {
            MediaAlbum album = pair.getValue();
            File bitmapFile = new File(album.items.get(0).path);
            BitmapUtils.scanMediaFile(activity, bitmapFile);
            Collections.sort(album.items);
            albums.add(album);
        }
        return albums;
    }

    private MediaItem loadFromCursor(Cursor cursor) {
        MediaItem item;

        String path = cursor.getString(0);
        String bucketName = cursor.getString(1);
        String mimeType = cursor.getString(2);
        long dateAdded = cursor.getLong(3);
        float latitude = cursor.getFloat(4);
        float longitude = cursor.getFloat(5);
        long size = cursor.getLong(6);

        item = new MediaItem();
        // Encodes the type as 1 for image and 2 for video.
        item.mediaType = this.mediaType == MediaType.IMAGE ? 1 : 2;
        item.path = path;
        item.bucketName = bucketName;
        item.mimeType = mimeType;
        item.dateAdded = dateAdded;
        item.latitude = latitude;
        item.longitude = longitude;
        item.size = size;

        return item;
    }

}
