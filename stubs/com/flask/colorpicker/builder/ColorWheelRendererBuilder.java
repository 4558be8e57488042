// Stand-in for flask colorpicker's builder.ColorWheelRendererBuilder: getRenderer gives the renderer of a wheel type
// (the one renderer draws the FLOWER wheel).
package com.flask.colorpicker.builder;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.renderer.ColorWheelRenderer;

public class ColorWheelRendererBuilder {

    public static ColorWheelRenderer getRenderer(ColorPickerView.WHEEL_TYPE wheelType) {
        return new ColorWheelRenderer();
    }
}
