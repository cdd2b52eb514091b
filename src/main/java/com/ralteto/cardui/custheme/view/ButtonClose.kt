/*
 * Provides a close button view that inflates its layout into itself. It tints the background and
 * the cross according to the closeStyle XML attribute, using colors from the
 * ButtonCloseControlTheme methods it implements. Every constructor calls addLayout.
 */
package com.ralteto.cardui.custheme.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonCloseControlTheme
import com.ralteto.cardui.databinding.LayoutButtonCloseBinding

open class ButtonClose : FrameLayout, ButtonCloseControlTheme {

    /**
     * closeStyle is read as an int and compared by ordinal, so POPUP is 0 and CARD is 1;
     * reordering these changes what the XML values mean.
     */
    enum class Type {
        POPUP,
        CARD
    }

    private lateinit var viewBinding: LayoutButtonCloseBinding

    constructor(context: Context) : super(context) {
        addLayout(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addLayout(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addLayout(attrs)
    }

    fun addLayout(attrs: AttributeSet?) {
        viewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_button_close, this, false
        )
        addView(viewBinding.root)

        // With null attrs, as from the one-argument constructor, getInt falls back to its default,
        // so closeStyle becomes POPUP.
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.ButtonClose,
                0,
                0
            )

        val closeStyle =
            typedArray.getInt(R.styleable.ButtonClose_closeStyle, Type.POPUP.ordinal)
        // Recycled only after the value is read, because the TypedArray cannot be used afterwards.
        typedArray.recycle()

        viewBinding.imageViewBg.background.setTint(getButtonCloseControlThemeBackgroundColor(closeStyle))
        viewBinding.imageViewClose.background.setTint(getButtonCloseControlThemeThemeCloseColor(closeStyle))
    }
}
