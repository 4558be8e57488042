// Stand-in for flask colorpicker's builder.ColorPickerClickListener: told the picked colour when the dialog's
// positive button is pressed (the app's own listener keeps the empty default).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {

    default void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
    }
}
