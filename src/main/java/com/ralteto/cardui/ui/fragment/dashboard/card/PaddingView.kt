/*
 * Inserts a blank spacer of a height chosen in code. Nothing is inflated by the constructors;
 * setParam builds the spacer layout, sets its inner view's height and adds it as a child.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutPaddingBinding

class PaddingView : RelativeLayout {
    companion object {
        val TAG = "PaddingView"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each call inflates and adds a new child without removing the earlier ones, so calling it
     * twice stacks two spacers.
     */
    fun setParam(height: Int) {
        init(height)
    }

    private fun init(height: Int) {
        val mBinding = DataBindingUtil.inflate<LayoutPaddingBinding>(
            LayoutInflater.from(context),
            R.layout.layout_padding,
            null,
            false
        )
        // The height is in pixels, as LayoutParams expects, and is set before the view is added.
        mBinding.paddingView.layoutParams.height = height
        addView(mBinding.root)
    }
}
