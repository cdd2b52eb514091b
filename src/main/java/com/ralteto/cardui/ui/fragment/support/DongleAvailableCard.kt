/*
 * Renders a support card that shows either the dongle's firmware version or that a dongle update
 * is ready, and opens DongleOtaFragment on tap only in the second case. setParam stores the owner
 * and context and calls addLayout, which inflates, themes and renders once. While the card is
 * attached, observers on isDongleOtaAvailable and dongleVersion re-render it. Each render
 * recomputes hasUpdate from CardHelper, and onClick reads that cached flag.
 */
package com.ralteto.cardui.ui.fragment.support

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardDongleAvailableBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.CardViewCfg
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dongleota.DongleOtaFragment
import com.ralteto.cardui.util.HelpUtil

/**
 * Support page card for the dongle firmware: shows the dongle version or that a dongle update is
 * ready, and opens the dongle update screen on tap while one is. Its class name is also the
 * product feature name that marks a product as having a dongle.
 */
class DongleAvailableCard : BaseCard, View.OnClickListener {

    companion object {
        val TAG: String = DongleAvailableCard::class.java.simpleName

        /**
         * A newer dongle version is known and its firmware is downloaded.
         */
        fun hasUpdate(): Boolean {
            // Both are needed: a newer version whose file isn't downloaded yet still shows the
            // version text.
            return CardHelper.isDongleHasUpdate() && CardHelper.isDongleDownloaded()
        }
    }

    lateinit var cardDongleAvailableBinding: CardDongleAvailableBinding

    /**
     * Last computed result of hasUpdate(), so a tap acts on what the card currently shows.
     */
    var hasUpdate = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        // Owner and context are stored before addLayout, which inflates with the context and
        // renders.
        addLayout()
    }

    override fun setParam(viewLifecycleOwner: LifecycleOwner, context: FragmentActivity, cardViewCfgData: CardViewCfg, type: Int) {
        setViewLifecycleOwner(viewLifecycleOwner)
        setContext(context)
        // Same as the two-argument form, plus the card config and type.
        setCardViewCfgData(cardViewCfgData)
        setType(type)
        addLayout()
    }

    override fun addLayout() {
        setEffect()
        cardDongleAvailableBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.card_dongle_available, null, false)
        setTheme(cardDongleAvailableBinding.itemTextView)
        cardDongleAvailableBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(cardDongleAvailableBinding.root)
        // Renders once right away instead of waiting for an observer.
        updateUIIsOtaAvailable()
    }

    /**
     * Both observers ignore the value they receive and recompute from CardHelper.
     */
    private val dongleOtaAvailableObserver = Observer<Boolean> {
        Logger.d(TAG, "observe isDongleOtaAvailable $it")
        updateUIIsOtaAvailable()
    }

    private val dongleVersionObserver = Observer<String> {
        Logger.d(TAG, "observe dongleVersion $it")
        updateUIIsOtaAvailable()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on each attach and removed on detach, so a card taken off screen stops
        // re-rendering. LiveData also delivers the current value when the owner is active, which
        // renders the card again.
        AppManager.getAppManager().deviceDataModel.isDongleOtaAvailable().observe(viewLifecycleOwner, dongleOtaAvailableObserver)
        AppManager.getAppManager().deviceDataModel.dongleVersion.observe(viewLifecycleOwner, dongleVersionObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.isDongleOtaAvailable().removeObserver(dongleOtaAvailableObserver)
        AppManager.getAppManager().deviceDataModel.dongleVersion.removeObserver(dongleVersionObserver)
    }

    private fun updateUIIsOtaAvailable() {
        hasUpdate = hasUpdate()
        Logger.d(TAG, "updateUIIsOtaAvailable hasUpdate $hasUpdate")
        // hasUpdate is refreshed first, and it then chooses the text.
        cardDongleAvailableBinding.itemTextView.text = if (hasUpdate) {
            context.getString(R.string.dongle_update_available)
        } else {
            val version = CardHelper.getDongleVersion()
            // Version "1.0.3" becomes "v1.0.3" after the dongle label, while "V1.0.3", "v1.0.3"
            // and the placeholder "--" are shown as they are.
            String.format("%s %s", context.getString(R.string.dongle),
                if (version.startsWith("V") || version.startsWith("v") || version == "--") version else "v$version")
        }
    }

    override fun onClick(v: View?) {
        // Taps do nothing unless a downloaded dongle update is waiting.
        if (hasUpdate) {
            HelpUtil.switchFragment(context, DongleOtaFragment(), 2)
        }
    }

    fun checkAvailableOnResponse(isAvailable: Boolean) {
        Logger.d(TAG, "checkAvailableOnResponse isAvailable $isAvailable")
        // isAvailable is only logged; the card recomputes its state the same way the observers do.
        updateUIIsOtaAvailable()
    }
}
