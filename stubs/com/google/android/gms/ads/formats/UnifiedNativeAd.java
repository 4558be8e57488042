// Stand-in for Google Mobile Ads formats.UnifiedNativeAd and its OnUnifiedNativeAdLoadedListener.
// No native ad is ever loaded here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
