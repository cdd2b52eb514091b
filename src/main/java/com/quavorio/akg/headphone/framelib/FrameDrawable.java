/*
 * Draws one bitmap resource centered on a canvas at the held alpha, asking Utils.loadBitmap1 for
 * the bitmap on every draw call. If that returns null, nothing is drawn and null is returned.
 */
package com.quavorio.akg.headphone.framelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public final class FrameDrawable {

    private static final String TAG = "FrameDrawable";



    float mScale = 1f;
    float mAlpha = 1f;
    float mX, mY;

    long mDuration;
    private Context mContext;
    private int mDrawableResPath;
    private Matrix mMatrix;
    private Paint mPaint;

    public FrameDrawable(final Context context, final int drawableResPath, final long duration) {
        mContext = context;
        mDrawableResPath = drawableResPath;
        mDuration = duration;
        mMatrix = new Matrix();
        mPaint = new Paint();
    }

    public Bitmap draw(Canvas canvas, long timeOffset) {
        final Bitmap bitmap = Utils.loadBitmap1(mContext, mDrawableResPath);
        if (bitmap != null) {
            // Center the bitmap on the canvas
            mX = (canvas.getWidth() - bitmap.getWidth()) / 2f;
            mY = (canvas.getHeight() - bitmap.getHeight()) / 2f;
            // For example, a 1080-wide canvas and a 400-wide bitmap give mX = 340. Float division
            // keeps half-pixel offsets when the difference is odd.
            mMatrix.setTranslate(mX, mY);
            // Maps the 0..1 alpha to Paint's 0..255 by truncation, so 0.5 becomes 127.
            mPaint.setAlpha((int) (mAlpha * 255));
            canvas.drawBitmap(bitmap, mMatrix, mPaint);
        }
        return bitmap;
    }
}
