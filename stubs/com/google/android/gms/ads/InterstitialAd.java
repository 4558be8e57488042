// Stand-in for Google Mobile Ads InterstitialAd. Its inner ad (delegate) takes load requests and
// never answers them, so no interstitial is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.InterstitialAdDelegate;

public class InterstitialAd {

    public final InterstitialAdDelegate delegate;

    public InterstitialAd(Context context) {
        this.delegate = new InterstitialAdDelegate();
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
