// Stand-in for the Google Mobile Ads internal wrapper of an AdListener (shrunk name
// f.i.b.b.h.a.q02).
package f.i.b.b.h.a;

import com.google.android.gms.ads.AdListener;

public class q02 {

    public q02(AdListener listener) {
    }
}
