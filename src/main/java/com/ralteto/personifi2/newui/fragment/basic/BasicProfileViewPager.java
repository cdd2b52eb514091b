/*
 * Turns a fixed list of ready-made views into ViewPager pages, where page N is always the view at
 * index N of the list. A page's view is added to the container when it is instantiated and removed
 * when it is destroyed, and the view itself is returned as the page key. Clicks on a page go to
 * the optional item-click listener, and each time the pager sets a primary page the optional
 * current-view listener receives that view and its index. Both listeners are read only when an
 * event fires, so they can be set before or after the adapter is attached.
 */
package com.ralteto.personifi2.newui.fragment.basic;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quavorio.log.Logger;

import java.util.List;

/**
 * viewpager适配器
 */

public class BasicProfileViewPager extends PagerAdapter {

    private List<View> viewList;//view数组
    private OnItemClickListener onItemClickListener;
    private OnCurrentViewListener onCurrentViewListener;
    private View mCurrentView;

    public BasicProfileViewPager(List<View> list) {
        viewList = list;
    }

    @Override
    public int getCount() {//viewPager的个数
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the view itself as the key, so comparing by identity is enough
        // to match a page to its view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(viewList.get(position));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        View currentView = viewList.get(position);
        // This runs on every setPrimaryItem call, not only when the page changes, so the listener
        // can get the same position again.
        if (onCurrentViewListener !=null){
            onCurrentViewListener.currentView(currentView, position);
        }
        Logger.d("SetUpViewPager","setPrimaryItem position = "+position);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Each page view must carry an Integer tag, such as its index, because the
                    // cast and unboxing fail on a null or non-Integer tag.
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnCurrentViewListener(OnCurrentViewListener onCurrentViewListener) {
        this.onCurrentViewListener = onCurrentViewListener;
    }

    public interface OnCurrentViewListener {
        void currentView(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
