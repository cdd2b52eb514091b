/*
 * On a drag past either end, the first child is moved by hand with layout() by a damped offset,
 * and on release or cancel it is laid back at the place recorded on ACTION_DOWN while a decaying
 * translate animation plays the jump back. The start Y and the child's bounds are recorded on
 * ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL. setOnOverScrollListener wraps a simpler
 * listener in a ReboundListener, replacing any listener set before.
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
 * The scroll view the layouts use, which stretches past its ends and springs back.
 */
public class ReboundScrollView extends NestedScrollView {

    //第一个子布局
    private View childView;

    //触摸事件
    private int previousY = 0;
    /**
     * The over-scroll direction is judged from the total drag since ACTION_DOWN (currentY -
     * startY), not from the last step.
     */
    private int startY = 0;
    private int currentY = 0;
    private int deltaY = 0;

    /**
     * The child's bounds at ACTION_DOWN; while empty, ACTION_UP and ACTION_CANCEL leave the child
     * alone.
     */
    private Rect topRect = new Rect();

    //拖动的累计偏移
    private float moveHeight;

    ReboundListener reboundListener;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setReboundListener(ReboundListener reboundListener) {
        this.reboundListener = reboundListener;
    }

    public interface ReboundListener {
        void onDwon();
        void onUp();
        void onMove(Float moveHeight);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (this.getChildCount() > 0) {
            // Only the first child is moved; with no child, every event goes straight to
            // NestedScrollView.
            childView = this.getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (childView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //手指按下的Y值
                startY = (int) ev.getY();
                previousY = startY;
                topRect.set(childView.getLeft(), childView.getTop(), childView.getRight(), childView.getBottom());
                moveHeight = 0.0f;
                if (reboundListener != null) {
                    reboundListener.onDwon();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //手指移动的Y值
                currentY = (int) ev.getY();
                deltaY = currentY - previousY;
                previousY = currentY;
                //到达顶部且向下拖动，或到达底部且向上拖动
                if (!canScrollVertically(-1) && currentY - startY > 0 || !canScrollVertically(1) && currentY - startY < 0) {
                    float tampMoveHeight = currentY - startY;
                    float percent;
                    //获取偏移的百分比
                    if (tampMoveHeight < 0) {
                        tampMoveHeight = tampMoveHeight * -1;
                    }
                    float height = getHeight();
                    if (height != 0) {
                        if (tampMoveHeight > height) {
                            //将百分比控制在0
                            percent = 0;
                        } else {
                            // For example, with a height of 1000 px and a drag of 200 px, percent
                            // is 0.8; a drag longer than the view gives 0, and an unmeasured
                            // height of 0 gives 0.5.
                            percent = (height - tampMoveHeight) / height;
                        }
                    } else {
                        percent = 0.5F;
                    }
                    //向上拖动时取相反值
                    if (currentY - startY < 0) {
                        // Upward, 200 of 1000 px flips 0.8 to 0.2, so the ratio there grows with
                        // the drag rather than shrinking.
                        percent = 1 - percent;
                    }
                    //设置系数的范围  0.25-0.5
                    float ration = (float) (0.25 + 0.25 * percent);
                    // Each step's deltaY is scaled and summed: a 10 px step at ratio 0.45 adds 4.5
                    // px.
                    moveHeight = moveHeight + deltaY * ration;
                    childView.layout(topRect.left, (int) (topRect.top + moveHeight), topRect.right, (int) (topRect.bottom + moveHeight));
                    if (reboundListener != null) {
                        reboundListener.onMove(moveHeight);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!topRect.isEmpty()) {
                    //移动到原来的位置
                    upDownMoveAnimation();
                    //设置回到原位
                    childView.layout(topRect.left, topRect.top, topRect.right, topRect.bottom);
                    if (reboundListener != null) {
                        reboundListener.onUp();
                    }
                }
                startY = 0;
                currentY = 0;

                //清空记录的原始位置
                topRect.setEmpty();
                break;
        }
        // Every event still reaches NestedScrollView, so normal scrolling and flinging keep
        // working.
        return super.dispatchTouchEvent(ev);
    }

    private void upDownMoveAnimation() {
        // Starts displaced by the dragged distance and ends at 0; fillAfter keeps the end
        // position.
        TranslateAnimation animation = new TranslateAnimation(0, 0, childView.getTop() - topRect.top, 0);
        animation.setDuration(600);
        animation.setFillAfter(true);
        animation.setInterpolator(new DampInterpolator());
        childView.setAnimation(animation);
    }

    public class DampInterpolator implements Interpolator {

        //减速插值：1 - (1 - input)^5
        @Override
        public float getInterpolation(float input) {
            float rest = 1.0f - input;
            // At input 0.5 this gives 1 - 1/32, about 0.97, so most of the way back is covered
            // early.
            return 1.0f - rest * rest * rest * rest * rest;
        }
    }

    /**
     * Told how far the content is dragged past its end while the finger moves (in px, the damped
     * offset; isTop when pulled down past the top), and 0 when it springs back.
     */
    public interface OnOverScrollListener {
        void onOverScroll(boolean isTop, int overScrollY);
    }

    public void setOnOverScrollListener(final OnOverScrollListener listener) {
        setReboundListener(new ReboundListener() {
            @Override
            public void onDwon() {
            }

            @Override
            public void onUp() {
                // Springing back is always reported as (true, 0), whichever end was pulled.
                listener.onOverScroll(true, 0);
            }

            @Override
            public void onMove(Float moveHeight) {
                // A positive offset means the content was pulled down past the top; Math.round
                // turns the float offset into whole pixels.
                listener.onOverScroll(moveHeight > 0, Math.round(moveHeight));
            }
        });
    }
}
