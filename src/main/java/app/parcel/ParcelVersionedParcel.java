/*
 * Reads and writes keyed fields in an Android Parcel, where each field is framed by an int size
 * and an int key ahead of its data. Writing opens a frame with writeFieldHeader, which first
 * closes the previous frame through finishField. Reading walks the frames from readOffset with
 * seekField until the wanted key appears or the window ends.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import app.collection.LookupMap;

import java.lang.reflect.Method;

/**
 * Implementation of {@link VersionedParcel} for a {@link Parcel}.
 */
public class ParcelVersionedParcel extends VersionedParcel {

    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    public final String prefix;
    /**
     * Maps each written key to the parcel position of its size slot, so finishField can go back
     * and fill that slot in.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public int openKey = -1;
    public int readOffset = 0;
    public int readKey = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new LookupMap<String, Method>(),
                new LookupMap<String, Method>(), new LookupMap<String, Class>());
    }

    public ParcelVersionedParcel(
            Parcel parcel,
            int start,
            int end,
            String prefix,
            LookupMap<String, Method> readCache,
            LookupMap<String, Method> writeCache,
            LookupMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.parcel = parcel;
        this.startOffset = start;
        this.endOffset = end;
        this.readOffset = this.startOffset;
        this.prefix = prefix;
    }

    @Override
    public void finishField() {
        if (openKey >= 0) {
            int offset = offsets.get(openKey);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(offset);
            // The size is counted from the start of the header, so it includes the 8 header bytes.
            // A header at 100 with data ending at 120 stores 20, and seekField adds that to reach
            // the next frame.
            parcel.writeInt(dataPosition - offset);
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public boolean seekField(int key) {
        while (readOffset < endOffset) {
            if (readKey == key) {
                return true;
            } else if (String.valueOf(readKey).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Advance the read pair
            parcel.setDataPosition(readOffset);
            int size = parcel.readInt();
            readKey = parcel.readInt();
            readOffset += size;
        }
        return readKey == key;
    }

    @Override
    public void writeFieldHeader(int key) {
        finishField();
        openKey = key;
        offsets.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(openKey);
    }

    @Override
    public VersionedParcel copy() {
        // The child window starts at the current position and ends at readOffset, or at this
        // window's end if nothing has been read yet.
        return new ParcelVersionedParcel(
                parcel,
                parcel.dataPosition(),
                readOffset == startOffset ? endOffset : readOffset,
                prefix + "  ",
                readMethods,
                writeMethods,
                readClasses);
    }

    @Override
    public String readString() {
        return parcel.readString();
    }
}
