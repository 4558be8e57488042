// Stand-in for the Google Mobile Ads internal client (shrunk name f.i.b.b.h.a.m12): its static
// instance (j) hands out ad loader builders (b.a(...)).
package f.i.b.b.h.a;

import android.content.Context;

public class m12 {

    public static final m12 j = new m12();

    public final Builders b = new Builders();

    public static class Builders {

        public t12 a(Context context, String adUnitId, g9 adapterCreator) {
            return new t12();
        }
    }
}
