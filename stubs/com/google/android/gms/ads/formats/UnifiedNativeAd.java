// Stand-in for Google Mobile Ads formats.UnifiedNativeAd (the shrunk f.i.b.b.a.n.j_2 extends it).
// No native ad is ever loaded here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();
}
