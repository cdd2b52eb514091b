/*
 * Draws a segmented selector: a rounded background split into equal slots, one per text item, a
 * rounded highlight inside the selected slot, and each text centered in its slot. Items come from
 * up to four XML text attributes plus addText, and slot geometry is recomputed from the view width
 * whenever the size changes or an item is removed. A tap maps its x coordinate to a slot and calls
 * setSelectIndex, which posts a delayed message; handleMessage retries until the view has a width,
 * then records the new index and starts mAnimator. Each animator frame moves
 * mSelectBGStartPosition and redraws, so the highlight slides while the text colors switch at
 * once.
 */
package com.ralteto.cardui.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quavorio.log.Logger;
import com.ralteto.cardui.R;
import com.ralteto.cardui.util.WeakRefHandler;

import java.util.ArrayList;

/**
 * Implements AnimatorUpdateListener to receive highlight positions and Handler.Callback to process
 * the delayed selection messages posted by setSelectIndex.
 */
public class SmoothTextSelectBar extends View implements ValueAnimator.AnimatorUpdateListener, Handler.Callback {

    private int	mBgColor;//整个导航条的背景色
    private int	mSelectBgColor;//被选中条目的背景色
    private int	mSelectTextColor;//被选中文字颜色
    private int	mUnSelectTextColor;//未选中文字颜色
    private int	mRadius;//圆角半径
    //动画时长
    private int mAnimatorDuration;
    //	背景有padding
    private int	mBgPadding;
    //	文字大小
    private int mBarTextSize;

    /**
     * Item labels in slot order; its size sets the slot count and the upper bound for every
     * selected index.
     */
    private ArrayList<String> mTextList = new ArrayList<>();

    //	当前选中项目
    private int	mCurrentSelectIndex = 0;

    //	整个控件长度
    private int mWith;
    //	单个
    private int mPerWith;
    //	单个Half
    private int mPerWithHalf;
    //	初始Y轴中点坐标
    private int mHalfHeight;
    //	整个控件高度
    private int mHeight;
    //	选择框宽度
    private int mSelectWith;
    //	选择框起始位置(x)
    private float mSelectBGStartPosition;

    /**
     * Animates the highlight's left x in pixels; it is retargeted with setFloatValues for each
     * selection and cancelled on resize so a stale run cannot overwrite the snapped position.
     */
    ValueAnimator mAnimator = new ValueAnimator();

    /**
     * When false, onTouchEvent consumes nothing, so taps neither select nor notify the listener,
     * while setSelectIndex still works.
     */
    private boolean mIsEnable	= true;

    private	WeakRefHandler	mHandler;

    /**
     * Message code for a pending selection whose obj is the boxed target index.
     */
    public final static int	HANDLER_WAIT_WINDOW_READY	= 0;

    private	Paint mPaint;
    private	Paint mSelectTextPaint;
    private	Paint mUnSelectTextPaint;

    private String					TAG;

    public SmoothTextSelectBar(Context context) {
        this(context, null);
    }

    public SmoothTextSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothTextSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SmoothTextSelectBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        TAG = getClass().getSimpleName();

        mHandler = new WeakRefHandler(this);

        try {
            TypedArray array = context.obtainStyledAttributes(
                    attrs, R.styleable.SmoothTextSelectBar);

            // Each attribute falls back to a fixed default; the size defaults are raw pixel
            // counts, not dp, and AnimationSpeeds is used as the animation duration in
            // milliseconds.
            mBgColor = array.getColor(R.styleable.SmoothTextSelectBar_BGColor, Color.parseColor("#424141"));
            mSelectBgColor = array.getColor(R.styleable.SmoothTextSelectBar_SelectBGColor, Color.parseColor("#535151"));
            mSelectTextColor = array.getColor(R.styleable.SmoothTextSelectBar_SelectTextColor, Color.parseColor("#00ECEC"));
            mUnSelectTextColor = array.getColor(R.styleable.SmoothTextSelectBar_UnselectTextColor, Color.parseColor("#848484"));
            mRadius = array.getDimensionPixelOffset(R.styleable.SmoothTextSelectBar_BarRadius, 10);
            mAnimatorDuration = array.getInteger(R.styleable.SmoothTextSelectBar_AnimationSpeeds, 1000);
            mBgPadding = array.getDimensionPixelOffset(R.styleable.SmoothTextSelectBar_BgPaddings, 10);
            mBarTextSize = array.getDimensionPixelOffset(R.styleable.SmoothTextSelectBar_BarTextSize, 26);
            // Places the highlight in slot 0 before any layout, matching the initial
            // mCurrentSelectIndex of 0.
            mSelectBGStartPosition = mBgPadding;

            // Unset text attributes read as null and are skipped by addText, so XML supplies zero
            // to four items.
            addText(array.getString(R.styleable.SmoothTextSelectBar_Text1));
            addText(array.getString(R.styleable.SmoothTextSelectBar_Text2));
            addText(array.getString(R.styleable.SmoothTextSelectBar_Text3));
            addText(array.getString(R.styleable.SmoothTextSelectBar_Text4));
            array.recycle();
        } catch (Exception e) 	{
            e.printStackTrace();
        }

        mPaint = new Paint();

        mSelectTextPaint = new Paint();
        mSelectTextPaint.setColor(mSelectTextColor);
        mSelectTextPaint.setTextSize(mBarTextSize);//字体大小
        mSelectTextPaint.setAntiAlias(true);

        mUnSelectTextPaint = new Paint();
        mUnSelectTextPaint.setColor(mUnSelectTextColor);
        mUnSelectTextPaint.setTextSize(mBarTextSize);//字体大小
        mUnSelectTextPaint.setAntiAlias(true);

        mAnimator.setDuration(mAnimatorDuration);
        mAnimator.addUpdateListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        initWidthAndHeight();
        mAnimator.cancel();
        // A resize cancels any slide and snaps the highlight to the current slot, because old
        // pixel positions no longer match the new slot widths.
        mSelectBGStartPosition = mPerWith * mCurrentSelectIndex + mBgPadding;
    }

    /**
     * Splits the width evenly: for 600 px, 3 items and 10 px padding, each slot is 200 px, its
     * center offset 100 px and the highlight 180 px wide. Integer division drops the remainder, so
     * up to count-1 pixels at the right lie outside any slot.
     */
    private void initWidthAndHeight() {
        mWith = getWidth();
        // 没有条目时按一个计算，避免除零
        mPerWith = mWith / Math.max(mTextList.size(), 1);
        mPerWithHalf = mPerWith / 2;
        mSelectWith = mPerWith - 2 * mBgPadding;

        mHeight = getHeight();
        mHalfHeight = mHeight / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the highlight is painted over the background and the texts over both.
        super.onDraw(canvas);

        //	背景
        drawBackGround(canvas);

        //	选择背景
        drawSelectBackGround(canvas);

        //逐个绘制文字
        drawTexts(canvas);

    }

    private void drawBackGround(Canvas canvas) {
        mPaint.setColor(mBgColor);
        canvas.drawRoundRect(0, 0, mWith, mHeight, mRadius, mRadius, mPaint);
    }

    private void drawSelectBackGround(Canvas canvas){
        mPaint.setColor(mSelectBgColor);
        // Inset by mBgPadding at top and bottom; at rest the left edge is
        // slot*mPerWith+mBgPadding, e.g. 410 for slot 2 in the 600 px example.
        canvas.drawRoundRect(mSelectBGStartPosition, mBgPadding, mSelectBGStartPosition + mSelectWith,
                mHeight - mBgPadding, mRadius, mRadius, mPaint);
    }

    private void drawTexts(Canvas canvas){
        for (int i = 0; i < mTextList.size(); i++) {
            String text = mTextList.get(i);
            //文字的宽的一半
            float textWidth = mSelectTextPaint.measureText(text) / 2;
            // Color follows mCurrentSelectIndex, which changes when the slide starts, not when it
            // ends.
            if (mCurrentSelectIndex == i) {
                // x centers the text in slot i; y is a baseline that centers the glyph box
                // vertically: with ascent -20 and descent 5 it is mHalfHeight + 12.5 - 5, i.e.
                // mHalfHeight + 7.5.
                canvas.drawText(text, mPerWith * i + mPerWithHalf - textWidth, mHalfHeight +
                                (mSelectTextPaint.descent() + Math.abs(mSelectTextPaint.ascent())) / 2 - mSelectTextPaint.descent(),
                        mSelectTextPaint);
            } else {
                canvas.drawText(text, mPerWith * i + mPerWithHalf - textWidth, mHalfHeight +
                                (mSelectTextPaint.descent() + Math.abs(mSelectTextPaint.ascent())) / 2 - mSelectTextPaint.descent(),
                        mUnSelectTextPaint);
            }
        }
    }

    /**
     * Appends without relayout or redraw; slot widths only update on the next size change or
     * remove.
     */
    public void addText(String text){
        if (text == null) {
            return;
        }

        mTextList.add(text);
    }


    /**
     * Clamps the index to the item range, then replaces every pending message with one delivered
     * after 100 ms, so rapid calls collapse into the last one.
     */
    public void setSelectIndex(int pSelectIndex){
        if (pSelectIndex < 0) {
            pSelectIndex = 0;
        }
        if (pSelectIndex >= mTextList.size()) {
            pSelectIndex = mTextList.size() - 1;
        }
        Logger.d(TAG, "setSelectIndex pSelectIndex " + pSelectIndex);

        mHandler.removeCallbacksAndMessages(null);
        Message message = mHandler.obtainMessage();
        message.what = HANDLER_WAIT_WINDOW_READY;
        message.obj = pSelectIndex;
        mHandler.sendMessageDelayed(message, 100);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case HANDLER_WAIT_WINDOW_READY:
                // Messages without an Integer payload are consumed and ignored.
                if (msg.obj == null) {
                    Logger.d(TAG, "handleMessage null");
                    return true;
                }
                if (!(msg.obj instanceof Integer)){
                    Logger.d(TAG, "handleMessage not int");
                    return true;
                }

//				View not ready
                if (mWith <= 0 && !mIsDetached) {
                    Message message = mHandler.obtainMessage();
                    message.what = HANDLER_WAIT_WINDOW_READY;
                    message.obj = (int)msg.obj;
                    mHandler.sendMessageDelayed(message, 100);
                    return true;
                }
                if (mWith > 0) {
                    int pSelectIndex =  (int)msg.obj;

//			起点
                    float x  = mPerWith * pSelectIndex + mBgPadding;

                    // Set before the slide starts so the text colors switch immediately.
                    mCurrentSelectIndex = pSelectIndex;

                    mAnimator.cancel();
                    // Starts from the highlight's present x, so a selection made mid-slide
                    // continues from where the highlight currently is.
                    mAnimator.setFloatValues(mSelectBGStartPosition, x);
                    mAnimator.start();
                }
                break;
        }

        return true;
    }

    public void remove(int index) {
        int size = mTextList.size();
        if (size <= 0) {
            return;
        }

        if (index < 0 || index >= size) {
            return;
        }

        // Slot widths are recomputed for the new count. The selected index and highlight position
        // are moved to match.
        mTextList.remove(index);
        // Shifts the selection left when an earlier item goes or the selected last item is
        // removed: with three items and slot 2 selected, removing item 0 or item 2 gives slot 1;
        // removing a selected middle item keeps slot 1, which now shows the former third item.
        if (index < mCurrentSelectIndex || mCurrentSelectIndex >= mTextList.size()) {
            mCurrentSelectIndex = Math.max(mCurrentSelectIndex - 1, 0);
        }
        initWidthAndHeight();
        // Snaps the highlight to the adjusted slot without animating.
        mSelectBGStartPosition = mPerWith * mCurrentSelectIndex + mBgPadding;
        postInvalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        // Stores the animated left x; onDraw reads it on the redraw requested next.
        mSelectBGStartPosition  = value;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (!mIsEnable) {
            return false;
        }
        int actionEvent = motionEvent.getAction();
        switch(actionEvent){
            case MotionEvent.ACTION_DOWN:
                // Consuming DOWN is what makes this view receive the later UP.
                return true;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // Slot from x: with 200 px slots, x=450 gives slot 2; the clamp catches touches
                // left of the first slot or beyond the last full slot.
                int selectIndex =(int)motionEvent.getX() / mPerWith;
                selectIndex = Math.min(Math.max(selectIndex, 0), mTextList.size() - 1);
                //  将坐标转化为点击第几个项目的下标，计算动画
                setSelectIndex(selectIndex);
                // The listener hears the clamped index at once, about 100 ms before
                // getCurrentSelectIndex reflects it.
                if (mOnSmoothBarClickListener != null) {
                    mOnSmoothBarClickListener.onSmoothTextBarClick(selectIndex);
                }
                return true;

            default:
//			Intentionally empty for default.
        }
        return super.onTouchEvent(motionEvent);
    }

//	点击事件
    private OnSmoothTextBarClickListener	mOnSmoothBarClickListener;

    public interface OnSmoothTextBarClickListener{
        void onSmoothTextBarClick(int pSelectIndex);
    }

    public void setOnSmoothBarClickListener(OnSmoothTextBarClickListener pOnSmoothBarClickListener){
        mOnSmoothBarClickListener = pOnSmoothBarClickListener;
    }

    public int getCurrentSelectIndex(){
        return mCurrentSelectIndex;
    }

    /**
     * Takes a color resource id, unlike the text color setters below, which take a color value;
     * none of these setters triggers a redraw.
     */
    public void setGgColor(int bgColor){
        this.mBgColor = this.getResources().getColor(bgColor);
    }

    public void setmSelectBgColor(int mSelectBgColor) {
        this.mSelectBgColor = this.getResources().getColor(mSelectBgColor);
    }

    public void setSelectTextColor(int pSelectTextColor){
        mSelectTextPaint.setColor(pSelectTextColor);
    }

    public void setUnSelectTextColor(int pSelectTextColor){
        mUnSelectTextPaint.setColor(pSelectTextColor);
    }

    public void setTextSelectBarEnable(boolean pIsEnable){
        mIsEnable = pIsEnable;
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        Log.d(TAG, "onWindowVisibilityChanged visibility: " + visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        Log.d(TAG, "onWindowFocusChanged hasWindowFocus: " + hasWindowFocus);
    }

    @Override
    public void onWindowSystemUiVisibilityChanged(int visible) {
        super.onWindowSystemUiVisibilityChanged(visible);
        Log.d(TAG, "onWindowSystemUiVisibilityChanged visible: " + visible);
    }

    /**
     * Read by handleMessage to stop its wait-for-size retries after the view leaves the window.
     */
    private boolean mIsDetached;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mIsDetached = false;

        Log.d(TAG, "onAttachedToWindow: ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mIsDetached = true;
        // Drops pending selections so no message is processed for a detached view.
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onDetachedFromWindow: ");
    }
}
