/*
 * A ScrollView that reports its vertical offset to an OnScrollListener each time its scroll
 * changes. It also keeps an inner ScrollView and a stop flag for callers to set. isInScrollArea
 * tests whether a screen point falls inside a view's rectangle on screen, with the edges included.
 */
package com.ralteto.cardui.ui.fragment.eq.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class OutScrollView : ScrollView {
    var scrollView: ScrollView? = null
    private var listener: OnScrollListener? = null
    private var scrollStop = false

    fun setScrollStop(scrollStop: Boolean) {
        this.scrollStop = scrollStop
    }

    fun setScrollViewInside(scrollView: ScrollView) {
        this.scrollView = scrollView
    }

    private fun isInScrollArea(view: View, x: Float, y: Float): Boolean {
        val locations = IntArray(2)
        view.getLocationOnScreen(locations)
        val xx = locations[0]
        val yy = locations[1]
        // The touch point must be in raw screen coordinates, because getLocationOnScreen gives the
        // view's top-left corner in screen space.
        return x >= xx && x <= xx + view.width && y >= yy && y <= yy + view.height
    }

    interface OnScrollListener {
        fun onScroll(scrollY: Float)
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        this.listener = listener
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(
            context, attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context, attrs, defStyleAttr
    )

    /**
     * Only the new top offset t is passed on, as a float. The listener gets no horizontal or
     * previous values.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (listener != null) {
            listener!!.onScroll(t.toFloat())
        }
    }

    companion object {
        val TAG = OutScrollView::class.simpleName
    }
}
