/*
 * Draws one word as a see-through cutout in a solid background on a view much wider than the
 * screen. Setup fixes the view size, scales the text so the word fills the width after the left
 * padding, and allocates one offscreen bitmap with a canvas. Each draw refills that bitmap, cuts
 * the text out of it and copies it to the view. setBgColor changes the fill used by the next draw,
 * and releaseBitmap recycles the buffer.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.log.Logger;

public class HollowOutTextView extends View {


    private String hollowText = "CREATIVE";

    private Paint mPaint;
    private Paint mTextPaint;

    private int textSize = 100;
    private float textYPer = 0.5f;

    private int textPaddingLeft;
    private int textPaddingRight;

    private int bgColor;

    private int mWidth;
    private int mHeight;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private static final String TAG = "HollowOutTextView";

    public HollowOutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HollowOutTextView(Context context) {
        this(context, null);
    }


    private void init(Context context) {
        mPaint = new Paint();
        mTextPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        // XOR gives zero alpha where opaque text meets opaque background, so the word becomes a
        // hole instead of painted text.
        mTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        Typeface tfR = Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-SemiBold.ttf");
        mTextPaint.setTypeface(tfR);

        DisplayMetrics metrics = UiUtils.getScreenDisplayMetrics(getContext());

        textPaddingLeft = UiUtils.dip2px(getContext(), 24.0f);
        textPaddingRight = 0;
        // The width must be known before the text is scaled against it; a 1080-px-wide screen
        // gives 3024 px.
        mWidth = (int) (metrics.widthPixels * 2.8f);

        mHeight = UiUtils.getRealScressHeight(getContext());

        bgColor = ContextCompat.getColor(getContext(), R.color.page_bg_black);

        // Scale the text so it fills the available width
        float textWidth = mTextPaint.measureText(hollowText);
        // Text width grows in proportion to size, so multiplying by available over measured width
        // fits the word: 2976 px available, 496 px measured at 100 gives 600.
        textSize = (int) ((mWidth - textPaddingLeft - textPaddingRight) / textWidth * textSize);
        mTextPaint.setTextSize(textSize);

        // Added after scaling, so this widens the view and bitmap as a right margin without
        // enlarging the text.
        mWidth += UiUtils.dip2px(getContext(), 30.0f);

        try {
            bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // After an OutOfMemoryError, allocation is retried with collection and finalization
            // requested between tries until a bitmap is returned.
            while (bitmap == null) {
                System.gc();
                System.runFinalization();
                bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            }
        }
        bitmapCanvas = new Canvas(bitmap);

        Logger.d(TAG, "mWidth=" + mWidth + ",mHeight=" + mHeight + ",textPaddingLeft=" + textPaddingLeft + ",textWidth=" + textWidth + ",textSize=" + textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view always matches the bitmap's size.
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Covering the previous frame's cut-out pixels first gives XOR an opaque surface to cut
        // through again.
        bitmapCanvas.drawColor(bgColor);
        if (!TextUtils.isEmpty(hollowText))
            bitmapCanvas.drawText(hollowText, textPaddingLeft, mHeight * textYPer, mTextPaint);
        // Cutting on a separate bitmap clears only its pixels, not what the parent already drew on
        // this canvas.
        canvas.drawBitmap(bitmap, 0, 0, mPaint);
    }

    public void setBgColor(int color) {
        this.bgColor = color;
        invalidate();
    }

    public void releaseBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            // Nulling the field makes later calls skip recycling.
            bitmap = null;
        }
    }
}
