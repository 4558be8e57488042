// Stand-in for flask colorpicker's slider.AbsCustomSlider: a horizontal bar drawn as a
// gradient with a handle at its value (0..1); dragging moves the value and tells the picker (set by the picker).
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.ColorPickerView;

public abstract class AbsCustomSlider extends View {

    public ColorPickerView picker;
    protected int color = 0xFFFFFFFF;
    protected float value = 1f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbsCustomSlider(Context context) {
        super(context, null);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        handlePaint.setColor(0xFF000000);
    }

    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    // the slider's value for a colour
    protected abstract float valueOf(int color);

    // the bar's colours at value 0 and 1
    protected abstract int startColor();

    protected abstract int endColor();

    // tells the picker the new value
    protected abstract void onValueChanged(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f;
        barPaint.setShader(new LinearGradient(half, 0, getWidth() - half, 0, startColor(), endColor(),
                Shader.TileMode.CLAMP));
        canvas.drawRect(half, half / 2, getWidth() - half, half * 1.5f, barPaint);
        canvas.drawCircle(half + value * (getWidth() - 2 * half), half, half * 0.75f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float half = getHeight() / 2f;
            float width = getWidth() - 2 * half;
            value = width <= 0 ? value : Math.max(0f, Math.min(1f, (event.getX() - half) / width));
            invalidate();
            onValueChanged(value);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
