/*
 * Paints BlurBuilder's blurred snapshot stretched to fill this view. It draws nothing until
 * BlurBuilder reports that a snapshot has been taken.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the blurred screen snapshot of BlurBuilder behind a dialog's content, stretched to its
 * own size.
 */
public class BlurringView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dest = new Rect();

    public BlurringView(Context context) {
        super(context);
    }

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The flag is set only after snapShotWithoutStatusBar succeeds, so until then the view
        // stays transparent.
        if (!BlurBuilder.isBlurFlag()) {
            return;
        }
        Bitmap bitmap = BlurBuilder.blur(this);
        if (bitmap != null) {
            dest.set(0, 0, getWidth(), getHeight());
            // A null source rect takes the whole bitmap, so the quarter-scale snapshot is
            // stretched over dest, and the bitmap-filter paint smooths the enlargement.
            canvas.drawBitmap(bitmap, null, dest, paint);
        }
    }
}
