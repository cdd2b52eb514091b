/*
 * Progress view that spins a 260-degree arc while loading, then animates either a check mark or a
 * cross. One background thread posts an invalidation every mSleepTime ms while mIsNeedDrawCircle
 * is true, and each onDraw adds 5 degrees, so spin speed follows the redraw rate. stopLoading ends
 * that loop and starts a 500 ms ValueAnimator; its fraction, mAnimatorValue, sets how much of the
 * result path is drawn. Paths are built from the current size in startLoading, which onSizeChanged
 * calls, so every resize restarts the spinner. Attach and detach resubmit and cancel the loop.
 */
package com.ralteto.personifi2.newui.custview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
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

import com.ralteto.personifi2.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@SuppressWarnings(value = {"FieldCanBeLocal", "unused"})
public class LoadingView extends View {


    String TAG = this.getClass().getSimpleName();

    // Set in onSizeChanged; every path coordinate is a whole number of eighths of these.
    protected int mWidth;
    protected int mHeight;
    //绘制
    protected Paint mPaint;
    protected Path mLeftFailPath;
    protected Path mLeftFailSegmentPath;

    protected Path mRightFailPath;
    protected Path mRightFailSegmentPath;

    //使用segment截取path
    protected Path mLineSegmentPath;
    protected Path mSuccPath;
    protected float mLineLength;
    // Twice one diagonal's length, so fractions 0 to 0.5 draw the first stroke of the cross and
    // 0.5 to 1 draw the second.
    protected float mFailLength;
    protected float mAnimatorValue;
    protected ValueAnimator mlineAnimator;
    protected PathMeasure mLinePathMeasure;
    protected PathMeasure mLeftFailPathMeasure;
    protected PathMeasure mRightFailPathMeasure;
    //定义
    protected int rotationAngle = 0;
    // The arc is inset by half this width, so the stroke stays inside the padded area.
    protected int mDefPaintWidth = 10;
    protected long mSleepTime = 5;
    // A single thread, with the previous future cancelled before each submit, keeps one
    // invalidation loop at a time.
    protected ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    protected Future<?> mCurTaskFuture;
    protected boolean mIsLeftFailDrawFinish;
    // Volatile because the background loop reads mIsNeedDrawCircle while the UI thread writes
    // these flags.
    protected volatile boolean mIsNeedDrawCircle;
    protected volatile boolean mIsNeedDrawResult;
    protected volatile boolean mIsNeedDrawSucc;

    protected int mCircleProgressColor;
    protected int mResultErrPaintColor;
    protected int mResultSuccessPaintColor;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        mCircleProgressColor  = ta.getColor(R.styleable.LoadingView_CircleColor, Color.parseColor("#CCD2DB"));
        mResultErrPaintColor = ta.getColor(R.styleable.LoadingView_ErrColor, Color.parseColor("#FF3623"));
        mResultSuccessPaintColor = ta.getColor(R.styleable.LoadingView_SuccessColor, Color.parseColor("#76C411"));
        ta.recycle();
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
        // Any size change restarts loading, even after a result has been shown.
        startLoading();
    }

    private void initSuccPath() {
        mSuccPath = new Path();
        // Integer division drops remainders: a 100 by 100 view yields points (24,48), (48,72) and
        // (96,24), since 100/8 is 12.
        mSuccPath.moveTo(mWidth / 8 * 2, mHeight / 8 * 4);
        mSuccPath.lineTo(mWidth / 8 * 4, mHeight / 8 * 6);
        mSuccPath.lineTo(mWidth / 8 * 8, mHeight / 8 * 2);
        mLinePathMeasure = new PathMeasure(mSuccPath, false);
        mLineLength = mLinePathMeasure.getLength();
        mLineSegmentPath = new Path();
    }

    private void initFailPath() {
        mLeftFailPath = new Path();
        mLeftFailPath.moveTo(mWidth / 8 * 1, mHeight / 8 * 1);
        mLeftFailPath.lineTo(mWidth / 8 * 7, mHeight / 8 * 7);
        mLeftFailPathMeasure = new PathMeasure(mLeftFailPath, false);
        mLeftFailSegmentPath = new Path();

        mRightFailPath = new Path();
        mRightFailPath.moveTo(mWidth / 8 * 7, mHeight / 8 * 1);
        mRightFailPath.lineTo(mWidth / 8 * 1, mHeight / 8 * 7);
        mRightFailPathMeasure = new PathMeasure(mRightFailPath, false);
        mRightFailSegmentPath = new Path();
        // Example: an 80 by 80 view gives diagonals from (10,10) to (70,70), about 84.85 long, so
        // mFailLength is about 169.7.
        mFailLength = 2 * mRightFailPathMeasure.getLength();
    }

    private void initLineAnimator() {
        mlineAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        // Decelerating, the stroke grows fast at first and slows near the end.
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
            //每次绘制旋转5度，转满一圈后归零
            canvas.rotate(rotationAngle, mWidth / 2, mHeight / 2);
            rotationAngle += 5;
            if (rotationAngle >= 360) {
                rotationAngle = 0;
            }
            // The arc's rectangle is inset by padding plus half the stroke. It sweeps 260 degrees
            // from 0 as an open arc, without lines to the centre.
            canvas.drawArc(getPaddingLeft() + mDefPaintWidth / 2f,
                    getPaddingTop() + mDefPaintWidth / 2f,
                    mWidth - mDefPaintWidth / 2f - getPaddingRight(),
                    mHeight - mDefPaintWidth / 2f - getPaddingBottom(), 0, 260, false, mPaint);
        } else if (mIsNeedDrawResult) {
            if (mIsNeedDrawSucc) {
                drawHookLine(canvas);
            } else {
                drawLeftFailPath(canvas);
                // The second stroke starts only once the first is complete.
                if (mIsLeftFailDrawFinish) drawRightFailPath(canvas);
            }
        }
    }

    private void drawHookLine(Canvas canvas) {
        mLineSegmentPath.reset();
        // The drawn length is the path length times the animation fraction, copied into the reset
        // segment path starting with a moveTo.
        float stop = mLineLength * mAnimatorValue;
        mLinePathMeasure.getSegment(0.0f, stop, mLineSegmentPath, true);
        Log.d(TAG, "drawHookLine: start:0.0" + " stop:" + stop + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
        mPaint.setColor(mResultSuccessPaintColor);
        canvas.drawPath(mLineSegmentPath, mPaint);
    }

    private void drawLeftFailPath(Canvas canvas) {
        mPaint.setColor(mResultErrPaintColor);
        if (mIsLeftFailDrawFinish) {
            canvas.drawPath(mLeftFailPath, mPaint);
        } else {
            mLeftFailSegmentPath.reset();
            float stop = mFailLength * mAnimatorValue;
            mLeftFailPathMeasure.getSegment(0.0f, stop, mLeftFailSegmentPath, true);
            Log.d(TAG, "drawLeftFailPath: start:0.0" + " stop:" + stop + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
            canvas.drawPath(mLeftFailSegmentPath, mPaint);
            // With mFailLength 169.7, a fraction of 0.5 gives stop 84.85. From then on the first
            // diagonal is drawn whole.
            if (stop >= mFailLength / 2) {
                mIsLeftFailDrawFinish = true;
            }
        }
    }

    private void drawRightFailPath(Canvas canvas) {
        if (mIsLeftFailDrawFinish) {
            mRightFailSegmentPath.reset();
            // Example: fraction 0.75 gives 127.3 − 84.85 ≈ 42.4, half of the second diagonal.
            float stop = mFailLength * mAnimatorValue - mFailLength / 2;
            mRightFailPathMeasure.getSegment(0.0f, stop, mRightFailSegmentPath, true);
            Log.d(TAG, "drawRightFailPath: start:0.0" + " stop:" + stop + " mLineLength:" + mLineLength + " mAnimatorValue:" + mAnimatorValue);
            mPaint.setColor(mResultErrPaintColor);
            canvas.drawPath(mRightFailSegmentPath, mPaint);
        }

    }


    public void startLoading() {
        mPaint.setColor(mCircleProgressColor);
        // Paths and animator are rebuilt on each call so they match the current size.
        initFailPath();
        initLineAnimator();
        initSuccPath();
        // Clearing the result flag and setting the circle flag sends onDraw to the arc branch.
        mIsNeedDrawResult = false;
        mIsNeedDrawCircle = true;
        if (mControlerRunable == null) mControlerRunable = new ControlerRunable();
        // cancel(true) interrupts any running loop before the new one is submitted.
        if (mCurTaskFuture != null) mCurTaskFuture.cancel(true);
        mCurTaskFuture = mExecutorService.submit(mControlerRunable);
    }

    public void stopLoading(boolean mIsSucc) {
        Log.d(TAG, "stopLoading: ");
        // The background loop stops at its next check of this flag.
        mIsNeedDrawCircle = false;
        mIsNeedDrawResult = true;
        mIsNeedDrawSucc = mIsSucc;
        // Resetting this makes the cross redraw from its first stroke.
        mIsLeftFailDrawFinish = false;
        mPaint.setColor(mIsSucc ? mResultSuccessPaintColor : mResultErrPaintColor);
        if (mlineAnimator == null) initLineAnimator();
        mlineAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop is resubmitted only while loading; a non-null runnable means startLoading has
        // run.
        if (mIsNeedDrawCircle && mControlerRunable != null) {
            if (mCurTaskFuture != null) mCurTaskFuture.cancel(true);
            mCurTaskFuture = mExecutorService.submit(mControlerRunable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the loop is interrupted; mIsNeedDrawCircle stays true, so reattaching restarts the
        // spin.
        if (mCurTaskFuture != null) mCurTaskFuture.cancel(true);
        super.onDetachedFromWindow();
    }

    protected ControlerRunable mControlerRunable;

    protected class ControlerRunable implements Runnable {

        @Override
        public void run() {
            // SystemClock.sleep waits out its delay even when interrupted and keeps the interrupt
            // flag set, so this check ends the loop after at most one more pause.
            while (mIsNeedDrawCircle && !Thread.currentThread().isInterrupted()) {
                postInvalidate();
                SystemClock.sleep(mSleepTime);
            }
        }
    }
}
