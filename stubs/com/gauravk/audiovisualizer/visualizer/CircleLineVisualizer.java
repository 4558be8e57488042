// Stand-in for audiovisualizer's com.gauravk.audiovisualizer.visualizer.CircleLineVisualizer: a plain view (see
// BaseVisualizer) drawing a still circle, with its lines when setDrawLine(true).
package com.gauravk.audiovisualizer.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.gauravk.audiovisualizer.base.BaseVisualizer;

/**
 * Draws a circle at 0.6 of half the smaller side and 60 ticks out to 1.2 times that radius; the
 * library animates these from captured audio.
 */
public class CircleLineVisualizer extends BaseVisualizer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawLine;

    public CircleLineVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDrawLine(boolean drawLine) {
        this.drawLine = drawLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.6f;
        canvas.drawCircle(cx, cy, radius, paint);
        if (drawLine) {
            for (int i = 0; i < 60; i++) {
                double angle = Math.PI * 2 * i / 60;
                float sin = (float) Math.sin(angle);
                float cos = (float) Math.cos(angle);
                canvas.drawLine(cx + sin * radius, cy - cos * radius,
                        cx + sin * radius * 1.2f, cy - cos * radius * 1.2f, paint);
            }
        }
    }
}
