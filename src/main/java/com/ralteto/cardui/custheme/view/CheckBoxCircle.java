package com.ralteto.cardui.custheme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralteto.cardui.config.themeparse.utils.ColorUtils;

/**
 * Round check mark for list rows: checked draws a filled circle in the theme colour with a white
 * tick; unchecked draws an empty ring, or nothing when the default-show flag is off. The owner
 * sets the state (setCheck); a click does not toggle it.
 */
public class CheckBoxCircle extends AppCompatImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mTick = new Path();
    private boolean mChecked = false;
    private boolean mDefaultShow = true;

    public CheckBoxCircle(Context context) {
        this(context, null);
    }

    public CheckBoxCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setCheck(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public boolean isCheck() {
        return mChecked;
    }

    public boolean getCheck() {
        return mChecked;
    }

    /**
     * Whether the empty ring is drawn while unchecked.
     */
    public void setDefaultShowFlag(boolean show) {
        mDefaultShow = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() != null) {
            return;
        }
        float stroke = mPaint.getStrokeWidth();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - stroke;
        int color = ColorUtils.INSTANCE.getColor_2();
        if (mChecked) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(color);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFFFFFFF);
            mTick.reset();
            mTick.moveTo(cx - r * 0.45f, cy);
            mTick.lineTo(cx - r * 0.1f, cy + r * 0.35f);
            mTick.lineTo(cx + r * 0.45f, cy - r * 0.3f);
            canvas.drawPath(mTick, mPaint);
        } else if (mDefaultShow) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFF8A8A8A);
            canvas.drawCircle(cx, cy, r, mPaint);
        }
    }
}
