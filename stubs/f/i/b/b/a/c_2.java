// Stand-in for Google Mobile Ads AdLoader (shrunk name f.i.b.b.a.c_2): load requests are accepted
// and never answered, so no native ad ever arrives.
package f.i.b.b.a;

import android.content.Context;

import f.i.b.b.h.a.t12;

public class c_2 {

    public c_2(Context context, t12 loader) {
    }

    /** loadAd: accepted, never answered. */
    public void a(com.google.android.gms.ads.AdRequest request) {
    }
}
