package com.quavorio.akg.headphone.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Blurred backgrounds for the app's dialogs: snapShotWithoutStatusBar takes a picture of the
 * screen below the status bar, blur hands dialogs a blurred copy of it to lay behind them.
 */
public class BlurBuilder {
    private static final float SCALE = 0.25f;
    private static final int RADIUS = 4;

    private static Bitmap blurredSnapshot;
    private static boolean blurFlag = false;

    /**
     * True once a snapshot has been taken and blurred.
     */
    public static boolean isBlurFlag() {
        return blurFlag;
    }

    /**
     * Pictures the activity's window content without the status bar, and keeps it blurred.
     */
    public static Bitmap snapShotWithoutStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        int width = decorView.getWidth();
        int height = decorView.getHeight();
        if (width <= 0 || height <= 0) {
            blurFlag = false;
            return null;
        }
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = Math.max(0, Math.min(frame.top, height - 1));
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decorView.draw(new Canvas(full));
        Bitmap content = Bitmap.createBitmap(full, 0, statusBarHeight, width, height - statusBarHeight);
        blurredSnapshot = blurBitmap(content);
        blurFlag = true;
        return blurredSnapshot;
    }

    /**
     * The blurred snapshot for a dialog's background; before any snapshot, a blurred picture of
     * the given view itself.
     */
    public static Bitmap blur(View view) {
        if (blurredSnapshot != null) {
            return blurredSnapshot;
        }
        int width = Math.max(1, view.getWidth());
        int height = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return blurBitmap(bitmap);
    }

    /**
     * Scales down and box-blurs the picture.
     */
    static Bitmap blurBitmap(Bitmap source) {
        int w = Math.max(1, Math.round(source.getWidth() * SCALE));
        int h = Math.max(1, Math.round(source.getHeight() * SCALE));
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] in = new int[w * h];
        int[] out = new int[w * h];
        small.getPixels(in, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    if (yy < 0 || yy >= h) continue;
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= w) continue;
                        int c = in[yy * w + xx];
                        a += (c >>> 24) & 0xff;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, w, 0, 0, w, h);
        return result;
    }
}
