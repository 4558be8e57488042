// Stand-in for Google Mobile Ads formats.UnifiedNativeAd (shrunk name f.i.b.b.a.n.j_2) and its
// loaded listener (j_2.b_2). It extends the real name, so the adapter's setNativeAd takes it.
package f.i.b.b.a.n;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class j_2 extends UnifiedNativeAd {

    public interface b_2 {

        /** onUnifiedNativeAdLoaded */
        void a(j_2 ad);
    }
}
