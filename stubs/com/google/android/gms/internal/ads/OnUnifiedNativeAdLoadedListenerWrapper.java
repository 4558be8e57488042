// Stand-in for the Google Mobile Ads internal wrapper of a unified native ad listener (obfuscated in
// the real SDK too).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class OnUnifiedNativeAdLoadedListenerWrapper {

    public OnUnifiedNativeAdLoadedListenerWrapper(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
    }
}
