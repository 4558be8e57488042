// Stand-in for flask colorpicker's OnColorSelectedListener (shrunk name f.f.a.e_2).
package f.f.a;

public interface e_2 {

    void a(int selectedColor);
}
