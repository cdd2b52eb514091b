/*
 * Adapts a fixed list of ready-made views to the classic ViewPager, adding and removing each one
 * by position and using the view itself as the page key.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

class StatePlusViewPager(private var viewLists: ArrayList<View>? = null) : PagerAdapter() {

    override fun getCount(): Int {
        // A null list reports zero pages.
        return viewLists?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewLists!![position])
        return viewLists!![position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(viewLists!![position])
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
