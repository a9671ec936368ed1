/*
 * Draws a progress ring. setValue stores the percentage and asks for a redraw, and onDraw fits a
 * circle inside the padding and sweeps an arc over it in proportion to the value.
 */
package com.renbevio.geetol_sleep.lp.view.diy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress as a ring: a faint full circle with an arc over it from 12 o'clock,
 * value percent (0 to 100) of the way round.
 */
public class CircleProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int value;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 3 dp in pixels, e.g. 9 px at density 3.0, and both paints use it.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0x66FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.WHITE);
    }

    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the thick line stays inside the padded area
        // instead of being clipped at the edges.
        float half = track.getStrokeWidth() / 2;
        oval.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawOval(oval, track);
        // Starts at -90 degrees (12 o'clock) and sweeps clockwise; value 25 gives 25 * 360 / 100 =
        // 90 degrees, ending at 3 o'clock.
        canvas.drawArc(oval, -90, value * 360f / 100, false, arc);
    }
}
