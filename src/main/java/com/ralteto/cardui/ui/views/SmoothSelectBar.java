/*
 * Draws a rounded bar split into equal-width slots, one per image, with a rounded highlight behind
 * the selected slot and each image tinted in either the selected or the unselected colour. Images
 * come from up to four styled attributes and from add, addToLast and remove; those three
 * list-changing methods recompute the slot geometry through initWidthAndHeight. A tap picks the
 * slot under the finger, and setSelectIndexWithAnimation posts a delayed message whose handling
 * slides the highlight with a ValueAnimator from its current left edge to the new slot. The
 * highlight's left edge is shared between animator updates and onDraw, and mHaveAnimation decides
 * which of them sets it. The click listener hears about a tap only when the slide animation ends.
 */
package com.ralteto.cardui.ui.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

public class SmoothSelectBar
    extends View
    implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, Handler.Callback
{
    /**
     * Message code for a deferred select request; handleMessage reposts it every 100 ms while the
     * view has no width and is not detached.
     */
    public static final int HANDLER_WAIT_WINDOW_READY = 0;

    private int mBgColor;
    private int mSelectBgColor;
    private int mSelectImageColor;
    private int mUnSelectImageColor;
    private int mRadius;

    private int mAnimatorDuration;
    private int mBgPadding;

    /**
     * Images in slot order; the list size sets the slot count, and the geometry treats an empty
     * list as one full-width slot.
     */
    private ArrayList<Bitmap> mBitmapsList = new ArrayList<>();
    private int mCurrentSelectIndex        = 0;

    /**
     * One animator is reused for every slide, so a new request cancels the running one before
     * setting new start and end values.
     */
    ValueAnimator mAnimator = new ValueAnimator();

    /**
     * Slot width is the view width divided by the image count, and the highlight is a slot minus
     * the padding on both sides; e.g. width 400 with 3 images gives 133, half 66 and highlight 113
     * when padding is 10.
     */
    private int mPerWith;
    private int mPerWithHalf;
    private int mSelectWith;
    private int mWith;
    private int mHeight;

    /**
     * Left x of the highlight; written by the animator while sliding, otherwise recomputed from
     * the selected index.
     */
    private float mSelectBGStartPosition;

    private Paint mPaint;
    private Paint mSelectImagePaint;
    private Paint mUnSelectImagePaint;

    private OnSmoothBarClickListener mOnSmoothBarClickListener;

    private String TAG = getClass().getSimpleName();

    /**
     * Tap waiting to be reported: set on ACTION_UP when a listener exists, consumed in
     * onAnimationEnd.
     */
    private ClickMessage mNeedSendMessage = new ClickMessage(false, -1);

    private boolean mIsEnable = true;

    public SmoothSelectBar(Context context) {
        this(context, null);
    }

    public SmoothSelectBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothSelectBar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * True once an animated select has been requested; while true, onDraw draws the highlight
     * where the animator left it instead of snapping it to the selected slot.
     */
    private boolean mHaveAnimation = false;
    private WeakRefHandler mHandler;

    public SmoothSelectBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mHandler = new WeakRefHandler(this);

        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SmoothSelectBar);

            mBgColor            = array.getColor(R.styleable.SmoothSelectBar_BgColor, Color.parseColor("#424141"));
            mSelectBgColor      = array.getColor(R.styleable.SmoothSelectBar_SelectBgColor, Color.parseColor("#535151"));
            mSelectImageColor   = array.getColor(R.styleable.SmoothSelectBar_SelectImageColor, Color.parseColor("#00ECEC"));

            mUnSelectImageColor = array.getColor(R.styleable.SmoothSelectBar_UnselectImageColor, Color.parseColor("#848484"));

            // Defaults are in pixels: 10 px corner radius and padding, and a 1000 ms slide.
            mRadius             = array.getDimensionPixelOffset(R.styleable.SmoothSelectBar_Radiu, 10);

            mAnimatorDuration   = array.getInteger(R.styleable.SmoothSelectBar_AnimationSpeed, 1000);

            mBgPadding          = array.getDimensionPixelOffset(R.styleable.SmoothSelectBar_BgPadding, 10);
            // Places the highlight on slot 0's padded edge before the first layout.
            mSelectBGStartPosition = mBgPadding;

            // Null drawables are skipped, so these four calls add between zero and four images in
            // attribute order.
            drawableToBitmapAndAdd(array.getDrawable(R.styleable.SmoothSelectBar_Image1));
            drawableToBitmapAndAdd(array.getDrawable(R.styleable.SmoothSelectBar_Image2));
            drawableToBitmapAndAdd(array.getDrawable(R.styleable.SmoothSelectBar_Image3));
            drawableToBitmapAndAdd(array.getDrawable(R.styleable.SmoothSelectBar_Image4));
            array.recycle();
        } catch (Exception pE) {

            pE.printStackTrace();
        }

        mPaint = new Paint();

        mSelectImagePaint   = new Paint();
        // SRC_IN keeps each image's alpha shape and replaces its colours with the tint.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(mSelectImageColor, PorterDuff.Mode.SRC_IN);
        mSelectImagePaint.setColorFilter(porterDuffColorFilter);

        mUnSelectImagePaint = new Paint();
        PorterDuffColorFilter porterDuffColorFilterUnSelect = new PorterDuffColorFilter(mUnSelectImageColor, PorterDuff.Mode.SRC_IN);
        mUnSelectImagePaint.setColorFilter(porterDuffColorFilterUnSelect);

        mAnimator.setDuration(mAnimatorDuration);
        mAnimator.addUpdateListener(this);
        mAnimator.addListener(this);
    }

    @Override
    protected void onSizeChanged(int pWidth, int pHeight, int pOldw, int pOldh) {
        super.onSizeChanged(pWidth, pHeight, pOldw, pOldh);
        // Runs on first layout and every resize, so slot widths and the highlight position follow
        // the new width.
        initWidthAndHeight();
    }

    private void initWidthAndHeight() {
        mWith       = getWidth();
        // Math.max keeps the division valid when no image has been added.
        mPerWith    = mWith / Math.max(mBitmapsList.size(), 1);
        mPerWithHalf = mPerWith / 2;
        mSelectWith = (mPerWith - (mBgPadding * 2));
        mHeight     = getHeight();

        // Re-anchors the highlight on the selected slot, discarding any mid-slide position.
        mSelectBGStartPosition = ((mCurrentSelectIndex * mPerWith) + mBgPadding);
        Logger.d(TAG, "initWidthAndHeight mSelectBGStartPosition:" + mSelectBGStartPosition);
    }

    @Override
    protected void onDraw(Canvas pCanvas) {
        super.onDraw(pCanvas);

        // Order matters: background, then highlight, then images, so images sit on top of the
        // highlight.
        drawBackGround(pCanvas);

        drawSelectBackGround(pCanvas);

        drawImage(pCanvas);
    }

    private void drawBackGround(Canvas pCanvas) {
        mPaint.setColor(mBgColor);
        pCanvas.drawRoundRect(0, 0, mWith, mHeight, mRadius, mRadius, mPaint);
    }

    private void drawSelectBackGround(Canvas pCanvas) {
        mPaint.setColor(mSelectBgColor);

        if (mHaveAnimation) {
            pCanvas.drawRoundRect(mSelectBGStartPosition, mBgPadding, mSelectBGStartPosition + mSelectWith, mHeight - mBgPadding, mRadius, mRadius, mPaint);
        } else {
            Logger.d(TAG, "drawSelectBackGround mHaveAnimation " + mHaveAnimation);
            // Without an animation the highlight snaps to the selected slot; e.g. index 2, slot
            // 133 and padding 10 give 276.
            mSelectBGStartPosition = (mPerWith * mCurrentSelectIndex + mBgPadding);
            pCanvas.drawRoundRect(mSelectBGStartPosition, mBgPadding, mSelectBGStartPosition + mSelectWith, mHeight - mBgPadding, mRadius, mRadius, mPaint);
        }
    }

    private void drawImage(Canvas pCanvas) {
        for (int i = 0; i < mBitmapsList.size(); i++) {
            Bitmap bitmap = mBitmapsList.get(i);

            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Centres the bitmap in its slot at natural size, without scaling; e.g. slot 1 with
            // slot width 133 and a 48 px bitmap gives left 175 and right 223.
            Rect dst = new Rect((mPerWith * i + mPerWithHalf) - (bitmap.getWidth() / 2), mHeight / 2 - (bitmap.getHeight() / 2), (mPerWith * i + mPerWithHalf) + (bitmap.getWidth() / 2), mHeight / 2 + (bitmap.getHeight() / 2));

            if (mCurrentSelectIndex == i) {
                pCanvas.drawBitmap(bitmap, src, dst, mSelectImagePaint);
            } else {
                pCanvas.drawBitmap(bitmap, src, dst, mUnSelectImagePaint);
            }
        }
    }

    /**
     * A BitmapDrawable's own bitmap is added as is; any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size. Unlike add, this neither recomputes slot widths nor
     * redraws.
     */
    public void drawableToBitmapAndAdd(Drawable pDrawable) {
        if (null == pDrawable) {
            return;
        }

        if (pDrawable instanceof BitmapDrawable) {
            mBitmapsList.add(((BitmapDrawable) pDrawable).getBitmap());
            return;
        }

        Bitmap        bitmap;

        // Drawables without an intrinsic size report -1, which Bitmap.createBitmap rejects with an
        // exception; in the constructor that exception is caught and printed.
        bitmap = Bitmap.createBitmap(pDrawable.getIntrinsicWidth(), pDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        pDrawable.draw(canvas);
        mBitmapsList.add(bitmap);
    }

    /**
     * Clamps the index to the image range; with an empty list the second clamp turns 0 into -1.
     */
    public void setSelectIndexWithAnimation(int pSelectIndex) {
        if (pSelectIndex < 0) {
            pSelectIndex = 0;
        }

        if (pSelectIndex >= mBitmapsList.size()) {
            pSelectIndex = mBitmapsList.size() - 1;
        }

        Logger.d(TAG, "setSelectIndex pSelectIndex " + pSelectIndex);

        // Once laid out, the change is deferred by 100 ms and earlier pending requests are
        // dropped, so only the latest one animates; mCurrentSelectIndex still holds the old index
        // until the message is handled.
        if (isAttachedToWindow() && mWith > 0) {
            mHaveAnimation = true;
            mHandler.removeCallbacksAndMessages(null);
            Message message = mHandler.obtainMessage();
            message.what = HANDLER_WAIT_WINDOW_READY;
            message.obj = pSelectIndex;
            Logger.d(TAG, "setSelectIndex pSelectIndex 1" + pSelectIndex + " mWith " + mWith);
            mHandler.sendMessageDelayed(message, 100);
            return;
        }

        // Before layout there is nothing to slide across, so the index is set directly and onDraw
        // snaps the highlight.
        mHaveAnimation = false;
        Logger.d(TAG, "setSelectIndex pSelectIndex 2 " + pSelectIndex + " mWith " + mWith);
        mCurrentSelectIndex = pSelectIndex;
        postInvalidate();
    }

    /**
     * Clamps like setSelectIndexWithAnimation but neither redraws nor touches mHaveAnimation;
     * initWidthAndHeight places the highlight from this index at the next layout.
     */
    public void setDefaultSelectIndex(int pSelectIndex) {
        if (pSelectIndex < 0) {
            pSelectIndex = 0;
        }

        mCurrentSelectIndex = pSelectIndex >= mBitmapsList.size() ? mBitmapsList.size() - 1 : pSelectIndex;
    }

    /**
     * Set on detach so the wait loop in handleMessage stops reposting.
     */
    private boolean mIsDetached;

    @Override
    public boolean handleMessage(Message pMsg) {
        if (pMsg.what == HANDLER_WAIT_WINDOW_READY) {
            if(pMsg.obj == null){
                Logger.d(TAG,"handleMessage null");
                return true;
            }

            if(!(pMsg.obj instanceof Integer)){
                Logger.d(TAG,"handleMessage not int");
                return true;
            }

            // Not laid out yet: repost the same index after another 100 ms instead of animating
            // across a zero-width bar.
            if (mWith <= 0 && !mIsDetached) {
                Logger.d(TAG, "handleMessage mWith <=0  :" + mWith + " mIsDetached " + mIsDetached);

                Message message = mHandler.obtainMessage();
                message.what = HANDLER_WAIT_WINDOW_READY;
                message.obj = pMsg.obj;
                mHandler.sendMessageDelayed(message, 100);

                return true;
            }


            Logger.d(TAG, "handleMessage mWith :" + mWith + " isAttachedToWindow:" + isAttachedToWindow());

            // When detached with zero width the request is dropped. The index changes before the
            // slide starts, so the new image takes the selected tint at once while the highlight
            // moves.
            if (mWith > 0) {
                int selectIndex = ((Integer) pMsg.obj);

                float to = mPerWith * selectIndex + mBgPadding;

                mCurrentSelectIndex = selectIndex;
                mAnimator.cancel();
                // Starting from the current left edge, which may be a mid-slide value, lets a
                // reversed tap continue smoothly.
                mAnimator.setFloatValues(mSelectBGStartPosition, to);
                mAnimator.start();
            }
        }

        return true;
    }

    /**
     * Keeps at least one image; an out-of-range index is clamped to the first or last image rather
     * than ignored.
     */
    public void remove(int pIndex) {
        if (mBitmapsList.size() <= 1) {
            Log.d(TAG, "remove 至少 保留一个");
            return;
        }

        if (pIndex < 0) {
            pIndex = 0;
        } else if (pIndex >= mBitmapsList.size()) {
            pIndex = mBitmapsList.size() - 1;
        }

        mBitmapsList.remove(pIndex);
        // Pulls the selection back onto the new last slot when the removed image was at or after
        // the end.
        if (mCurrentSelectIndex >= mBitmapsList.size()) {
            mCurrentSelectIndex = mBitmapsList.size() - 1;
        }
        initWidthAndHeight();
        // The selected index is kept unless it is past the end, so the highlight stays on the same slot number.
        mSelectBGStartPosition = ((mCurrentSelectIndex * mPerWith) + mBgPadding);
        postInvalidate();
    }

    /**
     * Index is clamped to 0..size, where size appends. The selected index is not shifted, so
     * inserting at or before it leaves the highlight on the same slot number but a different
     * image.
     */
    public void add(int pIndex, Bitmap pBitmap) {
        Log.d(TAG, "add pIndex " + pIndex);

        if (pIndex < 0) {
            pIndex = 0;
        } else if (pIndex >= mBitmapsList.size()) {
            pIndex = mBitmapsList.size();
        }

        if (null == pBitmap) {
            Log.d(TAG, "add: error bitmap null");
            return;
        }

        mBitmapsList.add(pIndex, pBitmap);
        initWidthAndHeight();
        mSelectBGStartPosition = ((mCurrentSelectIndex * mPerWith) + mBgPadding);
        postInvalidate();
    }

    /**
     * The appended image becomes selected, and initWidthAndHeight moves the highlight onto the new
     * last slot without animating.
     */
    public void addToLast(Bitmap pBitmap) {
        Log.d(TAG, "addToLast ");

        if (null == pBitmap) {
            Log.d(TAG, "addToLast: error bitmap null");
            return;
        }

        mBitmapsList.add(pBitmap);
        mCurrentSelectIndex = mBitmapsList.size() - 1;
        initWidthAndHeight();
        postInvalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value is the highlight's left edge, used by onDraw while mHaveAnimation is
        // true.
        mSelectBGStartPosition = (Float) animation.getAnimatedValue();
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        // A disabled bar reports -1 to the listener and returns false so the gesture is not
        // consumed.
        if (!mIsEnable) {
            if (null != mOnSmoothBarClickListener) {
                mOnSmoothBarClickListener.onSmoothBarClick(-1);
            }
            return false;
        }

        int action = pEvent.getAction();

        // Consuming ACTION_DOWN is what makes the view receive the matching ACTION_UP.
        if (MotionEvent.ACTION_DOWN == action) {
            return true;
        } else if (MotionEvent.ACTION_UP == action) {
            // The x position maps to a slot: x = 250 with 133 px slots gives index 1. Indexes past
            // the last image are clamped here, others inside setSelectIndexWithAnimation.
            int tapIndex = Math.min((int) pEvent.getX() / mPerWith, mBitmapsList.size() - 1);
            setSelectIndexWithAnimation(tapIndex);

            if (null != mOnSmoothBarClickListener) {
                // The report is stored rather than sent, and onAnimationEnd delivers it after the
                // slide.
                mNeedSendMessage.pIsNeedSendCallback = true;
                mNeedSendMessage.pClickIndex         = tapIndex;
            }

            return true;
        }

        return super.onTouchEvent(pEvent);
    }

    public void setOnSmoothBarClickListener(OnSmoothBarClickListener pListener) {
        mOnSmoothBarClickListener = pListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clearing the flag before calling the listener makes each stored tap reported once, even
        // if the listener starts another selection.
        if (null != mOnSmoothBarClickListener && mNeedSendMessage.pIsNeedSendCallback && mNeedSendMessage.pClickIndex != -1) {
            mNeedSendMessage.setpIsNeedSendCallback(false);
            mOnSmoothBarClickListener.onSmoothBarClick(mNeedSendMessage.pClickIndex);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    public int getTotalSelectSize() {
        return mBitmapsList.size();
    }

    public int getCurrentSelectIndex() {
        return mCurrentSelectIndex;
    }

    /**
     * Takes a colour resource id; the new colour shows on the next redraw, since nothing is
     * invalidated here.
     */
    public void setGgColor(int pColorResourceId) {
        this.mBgColor = getResources().getColor(pColorResourceId);
    }

    public void setmSelectBgColor(int pColorResourceId) {
        mSelectBgColor = getResources().getColor(pColorResourceId);
    }

    /**
     * Replaces the tint filter built from the styled attribute colour.
     */
    public void setSelectImageColor(PorterDuffColorFilter porterDuffColorFilter) {
        mSelectImagePaint.setColorFilter(porterDuffColorFilter);
    }

    public void setUnSelectImageColor(PorterDuffColorFilter porterDuffColorFilter) {
        mUnSelectImagePaint.setColorFilter(porterDuffColorFilter);
    }

    public boolean isTextSelectBarEnable() {
        return mIsEnable;
    }

    /**
     * Controls whether taps select slots; when false, onTouchEvent reports -1 instead.
     */
    public void setTextSelectBarEnable(boolean pIsEnable) {
        this.mIsEnable = pIsEnable;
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow: ");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping queued select messages here stops pending deferred requests from running after
        // detach.
        mIsDetached = true;
        mHandler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onDetachedFromWindow: ");
    }

    public interface OnSmoothBarClickListener {
        void onSmoothBarClick(int pPosition);
    }

    /**
     * Mutable holder for the tap waiting to be reported; the outer class reads and writes its
     * fields directly as well as through setpIsNeedSendCallback.
     */
    private static class ClickMessage {
        private boolean pIsNeedSendCallback;
        private int     pClickIndex;

        public ClickMessage(boolean pIsNeedSendCallback, int pClickIndex) {
            this.pIsNeedSendCallback = pIsNeedSendCallback;
            this.pClickIndex         = pClickIndex;
        }

        public boolean ispIsNeedSendCallback() {
            return pIsNeedSendCallback;
        }

        public void setpIsNeedSendCallback(boolean pIsNeedSendCallback) {
            this.pIsNeedSendCallback = pIsNeedSendCallback;
        }

        public int getpClickIndex() {
            return pClickIndex;
        }

        public void setpClickIndex(int pClickIndex) {
            this.pClickIndex = pClickIndex;
        }
    }
}
