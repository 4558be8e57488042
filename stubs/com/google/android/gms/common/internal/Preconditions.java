// Stand-in for Google Play services common Preconditions: the checkNotNull that AdLoader.Builder's
// inlined constructor calls.
package com.google.android.gms.common.internal;

public final class Preconditions {

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
