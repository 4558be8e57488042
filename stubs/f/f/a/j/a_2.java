// Stand-in for flask colorpicker's builder.ColorPickerClickListener (shrunk name f.f.a.j.a_2): told the picked
// colour when the dialog's positive button is pressed (the app's own listener keeps the empty default).
package f.f.a.j;

import android.content.DialogInterface;

public interface a_2 {

    default void a(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    }
}
