// Stand-in for the Google Mobile Ads internal ad loader builder (obfuscated in the real SDK too):
// takes the listeners it is given (no ad ever arrives to tell them of). Its methods declare
// RemoteException as the callers catch it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilder {

    public void addOnUnifiedNativeAdLoadedListener(OnUnifiedNativeAdLoadedListenerWrapper listener) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
    }

    /** Builds the loader: this builder is the loader. */
    public AdLoaderBuilder build() throws RemoteException {
        return this;
    }
}
