/*
 * Ties a MotionLayout transition to the scroll of a parent AppBarLayout: on attach it subscribes
 * to offset changes, and each offset sets the transition progress.
 */
package com.ralteto.cardui.ui.views

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MotionLayout(context, attrs, defStyle), AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

        // The offset runs from 0 down to -totalScrollRange, so offset -120 with a range of 240
        // gives progress 0.5.
        val motionProgress = (-verticalOffset).toFloat()/appBarLayout?.totalScrollRange!!
        progress = motionProgress
    }



    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (parent is AppBarLayout) {
            (parent as AppBarLayout).addOnOffsetChangedListener(this)
        }
    }

}
