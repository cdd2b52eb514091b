/*
 * Builds a card that shows the microphone test layout, with its text coloured by the card theme.
 * Either setParam overload stores its arguments on the base card and then calls addLayout.
 * addLayout inflates card_mic_test, themes the text views in initView and attaches the binding's
 * root as a child of this card.
 */
package com.ralteto.cardui.ui.fragment.micsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardMicTestBinding
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard

class MicTestCard: BaseCard, View.OnClickListener {
    companion object {
        val TAG = MicTestCard::class.simpleName
    }

    /**
     * Assigned only in addLayout, so reading it before either setParam overload has run throws an
     * uninitialized-property error.
     */
    lateinit var mBinding: CardMicTestBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        addLayout()
    }

    /**
     * Same as the two-argument overload, but it also stores the card config and type before the
     * layout is built.
     */
    override fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int
    ){
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    override fun addLayout() {
        setEffect()
        // The layout is inflated without a parent and with attachToParent false, so it stays
        // detached until addView below adds it, after initView has themed it.
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activityContext),  R.layout.card_mic_test, null, false) as CardMicTestBinding
        initView()
        addView( mBinding.root)
    }

    /**
     * The title gets the full card theme through setTheme, while the two other text views only
     * take the theme's title text colour.
     */
    private fun initView() {
        setTheme(mBinding.tvMicVolumeTitle)
        mBinding.ostvMicTest.setTextColor(getCardThemeTitleTextColor())
        mBinding.ostvTime.setTextColor(getCardThemeTitleTextColor())
    }
}
