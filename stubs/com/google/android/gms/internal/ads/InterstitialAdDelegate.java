// Stand-in for the Google Mobile Ads internal ad behind an InterstitialAd (obfuscated in the real SDK
// too; InterstitialAd.delegate): it takes load requests and never answers them, so nothing is shown.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class InterstitialAdDelegate {

    /** Accepted, never answered (no ad server). */
    public void loadAd(AdRequestData requestData) {
    }

    /** Nothing was loaded, so nothing is shown. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
