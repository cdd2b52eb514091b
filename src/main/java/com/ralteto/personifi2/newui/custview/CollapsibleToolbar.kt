/*
 * A MotionLayout whose transition progress follows the collapse of its parent AppBarLayout, to
 * which it subscribes once attached to a window.
 */
package com.ralteto.personifi2.newui.custview

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset runs from 0 down to minus the scroll range, so an offset of -150 with
        // range 300 gives progress 0.5.
        val seekPosition = -verticalOffset / appBarLayout?.totalScrollRange?.toFloat()!!
        progress = seekPosition
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val parent = parent
        if (parent is AppBarLayout) {
            parent.addOnOffsetChangedListener(this)
        }
    }
}
