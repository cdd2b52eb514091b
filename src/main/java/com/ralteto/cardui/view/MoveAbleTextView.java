/*
 * Extends OpenSansTextView so that a text change can slide: the old and new strings are drawn
 * directly on the canvas while a ValueAnimator runs, then the new string goes back to the normal
 * text path. showNext and showPre store the incoming text, pick a direction, centre the paint
 * alignment and start the animator. When the animator starts, the view's own text is cleared and
 * self-drawing turns on; when it ends, inStr becomes outStr and is set again with setText. mIsBusy
 * drops any new request while a switch is running. onMeasure works out the baselines that the
 * vertical and horizontal modes use.
 */
package com.ralteto.cardui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ralteto.cardui.R;

import java.util.List;

/**
 * TextView that animates the switch from its current text to a new one.
 */
public class MoveAbleTextView extends OpenSansTextView {
    private static final int DEFAULT_SWITCH_DURATION = 500;
    /**
     * Start delay, in ms, before each slide begins.
     */
    private static final int DEFAULT_IDLE_DURATION = 10;
    private int switchDuaration = DEFAULT_SWITCH_DURATION;
    private int idleDuaration = DEFAULT_IDLE_DURATION;
    /**
     * 0 slides both strings upward, 1 slides them downward, 2 slides left (showNext), 3 slides
     * right (showPre), and -1 draws outStr without motion.
     */
    private int switchOrientation = -1;
    /**
     * TextView的中心,对齐模式.
     */
    public static final int TEXT_ALIGN_CENTER = 0;
    /**
     * TextView的左对齐模式.
     */
    public static final int TEXT_ALIGN_LEFT = 1;
    /**
     * TextView的右对齐模式.
     */
    public static final int TEXT_ALIGN_RIGHT = 2;

    /**
     * Set to centre in the constructor and never changed inside this class.
     */
    private int alignment = TEXT_ALIGN_CENTER;

    private Paint mPaint;
    private List<String> ellipsisLists;

    private ValueAnimator animator;
    private float currentAnimatedValue = 0.0f;
    private int mHeight;
    private int mWidth;
    private float inTextCenterX;
    private float outTextCenterX;
    /**
     * True from the start of a switch until it ends or is cancelled; while it is set, showNext,
     * showPre and setDefText return at once.
     */
    boolean mIsBusy = false;
    private int mPaddingLeft = 0;
    private int mPaddingRight = 0;
    private float mTextBaseY;
    private String outStr;
    private String inStr;
    private float mBaseline;
    /**
     * True only while the animator runs; onDraw paints the sliding strings only then.
     */
    private boolean mIsDrawSelef = false;
    private String TAG = getClass().getSimpleName();

    public MoveAbleTextView(Context context) {
        this(context, null);
    }

    public MoveAbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoveAbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attribute values are read in try so that recycle in finally always runs.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.MoveAbleTextView);

        try {
            switchDuaration = arr.getInt(R.styleable.MoveAbleTextView_switchDuaration, DEFAULT_SWITCH_DURATION);
            idleDuaration = arr.getInt(R.styleable.MoveAbleTextView_idleDuaration, DEFAULT_IDLE_DURATION);
            switchOrientation = arr.getInt(R.styleable.MoveAbleTextView_switchOrientation, -1);
            alignment = TEXT_ALIGN_CENTER;
        } finally {
            arr.recycle();
        }

        init();
    }

    private void init() {
        mPaint = getPaint();
        // Left is the resting alignment; slides switch to centre so that the x values passed to
        // drawText are text centres.
        mPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // A sample string gives the glyph height, so mHeight is text height plus vertical padding,
        // apart from the measured height.
        String text = "Test";
        Rect rect = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), rect);
        final int textHeight = rect.height();

        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        mHeight = textHeight + getPaddingBottom() + getPaddingTop();

        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float m720Height = fm.bottom - fm.top;
        // Baseline that centres the font box in mHeight: with mHeight 40, top -30 and bottom 8,
        // the box is 38, giving 40 - 1 - 8 = 31.
        mTextBaseY = mHeight - (mHeight - m720Height) / 2 - fm.bottom;

        float offsetY = (fm.bottom - fm.top) / 2f - fm.bottom;
        // Baseline that centres the text vertically in the measured height. The horizontal
        // slides and the idle mode use it.
        mBaseline = getMeasuredHeight() / 2 + offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIsDrawSelef) {
            switch (alignment) {
                case TEXT_ALIGN_CENTER:
                    // Integer division of the content width, so an odd width rounds the centre
                    // down.
                    inTextCenterX = outTextCenterX = mPaddingLeft + ((mWidth - mPaddingLeft - mPaddingRight) / 2);
                    break;
                case TEXT_ALIGN_LEFT:
                    inTextCenterX = mPaddingLeft + mPaint.measureText(inStr) / 2f;
                    outTextCenterX = mPaddingLeft + mPaint.measureText(outStr) / 2f;
                    break;
                case TEXT_ALIGN_RIGHT:
                    inTextCenterX = mWidth - mPaddingRight - mPaint.measureText(inStr) / 2f;
                    outTextCenterX = mWidth - mPaddingRight - mPaint.measureText(outStr) / 2f;
                    break;
            }
            // outStr is set only by setDefText and by the end or cancel of a switch; until then
            // nothing is drawn here.
            if (TextUtils.isEmpty(outStr)) {
                return;
            }

            if (switchOrientation == 0) {
                // The offset falls from mTextBaseY at value 0 to -mTextBaseY at value 1. While it
                // is positive the outgoing text is drawn, then the incoming text: with a base of
                // 31 and a value of 0.25, the offset is round(62 * 0.25) = 16.
                int currentMoveOffset = Math.round(mTextBaseY * 2 * (0.5f - currentAnimatedValue));
                if (currentMoveOffset > 0) {
                    canvas.drawText(outStr, outTextCenterX, currentMoveOffset, mPaint);
                } else {
                    canvas.drawText(inStr, inTextCenterX, mTextBaseY * 2 + currentMoveOffset, mPaint);
                }
            } else if (switchOrientation == 1) {
                // The same offset mirrored: the outgoing text falls from the baseline to twice its
                // height while the incoming text falls from 0 to the baseline.
                int currentMoveOffset = Math.round(mTextBaseY * 2 * (0.5f - currentAnimatedValue));
                if (currentMoveOffset > 0) {
                    canvas.drawText(outStr, outTextCenterX, mTextBaseY * 2 - currentMoveOffset, mPaint);
                } else {
                    canvas.drawText(inStr, inTextCenterX, -currentMoveOffset, mPaint);
                }
            } else if (switchOrientation == 2) {
                // The offset runs from mWidth down to -mWidth. The outgoing centre moves from
                // mWidth/2 to 0, then the incoming one from mWidth to mWidth/2: with a width of
                // 200 and a value of 0.75, the offset is -100, so x = 150.
                int currentMoveOffset = Math.round(mWidth * 2 * (0.5f - currentAnimatedValue));
                if (currentMoveOffset > 0) {
                    canvas.drawText(outStr, currentMoveOffset / 2, mBaseline, mPaint);
                } else {
                    canvas.drawText(inStr, mWidth + currentMoveOffset / 2, mBaseline, mPaint);
                }
            } else if (switchOrientation == 3) {
                // Mirror of mode 2: the outgoing text moves from mWidth/2 to mWidth, then the
                // incoming text moves from 0 to mWidth/2.
                int currentMoveOffset = Math.round(mWidth * 2 * (0.5f - currentAnimatedValue));
                if (currentMoveOffset > 0) {
                    canvas.drawText(outStr, -currentMoveOffset / 2 + mWidth, mBaseline, mPaint);
                } else {
                    canvas.drawText(inStr, -currentMoveOffset / 2, mBaseline, mPaint);
                }
            } else if (switchOrientation == -1) {
                canvas.drawText(outStr, mWidth / 2, mBaseline, mPaint);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // cancel reports onAnimationCancel and then onAnimationEnd, so detaching mid-switch still
        // commits inStr as the text.
        if (animator != null) {
            animator.cancel();
        }
        mIsBusy = false;
    }

    /**
     * Slides the new text in from the right.
     *
     * @param pNewStr newStr
     */
    public void showNext(String pNewStr) {
        // Requests made during a switch are dropped, not queued.
        if (mIsBusy) {
            return;
        }

        // With no outgoing text there is nothing to slide, so the text is set directly and outStr
        // stays unchanged.
        if (TextUtils.isEmpty(outStr)) {
            setText(pNewStr);
        } else {
            mIsBusy = true;
            inStr = pNewStr;
            switchOrientation = 2;
            mPaint.setTextAlign(Paint.Align.CENTER);
            runAnimation();
        }
    }

    /**
     * Slides the new text in from the left.
     *
     * @param pNewStr newStr
     */
    public void showPre(String pNewStr) {
        if (mIsBusy) {
            return;
        }
        if (TextUtils.isEmpty(outStr)) {
            setText(pNewStr);
        } else {
            mIsBusy = true;
            inStr = pNewStr;
            switchOrientation = 3;
            mPaint.setTextAlign(Paint.Align.CENTER);
            runAnimation();
        }
    }

    public void setDefText(String pText) {
        if (mIsBusy) {
            return;
        }
        switchOrientation = -1;
        mPaint.setTextAlign(Paint.Align.LEFT);
        // Stored as the outgoing string that the next showNext or showPre slides out.
        outStr = pText;
        setText(pText);
    }

    private void runAnimation() {
        // Built once and reused, so duration and start delay are read only on the first switch.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 1).setDuration(switchDuaration);
            animator.setStartDelay(idleDuaration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentAnimatedValue = (float) animation.getAnimatedValue();
                    if (currentAnimatedValue <= 1.0f) {
                        invalidate();
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    mIsBusy = true;
                    mIsDrawSelef = true;
                    // Clears the view's own text so the base draw adds nothing under the strings
                    // drawn by hand.
                    setText("");
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    mIsBusy = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Commits the incoming string as the new resting text and hands it back to
                    // normal text drawing.
                    outStr = inStr;
                    mIsBusy = false;
                    mIsDrawSelef = false;
                    mPaint.setTextAlign(Paint.Align.LEFT);
                    setText(outStr);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Only commits the text and frees the view; the end callback that follows
                    // turns off self-drawing and restores the alignment.
                    outStr = inStr;
                    mIsBusy = false;
                }
            });
        }

        animator.start();
    }
}
