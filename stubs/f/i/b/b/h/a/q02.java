// Stand-in for the Google Mobile Ads internal wrapper of an AdListener (shrunk name
// f.i.b.b.h.a.q02).
package f.i.b.b.h.a;

import f.i.b.b.a.b_2;

public class q02 {

    public q02(b_2 listener) {
    }
}
