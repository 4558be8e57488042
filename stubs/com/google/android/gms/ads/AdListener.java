// Stand-in for Google Mobile Ads AdListener under its real name: thin over the shrunk
// f.i.b.b.a.b_2, whose callbacks hand on to the named ones.
package com.google.android.gms.ads;

import f.i.b.b.a.b_2;

public abstract class AdListener extends b_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void d() {
        onAdLoaded();
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
