/*
 * Adds a rubber-band stretch to a vertical scroll view: at the top or bottom scroll limit,
 * dragging moves the single child by half the finger distance, and releasing slides it back with a
 * decelerating animation. The normal rectangle holds the child's resting bounds from the first
 * stretched move and is empty otherwise, which tells a release whether to animate. Every touch
 * event still reaches NestedScrollView for regular scrolling.
 */
package com.ralteto.cardui.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.widget.NestedScrollView;

/**
 * @Description 控制动画,查看回弹效果
 */
public class StretchScrollView extends NestedScrollView {
    private View innerView;//孩子节点
    /**
     * Y of the previous MOVE; 0 means no sample yet, so the first move after a release only
     * records a position.
     */
    private float mLastY;
    private Rect normal = new Rect();// 矩形用于记录原来的位置,为空时表示未开始回弹

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //    只有一个孩子的时候才能调用下面方法
    @Override
    protected void onFinishInflate() {
        // Runs once inflation has added the child; built-in over-scroll is turned off so its edge
        // effect does not compete with the manual stretch.
        initView();
        super.onFinishInflate();
    }

    private void initView() {
        // 设置overScrollMode属性 NEVER:不执行过度滚动。
        setOverScrollMode(OVER_SCROLL_NEVER);
        // 后去唯一的孩子节点
        if (getChildAt(0) != null)
            innerView = getChildAt(0);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // 当前Y坐标与上次位置的差值
                float y = ev.getY();
                // Positive when the finger moves up: from 300 to 340, delta is -40 and the child
                // shifts down 20 px.
                int delta = (int) (mLastY - y);

                // 判断是否满足开启回弹
                if (isNeedTranslate() && mLastY != 0) {
                    // Captured once per stretch, before the first shift.
                    if (normal.isEmpty())
                        normal.set(innerView.getLeft(),innerView.getTop(),innerView.getRight(),innerView.getBottom());
                    // 按一半的滑动距离移动孩子节点
                    innerView.layout(innerView.getLeft(),
                            innerView.getTop() - delta / 2,
                            innerView.getRight(),
                            innerView.getBottom() - delta / 2);
                }
                // 记录上次位置
                mLastY = y;
                break;
            // 松手回弹
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 判断是否满足关闭回弹
                if (!normal.isEmpty()) {
                    // 执行动画
                    upDownMoveAnimation();
                    // 矩形归零
                    normal.setEmpty();
                }
                // 上一次位置归零
                mLastY = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    // 直接回到原位的动画
    public void planAnimation() {
        // 直接执行动画
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                innerView.getTop(), normal.top);
        animation.setDuration(200);
        innerView.startAnimation(animation);
        // Restores the saved bounds; normal must already hold them.
        innerView.layout(normal.left, normal.top, normal.right, normal.bottom);
    }

    // 移动View
    private void upDownMoveAnimation() {
        // 从当前位置到回到原来的位置
        TranslateAnimation animation = new TranslateAnimation(0, 0,
                innerView.getTop() - normal.top, 0);
        // The layout below restores the bounds at once, so the translation starts at the stretched
        // offset and eases to 0 over 600 ms.
        animation.setDuration(600);
        animation.setFillAfter(true);
//        设置插值器
        animation.setInterpolator(new DampInterpolator());
        // 执行动画
        innerView.setAnimation(animation);

        innerView.layout(normal.left, normal.top, normal.right,
                normal.bottom);
    }


    // 判断是否满足开启回弹
    public boolean isNeedTranslate() {
        // 孩子的高度 - 当前控件的高度 = 滚动的界限
        int offset = innerView.getMeasuredHeight() - getHeight();
        // 获得当前的位置
        int scrollY = getScrollY();
        // Top when scrollY is 0, bottom when it equals child height minus view height; requires
        // innerView, which is null if there was no child at inflation.
        return scrollY == 0 || scrollY == offset;
    }

    /**
     * 阻尼插值器
     * 公式:y=1-(1-x)^4
     */
    public static class DampInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float x) {
            // Fast start, slow finish: x=0.5 gives 0.9375.
            return (float) (1 - Math.pow(1 - x, 4));

        }
    }
}
