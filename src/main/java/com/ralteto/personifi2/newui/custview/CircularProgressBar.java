package com.ralteto.personifi2.newui.custview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Ring that fills clockwise from the top as progress goes from 0 to maximum. getProgress always
 * returns the value last set; with animation on, only the drawn arc moves towards it, and
 * isProgressAnimationRunning is true until the arc has arrived.
 */
public class CircularProgressBar extends View {

    private float mMaximum = 100f;
    private float mProgress = 0f;
    private float mDrawnProgress = 0f;
    private boolean mAnimateProgress = false;
    private ValueAnimator mAnimator;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(stroke);
        mTrackPaint.setColor(Color.parseColor("#E5E5E5"));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(stroke);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(Color.parseColor("#1F6FFE"));
    }

    public float getMaximum() {
        return mMaximum;
    }

    /**
     * Values at or below zero are ignored, so the ratio progress / maximum is always defined.
     */
    public void setMaximum(float maximum) {
        if (maximum > 0) {
            mMaximum = maximum;
            invalidate();
        }
    }

    public float getProgress() {
        return mProgress;
    }

    /**
     * Clamps to 0..maximum. With animation on, the arc moves from where it is drawn now to the new
     * value in 300 ms; otherwise it jumps there.
     */
    public void setProgress(float progress) {
        mProgress = Math.max(0f, Math.min(progress, mMaximum));
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mAnimateProgress && mDrawnProgress != mProgress) {
            mAnimator = ValueAnimator.ofFloat(mDrawnProgress, mProgress);
            mAnimator.setDuration(300);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(animation -> {
                mDrawnProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            mAnimator.start();
        } else {
            mDrawnProgress = mProgress;
            invalidate();
        }
    }

    public void setAnimateProgress(boolean animateProgress) {
        mAnimateProgress = animateProgress;
    }

    public boolean isProgressAnimationRunning() {
        return mAnimator != null && mAnimator.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            mDrawnProgress = mProgress;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mTrackPaint.getStrokeWidth() / 2;
        mArcRect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(mArcRect, 0, 360, false, mTrackPaint);
        canvas.drawArc(mArcRect, -90, 360f * mDrawnProgress / mMaximum, false, mProgressPaint);
    }
}
