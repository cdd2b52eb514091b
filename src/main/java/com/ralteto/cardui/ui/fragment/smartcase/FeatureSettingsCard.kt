/*
 * Inflates card_feature_settings, sets its themed label, and registers the card itself as the
 * click listener of the row's root view. Any tap on the row then opens a new
 * FeatureSettingsFragment through HelpUtil.switchFragment.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardFeatureSettingsBinding
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.smartcase.featuresettings.FeatureSettingsFragment
import com.ralteto.cardui.util.HelpUtil

/**
 * Smart case page: the row that opens the case's feature settings.
 */
class FeatureSettingsCard : BaseCard {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mBinding: CardFeatureSettingsBinding

    override fun addLayout() {
        // setEffect runs before the layout is inflated and added, as in the other smart case
        // cards.
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_feature_settings, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemTextView.setText(R.string.feature_settings)
        // The listener is set on the root rather than the text view, so the whole row reacts to
        // taps.
        mBinding.root.setOnClickListener(this)
        addView(mBinding.root)
    }

    override fun onClick(v: View?) {
        // A new fragment is created on every tap; v is not checked, since this card has a single
        // clickable row.
        HelpUtil.switchFragment(context, FeatureSettingsFragment(), 2)
    }
}
