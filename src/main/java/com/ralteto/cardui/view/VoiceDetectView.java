/*
 * Draws a vertical level meter of TOTAL_COUNT slots stacked up from the bottom edge; only even
 * slots are painted, and odd slots act as gaps. onMeasure splits the height into equal slot
 * heights. onDraw first paints every even slot as a background bar, then overlays filled bars up
 * to the count last given to notifyDbChanged. Slot DB_50_LINE_INDEX is drawn as a thin marker and
 * is never covered by a fill. Slots below and above it use separate background colors and separate
 * two-color gradients, and getStartWidthAndWidth narrows the two outermost bars at each end.
 */
package com.ralteto.cardui.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ralteto.cardui.R;

public class VoiceDetectView extends View {

    /**
     * Set at the start of each onDraw so drawBackGround and drawItem can draw without a canvas
     * parameter; it only refers to a usable canvas during that call.
     */
    private Canvas mCanvas;
    private Paint mPaint;
    // index of the item that marks the 50 dB line
    private static final int DB_50_LINE_INDEX = 46;

    // width ratio of the outermost items
    private static final float SMALLER_ITME_0_RATIO = 0.93f;

    private static final float SMALLER_ITME_1_RATIO = 0.98f;

    private String TAG = this.getClass().getSimpleName();

    public static final int TOTAL_COUNT = 69;
    /**
     * Exclusive upper slot index for the filled bars; notifyDbChanged sets it and drawItem reads
     * it.
     */
    private int mDrawCount;

    private int mWidth;
    private int mHeight;

    /**
     * Height of one slot; integer division leaves the remainder unpainted at the top, e.g. a 700
     * px view gives 700 / 69 = 10, and 69 * 10 = 690 leaves 10 px.
     */
    private int mPerItemHeight;

    private ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();

    private int mItemDown50DBGradientStartColor;
    private int mItemDown50DBGradientEndColor;

    private int mItemUp50DBGradientStartColor;
    private int mItemUp50DBGradientEndColor;

    private int mBackGroundColorUP50DB;
    private int mBackGraoudColor50DB;
    private int mBackGroundColorDown50DB;

    public VoiceDetectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoiceDetectView);
        mItemDown50DBGradientStartColor = a.getColor(R.styleable.VoiceDetectView_ItemDown50DbStartColor, Color.parseColor("#EDEEEF"));
        mItemDown50DBGradientEndColor = a.getColor(R.styleable.VoiceDetectView_ItemDown50DbEndColor, Color.parseColor("#8995A8"));

        mItemUp50DBGradientStartColor = a.getColor(R.styleable.VoiceDetectView_ItemUp50DbStartColor, Color.parseColor("#FF5201"));
        mItemUp50DBGradientEndColor = a.getColor(R.styleable.VoiceDetectView_ItemUp50DbEndColor, Color.parseColor("#FF7900"));

        mBackGroundColorUP50DB = a.getColor(R.styleable.VoiceDetectView_BgUp50DbColor, Color.parseColor("#FF5901"));
        mBackGraoudColor50DB = a.getColor(R.styleable.VoiceDetectView_Bg50DbColor, Color.parseColor("#FF0000"));
        mBackGroundColorDown50DB = a.getColor(R.styleable.VoiceDetectView_BgDown50DbColor, Color.parseColor("#E5EAEF"));
        // The TypedArray must be recycled once every color has been read, and must not be read
        // afterwards.
        a.recycle();

        mPaint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken as they are, whatever the mode, so an UNSPECIFIED height of 0 makes
        // mPerItemHeight 0 and nothing shows.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mPerItemHeight = mHeight / TOTAL_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        // The background goes first so the fill bars paint over it.
        drawBackGround();

        drawItem();
    }

    private void drawBackGround() {
        // Only even indices 0, 2, ..., 68 are drawn, giving 35 bars with an empty slot between
        // each pair.
        for (int i = 0; i < TOTAL_COUNT; i = i + 2) {
            int color;
            int roundY;
            int alpha;

            // Slot 0 sits at the bottom: its top is mHeight - mPerItemHeight, and each higher
            // index moves up one slot height.
            float top = (mHeight - (i + 1) * mPerItemHeight);
            float bottom = top + mPerItemHeight;

            if (i < DB_50_LINE_INDEX) {
                color = mBackGroundColorDown50DB;
                alpha = 255;
                roundY = 25;
                mPaint.setColor(color);
                mPaint.setAlpha(alpha);
            } else if (i <= DB_50_LINE_INDEX) {
                alpha = 255;
                mPaint.setAlpha(alpha);
                mPaint.setColor(mBackGraoudColor50DB);
                roundY = 0;
                top = top + mPerItemHeight / 4;
                bottom = bottom - mPerItemHeight / 4;

            } else {
                color = mBackGroundColorUP50DB;
                // Above the line the background is drawn at alpha 38 of 255, about 15% opacity.
                alpha = 38;
                roundY = 25;
                mPaint.setColor(color);
                mPaint.setAlpha(alpha);
            }
            int[] startWdthAndWidth = getStartWidthAndWidth(i);
            mCanvas.drawRoundRect(startWdthAndWidth[0], top, startWdthAndWidth[1], bottom, roundY, roundY, mPaint);
        }
    }


    private void drawItem() {
        // A negative count draws nothing; zero also draws nothing, because the loop condition
        // fails at once.
        if (mDrawCount < 0) {
            return;
        }

        // Uses the same even-slot stride and bottom-up positions as drawBackGround, so each fill
        // lands exactly on a background bar.
        for (int i = 0; i < mDrawCount; i = i + 2) {

            float top = (mHeight - (i + 1) * mPerItemHeight);


            float ratio;
            int color;
            if (i < DB_50_LINE_INDEX) {
                // Below the line the ratio runs from 0 at slot 0 toward 1 at the line, e.g. slot
                // 22 gives 22 / 46 ≈ 0.48.
                ratio = (float) i / DB_50_LINE_INDEX;
                color = getGradientColor(mItemDown50DBGradientStartColor, mItemDown50DBGradientEndColor, ratio);
            } else if (i <= DB_50_LINE_INDEX) {
                // The marker slot is skipped so a fill never hides the line.
                continue;
            } else {
                // position between the 50 dB line and the top, from 0 to 1
                ratio = (float) (i - DB_50_LINE_INDEX) / (TOTAL_COUNT - DB_50_LINE_INDEX);
                // e.g. slot 68, the top bar, gives (68 - 46) / 23 ≈ 0.96, so the end color is
                // approached but never quite reached.
                color = getGradientColor(mItemUp50DBGradientStartColor, mItemUp50DBGradientEndColor, ratio);
            }
            // setColor also replaces the paint's alpha with the color's own alpha, so the reduced
            // alpha left by drawBackGround does not carry into the fills.
            mPaint.setColor(color);
            int[] startWdthAndWidth = getStartWidthAndWidth(i);
            mCanvas.drawRoundRect(startWdthAndWidth[0], top, startWdthAndWidth[1], top + mPerItemHeight, 10, 10, mPaint);
        }
    }




    /**
     * Returns the left and right x edges, not a start and a width. Indices 0 and 68 span roughly
     * 7% to 93% of the width, and 2 and 66 roughly 2% to 98%. Every other index spans the full
     * width. The float products are truncated to int.
     */
    private int[] getStartWidthAndWidth(int pItemIndex) {
        int startX = 0;
        int endX = mWidth;
        if (((pItemIndex == 0) || (pItemIndex == 68))) {
            endX = (int) (mWidth * SMALLER_ITME_0_RATIO);
            startX = (int) (mWidth * (1 - SMALLER_ITME_0_RATIO));
        }
        if (((pItemIndex == 2) || (pItemIndex == 66))) {
            endX = (int) (mWidth * SMALLER_ITME_1_RATIO);
            startX = (int) (mWidth * (1 - SMALLER_ITME_1_RATIO));
        }

        return new int[]{startX, endX};

    }

    /**
     * postInvalidate only queues a redraw, so this can be called off the UI thread; the new count
     * is read at the next onDraw.
     */
    public void notifyDbChanged(int pDrawCount) {
        mDrawCount = pDrawCount;
        postInvalidate();
    }


    @Deprecated
    public int getColor(int startColor, int endColor, float ratio) {
        float startSacle = ratio;
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int red = (int) (redStart + ((redEnd - redStart) * startSacle + 0.5));
        int greed = (int) (greenStart + ((greenEnd - greenStart) * startSacle + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * startSacle + 0.5));
        return Color.argb(255, red, greed, blue);
    }

    /**
     * Unlike getColor, ArgbEvaluator interpolates alpha as well; a ratio of 0 gives the start
     * color and 1 gives the end color.
     */
    public int getGradientColor(int pStartColor, int pEndColor, float pRadio) {
        return (int) mArgbEvaluator.evaluate(pRadio, pStartColor, pEndColor);

    }
}
