/*
 * A grid layout manager whose smooth scrolls run at one of two fixed pixel speeds. The constructor
 * picks the slow speed, and setSpeedSlow or setSpeedFast can change it later. Both write a shared
 * field that each scroller built by smoothScrollToPosition reads when it computes its time per
 * pixel.
 */
package com.quavorio.akg.headphone.views;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager {
    /**
     * Holds a density-scaled value, so dividing by density again gives a per-pixel time that is
     * the same on every screen. The constructor replaces the initial value.
     */
    private  float MILLISECONDS_PER_INCH = 0.03f;
    private Context context;
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.context = context;
        setSpeedSlow();
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegates to the grid so the scroller knows which direction to move
                        // before the target view is laid out.
                        return MyGridLayoutManager.this
                                .computeScrollVectorForPosition(targetPosition);
                    }

                    //This returns the milliseconds it takes to
                    //scroll one pixel.
                    @Override
                    protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH/displayMetrics.density;
                    }
                };

        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setSpeedSlow() {
        final float scale = context.getResources().getDisplayMetrics().density;
        // With density 2 this stores 0.6, which calculateSpeedPerPixel divides back to 0.3 ms per
        // pixel. So 1000 pixels take about 300 ms, and the fast setting gives 0.03 ms per pixel.
        MILLISECONDS_PER_INCH = scale * 0.3f;
    }

    public void setSpeedFast() {
        final float normalScale = context.getResources().getDisplayMetrics().density;
        MILLISECONDS_PER_INCH = normalScale * 0.03f;
    }
}
