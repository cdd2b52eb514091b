/*
 * Shows a rotating grey arc while loading, then, on stopLoading, draws a green check or a red
 * cross stroke by stroke. While mIsNeedDrawCircle is true, a single-thread executor runs
 * ControlerRunable, which calls postInvalidate every mSleepTime ms, and each onDraw turns the arc
 * 5 degrees further. startLoading rebuilds every path from the current size and is called from
 * onSizeChanged. stopLoading clears the loading flag, which ends the loop, and starts a 500 ms
 * animator whose value from 0 to 1 sets how much of the result path is drawn. Detaching stops the
 * loop, and attaching again restarts it if loading is still on.
 */
package com.ralteto.cardui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class LoadingView extends View {
    String TAG = getClass().getSimpleName();
    /**
     * Degrees, advanced by 5 in each onDraw and wrapped to 0 at 360, so one full turn takes 72
     * frames.
     */
    protected int rotateAngle = 0;
    protected Paint mPaint;
    /**
     * Stroke width in pixels, also used to inset the arc by half a stroke so the stroke is not
     * clipped at the view edge.
     */
    protected int mDefPaintWidth = 10;
    protected int mWidth;
    protected int mHeight;
    protected Path mLeftFailSegmentPath;
    protected Path mLeftFailPath;
    protected Path mLineSegmentPath;
    protected Path mRightFailSegmentPath;
    protected Path mSuccPath;
    protected Path mRightFailPath;
    /**
     * Twice the length of one diagonal: animator values 0 to 0.5 draw the left stroke and 0.5 to 1
     * draw the right one.
     */
    protected float mFailLength;
    protected float mLineLength;
    protected PathMeasure mLeftFailPathMeasure;
    protected PathMeasure mLinePathMeasure;
    protected PathMeasure mRightFailPathMeasure;
    protected long mSleepTime = 5;
    protected ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * These flags are volatile because the background loop reads mIsNeedDrawCircle while the UI
     * thread changes the flags.
     */
    protected volatile boolean mIsNeedDrawCircle;
    protected String mCircleProgressColor = "#CCD2DB";
    protected volatile boolean mIsNeedDrawResult;
    protected volatile boolean mIsNeedDrawSucc;
    protected String mResultErrPaintColor = "#FF3623";
    protected String mResultSuccessPaintColor = "#76C411";
    protected float mAnimatorValue;
    protected ValueAnimator mlineAnimator;
    /**
     * Set once the left stroke of the cross reaches its full length, which lets the right stroke
     * begin.
     */
    protected boolean mIsLeftFailDrawFinish;
    protected Future<?> mCurTaskFuture;
    protected ControlerRunable mControlerRunable;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(mDefPaintWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        startLoading();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubmits the loop only if loading is still on and no task is running; the executor is
        // rebuilt because onDetachedFromWindow shut it down.
        if (mIsNeedDrawCircle && (mCurTaskFuture == null || mCurTaskFuture.isDone())) {
            if (mExecutorService.isShutdown()) {
                mExecutorService = Executors.newSingleThreadExecutor();
            }
            mCurTaskFuture = mExecutorService.submit(mControlerRunable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mCurTaskFuture != null) {
            // cancel(true) interrupts the loop thread, which the loop checks in its while
            // condition.
            mCurTaskFuture.cancel(true);
        }
        mExecutorService.shutdownNow();
        super.onDetachedFromWindow();
    }

    private void initSuccPath() {
        mSuccPath = new Path();
        // Points are in eighths of the size, using integer division: at 80x80 the check runs
        // (20,40) to (40,60) to (80,20), about 84.85 px long.
        mSuccPath.moveTo(mWidth / 8 * 2, mHeight / 8 * 4);
        mSuccPath.lineTo(mWidth / 8 * 4, mHeight / 8 * 6);
        mSuccPath.lineTo(mWidth / 8 * 8, mHeight / 8 * 2);
        mLinePathMeasure = new PathMeasure(mSuccPath, false);
        mLineLength = mLinePathMeasure.getLength();
        mLineSegmentPath = new Path();
    }

    private void initFailPath() {
        mLeftFailPath = new Path();
        // Top-left to bottom-right diagonal; the right path below mirrors it from top-right to
        // bottom-left.
        mLeftFailPath.moveTo(mWidth / 8, mHeight / 8);
        mLeftFailPath.lineTo(mWidth / 8 * 7, mHeight / 8 * 7);
        mLeftFailPathMeasure = new PathMeasure(mLeftFailPath, false);
        mLeftFailSegmentPath = new Path();

        mRightFailPath = new Path();
        mRightFailPath.moveTo(mWidth / 8 * 7, mHeight / 8);
        mRightFailPath.lineTo(mWidth / 8, mHeight / 8 * 7);
        mRightFailPathMeasure = new PathMeasure(mRightFailPath, false);
        mRightFailSegmentPath = new Path();

        mFailLength = mRightFailPathMeasure.getLength() * 2f;
    }

    private void initLineAnimator() {
        // Each frame stores the eased value from 0 to 1 in mAnimatorValue and redraws; the draw
        // methods turn that value into path lengths.
        mlineAnimator = ValueAnimator.ofFloat(0f, 1f);
        mlineAnimator.setInterpolator(new DecelerateInterpolator());
        mlineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimatorValue = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mlineAnimator.setDuration(500);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsNeedDrawCircle) {
            canvas.rotate(rotateAngle, mWidth / 2, mHeight / 2);
            rotateAngle += 5;
            if (rotateAngle >= 360) {
                rotateAngle = 0;
            }
            // Inset by padding plus half the stroke width and swept 260 degrees, so the gap in the
            // ring shows the rotation.
            canvas.drawArc(getPaddingLeft() + mDefPaintWidth / 2f, getPaddingTop() + mDefPaintWidth / 2f,
                    mWidth - mDefPaintWidth / 2f - getPaddingRight(), mHeight - mDefPaintWidth / 2f - getPaddingBottom(), 0, 260, false, mPaint);
        } else if (mIsNeedDrawResult) {
            if (mIsNeedDrawSucc) {
                drawHookLine(canvas);
            } else {
                drawLeftFailPath(canvas);
                // The right stroke starts only after the left one has finished.
                if (mIsLeftFailDrawFinish) {
                    drawRightFailPath(canvas);
                }
            }
        }
    }

    private void drawHookLine(Canvas pCanvas) {
        mLineSegmentPath.reset();
        // Draws the first mAnimatorValue share of the check; getSegment with startWithMoveTo true
        // begins a fresh subpath each frame.
        float stopD = mLineLength * mAnimatorValue;
        float start = 0f;
        mLinePathMeasure.getSegment(start, stopD, mLineSegmentPath, true);
        Log.d(TAG, "drawHookLine: start:" + start + " stop:" + stopD + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
        mPaint.setColor(Color.parseColor("#76C411"));
        pCanvas.drawPath(mLineSegmentPath, mPaint);
    }

    private void drawLeftFailPath(Canvas pCanvas) {
        mPaint.setColor(Color.parseColor("#FF3623"));
        if (mIsLeftFailDrawFinish) {
            pCanvas.drawPath(mLeftFailPath, mPaint);
        } else {
            mLeftFailSegmentPath.reset();
            // Progress over the doubled length: with a 50 px diagonal, mFailLength is 100, so a
            // value of 0.3 draws 30 px and a value of 0.5 reaches 50 and marks the stroke
            // finished.
            float stopD = mFailLength * mAnimatorValue;
            float start = 0f;
            mLeftFailPathMeasure.getSegment(start, stopD, mLeftFailSegmentPath, true);
            Log.d(TAG, "drawLeftFailPath: start:" + start + " stop:" + stopD + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
            pCanvas.drawPath(mLeftFailSegmentPath, mPaint);
            if (stopD >= mFailLength / 2f) {
                mIsLeftFailDrawFinish = true;
            }
        }
    }

    private void drawRightFailPath(Canvas pCanvas) {
        if (mIsLeftFailDrawFinish) {
            mRightFailSegmentPath.reset();
            // Removes the half already used by the left stroke: a value of 0.8 with mFailLength
            // 100 gives 80 - 50 = 30 px of the right stroke.
            float stopD = mFailLength * mAnimatorValue - mFailLength / 2f;
            float start = 0f;
            mRightFailPathMeasure.getSegment(start, stopD, mRightFailSegmentPath, true);
            Log.d(TAG, "drawRightFailPath: start:" + start + " stop:" + stopD + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
            mPaint.setColor(Color.parseColor("#FF3623"));
            pCanvas.drawPath(mRightFailSegmentPath, mPaint);
        }
    }

    public void startLoading() {
        // Puts back the loading colour, because stopLoading and the draw methods change the shared
        // paint.
        mPaint.setColor(Color.parseColor(mCircleProgressColor));
        // Paths are built from the current mWidth and mHeight, so they only fit the view once
        // onSizeChanged has set the size.
        initFailPath();
        initLineAnimator();
        initSuccPath();

        mIsNeedDrawResult = false;
        mIsNeedDrawCircle = true;

        if (mControlerRunable == null) {
            mControlerRunable = new ControlerRunable();
        }
        // Stops any running loop before the shared runnable is submitted again, so only one loop
        // posts redraws.
        if (mCurTaskFuture != null) {
            mCurTaskFuture.cancel(true);
        }
        if (mExecutorService.isShutdown()) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mCurTaskFuture = mExecutorService.submit(mControlerRunable);
    }

    protected class ControlerRunable implements Runnable {

        @Override
        public void run() {
            // Ends when stopLoading clears mIsNeedDrawCircle or when the task is cancelled with an
            // interrupt.
            while (mIsNeedDrawCircle && !Thread.currentThread().isInterrupted()) {
                // postInvalidate is used because this runs off the UI thread.
                postInvalidate();
                SystemClock.sleep(mSleepTime);
            }
        }
    }

    public void stopLoading(boolean pIsSucc) {
        Log.d(TAG, "stopLoading: ");
        // Clearing this ends the background loop on its next check and switches onDraw to the
        // result branch.
        mIsNeedDrawCircle = false;
        mIsNeedDrawResult = true;
        mIsNeedDrawSucc = pIsSucc;
        // Reset so a cross always starts again with its left stroke.
        mIsLeftFailDrawFinish = false;
        mPaint.setColor(Color.parseColor(pIsSucc ? mResultSuccessPaintColor : mResultErrPaintColor));
        // Creates the animator if startLoading has not yet run.
        if (mlineAnimator == null) {
            initLineAnimator();
        }
        mlineAnimator.start();
    }
}
