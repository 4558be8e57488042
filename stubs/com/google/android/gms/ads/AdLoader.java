// Stand-in for Google Mobile Ads AdLoader: load requests are accepted and never answered, so no
// native ad ever arrives.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.AdLoaderBuilder;

public class AdLoader {

    public AdLoader(Context context, AdLoaderBuilder adLoader) {
    }

    /** Accepted, never answered. */
    public void loadAd(AdRequest adRequest) {
    }
}
