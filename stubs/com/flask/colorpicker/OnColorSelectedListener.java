// Stand-in for flask colorpicker's OnColorSelectedListener.
package com.flask.colorpicker;

public interface OnColorSelectedListener {

    void onColorSelected(int selectedColor);
}
