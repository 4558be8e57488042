// Stand-in for flask colorpicker's R.id (shrunk name f.f.a.g_2). Not a resource id: only used on the builder's
// colour-preview path, which is off (f.f.a.j.c_2.k is false and nothing sets it).
package f.f.a;

public final class g_2 {

    public static final int image_preview = 1;
}
