/*
 * Inflates card_case_info, themes its text and fills it from the device data model's caseVersion
 * LiveData: once with the current value, then again on each change while the card's
 * viewLifecycleOwner is active. A null version shows the format string with an empty value.
 */
package com.ralteto.cardui.ui.fragment.smartcase

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardCaseInfoBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard

/**
 * Smart case page, top card: the charging case's firmware version as the headset reports it.
 */
class CaseInfoCard : BaseCard {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var mBinding: CardCaseInfoBinding

    override fun addLayout() {
        setEffect()
        // Inflated with no parent; the root is added to the card only at the end of addLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_case_info, null, false)
        setTheme(mBinding.itemTextView)
        // The direct call fills the text before the observer delivers anything, so the card is not
        // blank in the meantime.
        showVersion(AppManager.getAppManager().deviceDataModel.caseVersion.value)
        AppManager.getAppManager().deviceDataModel.caseVersion.observe(viewLifecycleOwner) {
            showVersion(it)
        }
        addView(mBinding.root)
    }

    private fun showVersion(version: String?) {
        // A null version is formatted as "", so the label still shows with no number.
        mBinding.itemTextView.text = context.getString(R.string.case_firmware_version, version ?: "")
    }
}
