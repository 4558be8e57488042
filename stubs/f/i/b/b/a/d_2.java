// Stand-in for Google Mobile Ads AdRequest (shrunk name f.i.b.b.a.d_2) and its Builder (d_2.a_2).
// The request's data (a; the builder fills its own a) is the set of test device ids (d).
// com.google.android.gms.ads.AdRequest extends this.
package f.i.b.b.a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class d_2 {

    public final Params a;

    public d_2(a_2 builder) {
        this.a = new Params(Collections.unmodifiableSet(new HashSet<>(builder.a.d)));
    }

    public static class Params {

        /** Test device ids. */
        public final Set<String> d;

        public Params(Set<String> testDevices) {
            this.d = testDevices;
        }

        /** addTestDevice */
        public void a(String deviceId) {
            d.add(deviceId);
        }
    }

    public static class a_2 {

        public final Params a = new Params(new HashSet<>());

        /** build */
        public d_2 a() {
            return new d_2(this);
        }
    }
}
