// Stand-in for Google Mobile Ads InterstitialAd (shrunk name f.i.b.b.a.h_2). Its inner ad (a) takes
// load requests and never answers them, so no interstitial is ever loaded or shown.
package f.i.b.b.a;

import android.content.Context;
import android.util.Log;

public class h_2 {

    public final Ad a;

    public h_2(Context context) {
        this.a = new Ad();
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** setAdListener */
    public void a(com.google.android.gms.ads.AdListener adListener) {
    }

    public static class Ad {

        /** loadAd: accepted, never answered (no ad server). */
        public void a(com.google.android.gms.internal.ads.AdRequestData request) {
        }

        /** show: nothing was loaded, so nothing is shown. */
        public void b() {
            Log.w("Ads", "The interstitial has not loaded.");
        }
    }
}
