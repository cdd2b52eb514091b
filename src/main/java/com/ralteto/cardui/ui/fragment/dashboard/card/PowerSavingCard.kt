/*
 * Shows the power saving dashboard card and opens PowerSavingFragment when it is tapped. While the
 * card is attached, it observes the auto-off and standby LiveData in deviceDataModel. Each change
 * it sees is reported to Fb3AnalyticsMgr as a text value. Observers are added on attach and
 * removed on detach, so a card that goes off-screen stops reporting.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.StandbyMode
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardPowerSavingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.powersaving.PowerSavingFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.HelpUtil

class PowerSavingCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommandListener {

    private lateinit var mBinding: CardPowerSavingBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        val TAG = "PowerSavingCard"
    }

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.card_power_saving,
            null,
            false
        )
        setTheme(mBinding.itemTextView)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    //observers for livedata objects
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each LiveData is observed with viewLifecycleOwner. Because the observers are removed on
        // detach, a re-attach does not leave a second copy of either one.
        AppManager.getAppManager().deviceDataModel.autoOffInfo.observe(viewLifecycleOwner, autoOffInfoObserver)
        AppManager.getAppManager().deviceDataModel.standby.observe(viewLifecycleOwner, standbyObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.autoOffInfo.removeObserver(autoOffInfoObserver)
        AppManager.getAppManager().deviceDataModel.standby.removeObserver(standbyObserver)
    }

    /**
     * If auto-off is on, the report is the whole AutoOffInfo as text. If it is off, the report is
     * the literal "off".
     */
    private val autoOffInfoObserver = Observer<AutoOffInfo> {
        Logger.d(TAG, "observer receive autoOffTime  $it")
        Fb3AnalyticsMgr.reportFeatureSettingsAutoOff(if (it.isOn) it.toString() else "off")
    }

    /**
     * The standby value is compared with StandbyMode ordinals. The first matching branch wins, so
     * a value equal to NormalMode's ordinal reports "on". Every other value, including 0 and
     * KeepAncMode, reports "off".
     */
    private val standbyObserver = Observer<Int> {
        Logger.d(TAG, "standby observe :$it")
        Fb3AnalyticsMgr.reportFeatureSettingsStandby(
            when (it) {
                StandbyMode.ModeType.NormalMode.ordinal -> "on"
                0, StandbyMode.ModeType.KeepAncMode.ordinal -> "off"
                else -> "off"
            }
        )
    }

    //===================== activities control=========================================
    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = ${isEnabled}")
        // Clicks do nothing while the card is disabled. When it is enabled, listeners get the
        // view's tag even if the id did not match.
        if (isEnabled) {
            val powerSavingCard = R.id.baseCardLayoutLinearLayout
            if (v?.id == powerSavingCard) {
                // Swaps in a new PowerSavingFragment on every click, through HelpUtil.
                HelpUtil.switchFragment(context, PowerSavingFragment(), 2)
            }
            v?.let { notifyCardListener(listOf(it.tag)) }
        }
    }

    /**
     * Both update callbacks have empty bodies, so command and list updates leave this card's view
     * unchanged.
     */
    override fun updateView(recList: List<Any>) {

    }

    override fun onUiUpdate(recList: List<*>?) {

    }
}
