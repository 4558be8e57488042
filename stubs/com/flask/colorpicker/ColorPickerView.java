// Stand-in for flask colorpicker's ColorPickerView (with its WHEEL_TYPE): a square view drawing
// the colour wheel through its renderer; a touch picks hue (angle) and saturation (distance from the centre), the
// lightness and alpha sliders set the rest; the listeners are told the colour when the touch ends. It keeps the
// colour edit text and preview it is given up to date.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.flask.colorpicker.renderer.ColorWheelRenderer;
import com.flask.colorpicker.slider.AlphaSlider;
import com.flask.colorpicker.slider.LightnessSlider;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {

    public enum WHEEL_TYPE {
        FLOWER
    }

    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 0f, 1f};
    private float alpha = 1f;
    private ColorWheelRenderer renderer;
    private int density = 10;
    private Integer[] colors = new Integer[1];
    private int selection;
    private LightnessSlider lightnessSlider;
    private AlphaSlider alphaSlider;
    private EditText colorEdit;
    private LinearLayout colorPreview;

    public ColorPickerView(Context context) {
        super(context, null);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.BLACK);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    // the colours and which of them is being picked
    public void setInitialColors(Integer[] colors, int selection) {
        this.colors = colors;
        this.selection = selection;
        Integer color = selection < colors.length ? colors[selection] : null;
        setColor(color == null ? Color.WHITE : color);
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.picker = this;
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.picker = this;
    }

    public void setColorEdit(EditText colorEdit) {
        // Here the field is only written to, unlike the library, which also watches it so that a
        // typed hex colour changes the picked colour.
        this.colorEdit = colorEdit;
        changed();
    }

    // one swatch per colour, the one being picked follows the colour
    public void setColorPreview(LinearLayout colorPreview, Integer selection) {
        // Only swatches the layout already holds are recoloured, unlike the library, which fills
        // the preview itself from its color_selector layout, one swatch per colour, and lets a tap
        // change which colour is picked.
        this.colorPreview = colorPreview;
        this.selection = selection;
        changed();
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), hsv);
    }

    public Integer[] getAllColors() {
        return colors;
    }

    public void setLightness(float lightness) {
        hsv[2] = lightness;
        changed();
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed();
    }

    private void setColor(int color) {
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color) / 255f;
        changed();
    }

    private void changed() {
        int color = getSelectedColor();
        if (selection < colors.length) {
            colors[selection] = color;
        }
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null) {
            colorEdit.setText(Utils.getHexString(color, alphaSlider != null));
        }
        if (colorPreview != null && selection < colorPreview.getChildCount()) {
            colorPreview.getChildAt(selection).setBackgroundColor(color);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        if (size == 0) {
            size = Math.round(300 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f * 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = radius();
        renderer.draw(canvas, cx, cy, radius, density, hsv[2], alpha);
        double angle = Math.toRadians(hsv[0]);
        canvas.drawCircle(cx + hsv[1] * radius * (float) Math.cos(angle), cy - hsv[1] * radius * (float) Math.sin(angle),
                radius / density / 2f, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Any point is taken as it is, with saturation clamped at the rim, unlike the library,
            // which snaps to the nearest dot its renderer drew.
            float dx = event.getX() - getWidth() / 2f;
            float dy = getHeight() / 2f - event.getY();
            float degrees = (float) Math.toDegrees(Math.atan2(dy, dx));
            hsv[0] = degrees < 0 ? degrees + 360 : degrees;
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
            changed();
            if (action == MotionEvent.ACTION_UP) {
                int color = getSelectedColor();
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(color);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
