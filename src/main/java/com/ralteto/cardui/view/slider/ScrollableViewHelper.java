/*
 * Measures the scroll distance of a ScrollView, ListView or RecyclerView: either how far it has
 * already scrolled from the top (isSlidingUp true) or how far is still left to the bottom. A null
 * view, any other view type, a list with no children or a null adapter gives 0. For the two list
 * types, off-screen content is estimated by assuming every row has the height of the edge child
 * that was read.
 */
package com.ralteto.cardui.view.slider;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollableViewHelper {

    public int getScrollableViewScrollPosition(View scrollableView, boolean isSlidingUp) {
        if (scrollableView == null) {
            return 0;
        }

        if (scrollableView instanceof ScrollView) {
            if (isSlidingUp) {
                return scrollableView.getScrollY();
            } else {
                ScrollView sv = (ScrollView) scrollableView;
                View child = sv.getChildAt(0);
                // Distance left to the bottom: e.g. a child bottom of 1000, a height of 400 and a
                // scrollY of 300 give 1000 - 700 = 300.
                return (child.getBottom() - (sv.getHeight() + sv.getScrollY()));
            }
        } else if (scrollableView instanceof ListView) {
            ListView listView = (ListView) scrollableView;
            if (listView.getChildCount() > 0) {
                if (listView.getAdapter() == null) {
                    return 0;
                }

                if (isSlidingUp) {
                    View child = listView.getChildAt(0);
                    // e.g. first visible position 3, row height 50 and a first child top of -20
                    // give 3 * 50 + 20 = 170.
                    return (listView.getFirstVisiblePosition() * child.getHeight() - child.getTop());
                } else {
                    View child = listView.getChildAt(listView.getChildCount() - 1);
                    // e.g. 20 items, last visible position 15, row height 50, last child bottom
                    // 480 and list bottom 400 give 4 * 50 + 80 = 280.
                    return ((listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * child.getHeight() + child.getBottom() - listView.getBottom());
                }
            }
        }
        else if (scrollableView instanceof RecyclerView){

            RecyclerView recyclerView = (RecyclerView) scrollableView;
            if (recyclerView.getChildCount() > 0){

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    return 0;
                }

                if (isSlidingUp) {
                    View child = recyclerView.getChildAt(0);
                    // Uses decorated sizes so that item decoration insets count toward each row's
                    // height.
                    return (recyclerView.getChildLayoutPosition(child) * layoutManager.getDecoratedMeasuredHeight(child)
                            - layoutManager.getDecoratedTop(child));
                } else {

                    View child = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    return ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(child) - 1)
                            * layoutManager.getDecoratedMeasuredHeight(child)
                            + layoutManager.getDecoratedBottom(child)
                            - recyclerView.getBottom());
                }
            }
        }
        return 0;
    }
}
