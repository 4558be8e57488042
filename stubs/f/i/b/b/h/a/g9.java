// Stand-in for the Google Mobile Ads internal mediation adapter creator (shrunk name
// f.i.b.b.h.a.g9): there are no adapters.
package f.i.b.b.h.a;

public class g9 {
}
