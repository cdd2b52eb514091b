/*
 * Shows a card with three legal entries: EULA, privacy and open source. Each entry reports a
 * screen name to analytics when tapped and then passes the view's tag to the card listener. Both
 * setParam overloads store their arguments through the base setters and then build the layout
 * right away, so no separate addLayout call is needed. setTheme colours the extra rows and relies
 * on mBinding, which addLayout inflates before calling it.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardProductLegalBinding
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

class LegalCard : BaseCard, View.OnClickListener {

    companion object {
        val TAG = LegalCard::class.simpleName
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Set in addLayout. setTheme and onClick read it, so it must be inflated first.
     */
    lateinit var mBinding: CardProductLegalBinding

    var mIsEnable = true


    override fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity
    ) {
        super.setViewLifecycleOwner(viewLifecycleOwner)
        super.setContext(context)
        addLayout()
    }

    override fun setParam(
        viewLifecycleOwner: LifecycleOwner,
        context: FragmentActivity,
        cardViewCfgData: CardViewCfg,
        type: Int
    ) {
        super.setViewLifecycleOwner(viewLifecycleOwner)
        super.setContext(context)
        super.setCardViewCfgData(cardViewCfgData)
        super.setType(type)
        addLayout()
    }

    override fun setTheme(textViewTitle: TextView) {
        super.setTheme(textViewTitle)

        mBinding.tvPrivacy.setTextColor(getCardThemeTitleTextColor())
        mBinding.tvOpenSource.setTextColor(getCardThemeTitleTextColor())
    }

    override fun addLayout() {
        setEffect()

        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(activity),
            R.layout.card_product_legal,
            null,
            false
        )

        // Must follow the inflate above, because the overridden setTheme touches mBinding's
        // privacy and open-source text views.
        setTheme(mBinding.tvEULA)

        mBinding.relLayoutEULA.setOnClickListener(this)
        mBinding.relLayoutPrivacy.setOnClickListener(this)
        mBinding.relLayoutOpenSource.setOnClickListener(this)

        this.addView(mBinding.root)
    }

    override fun onClick(v: View?) {
        Logger.d(TAG, "updateMonoModeView onClick = ${v?.id?.let { resources.getResourceEntryName(it) }}")
        when (v?.id) {
            R.id.leftRelativeLayout -> {
                HelpUtil.popBack(activity)
            }
            R.id.relLayoutEULA -> {
                // A fast click returns before both the report and the listener call at the end, so
                // nothing happens for it.
                if (ClickHelper.isFastClick()) return
                FbAwsAnalyticsManager.reportScreenName(
                    activity,
                    "EULA"
                )
            }
            R.id.relLayoutPrivacy -> {
                if (ClickHelper.isFastClick()) return
                FbAwsAnalyticsManager.reportScreenName(
                    activity,
                    "Harman privacy statement"
                )
            }
            R.id.relLayoutOpenSource -> {
                if (ClickHelper.isFastClick()) return
                FbAwsAnalyticsManager.reportScreenName(
                    activity,
                    "Open Source licenses"
                )
            }
        }
        // Runs for every clicked view that gets past the branches, including ids not matched
        // above. It sends a one-item list holding that view's tag, which may be null.
        v?.let { notifyCardListener(listOf(it.tag)) }
    }
}
