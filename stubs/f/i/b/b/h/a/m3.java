// Stand-in for the Google Mobile Ads internal wrapper of a unified native ad listener (shrunk name
// f.i.b.b.h.a.m3).
package f.i.b.b.h.a;

import f.i.b.b.a.n.j_2;

public class m3 {

    public m3(j_2.b_2 listener) {
    }
}
