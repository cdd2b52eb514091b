/*
 * Draws a pill-shaped progress bar with centred text whose colour changes from the bar colour to
 * white as the fill passes under it. setProgress stores a fraction and asks for a redraw. onDraw
 * reads that fraction together with the rectangle and text baseline prepared in onSizeChanged. An
 * endlessly repeating animator can drive the fraction from 0 to 1 through onAnimationUpdate. The
 * mLoopRunning flag lets a window reattach resume a loop that a detach cancelled.
 */
package com.ralteto.cardui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralteto.cardui.R;

public class ProgressHaveText extends View implements ValueAnimator.AnimatorUpdateListener {
    private String TAG = "ProgressHaveText";
    private Paint mPaint;
    private RectF mRectF;
    private float mProgress;
    private String mText;
    private float mBaseLine;
    private int mProgressColor;
    private int mWhiteColor;
    private ValueAnimator mValueAnimator;
    private int mAnimationSpeed = 2000;
    /**
     * Set by startLoopAnimation and cleared only by stopLoopAnimation; detaching cancels the
     * animator but leaves this set, so onAttachedToWindow can restart the loop.
     */
    private boolean mLoopRunning;

    public ProgressHaveText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public ProgressHaveText(Context context) {
        this(context, null);
    }

    public ProgressHaveText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressHaveText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mProgressColor = Color.parseColor("#00DFDF");
        mWhiteColor = Color.WHITE;
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dp16);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dimensionPixelOffset);
        mPaint.setColor(mProgressColor);
        mPaint.setStrokeWidth(dpToPx(2));
        // Animates from 0 to 1 in mAnimationSpeed milliseconds after a 50 ms delay and repeats
        // without end, so each cycle drops back to 0 and refills; this view receives every update.
        mValueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(mAnimationSpeed);
        mValueAnimator.setStartDelay(50);
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insets the bar 1 px from each edge; onDraw later treats right as the full bar width and
        // height as the pill's diameter.
        mRectF = new RectF(1, 1, w - 1, h - 1);
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Centres the text vertically: half the font height below the midline, minus the descent.
        // For h = 40, top = -30 and bottom = 8, the baseline is 20 + 19 - 8 = 31; h / 2 is integer
        // division.
        mBaseLine = h / 2 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mHeight = mRectF.height();
        float mWidth = mRectF.right;
        if (mHeight <= 0 || mWidth <= 0) {
            return;
        }
        // Clears any shader left from the previous frame, because the partly-covered text case
        // below leaves its gradient on the paint after drawing.
        mPaint.setShader(null);
        mPaint.setColor(mProgressColor);

        float cornerRadius = mHeight / 2;

        // Only a progress of exactly 1 fills the whole pill; every other value, including 0, draws
        // just its outline.
        if (this.mProgress == 1.0f) { // FILL
            mPaint.setStyle(Paint.Style.FILL);
        } else { // STROKE
            mPaint.setStyle(Paint.Style.STROKE);
        }
        canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // For a partial fill, paints the pill again with a horizontal gradient across the full
        // width whose first colour stop sits at the progress fraction.
        if (this.mProgress > 0.0f && this.mProgress < 1.0f) {// FILL SHADER
            int[] colors = new int[]{mProgressColor, Color.TRANSPARENT};
            float[] fraction = new float[]{this.mProgress, 0f};
            LinearGradient linearGradient = new LinearGradient(0, 0, mWidth, 0, colors, fraction, Shader.TileMode.CLAMP);
            mPaint.setShader(linearGradient);
            canvas.drawRoundRect(mRectF, cornerRadius, cornerRadius, mPaint);
            mPaint.setShader(null);
        }

        float center = mWidth / 2;
        if (!TextUtils.isEmpty(mText)) {
            // Temporarily reuses mRectF.right as the x position of the fill edge; for example,
            // width 200 and progress 0.5 give 100.
            mRectF.right = this.mProgress * mWidth;
            float textWidth = mPaint.measureText(mText);
            float left = center - textWidth / 2;
            float right = center + textWidth / 2;

            // Text fully behind the fill turns white. Text partly covered gets a
            // white-to-bar-colour gradient. Text ahead of the fill keeps the bar colour set at the
            // top.
            if (mRectF.right >= right) { //right > text end,white
                mPaint.setColor(mWhiteColor);
            } else if (mRectF.right > left) {// right > textStart
                // Share of the text covered by the fill: with the text spanning 60 to 140 (width
                // 80) and the edge at 100, fill = 40 / 80 = 0.5.
                float fill = (mRectF.right - left) / textWidth;
                int[] colors1 = new int[]{mWhiteColor, mProgressColor};
                float[] fraction = new float[]{fill, 0f};
                LinearGradient gradient = new LinearGradient(left, 0, right, 0, colors1, fraction,
                        Shader.TileMode.CLAMP);
                mPaint.setShader(gradient);
            }
            canvas.drawText(mText, center, mBaseLine, mPaint);
            // Without this, the next frame would read the shortened right edge as the width, and
            // the bar would shrink on every draw.
            mRectF.right = mWidth; // recover rectF
        }
    }

    /**
     * update progress
     *
     * @param progress mProgress
     */
    public void setProgress(float progress) {
        this.mProgress = progress;
        // postInvalidate lets this be called from a non-UI thread; the animator calls it on every
        // frame.
        postInvalidate();
    }

    public void setText(int resId) {
        this.mText = this.getResources().getString(resId);
        postInvalidate();
    }

    /**
     * start loop Animation
     */
    public void startLoopAnimation() {
        try {
            if (mValueAnimator != null) {
                // Cancels a running loop before starting again, so a repeated call restarts from
                // the beginning.
                if (mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
                mLoopRunning = true;
                mValueAnimator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * stop loop Animation
     */
    public void stopLoopAnimation() {
        mLoopRunning = false;
        try {
            if (mValueAnimator != null) {
                if (mValueAnimator.isRunning()) {
                    mValueAnimator.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a loop that was running when the view was detached; isStarted is also true
        // during the start delay, so the animator is not started twice.
        if (mLoopRunning && mValueAnimator != null && !mValueAnimator.isStarted()) {
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops updates while the view is off-window; mLoopRunning is kept so reattachment can
        // resume.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator was built with ofFloat, so its animated value is a Float between 0 and 1.
        setProgress((Float) animation.getAnimatedValue());
    }

    /**
     * convert dp value into px value
     *
     * @param dp dp value
     * @return px value
     */
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; at density 2.625, 2 dp gives 5.25, which rounds to 5.
        return Math.round(this.getResources().getDisplayMetrics().density * dp);
    }

}
