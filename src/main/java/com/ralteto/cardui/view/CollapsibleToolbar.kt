/*
 * Ties a MotionLayout transition to the scroll of a parent AppBarLayout, registering on attach and
 * mapping each offset to transition progress.
 */
package com.ralteto.cardui.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.motion.widget.MotionLayout

import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MotionLayout(context, attrs, defStyleAttr), AppBarLayout.OnOffsetChangedListener{

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Offset runs from 0 down to -totalScrollRange; with a range of 300, an offset of -150
        // gives 0.5 and fully collapsed gives 1.
        val seek = -offset / appBarLayout!!.totalScrollRange.toFloat()
        setProgress(seek)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

}
