/*
 * Draws one thin arc with a 2 dp stroke in the theme colour, which is read again from ColorUtils
 * on every draw.
 */
package com.ralteto.cardui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ralteto.cardui.config.themeparse.utils.ColorUtils;

/**
 * The arc drawn above the EQ curve: a shallow half-ellipse across the view's width in the
 * theme's accent colour.
 */
public class EqArcView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    public EqArcView(Context context) {
        this(context, null);
    }

    public EqArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EqArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        mPaint.setColor(ColorUtils.INSTANCE.getColor_2());
        // The oval is twice the view's height, so only its upper half lies inside the view;
        // starting at 180 degrees and sweeping 180 draws that half from left through top to right,
        // inset by one stroke width.
        mOval.set(stroke, stroke, getWidth() - stroke, 2 * getHeight() - stroke);
        canvas.drawArc(mOval, 180f, 180f, false, mPaint);
    }
}
