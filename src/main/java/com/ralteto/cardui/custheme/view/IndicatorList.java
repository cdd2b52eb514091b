/*
 * Draws a centred row of equal dots, the one at mPos in the theme colour and the rest in grey.
 * addDots sets the count, resets the position to 0 when it falls out of range and makes the view
 * remeasure. setIndicatorPos ignores any index outside 0 to count minus one.
 */
package com.ralteto.cardui.custheme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralteto.cardui.config.themeparse.utils.ColorUtils;

/**
 * Row of page dots under a pager. addDots(n) shows n + 1 dots (one per page, n being the last
 * page's index); setIndicatorPos highlights one of them.
 */
public class IndicatorList extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize = 0;
    private int mPos = 0;

    public IndicatorList(Context context) {
        this(context, null);
    }

    public IndicatorList(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDots(int lastIndex) {
        // A lastIndex of -1 or lower yields zero dots rather than a negative count.
        mSize = Math.max(0, lastIndex + 1);
        if (mPos >= mSize) {
            mPos = 0;
        }
        requestLayout();
        invalidate();
    }

    public int getIndicatorSize() {
        return mSize;
    }

    public void setIndicatorPos(int pos) {
        if (pos >= 0 && pos < mSize) {
            mPos = pos;
            invalidate();
        }
    }

    public int getIndicatorPos() {
        return mPos;
    }

    private float dotRadius() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = dotRadius();
        // Width is one diameter per dot plus one diameter of gap between neighbours; with density
        // 2 (r = 8) and 3 dots, w = 3*16 + 2*16 = 80.
        int w = (int) (mSize * r * 2 + Math.max(0, mSize - 1) * r * 2);
        int h = (int) (r * 2);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSize == 0) {
            return;
        }
        float r = dotRadius();
        float total = mSize * r * 2 + (mSize - 1) * r * 2;
        float x = (getWidth() - total) / 2f + r;
        float cy = getHeight() / 2f;
        int color = ColorUtils.INSTANCE.getColor_2();
        for (int i = 0; i < mSize; i++) {
            mPaint.setColor(i == mPos ? color : 0xFF8A8A8A);
            canvas.drawCircle(x, cy, r, mPaint);
            // A step of 4r is one diameter for the dot plus one diameter of gap, matching the
            // width measured in onMeasure.
            x += r * 4;
        }
    }
}
