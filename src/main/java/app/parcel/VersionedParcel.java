package app.parcel;

import app.collection.LookupMap;

import java.lang.reflect.Method;

/**
 * A parcel read and written as numbered fields, with caches of the reflective methods and classes
 * that its implementations share with their copies.
 */
public abstract class VersionedParcel {

    public final LookupMap<String, Method> readMethods;
    public final LookupMap<String, Method> writeMethods;
    public final LookupMap<String, Class> readClasses;

    public VersionedParcel(LookupMap<String, Method> readMethods, LookupMap<String, Method> writeMethods,
                           LookupMap<String, Class> readClasses) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.readClasses = readClasses;
    }

    public abstract void finishField();

    public abstract boolean seekField(int key);

    public abstract void writeFieldHeader(int key);

    public abstract VersionedParcel copy();

    public abstract String readString();
}
