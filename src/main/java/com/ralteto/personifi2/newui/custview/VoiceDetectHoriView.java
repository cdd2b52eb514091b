/*
 * Draws a horizontal level meter of 63 slots: each even slot is a rounded bar, and slot 44 is a
 * thin, full-height marker between the lower and upper color ranges. Each draw paints all
 * background bars, then fills the bars below mTargetItemPosition in the lower or upper item color.
 * Callers report a new level through notifyDbChanged, which cancels any running step task and
 * submits a StepRunable to a single-thread executor. That worker moves mTargetItemPosition two
 * slots at a time, sleeping mMoveSpeed milliseconds between steps and calling postInvalidate so
 * onDraw picks up each value. Detaching from the window shuts the executor down, and the next
 * notifyDbChanged creates a new one.
 */
package com.ralteto.personifi2.newui.custview;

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
import com.ralteto.personifi2.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class VoiceDetectHoriView extends View{

    /**
     * Resolved at runtime, so a subclass logs under its own simple name.
     */
    protected String TAG = getClass().getSimpleName();

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Number of slots across the width; only even indices are drawn, giving 32 bars (0, 2, ...,
     * 62).
     */
    protected static final int TOTAL_COUNT = 63;
    /**
     * Slot drawn as the narrow full-height marker; it is skipped when filling items.
     */
    protected static final int DB_50_LINE_INDEX = 44;
    protected int mWidth;
    protected int mHeight;

    protected int mPerItemWidth;
    protected int mPerItemHeight;

    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    /**
     * Only valid during onDraw; the draw helpers read it, so they must be called from there.
     */
    protected Canvas mCanvas;
    protected Paint mPaint;
    protected ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    /**
     * Volatile because StepRunable writes it on the executor thread while onDraw reads it on the
     * UI thread.
     */
    protected volatile int mTargetItemPosition;
    protected int mCurItemPosition;

    protected ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    protected StepRunable mStepRunable;
    protected Future mCurTaskFuture;

    protected int mItemDown50DBGradientStartColor;
    protected int mItemDown50DBGradientEndColor;

    protected int mItemUp50DBGradientStartColor;
    protected int mItemUp50DBGradientEndColor;

    protected int mBackGroundColorUP50DB;
    /**
     * Alpha applied to background bars above the marker, clamped to 0..255 by its setter.
     */
    private int mBackGroundAlphaUP50DB = 38;
    protected int mBackGraoudColor50DB;
    protected int mBackGroundColorDown50DB;

    protected static final float SMALLER_ITME_0_RATIO = 0.93f;
    protected static final float SMALLER_ITME_1_RATIO = 0.98f;
    /**
     * Milliseconds slept per two-slot step of the animation.
     */
    protected int mMoveSpeed;

    public VoiceDetectHoriView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VoiceDetectView);
        mItemDown50DBGradientStartColor = array.getColor(R.styleable.VoiceDetectView_ItemDown50DbStartColor, Color.parseColor("#EDEEEF"));
        mItemDown50DBGradientEndColor = array.getColor(R.styleable.VoiceDetectView_ItemDown50DbEndColor, Color.parseColor("#8995A8"));

        mItemUp50DBGradientStartColor = array.getColor(R.styleable.VoiceDetectView_ItemUp50DbStartColor, Color.parseColor("#FF5201"));
        mItemUp50DBGradientEndColor = array.getColor(R.styleable.VoiceDetectView_ItemUp50DbEndColor, Color.parseColor("#FF7900"));

        mBackGroundColorUP50DB = array.getColor(R.styleable.VoiceDetectView_BgUp50DbColor, Color.parseColor("#FF5901"));
        mBackGraoudColor50DB = array.getColor(R.styleable.VoiceDetectView_Bg50DbColor, Color.parseColor("#FF0000"));
        mBackGroundColorDown50DB = array.getColor(R.styleable.VoiceDetectView_BgDown50DbColor, Color.parseColor("#CCD2DB"));
        mMoveSpeed = array.getInt(R.styleable.VoiceDetectView_MoveSpeed, 25);
        // Colors and speed are already copied into fields, so the TypedArray can be released here.
        array.recycle();

        mPaint = new Paint();
    }

    public void setBackGroundColorUP50DB(String backGroundColorUP50DB) {
        // Color.parseColor throws IllegalArgumentException for an unknown color string; no redraw
        // is requested, so the change shows on the next draw.
        mBackGroundColorUP50DB = Color.parseColor(backGroundColorUP50DB);
    }

    public void setItemUp50DBGradientEndColor(String itemUp50DBGradientEndColor) {
        mItemUp50DBGradientEndColor = Color.parseColor(itemUp50DBGradientEndColor);
    }

    public void setBackGroundAlphaUP50DB(int backGroundAlphaUP50DB) {
        // Clamps to the valid alpha range, e.g. -5 becomes 0 and 300 becomes 255.
        if(backGroundAlphaUP50DB < 0){
            mBackGroundAlphaUP50DB = 0;
        }else if(backGroundAlphaUP50DB > 255){
            mBackGroundAlphaUP50DB = 255;
        }else{
            mBackGroundAlphaUP50DB = backGroundAlphaUP50DB;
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

        // Integer division drops the remainder: a content width of 660 gives 10 px per slot, and
        // the last 30 px stay unused.
        mPerItemWidth = mWidth / TOTAL_COUNT;
        mPerItemHeight = mHeight / TOTAL_COUNT;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same monitor as notifyDbChanged, so the executor cannot be shut down while it is being
        // replaced or given a task; shutdownNow also interrupts a running StepRunable.
        synchronized (this) {
            mExecutorService.shutdownNow();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        drawHorizentalBackGround();
        drawItemHorizental();
    }

    protected void drawVerticalBackGround(){
        for(int i=0; i < TOTAL_COUNT; i+=2){
            // Bars grow upward from the bottom; slot i sits one slot above its index, so slot 0
            // occupies the second slot from the bottom.
            float top = mHeight - (0 + i + 1) * mPerItemHeight;
            float bottom = top + mPerItemHeight;
            int radiu = 0;
            if(i < DB_50_LINE_INDEX){
                mPaint.setColor(mBackGroundColorDown50DB);
                mPaint.setAlpha(255);
                radiu = 25;
            }else if(i <= DB_50_LINE_INDEX){
                mPaint.setAlpha(255);
                mPaint.setColor(mBackGraoudColor50DB);
                top += (mPerItemHeight/4);
                bottom -= (mPerItemHeight/4);
            }else{
                mPaint.setColor(mBackGroundColorUP50DB);
                mPaint.setAlpha(255);
                radiu = 25;
            }
            int[] startWidthAndWidth = getStartWidthAndWidth(i);
            mCanvas.drawRoundRect(startWidthAndWidth[0], top, startWidthAndWidth[1],
                    bottom, radiu, radiu, mPaint);
        }
    }

    protected void drawHorizentalBackGround(){
        for(int i=0; i < TOTAL_COUNT; i+=2){
            // Slot i is drawn at position i + 1, e.g. with left padding 20 and 10 px slots, slot 0
            // spans 30..40.
            float start = mPaddingLeft + (0 + i + 1) * mPerItemWidth;
            float end = start + mPerItemWidth;
            int radiu = 0;
            if(i < DB_50_LINE_INDEX){
                mPaint.setColor(mBackGroundColorDown50DB);
                mPaint.setAlpha(255);
                radiu = 25;
            }else if(i <= DB_50_LINE_INDEX){
                mPaint.setAlpha(255);
                mPaint.setColor(mBackGraoudColor50DB);
                start += (mPerItemWidth/4);
                end -= (mPerItemWidth/4);
            }else{
                mPaint.setColor(mBackGroundColorUP50DB);
                // Must follow setColor, because setColor replaces the paint's alpha with the
                // color's own alpha.
                mPaint.setAlpha(mBackGroundAlphaUP50DB);
                radiu = 25;
            }
            // Vertical extent: the middle 76% of the content height for ordinary bars, the full
            // height for the marker.
            int[] startWidthAndWidth = getStartHeightAndHeight(i);
            mCanvas.drawRoundRect(start, startWidthAndWidth[0], end,
            		startWidthAndWidth[1], radiu, radiu, mPaint);
        }
    }


    protected void drawItemVertical(){
        if(mTargetItemPosition >= 0){
            // Fills every even slot below the target, so a target of 8 fills slots 0, 2, 4 and 6.
            for(int i=0; i < mTargetItemPosition; i+=2){
                float top = mHeight - (0 + i + 1) * mPerItemHeight;
                int curColor = Color.TRANSPARENT;
                if(i < DB_50_LINE_INDEX){
                    // Fraction runs from 0 at slot 0 to about 0.95 at slot 42, so the colors shade
                    // from start toward end across the lower range.
                    curColor = getGradientColor(mItemDown50DBGradientStartColor, mItemDown50DBGradientEndColor, ((i*1.0f)/DB_50_LINE_INDEX));
                }else if(i <= DB_50_LINE_INDEX){
                    continue;
                }else{
                    curColor = getGradientColor(mItemUp50DBGradientStartColor, mItemUp50DBGradientEndColor, ((i*1.0f)/TOTAL_COUNT - DB_50_LINE_INDEX));
                }
                mPaint.setColor(curColor);
                int[] startWidthAndWidth = getStartWidthAndWidth(i);
                mCanvas.drawRoundRect(startWidthAndWidth[0], top, startWidthAndWidth[1],
                        top + mPerItemHeight, 10, 10, mPaint);
                mCurItemPosition = mTargetItemPosition;
            }
        }
    }
    protected void drawItemHorizental(){
        if(mTargetItemPosition >= 0){
            for(int i=0; i < mTargetItemPosition; i+=2){
                // Same slot placement as the horizontal background, so each fill sits exactly over
                // its background bar.
                float start = mPaddingLeft + (0 + i + 1) * mPerItemWidth;
                int curColor = Color.TRANSPARENT;
                if(i < DB_50_LINE_INDEX){
                	// Only the end colors are used here; setColor also resets any alpha left over
                	// from the background pass.
                	curColor = mItemDown50DBGradientEndColor;
                }else if(i <= DB_50_LINE_INDEX){
                    continue;
                }else{
                	curColor = mItemUp50DBGradientEndColor;
                }
                mPaint.setColor(curColor);
                int[] startHeightAndHeight = getStartHeightAndHeight(i);
                mCanvas.drawRoundRect(start, startHeightAndHeight[0], start + mPerItemWidth,
                		startHeightAndHeight[1], 10, 10, mPaint);
                mCurItemPosition = mTargetItemPosition;
            }
        }
    }

    protected int[] getStartWidthAndWidth(int i){
        int start = 0, end = mWidth;
        // The first and last slots (0 and 62) are inset about 7% of the width on each side, and
        // slots 2 and 60 about 2%.
        if(i == 0 || i == (TOTAL_COUNT -1)){
            end = (int)(mWidth * SMALLER_ITME_0_RATIO);
            start = (int)(mWidth * (1-SMALLER_ITME_0_RATIO));
        }else if(i == 2 || i == (TOTAL_COUNT - 3)){
            end = (int)(mWidth * SMALLER_ITME_1_RATIO);
            start = (int)(mWidth * (1-SMALLER_ITME_1_RATIO));
        }
        return new int[]{start, end};
    }

    protected int[] getStartHeightAndHeight(int i){
        // With content height 100 and no top padding, ordinary bars span 12..88.
        int start = (int)(mPaddingTop + mHeight * .12f);
        int end = (int) (start + mHeight * .76f);
        if(i == DB_50_LINE_INDEX){
        	start = mPaddingTop;
        	end = mPaddingTop + mHeight;
        }
        return new int[]{start, end};
    }

    public void setmTargetItemPosition(int ptargetPosition){
        // Sets the level directly, with no animation and no redraw request.
        mTargetItemPosition = ptargetPosition;
    }

    /**
     * Reuses one StepRunable; the previous future is cancelled with interruption, and the
     * single-thread executor runs the new task only after the old one leaves its loop, so the new
     * task starts from whatever level the old one reached.
     */
    public synchronized void notifyDbChanged(int pNewTargetPosition){
        String timeStr = getTime_yyyyMMddHHmmssSSS();
        Logger.d(TAG, "notifyDbChanged time:" + timeStr + " pNewTargetPosition:" + pNewTargetPosition);
        if(mStepRunable == null)
            mStepRunable = new StepRunable();
        mStepRunable.setpNewTargetPosition(pNewTargetPosition);
        if(mCurTaskFuture != null){
            mCurTaskFuture.cancel(true);
        }
        // After onDetachedFromWindow the executor cannot accept tasks, so a fresh one is created
        // here.
        if(mExecutorService.isShutdown()){
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mCurTaskFuture = mExecutorService.submit(mStepRunable);
    }
    /**
     * Reruns the step task toward the current level; equal positions take the downward branch and
     * trigger a single redraw.
     */
    public synchronized void notifyDbChanged(){
        Logger.d(TAG, "mTargetItemPosition:" + mTargetItemPosition );
        notifyDbChanged(mTargetItemPosition);
    }

    @Deprecated
    public int getColor(int color1, int color2, float fraction) {
        int alpha = 255;
        int red1 = Color.red(color1);
        int blue1 = Color.blue(color1);
        int green1 = Color.green(color1);

        int red2 = Color.red(color2);
        int blue2 = Color.blue(color2);
        int green2 = Color.green(color2);

        // Linear interpolation per channel, rounded by the added 0.5, e.g. red 0 to 255 at
        // fraction 0.5 gives 128; alpha is always 255.
        int red = (int) (red1 + ((red2 - red1) * fraction + 0.5));
        int green = (int) (green1 + ((green2 - green1) * fraction + 0.5));
        int blue = (int) (blue1 + ((blue2 - blue1) * fraction + 0.5));

        return Color.argb(alpha, red, green, blue);
    }

    public int getGradientColor(int color1, int color2, float fraction){
        return (int)mArgbEvaluator.evaluate(fraction, color1, color2);
    }

    protected class StepRunable implements Runnable{
        int pNewTargetPosition;

        public void setpNewTargetPosition(int pNewTargetPosition) {
            this.pNewTargetPosition = pNewTargetPosition;
        }

        @Override
        public void run() {
            // Downward: steps from the current level in twos and stops at the first value at or
            // below the new target, e.g. from 10 toward 5 it visits 10, 8, 6, 4 and ends at 4.
            if(pNewTargetPosition <= mTargetItemPosition){
                for(int i= mTargetItemPosition; i>=0;i-=2){
                    // SystemClock.sleep does not throw on interrupt and keeps the interrupted
                    // flag, so a cancel takes effect here at the start of the next step.
                    if(Thread.currentThread().isInterrupted()) break;
                    mTargetItemPosition = i;
                    postInvalidate();
                    if(i <= pNewTargetPosition) break;
                    SystemClock.sleep(mMoveSpeed);
                }
            } else{
                // Steps already shown before this change are redrawn without delay
                int oriPositon = mTargetItemPosition;
                int cur = 0;
                // Upward: restarts at 0 and climbs in twos to the last even value not above the
                // target, e.g. from 4 toward 9 it shows 0, 2, 4 at once, then sleeps before 6 and
                // 8.
                for(int i= 0; i<=pNewTargetPosition;i+=2){
                    if(Thread.currentThread().isInterrupted()) break;
                    cur = i;
                    mTargetItemPosition = cur;
                    if(cur > oriPositon){
                        SystemClock.sleep(mMoveSpeed);
                    }
                    postInvalidate();
                }
            }
        }
    }

    public String getTime_yyyyMMddHHmmssSSS(){
        // Formats the current time with the shared pattern, millisecond precision, for the log
        // line in notifyDbChanged.
        return dateFormat.format(Calendar.getInstance().getTime());
    }
}
