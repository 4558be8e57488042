// Stand-in for flask colorpicker's slider.LightnessSlider (shrunk name f.f.a.l.c_2): black to the colour at full
// lightness; its value is the colour's HSV value.
package f.f.a.l;

import android.content.Context;
import android.graphics.Color;

public class c_2 extends a_2 {

    private final float[] hsv = new float[3];

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int startColor() {
        return Color.BLACK;
    }

    @Override
    protected int endColor() {
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onValueChanged(float value) {
        picker.setLightness(value);
    }
}
