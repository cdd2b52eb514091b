/*
 * Item decoration that spaces the rows of the audio list. It looks up each row's item by layout
 * position in the shared list from TabHelp.INSTANCE. Only visible items inside that list get gaps:
 * the first row gets a top gap in place of a bottom one, and CallMode rows get no bottom gap.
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
        public class SpacesItemDecorationAudo2 extends RecyclerView.ItemDecoration {
            private  String TAG="SpacesItemDecorationAudo2";
            private int space;

            public SpacesItemDecorationAudo2(int space) {
                this.space = space;
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int position = parent.getChildLayoutPosition(view);
                 RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
                List<MyRecyclerViewAdapter.Item> mData = TabHelp.INSTANCE.getAudioListItems();
                // Rows past the end of the shared list, and hidden rows, leave outRect as it was
                // passed in.
                if (position < mData.size() && mData.get(position).getVisible()) {
                    outRect.left = space;
                    outRect.right = space;
                    outRect.bottom = space;
                    // With space 8, row 0 gets top 8 and bottom 0, and later rows get top 0 and
                    // bottom 8, so each gap between rows is 8 px.
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.top = space;
                        outRect.bottom = 0;
                    }else{
                        outRect.top =0;
                    }
                    if (mData.get(position).getGroup().equals(MyRecyclerViewAdapter.Item.ItemGroup.CallMode.name())||mData.get(position).getGroup().equals(MyRecyclerViewAdapter.Item.ItemGroup.CallMode.name())){
                        outRect.bottom =0;
                    }
                }


                // Logs the final offsets with the row's current height.
                Logger.d(TAG,"getItemOffsets position: "+position+", "+outRect+", h: "+holder.itemView.getHeight());
            }
        }
