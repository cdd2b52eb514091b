/*
 * Item decoration for the general list that gives every row left, right and bottom gaps of space
 * px, and reads the shared item list from TabHelp.INSTANCE by layout position.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.log.Logger;
import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter;
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.TabHelp;

import java.util.List;

/***
 * 间隙：px
 */
public class SpacesItemDecorationGeneral2 extends RecyclerView.ItemDecoration {
    private   String TAG="SpacesItemDecorationGeneral2";
    private int space;

    public SpacesItemDecorationGeneral2(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        List<MyRecyclerViewAdapter.Item>     mData = TabHelp.INSTANCE.getGeneralListItems();
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        final   int position = parent.getChildLayoutPosition(view);
        // A hidden UpdateAvailable row gets no bottom gap, so it takes no vertical room; when
        // visible it keeps the gap.
        if (position<mData.size()&&mData.get(position).getName().equals("UpdateAvailable")){
            Logger.d(TAG,"getItemOffsets: "+mData.get(position));
            if (!(mData.get(position).getVisible())){
                outRect.bottom =0;
            }
        }
        // Only row 0 gets a top gap; with space 10 it gets 10 on all four sides, while later rows
        // get top 0.
        if (position<mData.size()&&position==0){
            outRect.top = space;
        }
    }
}
