package com.ralteto.cardui.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the layouts use for ReboundScrollViewB, the scroll view that stretches past its ends
 * and springs back.
 */
public class ReboundScrollView extends ReboundScrollViewB {

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Told how far the content is dragged past its end while the finger moves (in px, the damped
     * offset; isTop when pulled down past the top), and 0 when it springs back.
     */
    public interface OnOverScrollListener {
        void onOverScroll(boolean isTop, int overScrollY);
    }

    public void setOnOverScrollListener(final OnOverScrollListener listener) {
        setReboundListener(new ReboundListener() {
            @Override
            public void onDwon() {
            }

            @Override
            public void onUp() {
                listener.onOverScroll(true, 0);
            }

            @Override
            public void onMove(Float moveHeight) {
                listener.onOverScroll(moveHeight > 0, Math.round(moveHeight));
            }
        });
    }
}
