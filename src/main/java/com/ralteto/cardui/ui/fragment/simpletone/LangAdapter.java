/*
 * Supplies rows for a list widget from LangItem entries and recycles row views through a
 * ViewHolder kept in each view's tag. The checked row comes from the static
 * LangItem.selectedItemIndex, which is shared with other code, not from state held in this
 * adapter. Changing the selection therefore needs notifyDataSetChanged to redraw. A flag set at
 * construction picks whether rows show their top or bottom divider, and a separate flag shows a
 * dot only on the selected row.
 */
package com.ralteto.cardui.ui.fragment.simpletone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralteto.cardui.R;
import com.ralteto.cardui.ui.fragment.voiceprompts.select.LangItem;

import java.util.ArrayList;
import java.util.List;

public class LangAdapter extends BaseAdapter {

    /**
     * setItemList replaces the contents of this list rather than the reference, so the caller's
     * list is not kept.
     */
    private List<LangItem> mItemList = new ArrayList<>();
    private Context mContext;
    private boolean mIsBottomLineVisible = false;
    /**
     * Read only in getView. Its setter does not notify, so a change appears on the next redraw.
     */
    private  boolean onLineVersionIsBigger = false;

    public LangAdapter(Context context, boolean visible) {
        mContext = context;
        mIsBottomLineVisible = visible;
    }
    public LangAdapter(Context context) {
        mContext = context;
    }
    /**
     * Takes a raw List, so its elements must be LangItem, or getView fails when it calls getTitle.
     * An empty list gives zero rows.
     */
    public void setItemList(List list) {
        mItemList.clear();
        mItemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnLineVersionIsBigger(boolean value){
        onLineVersionIsBigger = value;
    }
    public  boolean getOnLineVersionIsBigger(){
        return onLineVersionIsBigger;
    }
    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay the same across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its children are looked up only once. Recycled rows reuse the
        // holder from their tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.lang_item_view, parent, false);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.textView);
            holder.checkBox = convertView.findViewById(R.id.checkBox);
            holder.topLine = convertView.findViewById(R.id.lineTop);
            holder.bottomLine = convertView.findViewById(R.id.lineBottom);
            holder.dotIv = convertView.findViewById(R.id.toneAvailableLangIv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Example: with selectedItemIndex 2, only row 2 is checked and may show the dot. If the
        // index matches no position, no row is checked. Each branch sets every visibility, because
        // a recycled view still carries the previous row's state.
        if (LangItem.selectedItemIndex == position) {
            holder.checkBox.setChecked(true);
            holder.checkBox.setVisibility(View.VISIBLE);

            if(onLineVersionIsBigger){
                holder.dotIv.setVisibility(View.VISIBLE);
            }else {
                holder.dotIv.setVisibility(View.GONE);
            }
        } else {
            holder.checkBox.setChecked(false);
            // INVISIBLE, unlike GONE, keeps the checkbox's space, so the text lines up with the
            // selected row.
            holder.checkBox.setVisibility(View.INVISIBLE);
            holder.dotIv.setVisibility(View.GONE);
        }

        // Each row shows exactly one divider, chosen by the constructor flag. The one-argument
        // constructor leaves the flag false, which gives the top line.
        if (mIsBottomLineVisible) {
            holder.topLine.setVisibility(View.GONE);
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);
        }
        holder.textView.setText(mItemList.get(position).getTitle());
        return convertView;
    }

    static class ViewHolder {

        TextView textView;
        ImageView dotIv;
        CheckBox checkBox;
        View topLine;
        View bottomLine;
    }
}
