/*
 * Draws a faint full ring as a track and, over it, an arc that sweeps clockwise from twelve
 * o'clock in proportion to progress over max. The setters use postInvalidate, so they can be
 * called from any thread.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0..max) in the progress colour.
 */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = 0x33FFFFFF;
    private int roundProgressColor = Color.WHITE;
    private int max = 100;
    private float progress = 0;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clamps to 0..max, e.g. 130 becomes 100 and -5 becomes 0, so the arc never sweeps past a full
     * turn.
     */
    public synchronized void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, max));
        postInvalidate();
    }

    public synchronized float getProgress() {
        return progress;
    }

    public void setRoundProgressColor(int color) {
        this.roundProgressColor = color;
        postInvalidate();
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke grows with the width but never drops below 4 px: a 300 px wide view gets 10
        // px, a 90 px view gets 4.
        float stroke = Math.max(4f, getWidth() / 30f);
        // Subtracting the whole stroke width, not half, keeps the stroke, which straddles the
        // radius, inside the view with margin to spare.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(roundColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(roundProgressColor);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is the top of the circle; progress 25 of max 100 sweeps 90 degrees, to three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
