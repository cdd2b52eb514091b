package com.ralteto.personifi2.newui.custview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose content can be pulled past the top or bottom edge by half the finger's travel
 * and springs back when released.
 */
public class ReboundScrollView extends NestedScrollView {

    private View mChildView;
    private float mLastY;
    private boolean mPulled;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mChildView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mChildView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                boolean atTop = !canScrollVertically(-1);
                boolean atBottom = !canScrollVertically(1);
                float translation = mChildView.getTranslationY();
                // Pulling down at the top or up at the bottom moves the content by half the
                // finger's travel; moving back first undoes that offset.
                if ((atTop && (dy > 0 || translation > 0)) || (atBottom && (dy < 0 || translation < 0))) {
                    mChildView.setTranslationY(translation + dy / 2);
                    mPulled = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulled) {
                    mPulled = false;
                    mChildView.animate().translationY(0).setDuration(300).start();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
