/*
 * Inflates the split-view layout, sets its image to the speak icon, then clears the card's
 * elevation and background before attaching the layout as a child. The class is open so it can be
 * subclassed, and only addLayout does work beyond logging in the constructors.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardSplitViewBinding

/**
 * Transparent card without elevation that shows the speak icon.
 */
open class SpeakCard : BaseCard {

    companion object {
        val TAG = "SpeakCard"
    }

    private lateinit var mBinding: CardSplitViewBinding

    constructor(context: Context) : super(context) {
        Logger.d(TAG, "constructor context")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Logger.d(TAG, "constructor context & attrs")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        Logger.d(TAG, "constructor context & attrs & defStyleAttr")
    }

    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        val layoutInflater = LayoutInflater.from(context)
        // Inflated without a parent and without attaching, then attached explicitly with addView
        // below.
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.card_split_view, null, false
        )
        mBinding.ivImage.setImageResource(R.drawable.ic_speak)
        cardElevation = 0.0f
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        addView(mBinding.root)
    }


}
