// Stand-in for flask colorpicker's Utils: getHexString writes a colour as "#AARRGGBB", or "#RRGGBB" without alpha.
package com.flask.colorpicker;

public class Utils {

    public static String getHexString(int color, boolean showAlpha) {
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
