/*
 * A popup window whose content is the inflated pop-up layout. Every constructor funnels into init,
 * which inflates the binding, sets a transparent background and measures the content once. Callers
 * can then read mWidth and mHeight to place the popup before showing it, and setText changes the
 * tip text afterwards.
 */
package com.ralteto.cardui.ui.fragment.pop

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LayoutPopUpBinding

class PopUp : PopupWindow {
    companion object {
        val TAG = PopUp::class.simpleName
    }

    private var context: Context? = null
    private lateinit var viewBinding: LayoutPopUpBinding

    var mHeight: Int = 0
        private set

    var mWidth: Int = 0
        private set

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context, attr: AttributeSet?) {
        this.context = context

        viewBinding = DataBindingUtil.inflate<LayoutPopUpBinding>(
            LayoutInflater.from(context),
            R.layout.layout_pop_up,
            null,
            false
        )
        contentView = viewBinding.root
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.transparent))
        // Measuring with UNSPECIFIED on both axes lets the root take its natural size, so the
        // recorded width and height do not depend on any parent.
        viewBinding.root.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        mHeight = viewBinding.root.measuredHeight
        mWidth = viewBinding.root.measuredWidth
    }

    /**
     * mWidth and mHeight are not measured again here, so they keep the size taken in init even if
     * the new text is longer or shorter.
     */
    fun setText(resId: Int) {
        viewBinding.firstTimeAddEqTipText.setText(resId)
    }
}
