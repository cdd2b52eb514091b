/*
 * Serves a list of ready-made views as pager pages, using each view itself as the page key, adding
 * it to the container on instantiate and removing it on destroy.
 */
package com.ralteto.cardui.ui

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

class MyProductPagerAdapter : PagerAdapter {
    /**
     * Must be non-null before the pager calls any method; the no-argument constructor leaves it
     * null.
     */
    private var viewLists: ArrayList<View>? = null

    constructor() {}
    constructor(viewLists: ArrayList<View>?) {
        this.viewLists = viewLists
    }

    override fun getCount(): Int {
        return viewLists!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewLists!![position])
        return viewLists!![position]
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(viewLists!![position])
    }
}
