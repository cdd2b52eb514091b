/*
 * LinearLayoutManagerWithSmoothScroller makes a smooth scroll in a top-to-bottom list end with the
 * target row aligned to the top edge. Each smoothScrollToPosition call builds a fresh
 * TopSnappedSmoothScroller. That scroller asks the outer manager for the scroll direction and
 * overrides only the vertical snap.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list whose smoothScrollToPosition brings the target row to the top of the list, not
 * just into view.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    public LinearLayoutManagerWithSmoothScroller(Context context) {
        // false keeps the order unreversed, so position 0 is at the top.
        super(context, VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new TopSnappedSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // This delegates to the outer manager, which returns the direction toward the target
            // even when the target row is not laid out yet.
            return LinearLayoutManagerWithSmoothScroller.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            // SNAP_TO_START lines the target's top edge up with the list's top, instead of
            // stopping as soon as the row is visible.
            return SNAP_TO_START;
        }
    }
}
