/*
 * Pages through a fixed list of prebuilt views, one page per view. instantiateItem adds the view
 * at a position to the container and returns that view as the page key, which is why
 * isViewFromObject compares by identity, and destroyItem removes the view again. A click on a page
 * passes its Int tag to the item listener, and setPrimaryItem reports the current page and its
 * position to the view listener.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.quavorio.log.Logger

class CustomViewPager(private val viewList: List<View>) : PagerAdapter() {

    private var onItemClickListener: OnItemClickListener? = null
    private var onCurrentViewListener: OnCurrentViewListener? = null

    interface OnItemClickListener {
        fun onItemClick(type: Int)
    }

    private var mCurrentView: View? = null

    override fun getCount(): Int {
        return viewList.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(viewList[position])
    }

    /**
     * ViewPager can call this more than once for the same page, so the listener may receive the
     * same position repeatedly.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        val curView = viewList[position]
        onCurrentViewListener?.currentView(curView, position)
        Logger.d("SetUpViewPager", "setPrimaryItem position = $position")
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = viewList[position]
        // The listener field is read at click time, so a listener set later still applies. The
        // cast throws if the page's tag is not an Int.
        view.setOnClickListener {
            onItemClickListener?.onItemClick(it.tag as Int)
        }
        // The view must have no parent at this point, or addView throws.
        container.addView(view)
        return view
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnCurrentViewListener(onCurrentViewListener: OnCurrentViewListener?) {
        this.onCurrentViewListener = onCurrentViewListener
    }

    interface OnCurrentViewListener {
        /**
         * Called with the page that has become the primary item.
         *
         * @param view the current page view
         * @param position the position of the page
         */
        fun currentView(view: View, position: Int)
    }
}
