// Stand-in for Google Mobile Ads AdListener under its real name: thin over the shrunk
// f.i.b.b.a.b_2. Ad requests are never answered, so neither callback is ever called.
package com.google.android.gms.ads;

import f.i.b.b.a.b_2;

public abstract class AdListener extends b_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
