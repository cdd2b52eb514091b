/*
 * An image view that dims to half opacity while pressed, following the platform's tap timing. A
 * press schedules the tint after the tap timeout, and moving beyond the touch slop cancels it. A
 * tap that lifts before the timeout gets a brief tint instead; otherwise lifting or cancelling
 * clears it. Every event still reaches the superclass, so default click handling runs.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

public class PressTintedImageView extends AppCompatImageView {
    private float downX;
    private float downY;

    private int touchSlop;

    private Handler handler;

    /**
     * True while the alpha is lowered; clearTint restores alpha only when this is set.
     */
    private boolean tinted = false;

    private static final int MSG_TINT = 1;
    private static final long TAP_TIMEOUT = ViewConfiguration.getTapTimeout();

    /**
     * Holds the view weakly so a pending tint message does not keep a detached view alive.
     */
    private static class TouchHandler extends Handler {
        WeakReference<PressTintedImageView> ref;

        public TouchHandler(PressTintedImageView view) {
            ref = new WeakReference<PressTintedImageView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_TINT:
                    PressTintedImageView view = ref.get();
                    if (view != null) {
                        view.applyTint();
                    }
                    break;
            }
        }
    }

    public PressTintedImageView(Context context) {
        super(context);
        init();
    }

    public PressTintedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PressTintedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Handler() binds to the looper of the constructing thread, so the view must be created on
        // the thread that delivers its touch events.
        handler = new TouchHandler(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float deltaX, deltaY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                handler.sendEmptyMessageDelayed(MSG_TINT, TAP_TIMEOUT);
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getX() - downX;
                deltaY = event.getY() - downY;

                if (touchSlop == 0) {
                    ViewConfiguration vc = ViewConfiguration.get(getContext());
                    touchSlop = vc.getScaledTouchSlop();
                }

                // Compares squared distances: with a slop of 16 the limit is 256, so a move of
                // (10, 12), which gives 244, keeps the tint pending.
                if (deltaX * deltaX + deltaY * deltaY > touchSlop * touchSlop) {
                    handler.removeMessages(MSG_TINT);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!tinted) {
                    // A pending message means the finger lifted before the tap timeout, so the
                    // tint is shown now and removed after the pressed-state duration.
                    if (handler.hasMessages(MSG_TINT)) {
                        handler.removeMessages(MSG_TINT);
                        applyTint();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clearTint();
                            }
                        }, ViewConfiguration.getPressedStateDuration());
                    }
                } else {
                    clearTint();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                clearTint();

                handler.removeMessages(MSG_TINT);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void applyTint() {
        setAlpha(0.5f);
        tinted = true;
    }

    private void clearTint() {
        if (tinted) {
            setAlpha(1f);
            tinted = false;
        }
    }
}
