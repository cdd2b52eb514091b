package com.quavorio.akg.headphone.framelib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * Bitmap loading for frame animations; a decoded frame is kept so each frame is decoded once.
 */
public final class Utils {
    private static final LruCache<Integer, Bitmap> CACHE = new LruCache<Integer, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(Integer key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private Utils() {
    }

    /**
     * The drawable resource decoded as a bitmap, or null when it can't be decoded.
     */
    public static Bitmap loadBitmap1(Context context, int drawableRes) {
        Bitmap bitmap = CACHE.get(drawableRes);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableRes);
            if (bitmap != null) {
                CACHE.put(drawableRes, bitmap);
            }
        }
        return bitmap;
    }
}
