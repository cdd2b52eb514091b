/*
 * A square check box drawn on its own canvas. The click listener set in the constructor flips
 * mChecked, redraws and then reports the new state to the registered listener, while setCheck and
 * setChecked change the state and redraw without any report. The fill colour of a checked box is
 * read from ColorUtils on each draw, not stored.
 */
package com.ralteto.cardui.custheme.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralteto.cardui.config.themeparse.utils.ColorUtils;

/**
 * Square check box with a hook mark. A tap toggles it and tells the listener the new state;
 * setCheck/setChecked change it without telling the listener.
 */
public class CheckBoxHook extends FrameLayout {

    public interface OnHookCheckedChangeListener {
        void onCheckedChanged(FrameLayout view, boolean isChecked);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHook = new Path();
    private boolean mChecked = false;
    private OnHookCheckedChangeListener mListener;

    public CheckBoxHook(Context context) {
        this(context, null);
    }

    public CheckBoxHook(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxHook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A FrameLayout skips onDraw by default; without this the box and hook would never paint.
        setWillNotDraw(false);
        // Two density-independent pixels; the same stroke width also sets the inset and corner
        // radius in onDraw.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A View holds one click listener, so a later setOnClickListener by a caller replaces this
        // toggle.
        setOnClickListener(v -> {
            mChecked = !mChecked;
            invalidate();
            if (mListener != null) {
                mListener.onCheckedChanged(CheckBoxHook.this, mChecked);
            }
        });
    }

    public void setOnHookCheckedChangeListener(OnHookCheckedChangeListener listener) {
        mListener = listener;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public boolean isCheck() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setCheck(checked);
    }

    public void setCheck(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mPaint.getStrokeWidth();
        // The side leaves one stroke width clear on each edge and is centred; e.g. a 48 by 40 px
        // view with a 4 px stroke gives size 32, left 8, top 4.
        float size = Math.min(getWidth(), getHeight()) - 2 * stroke;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        int color = ColorUtils.INSTANCE.getColor_2();
        mPaint.setColor(mChecked ? color : 0xFF8A8A8A);
        mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawRoundRect(left, top, left + size, top + size, stroke * 2, stroke * 2, mPaint);
        if (mChecked) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(0xFFFFFFFF);
            mHook.reset();
            // The hook points are fractions of the box side, so the mark scales with the view.
            mHook.moveTo(left + size * 0.22f, top + size * 0.52f);
            mHook.lineTo(left + size * 0.42f, top + size * 0.72f);
            mHook.lineTo(left + size * 0.78f, top + size * 0.3f);
            canvas.drawPath(mHook, mPaint);
        }
    }
}
