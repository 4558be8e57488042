/*
 * Describes one gallery image or video and can be passed between components through a Parcel.
 * Identity is the file path, used by both equals and hashCode, and natural ordering puts newer
 * items first by dateAdded.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable, Comparable {

    public String path;

    public String bucketName;

    public String mimeType;

    public long dateAdded;

    public float latitude;

    public float longitude;

    public long size;

    /**
     * GalleryLoader sets this to 1 for images and 2 for videos.
     */
    public int mediaType;

    public boolean selected;

    public boolean favorite;

    public String thumbnail;

    public long duration;

    public MediaItem() {
        super();
    }

    /**
     * Two items with non-null paths are equal exactly when their paths match. If either path is
     * null, it falls back to reference identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof MediaItem) {
            String pathOfThis = this.path;
            String pathOfThat = ((MediaItem) obj).path;
            if (pathOfThis != null && pathOfThat != null) {
                return pathOfThis.equals(pathOfThat);
            }
        }
        return super.equals(obj);
    }

    /**
     * Hashes the path so equal items share a hash, and with a null path it uses the identity hash
     * to match the equals fallback.
     */
    @Override
    public int hashCode() {
        if (path != null) {
            return path.hashCode();
        }
        return super.hashCode();
    }

    public long getDateAdded() {
        return dateAdded;
    }

    /**
     * Subtracts this date from the other's, so later items sort first: this at 100 and the other
     * at 250 gives 150, placing this after the other. The long difference is clamped to plus or
     * minus Integer.MAX_VALUE before the int cast, which keeps its sign. Casting o throws
     * ClassCastException for anything that is not a MediaItem.
     */
    @Override
    public int compareTo(Object o) {
        long diff = ((MediaItem) o).getDateAdded() - this.getDateAdded();
        if (diff > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        } else if (diff < 0L - Integer.MAX_VALUE) {
            return -(Integer.MAX_VALUE);
        }
        return (int) diff;
    }

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so both must change together.
     */
    public MediaItem(Parcel in) {
        this.path = in.readString();
        this.bucketName = in.readString();
        this.mimeType = in.readString();
        this.dateAdded = in.readLong();
        this.latitude = in.readFloat();
        this.longitude = in.readFloat();
        this.size = in.readLong();
        this.duration = in.readLong();
        this.thumbnail = in.readString();
        this.mediaType = in.readInt();
        this.selected = in.readByte() != 0;
        this.favorite = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.bucketName);
        dest.writeString(this.mimeType);
        dest.writeLong(this.dateAdded);
        dest.writeFloat(this.latitude);
        dest.writeFloat(this.longitude);
        dest.writeLong(this.size);
        dest.writeLong(this.duration);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.mediaType);
        dest.writeByte((byte) (this.selected ? 1 : 0));
        dest.writeByte((byte) (this.favorite ? 1 : 0));
    }

    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel source) {
            return new MediaItem(source);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    //endregion Parcelable Implementation
}
