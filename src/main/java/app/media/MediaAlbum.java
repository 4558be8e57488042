/*
 * Holds a named list of MediaItems that can be passed through a Parcel. showAll marks the album
 * that gathers every item rather than one bucket.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaAlbum implements Parcelable {

    public String name;

    public boolean showAll;

    public ArrayList<MediaItem> items = new ArrayList<>();

    public MediaAlbum() {
        super();
    }

    //region Parcelable Implementation

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in the order writeToParcel writes them: name, then items, then showAll as a
     * byte. Changing one side without the other corrupts the unparcelled album.
     */
    public MediaAlbum(Parcel in) {
        this.name = in.readString();
        this.items = in.createTypedArrayList(MediaItem.CREATOR);
        this.showAll = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeTypedList(this.items);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (this.showAll ? 1 : 0));
    }

    public static final Creator<MediaAlbum> CREATOR = new Creator<MediaAlbum>() {
        @Override
        public MediaAlbum createFromParcel(Parcel source) {
            return new MediaAlbum(source);
        }

        @Override
        public MediaAlbum[] newArray(int size) {
            return new MediaAlbum[size];
        }
    };

    //endregion Parcelable Implementation
}
