// Stand-in for flask colorpicker's renderer.ColorWheelRenderer: draws the FLOWER wheel,
// rings of dots whose hue follows the angle and whose saturation follows the distance from the centre.
package com.flask.colorpicker.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ColorWheelRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = new float[3];

    // density = number of rings; lightness and alpha in 0..1
    public void draw(Canvas canvas, float cx, float cy, float radius, int density, float lightness, float alpha) {
        int rings = Math.max(2, density);
        float dotRadius = radius / (rings - 1) / 2f;
        hsv[2] = lightness;
        for (int ring = 0; ring < rings; ring++) {
            float ringRadius = radius * ring / (rings - 1);
            int dots = ring == 0 ? 1 : (int) (Math.PI * ringRadius / dotRadius);
            float size = dotRadius * (0.5f + 0.5f * ring / (rings - 1));
            for (int dot = 0; dot < dots; dot++) {
                double angle = Math.PI * 2 * dot / dots;
                hsv[0] = (float) Math.toDegrees(angle);
                hsv[1] = ringRadius / radius;
                paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
                canvas.drawCircle(cx + ringRadius * (float) Math.cos(angle), cy - ringRadius * (float) Math.sin(angle),
                        size, paint);
            }
        }
    }
}
