/*
 * Draws a row of page dots centred in the view, using one drawable for the current page and
 * another for the rest. onDraw reads the state held by setTotalPage and setCurrentPage. The page
 * count must be set before the current page, because setCurrentPage ignores any index at or beyond
 * the count.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.R;

public class PageIndicatorView extends View {

    private String TAG = "PageIndicatorView";
    /**
     * Starts at -1, so no dot is highlighted until a valid page is selected.
     */
    private int mCurrentPage = -1;
    private int mTotalPage   = 0;
    private Paint paint;
    private Drawable selectedBitmap;
    private Drawable normalBitmap;
    private Rect rect1;
    private Rect rect2;
    /**
     * Used directly as pixel sizes for the square icon bounds and for the gap between icons.
     */
    private int iconWidth = 18;
    private int iconSpace = 22;

    public PageIndicatorView(Context context) {
        super(context);
        init();
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        selectedBitmap = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_point_solid_white);
        normalBitmap = ContextCompat.getDrawable(getContext(), R.drawable.shape_circle_point_solid_gray);
        rect1 = new Rect();
        rect2 = new Rect();
    }

    public void setTotalPage(int totalPage) {
        mTotalPage = totalPage;
        if(mCurrentPage >= totalPage) {
            // Only lowers the current page to keep it in range; no redraw is requested here.
            mCurrentPage = totalPage - 1;
        }
    }

    public void setCurrentPage(@IntRange(from = 0, to = Integer.MAX_VALUE) int index) {
        // Skips the redraw when the index is unchanged or out of range; with a total of 0, every
        // index is rejected.
        if (index < 0 || index >= mTotalPage || mCurrentPage == index) return;
        mCurrentPage = index;
        invalidate();
    }

    public void setIconWidthAndSpace(int iconWidth, int iconSpace) {
        this.iconWidth = iconWidth;
        this.iconSpace = iconSpace;
        invalidate();
    }

    public void setBitmap(@DrawableRes int selBitmap, @DrawableRes int norBitmap) {
        selectedBitmap = ContextCompat.getDrawable(getContext(), selBitmap);
        normalBitmap   = ContextCompat.getDrawable(getContext(), norBitmap);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        getDrawingRect(rect1);//region绘制区域
        int rectWidth = rect1.width();
        int rectHeight = rect1.height();

        // Centres the row. With width 200, three pages, icon 18 and space 22, the row spans 98
        // pixels and starts at 51, giving dots at 51, 91 and 131.
        int startX = (rectWidth - (iconWidth*mTotalPage + iconSpace*(mTotalPage - 1))) / 2;
        // Icons are square, so iconWidth also serves as the height for vertical centring.
        int startY = (rectHeight - iconWidth) / 2;

        Drawable bitmap;
        for (int i = 0; i < mTotalPage; i++) {
            bitmap = i == mCurrentPage ? selectedBitmap : normalBitmap;
            rect2.left = startX;
            rect2.top = startY;
            rect2.right = startX + iconWidth;//图标的宽度相同
            rect2.bottom = startY + iconWidth;
            // A drawable can be null if the resource lookup returned nothing; that dot is skipped,
            // but its slot still advances.
            if (bitmap != null) {
                // the bounds define the position of the drawable during the draw
                bitmap.setBounds(startX, startY, startX + iconWidth, startY + iconWidth);
                bitmap.draw(canvas);
            }
            startX += iconWidth + iconSpace;//在此处计算下个图标的位置
        }
    }
}
