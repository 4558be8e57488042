// Stand-in for Google Mobile Ads AdListener. Ad requests are never answered here, so none of these
// is ever called by the stand-in ad views.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }
}
