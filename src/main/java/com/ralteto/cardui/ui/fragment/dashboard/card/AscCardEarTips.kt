package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet

/**
 * Card of the ear-tips tips shown with the ambient sound card; the ANC-mode card logs its updates
 * under this card's tag.
 */
class AscCardEarTips : BaseCard {

    companion object {
        val TAG: String = AscCardEarTips::class.java.simpleName
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
