/*
 * Provides a card that adds an empty split-view layout with no elevation and a transparent
 * background, logging each constructor and the layout step. The class is open so other cards can
 * extend it.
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

open class ListenCard : BaseCard {

    companion object {
        val TAG = "ListenCard"
    }


    private lateinit var mBinding: CardSplitViewBinding

    constructor(context: Context) : super(context) {
        Logger.d(TAG, "constructor context")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Logger.d(TAG, "constructor context & attrs")
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Logger.d(TAG, "constructor context & attrs & defStyleAttr")
    }


    override fun addLayout() {
        Logger.d(TAG, "addLayout")

        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.card_split_view,
            null,
            false
        )
        // Zero elevation and a transparent background keep the card from drawing a shadow or fill
        // around the inflated layout.
        cardElevation = 0f
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        this.addView(mBinding.root)
    }


}
