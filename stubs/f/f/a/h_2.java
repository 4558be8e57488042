// Stand-in for flask colorpicker's R.layout (shrunk name f.f.a.h_2). Not resource ids: only used on the builder's
// colour-edit and colour-preview paths, which are off (f.f.a.j.c_2.j and .k are false and nothing sets them).
package f.f.a;

public final class h_2 {

    public static final int picker_edit = 1;
    public static final int color_preview = 2;
    public static final int color_selector = 3;
}
