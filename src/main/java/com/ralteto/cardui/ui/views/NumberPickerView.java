/*
 * Draws a vertical wheel of texts and turns vertical drags into an index. mValue is the committed
 * index and mOffset the drag distance, and centredIndex combines them. onTouchEvent clamps the
 * offset and reports index changes during a drag; on release it commits the centred index and
 * clears the offset. onDraw places each text by its distance from mValue plus the offset and fades
 * it with that distance. The wheel ignores touch until refreshByNewDisplayedValues has supplied
 * texts.
 */
package com.ralteto.cardui.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel over a list of texts (e.g. minutes or hours). The value is the index of the
 * centred text. Dragging moves the wheel; the centred index is reported while it moves
 * (OnValueChangeListenerInScrolling) and, once the wheel settles on a new index,
 * OnValueChangeListener gets the old and new index. An optional hint is drawn beside the centred
 * text (e.g. "min").
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangeListenerInScrolling {
        void onValueChangeInScrolling(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Number of rows the height is split into, used both when measuring and in itemHeight.
     */
    private static final int SHOWN_COUNT = 3;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] mDisplayedValues = new String[0];
    private String mHintText = "";
    private int mValue = 0;
    /** Pixels the wheel is dragged away from the centred item (positive = towards earlier items). */
    private float mOffset = 0f;
    /**
     * Y of the previous touch event, so each move adds only the step since then.
     */
    private float mLastY;
    /**
     * Index last reported to the in-scrolling listener during the current drag.
     */
    private int mScrollingValue = 0;
    private OnValueChangeListener mOnValueChangeListener;
    private OnValueChangeListenerInScrolling mOnValueChangeListenerInScrolling;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Scaled density, so the 20 and 14 text sizes follow the user's font scale like sp.
        float density = getResources().getDisplayMetrics().scaledDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * density);
        mHintPaint.setTextSize(14 * density);
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mOnValueChangeListener = listener;
    }

    public void setOnValueChangeListenerInScrolling(OnValueChangeListenerInScrolling listener) {
        mOnValueChangeListenerInScrolling = listener;
    }

    public void setHintText(String hintText) {
        mHintText = hintText == null ? "" : hintText;
        invalidate();
    }

    /**
     * Replaces the texts; the value is kept when it is still an index of the new list, else it
     * becomes the last index.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        // The list is copied, so later changes to the caller's array don't move the wheel. With
        // mValue 10 and six new texts, the value becomes 5; with no texts, it becomes 0.
        mDisplayedValues = displayedValues == null ? new String[0] : displayedValues.clone();
        if (mValue >= mDisplayedValues.length) {
            mValue = Math.max(0, mDisplayedValues.length - 1);
        }
        mOffset = 0f;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues.clone();
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Moves the wheel without telling the listeners; values outside the list are ignored.
     */
    public void setValue(int value) {
        if (value < 0 || value >= mDisplayedValues.length) {
            return;
        }
        mValue = value;
        mOffset = 0f;
        invalidate();
    }

    public String getContentByCurrValue() {
        return mDisplayedValues.length == 0 ? "" : mDisplayedValues[mValue];
    }

    private float itemHeight() {
        int h = getHeight();
        // A 300 px tall view gives 100 px rows. Before layout the height is 0, so twice the text
        // size is used instead.
        return h > 0 ? h / (float) SHOWN_COUNT : mTextPaint.getTextSize() * 2;
    }

    private int centredIndex() {
        // With mValue 5, a 130 px offset and 100 px rows, round(1.3) = 1 gives index 4. The result
        // is clamped to the list.
        int index = mValue - Math.round(mOffset / itemHeight());
        return Math.max(0, Math.min(mDisplayedValues.length - 1, index));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mDisplayedValues.length == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                mScrollingValue = mValue;
                // Stops parents such as scroll views from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // The offset is bounded so the centre can reach the first or last text but not
                // beyond. With mValue 2 of five texts and 100 px rows, it stays within -200 to
                // 200.
                float max = mValue * itemHeight();
                float min = -(mDisplayedValues.length - 1 - mValue) * itemHeight();
                mOffset = Math.max(min, Math.min(max, mOffset));
                int index = centredIndex();
                if (index != mScrollingValue) {
                    int old = mScrollingValue;
                    mScrollingValue = index;
                    if (mOnValueChangeListenerInScrolling != null) {
                        mOnValueChangeListenerInScrolling.onValueChangeInScrolling(this, old, index);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel commits just like release: the wheel snaps to the nearest row, and the
                // listener is called only on an actual change.
                int newValue = centredIndex();
                int oldValue = mValue;
                mValue = newValue;
                mOffset = 0f;
                invalidate();
                if (newValue != oldValue && mOnValueChangeListener != null) {
                    mOnValueChangeListener.onValueChange(this, oldValue, newValue);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six times the text size tall and four times wide, for example 240 by 160 px at text size
        // 40, before resolveSize applies the parent's limits.
        int h = (int) (mTextPaint.getTextSize() * 2 * SHOWN_COUNT);
        int w = (int) (mTextPaint.getTextSize() * 4);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemH = itemHeight();
        float cx = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Half of ascent plus descent (ascent is negative) shifts the baseline so the glyphs are
        // centred on y.
        float textShift = -(mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < mDisplayedValues.length; i++) {
            float y = centreY + (i - mValue) * itemH + mOffset;
            float distance = Math.abs(y - centreY);
            if (distance > itemH * 2) {
                continue;
            }
            // Opacity falls linearly with distance and is floored at 0.3: 255 at the centre, 127
            // one row away and 76 at two rows.
            int alpha = (int) (255 * Math.max(0.3f, 1f - distance / (itemH * 2)));
            // The computed alpha replaces the top byte of getCurrentColor's colour.
            mTextPaint.setColor((alpha << 24) | (getCurrentColor() & 0x00FFFFFF));
            canvas.drawText(mDisplayedValues[i], cx, y + textShift, mTextPaint);
        }
        if (!mHintText.isEmpty() && mDisplayedValues.length > 0) {
            String centred = mDisplayedValues[centredIndex()];
            // The hint starts, left-aligned, just right of the centred text, half the hint size
            // away. Using centredIndex keeps it beside the text under the centre during a drag.
            float x = cx + mTextPaint.measureText(centred) / 2f + mHintPaint.getTextSize() / 2f;
            mHintPaint.setColor(getCurrentColor());
            canvas.drawText(mHintText, x, centreY + textShift, mHintPaint);
        }
    }

    private int getCurrentColor() {
        return 0xFFFFFFFF;
    }
}
