// Stand-in for the Google Mobile Ads internal wrapper of an AdListener (obfuscated in the real SDK
// too).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public class AdListenerWrapper {

    public AdListenerWrapper(AdListener listener) {
    }
}
