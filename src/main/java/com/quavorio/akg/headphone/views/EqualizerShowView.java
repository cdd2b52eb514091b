/*
 * Plots an EQ response. Each band's frequency maps to x on a log scale from 20 Hz to 20 kHz, and
 * its gain maps to y, clamped to ±10 dB with 0 dB at mid-height. The curve starts flat at the left
 * edge at the first gain, goes through the points in order and runs flat to the right edge at the
 * last gain. Each setter calls invalidate, so each must be called on the UI thread.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Draws an EQ curve through the band points (frequency on a log scale, gain from -10 to +10 dB),
 * either as a line or, when transparent, as a filled area under it.
 */
public class EqualizerShowView extends View {
    private static final float MIN_FREQ = 20f;
    private static final float MAX_FREQ = 20000f;
    private static final float MAX_GAIN = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float[] pointX = new float[0];
    private float[] pointY = new float[0];
    private int curveColor = Color.WHITE;
    private boolean isCurveTransparent = false;
    private float translateX = 0f;

    public EqualizerShowView(Context context) {
        super(context);
    }

    public EqualizerShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EqualizerShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True draws the area under the curve in a faint fill, false draws the curve line.
     */
    public void setIsCurveTransparent(boolean isCurveTransparent) {
        this.isCurveTransparent = isCurveTransparent;
        invalidate();
    }

    public void setCurveData(float[] pointX, float[] pointY, int colorRes) {
        // Arrays of unequal length are cut to the shorter one and null counts as empty, e.g. 10
        // frequencies with 8 gains draw 8 points.
        int n = Math.min(pointX == null ? 0 : pointX.length, pointY == null ? 0 : pointY.length);
        this.pointX = new float[n];
        this.pointY = new float[n];
        if (n > 0) {
            System.arraycopy(pointX, 0, this.pointX, 0, n);
            System.arraycopy(pointY, 0, this.pointY, 0, n);
        }
        // colorRes is a colour resource id, not a colour value; an unknown id makes the resource
        // lookup throw.
        this.curveColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public float[] getPointY() {
        return pointY.clone();
    }

    /**
     * Shifts the drawn curve sideways by dx pixels while it is dragged.
     */
    public void setTranslateX(float dx) {
        this.translateX = dx;
        invalidate();
    }

    private float xOf(float freq, float width) {
        double f = Math.max(MIN_FREQ, Math.min(MAX_FREQ, freq));
        // With width 1000, 20 Hz maps to 0, about 632 Hz (20·√1000) to 500, and 20 kHz to 1000.
        return (float) (width * Math.log(f / MIN_FREQ) / Math.log(MAX_FREQ / MIN_FREQ));
    }

    private float yOf(float gain, float height) {
        float g = Math.max(-MAX_GAIN, Math.min(MAX_GAIN, gain));
        // Positive gain goes up: with height 200, +10 dB gives y 0, 0 dB gives 100 and -5 dB gives
        // 150.
        return height / 2f - g / MAX_GAIN * (height / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        path.reset();
        // With no points, a flat 0 dB line is drawn.
        if (pointX.length == 0) {
            path.moveTo(0, height / 2f);
            path.lineTo(width, height / 2f);
        } else {
            path.moveTo(0, yOf(pointY[0], height));
            for (int i = 0; i < pointX.length; i++) {
                path.lineTo(xOf(pointX[i], width), yOf(pointY[i], height));
            }
            path.lineTo(width, yOf(pointY[pointY.length - 1], height));
        }
        canvas.save();
        canvas.translate(translateX, 0);
        paint.setColor(curveColor);
        if (isCurveTransparent) {
            // Going down the right edge, along the bottom and closing back to the start makes the
            // path enclose the area below the curve.
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.close();
            paint.setStyle(Paint.Style.FILL);
            // setAlpha after setColor replaces the colour's own alpha with 60 of 255.
            paint.setAlpha(60);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, height / 80f));
            paint.setAlpha(255);
        }
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
