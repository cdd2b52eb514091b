/*
 * Draws a ring indicator: a track circle at 20% alpha of the theme colour under a rounded arc
 * whose sweep follows mProgress, or a fixed 90-degree arc turned by a repeating ValueAnimator.
 * setProgress and setIndeterminateMode change state and invalidate, onDraw re-reads the colour
 * each frame, and attach and detach restart and cancel the spinner.
 */
package com.ralteto.cardui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralteto.cardui.config.themeparse.utils.ColorUtils;

/**
 * Ring progress: a faint full circle with an arc over it for the progress (0 to 100). In
 * indeterminate mode a quarter arc spins round until the mode is turned off.
 */
public class CircularProgressBar extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    /**
     * Percent in 0..100, kept in range by setProgress.
     */
    private float mProgress = 0f;
    /**
     * -90 degrees is the top of the circle, since canvas angles start at three o'clock and run
     * clockwise.
     */
    private float mStartAngle = -90f;
    private boolean mIndeterminate = false;
    private ValueAnimator mSpinAnimator;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke of 4 dp, e.g. 11 px at density 2.75.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        mBackgroundPaint.setStyle(Paint.Style.STROKE);
        mBackgroundPaint.setStrokeWidth(stroke);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        // Clamped: 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return mProgress;
    }

    public boolean isIndeterminateMode() {
        return mIndeterminate;
    }

    public void setIndeterminateMode(boolean indeterminate) {
        mIndeterminate = indeterminate;
        // Any running spinner is cancelled first so a second call never leaves two animators
        // driving the angle.
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }
        if (indeterminate) {
            mSpinAnimator = ValueAnimator.ofFloat(0f, 360f);
            mSpinAnimator.setDuration(1000);
            mSpinAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mSpinAnimator.setInterpolator(new LinearInterpolator());
            mSpinAnimator.addUpdateListener(a -> {
                // Rotates the start angle from -90 to 270 once per second.
                mStartAngle = (float) a.getAnimatedValue() - 90f;
                invalidate();
            });
            mSpinAnimator.start();
        } else {
            mStartAngle = -90f;
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels but keeps the animator, so it is restarted here when the
        // view comes back while still indeterminate.
        if (mIndeterminate && mSpinAnimator != null && !mSpinAnimator.isStarted()) {
            mSpinAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the oval by half the stroke so the stroke is not clipped at the view's edges.
        float half = mProgressPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        int color = ColorUtils.INSTANCE.getColor_2();
        mBackgroundPaint.setColor(ColorUtils.INSTANCE.adjustAlpha(color, 0.2f));
        mProgressPaint.setColor(color);
        canvas.drawOval(mOval, mBackgroundPaint);
        // Progress 25 gives a sweep of 90 degrees, a quarter ring from the top.
        float sweep = mIndeterminate ? 90f : 360f * mProgress / 100f;
        canvas.drawArc(mOval, mStartAngle, sweep, false, mProgressPaint);
    }
}
