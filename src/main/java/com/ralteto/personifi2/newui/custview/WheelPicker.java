/*
 * Holds a private copy of the items, a pixel offset mScrollY and the current index. onDraw centres
 * item i at the view's vertical centre plus i times the item height minus mScrollY, and draws the
 * item nearest the centre in a larger bold paint. Dragging moves mScrollY directly, clamped to the
 * first and last item. On release a Scroller fling starts, its end is rounded to a whole item and
 * the current index is set at once, and computeScroll then copies the Scroller's positions into
 * mScrollY frame by frame. setCurrentPosition uses the same Scroller for smooth turns.
 */
package com.ralteto.personifi2.newui.custview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: the item at the centre line is the current one. Drag or fling to turn
 * it; it always comes to rest on an item. Subclasses fill it with setDataList.
 *
 * @param <T> item type, shown through its toString
 */
public class WheelPicker<T> extends View {

    /** Text drawn to the right of the current item, for example a unit. */
    protected String mIndicatorText;

    /**
     * setDataList replaces the contents rather than the list, and getDataList returns this same
     * list, not a copy.
     */
    private final List<T> mDataList = new ArrayList<>();
    /**
     * Changes when a gesture ends or setCurrentPosition is called, not while the finger drags.
     */
    private int mCurrentPosition;
    /**
     * Two items show above and two below the current one, so the wheel measures five items tall.
     */
    private final int mHalfVisibleItemCount = 2;
    /**
     * 44 dp in pixels: the spacing between item centres and the unit that every rest position is a
     * multiple of.
     */
    private int mItemHeight;
    private String mItemMaximumWidthText;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    /** Pixels the wheel is turned from item 0 at the centre; item i is centred at i * mItemHeight. */
    private int mScrollY;
    private float mLastY;
    private OnWheelChangeListener<T> mOnWheelChangeListener;

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(18 * density);
        mTextPaint.setColor(Color.parseColor("#BCC2CB"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedTextPaint.setTextSize(22 * density);
        mSelectedTextPaint.setColor(Color.parseColor("#1F1F1F"));
        mSelectedTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedTextPaint.setFakeBoldText(true);
        mItemHeight = (int) (44 * density);
        mScroller = new Scroller(context);
    }

    public void setDataList(List<T> dataList) {
        mDataList.clear();
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // An index beyond the new list moves to its last item, for example 30 with ten items
        // becomes 9, or 0 on an empty list; the listener is not told and the wheel jumps there
        // without animation.
        if (mCurrentPosition >= mDataList.size()) {
            mCurrentPosition = Math.max(0, mDataList.size() - 1);
        }
        mScrollY = mCurrentPosition * mItemHeight;
        requestLayout();
        postInvalidate();
    }

    public List<T> getDataList() {
        return mDataList;
    }

    /** Sets the text whose width the wheel reserves, so it does not resize between items. */
    public void setItemMaximumWidthText(String text) {
        mItemMaximumWidthText = text;
        requestLayout();
    }

    public void setIndicatorText(String indicatorText) {
        mIndicatorText = indicatorText;
        postInvalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * Positions outside the list are clamped to its ends. Smoothly turns the wheel there instead
     * of jumping.
     */
    public void setCurrentPosition(int position, boolean smoothly) {
        // With no items there is no valid index, so the call does nothing.
        if (mDataList.isEmpty()) {
            return;
        }
        position = Math.max(0, Math.min(position, mDataList.size() - 1));
        int target = position * mItemHeight;
        mScroller.forceFinished(true);
        if (smoothly) {
            // The Scroller turns from the present offset to the target in 300 ms, and
            // computeScroll copies its positions into mScrollY each frame.
            mScroller.startScroll(0, mScrollY, 0, target - mScrollY, 300);
        } else {
            mScrollY = target;
        }
        // The index and the listener update at once, before a smooth turn has finished.
        setCurrent(position);
        postInvalidate();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        mOnWheelChangeListener = listener;
    }

    /**
     * Only a real change of index notifies, so settling on the same item again calls no one;
     * programmatic moves notify too.
     */
    private void setCurrent(int position) {
        if (position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mOnWheelChangeListener != null) {
                mOnWheelChangeListener.onWheelSelected(mDataList.get(position), position);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        String widest = mItemMaximumWidthText != null ? mItemMaximumWidthText : "0000";
        // Twice the bold width of the widest text, which is "0000" until setItemMaximumWidthText
        // is called.
        int width = (int) mSelectedTextPaint.measureText(widest) * 2 + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight * (mHalfVisibleItemCount * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One extra item past each visible side is drawn so rows sliding in are already painted.
        // For example, mScrollY 100 with 88 px items gives index 1, so first is -2 (clamped to 0)
        // and last is 4.
        int first = mScrollY / mItemHeight - mHalfVisibleItemCount - 1;
        int last = mScrollY / mItemHeight + mHalfVisibleItemCount + 1;
        for (int i = Math.max(0, first); i <= Math.min(mDataList.size() - 1, last); i++) {
            float y = centerY + i * mItemHeight - mScrollY;
            // Bold when the item's centre lies within half an item of the centre line, so at rest
            // exactly one item is bold.
            boolean selected = Math.abs(i * mItemHeight - mScrollY) < mItemHeight / 2;
            Paint paint = selected ? mSelectedTextPaint : mTextPaint;
            // Shifting by half of ascent plus descent centres the glyphs vertically on y.
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(mDataList.get(i)), centerX, baseline, paint);
            if (selected && mIndicatorText != null) {
                float textHalf = paint.measureText(String.valueOf(mDataList.get(i))) / 2;
                // The indicator's centre is placed so its left edge sits 8 px after the end of the
                // item text; it uses the plain paint.
                canvas.drawText(mIndicatorText, centerX + textHalf + paint.measureText(mIndicatorText) / 2 + 8, baseline, mTextPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        // Top of the scroll range, the offset of the last item; 0 for zero or one item.
        int max = Math.max(0, (mDataList.size() - 1) * mItemHeight);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastY = event.getY();
                // Keeps ancestors such as scroll views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving down shows earlier items, so its travel is subtracted; the clamp
                // stops the wheel at either end.
                mScrollY = (int) Math.max(0, Math.min(max, mScrollY - (event.getY() - mLastY)));
                mLastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // Velocity is negated because a downward fling, positive in pixels per second,
                // must lower mScrollY; the fling is bounded to 0 through max.
                mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, max);
                // Rest on the item nearest to where the fling ends.
                int end = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                // For example, a fling ending at 230 px with 88 px items: 230 / 88 is about 2.61,
                // which rounds to 3, so the wheel rests at 264 on item 3.
                mScroller.setFinalY(end);
                // The current index is set when the finger lifts, while the wheel may still be
                // moving.
                setCurrent(end / mItemHeight);
                invalidate();
                break;
            default:
                break;
        }
        // Returning true for every event, including DOWN, keeps the MOVE and UP events coming to
        // this view.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs while the Scroller is active; invalidate schedules another frame, which calls
        // computeScroll again until computeScrollOffset returns false.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
        }
    }
}
