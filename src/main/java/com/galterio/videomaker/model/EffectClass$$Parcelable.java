/*
 * Wraps an EffectClass so it can travel in an Android Parcel, writing and reading its twelve
 * fields by name through reflection. The read order must match the write order exactly, because
 * the parcel stores only values and no labels. An identity collection that is shared across one
 * write or read pass gives each object an index. A second reference to the same object is written
 * as just that index and read back as the same instance. writeToParcel and CREATOR each start with
 * a fresh collection, so this sharing works only within one parcel operation.
 */
package com.galterio.videomaker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import parceler.InlinedIdentityCollection;

public class EffectClass$$Parcelable
        implements Parcelable, ParcelWrapper<EffectClass> {
    /**
     * The wrapped instance that writeToParcel sends and getParcel returns.
     */
    public EffectClass effectClass;

    public EffectClass$$Parcelable(EffectClass effectClass) {
        this.effectClass = effectClass;
    }

    public static void write(EffectClass effectClass, Parcel parcel, int flags, InlinedIdentityCollection identitySet) {
        // Linear scan by reference (==), not equals, so two equal but distinct effects are each
        // written in full; for example, with a collection of [a, b] and effectClass b, the loop
        // stops at index 1.
        int index = 0;
        while (true) {
            if (index >= identitySet.values.size()) {
                index = -1;
                break;
            }
            if (identitySet.values.get(index) == effectClass) {
                break;
            }
            ++index;
        }
        // An object already written in this pass costs one int, its index.
        if (index != -1) {
            parcel.writeInt(index);
        } else {
            // A new object is appended first and its new index is written ahead of its fields;
            // with an empty collection that index is 0, and the reader sees 0 at or beyond its own
            // empty collection's size and knows a full record follows.
            identitySet.values.add(effectClass);
            parcel.writeInt(identitySet.values.size() - 1);
            // Integer fields are fetched boxed and unboxed by writeInt, so a field holding null
            // would fail here.
            parcel.writeInt(InjectionUtil.getField(Integer.class, EffectClass.class, effectClass, "duration"));
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "video_url"));
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "asset_name"));
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "image_url"));
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "name"));
            parcel.writeInt(InjectionUtil.getField(Integer.class, EffectClass.class, effectClass, "width"));
            parcel.writeInt(InjectionUtil.getField(Integer.class, EffectClass.class, effectClass, "is_image"));
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "asset_url"));
            // The boolean is carried as 1 or 0.
            parcel.writeInt(InjectionUtil.getField(Boolean.class, EffectClass.class, effectClass, "isFavorited").booleanValue() ? 1 : 0);
            parcel.writeString(InjectionUtil.getField(String.class, EffectClass.class, effectClass, "id"));
            parcel.writeInt(InjectionUtil.getField(Integer.class, EffectClass.class, effectClass, "effectType"));
            parcel.writeInt(InjectionUtil.getField(Integer.class, EffectClass.class, effectClass, "height"));
        }
    }

    public static EffectClass read(Parcel parcel, InlinedIdentityCollection identitySet) {
        // Starts true and is cleared unless the parcel holds exactly 1, so any other stored value
        // reads back as false.
        boolean favorited = true;
        int index = parcel.readInt();
        // An index at or past the entries known so far means a full record follows, not a
        // back-reference.
        if (index >= identitySet.values.size()) {
            // A marker fills a slot before the fields are read, so a reference back to this object
            // during its own construction can be detected.
            int reservation = identitySet.put(InlinedIdentityCollection.RESERVATION);
            EffectClass effectClass = new EffectClass();
            // The marker is swapped for the new, still-empty instance.
            if (identitySet.values.size() > reservation) {
                identitySet.values.remove(reservation);
            }
            identitySet.values.add(reservation, effectClass);
            InjectionUtil.setField(EffectClass.class, effectClass, "duration", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(EffectClass.class, effectClass, "video_url", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "asset_name", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "image_url", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "name", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "width", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(EffectClass.class, effectClass, "is_image", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(EffectClass.class, effectClass, "asset_url", parcel.readString());
            if (parcel.readInt() != 1) {
                favorited = false;
            }
            InjectionUtil.setField(EffectClass.class, effectClass, "isFavorited", Boolean.valueOf(favorited));
            InjectionUtil.setField(EffectClass.class, effectClass, "id", parcel.readString());
            InjectionUtil.setField(EffectClass.class, effectClass, "effectType", Integer.valueOf(parcel.readInt()));
            InjectionUtil.setField(EffectClass.class, effectClass, "height", Integer.valueOf(parcel.readInt()));
            // The finished instance is stored at the index read from the parcel, so later
            // back-references to that index return it.
            if (identitySet.values.size() > index) {
                identitySet.values.remove(index);
            }
            identitySet.values.add(index, effectClass);
            return effectClass;
        } else if (identitySet.values.get(index) == InlinedIdentityCollection.RESERVATION) {
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            // A back-reference returns the instance already built, which keeps shared references
            // shared.
            EffectClass existing = (EffectClass) identitySet.values.get(index);
            return existing;
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh collection per call means indexes start at 0 for every parcel.
        write(this.effectClass, parcel, flags, new InlinedIdentityCollection());
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 0 declares that the contents hold no file descriptors.
        return 0;
    }

    @Override
    public EffectClass getParcel() {
        return this.effectClass;
    }

    /**
     * Android looks up this static field by name to rebuild the wrapper, and every rebuild reads
     * with its own empty collection.
     */
    public static final Creator<EffectClass$$Parcelable> CREATOR = new Creator() {
        @Override // android.os.Parcelable$Creator
        public EffectClass$$Parcelable createFromParcel(Parcel parcel) {
            return new EffectClass$$Parcelable(read(parcel, new InlinedIdentityCollection()));
        }

        @Override // android.os.Parcelable$Creator
        public EffectClass$$Parcelable[] newArray(int size) {
            return new EffectClass$$Parcelable[size];
        }
    };
}
