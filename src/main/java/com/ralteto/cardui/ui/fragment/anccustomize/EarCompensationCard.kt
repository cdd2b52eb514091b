/*
 * A BaseCard that builds its content in addLayout. That method calls setEffect, inflates
 * card_ear_compensation, paints the leakage section with the card theme background colour and adds
 * the inflated root as a child. The two support flags and the AdvanceAncSettings field only hold
 * their initial values in this code.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardEarCompensationBinding
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard

class EarCompensationCard : BaseCard {
    private lateinit var mBinding: CardEarCompensationBinding
    /**
     * Starts as true and is not changed anywhere in this class.
     */
    private var mIsSupportEarCanalCompensation: Boolean = true // default
    private var mIsSupportLeakageCompensation: Boolean = true // default
    private var mAdvanceAncSettings: AdvanceAncSettings = AdvanceAncSettings()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Inflating with a null parent and false for attach means the root's XML layout_ attributes
     * are not applied; addView then gives it default layout params. mBinding is assigned only
     * here, so any access to it before addLayout runs throws.
     */
    override fun addLayout() {
        Logger.d(TAG, "addLayout")

        setEffect()


        val layoutInflater = LayoutInflater.from(getContext())
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.card_ear_compensation, null, false)
        mBinding.leakageCardLinearLayout.setBackgroundColor(getCardThemeBackgroundColor())
        this.addView(mBinding.root)
    }

    companion object {
        val TAG: String = EarCompensationCard::class.java.simpleName
    }
}
