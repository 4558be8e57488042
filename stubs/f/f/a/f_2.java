// Stand-in for flask colorpicker's R.dimen (shrunk name f.f.a.f_2). There are no library resources here: the
// value is in dp, and f.f.a.j.c_2.a(Context, int) turns it into pixels.
package f.f.a;

public final class f_2 {

    public static final int default_slider_height = 36;
}
