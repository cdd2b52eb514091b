/*
 * A horizontal scroll view that snaps to pages when the finger lifts, tracking a page number and
 * the scroll position where that page starts. Drags use the default scrolling. On release, the
 * offset from the page start decides whether to advance, go back or snap home, and the listener is
 * told the resulting page. Step sizes come from the screen width, not the view width. A step to or
 * from page 1 is a full width, and other steps are a fraction set in WalkThroughActivity.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.quavorio.akg.headphone.ui.activity.WalkThroughActivity;
import com.quavorio.akg.headphone.utils.UiUtils;
import com.quavorio.log.Logger;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private ScrollViewListener scrollViewListener = null;

    /**
     * Reports page 0 right away, so the listener passed in must be non-null.
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
        scrollViewListener.onPageSelected(0);
    }

    public interface ScrollViewListener {
        void onScrollChanged(MyHorizontalScrollView scrollView,
                             int x, int y, int oldx, int oldy);
        void onPageSelected(int position);
    }

    private int currPage = 0;


    public MyHorizontalScrollView(Context context) {
        super(context);
        init();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    /**
     * A release must go farther than this many pixels past the page start to change page;
     * mBaseScrollX holds the scroll position where the current page starts.
     */
    private int mChangePageScrollX;
    private int mWidth;
    private int mBaseScrollX;
    private void init() {
        mWidth = UiUtils.getScreenDisplayMetrics(getContext()).widthPixels;
        mChangePageScrollX = (int) (mWidth * 0.21f);
        mBaseScrollX = 0;
        currPage = 0;
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private int getBaseScrollX() {
        return getScrollX() - mBaseScrollX;
    }

    private void baseSmoothScrollTo(int x) {
        smoothScrollTo(mBaseScrollX + x, 0);
        Logger.d("MyHorizontalScrollView", "baseSmoothScrollTo mBaseScrollX=" + mBaseScrollX + ",X=" + x + (x > 0 ? " 右切换" : " 左切换"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                // The offset is measured from the current page start. On a 1080-pixel screen the
                // threshold is 226, so a release at 300 from page 0 moves to page 1 and scrolls to
                // base plus 1080.
                int scrollX = getBaseScrollX();
                if (scrollX > mChangePageScrollX) {
                    currPage ++;
                    baseSmoothScrollTo(currPage == 1 ? mWidth : (int)(mWidth * WalkThroughActivity.PAGE_OFFSET_RATIO));
                    // The target was computed from the old base, so the base moves only after the
                    // scroll call, by the same step, which leaves it equal to the new target.
                    mBaseScrollX += (currPage == 1 ? mWidth : (int)(mWidth * WalkThroughActivity.PAGE_OFFSET_RATIO));
                } else if (scrollX > 0) {
                    baseSmoothScrollTo(0);
                } else if (scrollX > -mChangePageScrollX){
                    baseSmoothScrollTo(0);
                } else {
                    currPage --;
                    baseSmoothScrollTo(currPage == 1 ? 0 - (int)(mWidth * WalkThroughActivity.PAGE_OFFSET_RATIO) : 0 - mWidth);
                    mBaseScrollX -= (currPage == 1 ? (int)(mWidth * WalkThroughActivity.PAGE_OFFSET_RATIO) : mWidth);
                }
                if (scrollViewListener != null) {
                    scrollViewListener.onPageSelected(currPage);
                }
                break;
            default:
                return super.onTouchEvent(ev);
        }
        // The release returns true without calling super, so the default fling never starts and
        // only the snap moves the view.
        return true;
    }

}
