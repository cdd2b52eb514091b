/*
 * Draws a horizontal level meter of 63 equal slots across the padded width. Only the even indices
 * are drawn, giving 32 bars, and index 44 is a thin full-height marker. onDraw first paints the
 * background bars, then fills every even bar below mTargetItemPosition, with one colour below the
 * marker and another above it. notifyDbChanged hands a new target to StepRunable on a
 * single-thread executor, which steps mTargetItemPosition by 2 and posts a redraw at each step, so
 * the bars animate toward the target. onSizeChanged must run before drawing to set the slot sizes.
 * Detaching shuts the executor down until the next notifyDbChanged replaces it.
 */
package com.ralteto.cardui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.util.StringUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VoiceDetectHoriView extends View {
    /**
     * Slot count along the axis. Only even indices are drawn, so indices 0 to 62 give 32 bars.
     */
    protected final static int TOTAL_COUNT = 63;
    /**
     * Width ratios that getStartWidthAndWidth applies to the two outermost bars at each end.
     */
    protected final static float SMALLER_ITME_0_RATIO = 0.93F;
    protected final static float SMALLER_ITME_1_RATIO = 0.98F;
    /**
     * Index of the marker slot. The background loops compare against a literal 44, which must stay
     * equal to this value.
     */
    protected final static int DB_50_LINE_INDEX = 44;

    protected String TAG = getClass().getSimpleName();
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingBottom;
    private int mPaddingTop;
    protected int mWidth;
    protected int mHeight;
    protected int mPerItemWidth;
    protected int mPerItemHeight;
    protected Paint mPaint;
    protected Canvas mCanvas;

    protected ArgbEvaluator mArgbEvaluator;

    protected int mBackGroundColorDown50DB;
    protected int mBackGraoudColor50DB;
    protected int mBackGroundColorUP50DB;
    /**
     * (int)(255 * 0.15) = 38. Only the horizontal background above the marker uses this alpha.
     */
    private int mBackGroundAlphaUP50DB = (int) (255f * 0.15F);

    protected int mItemDown50DBGradientEndColor;
    protected int mItemUp50DBGradientEndColor;

    /**
     * Delay in milliseconds between animation steps. The default 1000/40 gives 25 ms, so a full
     * sweep of 32 steps takes about 0.8 s.
     */
    protected int mMoveSpeed;

    protected ExecutorService mExecutorService;
    protected Future mCurTaskFuture;
    protected StepRunable mStepRunable;
    /**
     * Written by the worker thread and read by onDraw on the UI thread, hence volatile. It also
     * bounds which bars are filled.
     */
    protected volatile int mTargetItemPosition;
    protected int mCurItemPosition;

    public VoiceDetectHoriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mArgbEvaluator = new ArgbEvaluator();
        mExecutorService = Executors.newSingleThreadExecutor();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VoiceDetectView);
        mItemDown50DBGradientEndColor = typedArray.getColor(R.styleable.VoiceDetectView_ItemDown50DbEndColor, Color.parseColor("#8995A8"));
        mItemUp50DBGradientEndColor = typedArray.getColor(R.styleable.VoiceDetectView_ItemUp50DbEndColor, Color.parseColor("#FF7900"));
        mBackGroundColorUP50DB = typedArray.getColor(R.styleable.VoiceDetectView_BgUp50DbColor, Color.parseColor("#FF5901"));
        mBackGraoudColor50DB = typedArray.getColor(R.styleable.VoiceDetectView_Bg50DbColor, Color.parseColor("#FF0000"));
        mBackGroundColorDown50DB = typedArray.getColor(R.styleable.VoiceDetectView_BgDown50DbColor, Color.parseColor("#CCD2DB"));
        mMoveSpeed = typedArray.getInt(R.styleable.VoiceDetectView_MoveSpeed, 1000 / 40);
        typedArray.recycle();
        mPaint = new Paint();
    }


    /**
     * pBgDown50ColorResId ： 低于50DB的背景色
     * pBgEqual50ColorResId： 等于50DB的背景色
     * pBgUp50ColorResId: 大于50DB的背景色
     *
     * @param pBgDown50ColorResId
     * @param pBgEqual50ColorResId
     * @param pBgUp50ColorResId
     */
    public void setBackGroundColor(int pBgDown50ColorResId, int pBgEqual50ColorResId, int pBgUp50ColorResId) {
        // Resolves the resource ids at call time and does not redraw, so the new colours appear at
        // the next draw.
        mBackGroundColorDown50DB = getResources().getColor(pBgDown50ColorResId);
        mBackGraoudColor50DB = getResources().getColor(pBgEqual50ColorResId);
        mBackGroundColorUP50DB = getResources().getColor(pBgUp50ColorResId);
    }

    /**
     * @param pItemDown50ColorResId: 低于50DB的背景色
     * @param pItemUp50ResColorId：   大于50DB的背景色
     */
    public void setItemColor(int pItemDown50ColorResId, int pItemUp50ResColorId) {
        mItemDown50DBGradientEndColor = getResources().getColor(pItemDown50ColorResId);
        mItemUp50DBGradientEndColor = getResources().getColor(pItemUp50ResColorId);
    }

    /**
     * @param pColorResId :大于50DB的渐变色的结束颜色
     */
    public void setItemUp50DBGradientEndColor(int pColorResId) {
        mItemUp50DBGradientEndColor = getResources().getColor(pColorResId);
    }

    /**
     * Clamps the value to 0..255: -5 gives 0 and 300 gives 255.
     */
    public void setBackGroundAlphaUP50DB(int pAlpha) {
        if (pAlpha <= 0)
            this.mBackGroundAlphaUP50DB = 0;
        else if (pAlpha > 255)
            this.mBackGroundAlphaUP50DB = 255;
        else {
            this.mBackGroundAlphaUP50DB = pAlpha;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        mPaddingBottom = getPaddingBottom();
        mPaddingTop = getPaddingTop();
        mWidth = w - mPaddingLeft - mPaddingRight;
        mHeight = h - mPaddingTop - mPaddingBottom;
        // Integer division, e.g. 640 px of content gives 640/63 = 10 px per slot.
        mPerItemWidth = mWidth / TOTAL_COUNT;
        mPerItemHeight = mHeight / TOTAL_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept in a field because the draw helpers take no canvas parameter; it is only meaningful
        // during this onDraw call.
        mCanvas = canvas;
        drawHorizentalBackGround();
        drawItemHorizental();
    }

    protected void drawVerticalBackGround() {
        int radio;
        float startHeight;
        float endHeight;
        for (int i = 0; i < TOTAL_COUNT; i = i + 2) {
            radio = 0;
            startHeight = mHeight - (mPerItemHeight * (i + 1));
            endHeight = startHeight + mPerItemHeight;
            if (i < 44) {
                mPaint.setColor(mBackGroundColorDown50DB);
                mPaint.setAlpha(255);
                radio = 25;
            } else if (i > 44) {
                mPaint.setColor(mBackGroundColorUP50DB);
                mPaint.setAlpha(255);
                radio = 25;
            } else if (i == 44) {
                mPaint.setAlpha(255);
                mPaint.setColor(mBackGraoudColor50DB);
                startHeight += (mPerItemHeight / 4);
                endHeight -= (mPerItemHeight / 4);
            }

            int[] startWidthAndWidth = getStartWidthAndWidth(i);
            mCanvas.drawRoundRect(startWidthAndWidth[0], startHeight, startWidthAndWidth[1], endHeight, radio, radio, mPaint);
        }
    }

    protected void drawHorizentalBackGround() {
        int radio;
        float startWidth;
        float endWidth;
        for (int i = 0; i < TOTAL_COUNT; i = i + 2) {
            radio = 0;
            // Slot i starts one slot in from the left padding. With 10 px slots, bar 0 spans 10–20
            // and the marker at 44 spans 450–460 before its inset.
            startWidth = mPaddingLeft + (mPerItemWidth * (i + 1));
            endWidth = startWidth + mPerItemWidth;
            if (i < 44) {
                mPaint.setColor(mBackGroundColorDown50DB);
                mPaint.setAlpha(255);
                radio = 25;
            } else if (i > 44) {
                mPaint.setColor(mBackGroundColorUP50DB);
                // The alpha is set after setColor because setColor replaces the alpha with the
                // colour's own.
                mPaint.setAlpha(mBackGroundAlphaUP50DB);
                radio = 25;
            } else if (i == 44) {
                // Here setColor comes after setAlpha and replaces it, so the marker uses its
                // colour's own alpha. The quarter-slot inset narrows it: with 10 px slots, 10/4 =
                // 2 px on each side gives 452–458, drawn with square corners.
                mPaint.setAlpha(255);
                mPaint.setColor(mBackGraoudColor50DB);
                startWidth += (mPerItemWidth / 4);
                endWidth -= (mPerItemWidth / 4);
            }

            int[] startHeightAndHeight = getStartHeightAndHeight(i);
            mCanvas.drawRoundRect(startWidth, startHeightAndHeight[0], endWidth, startHeightAndHeight[1], radio, radio, mPaint);
        }
    }


    protected void drawItemHorizental() {
        // A negative target draws no bars.
        if (mTargetItemPosition < 0)
            return;
        int color;
        float startWidth;
        // The strict < leaves the bar at the target index unfilled. For example, a target of 50
        // fills 0–42 below the marker and 46 and 48 above it, skipping 44.
        for (int i = 0; i < mTargetItemPosition; i += 2) {
            startWidth = mPaddingLeft + (mPerItemWidth * (i + 1));

            if (i < DB_50_LINE_INDEX)
                color = mItemDown50DBGradientEndColor;
            else if (i > DB_50_LINE_INDEX)
                color = mItemUp50DBGradientEndColor;
            else
                continue;

            mPaint.setColor(color);

            int[] startHeightAndHeight = getStartHeightAndHeight(i);
            mCanvas.drawRoundRect(startWidth, startHeightAndHeight[0], startWidth + mPerItemWidth, startHeightAndHeight[1], 10, 10, mPaint);
            mCurItemPosition = mTargetItemPosition;
        }
    }

    /**
     * 获取X轴的fx点和width宽度
     *
     * @param pItemIndex
     * @return
     */
    protected int[] getStartWidthAndWidth(int pItemIndex) {
        // Returns {left, right} across mWidth with no padding offset. Items 0 and 62 span about 7%
        // to 93%, items 2 and 60 about 2% to 98%, and all other items the full width.
        int top = mWidth;
        int bottom;
        if (pItemIndex == 0 || pItemIndex == TOTAL_COUNT - 1) {
            top = (int) (mWidth * SMALLER_ITME_0_RATIO);
            bottom = (int) (mWidth * (1 - SMALLER_ITME_0_RATIO));
        } else if (pItemIndex == 2 || pItemIndex == TOTAL_COUNT - 3) {
            top = (int) (mWidth * SMALLER_ITME_1_RATIO);
            bottom = (int) (mWidth * (1 - SMALLER_ITME_1_RATIO));
        } else
            bottom = 0;
        return new int[]{bottom, top};
    }

    protected int[] getStartHeightAndHeight(int pItemIndex) {
        // Bars take the middle 76% of the content height, starting 12% down; with 100 px and no
        // padding, that is 12 to 88.
        int top = (int) (mPaddingTop + mHeight * 0.12F);
        int bottom = (int) (top + mHeight * 0.76F);
        // the 50 dB marker spans the full content height
        if (pItemIndex == DB_50_LINE_INDEX) {
            bottom = mPaddingTop + mHeight;
            top = mPaddingTop;
        }
        return new int[]{top, bottom};
    }

    /**
     * Sets the target without animating or redrawing; a later notifyDbChanged() redraws at this
     * value.
     */
    public void setmTargetItemPosition(int mTargetItemPosition) {
        this.mTargetItemPosition = mTargetItemPosition;
    }

    public synchronized void notifyDbChanged(final int pNewTargetPosition) {
        StringUtils.getTime_yyyyMMddHHmmssSSS();

        // One StepRunable is reused for every call, and the new target is written into it before
        // the next task is submitted.
        if (null == mStepRunable)
            mStepRunable = new StepRunable();
        mStepRunable.setpNewTargetPosition(pNewTargetPosition);
        // cancel(true) interrupts the running task, which stops at its next isInterrupted check.
        // The single-thread executor runs the new task only after that one ends.
        if (null != mCurTaskFuture)
            mCurTaskFuture.cancel(true);
        // After onDetachedFromWindow has shut the executor down, a fresh one is created so the
        // view can animate again.
        if (mExecutorService.isShutdown())
            mExecutorService = Executors.newSingleThreadExecutor();
        mCurTaskFuture = mExecutorService.submit(mStepRunable);
    }

    @Override
    protected synchronized void onDetachedFromWindow() {
        mExecutorService.shutdownNow();
        super.onDetachedFromWindow();
    }

    /**
     * Passes the current target as the new one. StepRunable therefore takes the falling branch,
     * writes the same value, posts one redraw and stops.
     */
    public synchronized void notifyDbChanged() {
        Logger.d(TAG, "mTargetItemPosition:" + mTargetItemPosition);
        notifyDbChanged(mTargetItemPosition);
    }

    protected class StepRunable implements Runnable {
        int pNewTargetPosition;

        public void setpNewTargetPosition(int pNewTargetPosition) {
            this.pNewTargetPosition = pNewTargetPosition;
        }

        @Override
        public void run() {
            int oldPosition;
            // Falling or equal: steps down by 2 from the current position until it reaches or
            // passes the target. For example, 20 to 11 shows 20, 18, …, 12, 10 and stops at 10. A
            // negative target ends at 0 or -1, and both show no bars.
            if (this.pNewTargetPosition <= mTargetItemPosition) {
                oldPosition = mTargetItemPosition;
                for (int i = oldPosition; i > -2; i -= 2) {
                    if (Thread.currentThread().isInterrupted())
                        break;
                    mTargetItemPosition = i;
                    postInvalidate();
                    if (i <= pNewTargetPosition)
                        break;
                    // SystemClock.sleep does not throw on interrupt. It finishes the delay and
                    // defers the interrupt, so the next loop check still sees it.
                    SystemClock.sleep(mMoveSpeed);
                }
            } else {
                oldPosition = mTargetItemPosition;
                // Rising: restarts from 0 and walks up in steps of 2. The last value written is
                // the largest even number at or below the target.
                for (int i = 0; i <= pNewTargetPosition; i += 2) {
                    if (Thread.currentThread().isInterrupted())
                        break;
                    mTargetItemPosition = i;
                    // Steps up to the old position are replayed without delay; only new ground is
                    // animated. For example, going from 10 to 20 jumps straight to 10, then takes
                    // 12 to 20 at one sleep each.
                    if (i > oldPosition)
                        SystemClock.sleep(mMoveSpeed);
                    postInvalidate();
                }
            }
        }
    }

    @Deprecated
    public int getColor(int startColor, int endColor, float radio) {
        int startRed = Color.red(startColor);
        int endRed = Color.red(endColor);
        int startBlue = Color.blue(startColor);
        int endBlue = Color.blue(endColor);
        int startGreen = Color.green(startColor);
        int endGreen = Color.green(endColor);
        return Color.argb(255, (int) (startRed + ((endRed - startRed) * radio + 0.5)), (int) (startGreen + ((endGreen - startGreen) * radio + 0.5)), (int) (startBlue + ((endBlue - startBlue) * radio + 0.5)));
    }

    /**
     * Unlike getColor, ArgbEvaluator also blends the alpha channel.
     */
    public int getGradientColor(int pStartColor, int pEndColor, float pRadio) {
        return (Integer) mArgbEvaluator.evaluate(pRadio, pStartColor, pEndColor);
    }

}
