/*
 * Builds a card with a leakage compensation switch, an ear canal compensation switch and a row
 * that opens the ear canal test screen. A user tap on either switch sends an AdvanceAncSettings
 * with just that switch's field set, through CmdCtrl.setAdvanceAnc, and reports an analytics
 * event. Taps that ClickHelper.isFastClick(1000L) flags are reverted instead of sent. Device
 * status arrives as a message list in updateView or onUiUpdate and sets each switch on the main
 * thread.
 */
package com.ralteto.cardui.ui.fragment.anccustomize.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.LeakageCompensationBinding
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.earcanaltest.start.EarCanalTestStartFragment
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LeakageCard : BaseCard, View.OnClickListener, CommandListener {

    companion object {
        val TAG = LeakageCard::class.simpleName
        const val SWITCH_LEAKAGE_COMPENSATION = 0
        const val SWITCH_EAR_CANAL_COMPENSATION = 1
    }

    /**
     * Assigned in addLayout. setTheme and every handler read it, so none of them may run before
     * addLayout.
     */
    lateinit var leakageBinding: LeakageCompensationBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Gives the two extra titles the same card title color as the main title.
     */
    override fun setTheme(textViewTitle: TextView) {
        super.setTheme(textViewTitle)
        leakageBinding.earCanalComTextView.setTextColor(getCardThemeTitleTextColor())
        leakageBinding.earCanalTestTextView.setTextColor(getCardThemeTitleTextColor())
    }

    override fun addLayout() {
        setEffect();
        leakageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.leakage_compensation, this, false)
        val leakageTextView = leakageBinding.leakageTextView
        // This must follow the inflate, because the overridden setTheme reads leakageBinding.
        setTheme(leakageTextView)
        leakageBinding.earCanalTestRelativeLayout.setOnClickListener(this)
        // Both switches share onCheckedChanged, which tells them apart by view id.
        leakageBinding.leakageSwitch.setOnCheckedChangeListener(this)
        leakageBinding.earCanalSwitch.setOnCheckedChangeListener(this)
        this.addView(leakageBinding.root)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only this id is handled. Clicks from any other view, or a null view, do nothing.
            R.id.earCanalTestRelativeLayout -> { //switch fragment
                val fragment = EarCanalTestStartFragment.newInstance(true)
                HelpUtil.switchFragment(context, fragment, 2)
            }
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This check runs before the id check and applies only to user taps. A tap that comes too
        // fast is undone, so the switch keeps showing the state last sent to the device.
        if (buttonView.isPressed && ClickHelper.isFastClick(1000L)) {
            Logger.d(TAG, "onCheckedChanged isChecked:too fast")
            // The listener is removed while reverting, so the write to isChecked does not call
            // this method again. It is reattached afterwards.
            buttonView.setOnCheckedChangeListener(null)
            buttonView.isChecked = !isChecked
            buttonView.setOnCheckedChangeListener(this)
            return
        }
        Logger.d(TAG, "onCheckedChanged isChecked: $isChecked $buttonView")
        when (buttonView.id) {
            R.id.leakageSwitch -> {
                // isPressed keeps the status-driven writes in onUiUpdate from sending a command
                // back to the device.
                if (buttonView.isPressed) {
                    val advanceAncSettings = AdvanceAncSettings()
                    val switch = if (isChecked) 1 else 0
                    // The checked state maps to 1 or 0. disableViewDuringTime is then called with
                    // 1000 ms. enableView is called in onUiUpdate only when a status message
                    // changes this switch.
                    advanceAncSettings.leakageCompensation = switch
                    CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(), advanceAncSettings)
                    leakageBinding.leakageSwitch.disableViewDuringTime(1000L, false)
                    if (isChecked) {
                        Fb3AnalyticsMgr.reportFeatureActionASC("asc_leakage_compensation_switch_on")
                    } else {
                        Fb3AnalyticsMgr.reportFeatureActionASC("asc_leakage_compensation_switch_off")
                    }
                }
            }
            R.id.earCanalSwitch -> {
                if (buttonView.isPressed) {
                    val advanceAncSettings = AdvanceAncSettings()
                    val switch = if (isChecked) 1 else 0
                    // Same steps as the leakage branch, but for earCanalCompensation.
                    advanceAncSettings.earCanalCompensation = switch
                    CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(), advanceAncSettings)
                    leakageBinding.earCanalSwitch.disableViewDuringTime(1000L, false)
                    if (isChecked) {
                        Fb3AnalyticsMgr.reportFeatureActionASC("asc_ear_canal_compensation_switch_on")
                    } else {
                        Fb3AnalyticsMgr.reportFeatureActionASC("asc_ear_canal_compensation_switch_off")
                    }
                }
            }
        }
    }

    override fun updateView(list: List<Any>) {
        Logger.d(TAG, "updateView: ")
        onUiUpdate(list)
    }

    override fun onUiUpdate(recList: List<Any>?) {
        // A null list does nothing. Only the first element is read, and it is cast to BaseMessage.
        // An empty list, or a first element of another type, throws here.
        recList?.let {
            val advanceAncSettings = it[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate advanceAncSettings: $advanceAncSettings")
            if (advanceAncSettings.msgID == MessageID.ADVANCED_ANC_STATUS) {
                val msgContent = advanceAncSettings.msgContent
                if (msgContent is AdvanceAncSettings) {
                    // Runs on the main dispatcher, so the switches are touched on the UI thread no
                    // matter which thread called onUiUpdate.
                    GlobalScope.launch(Dispatchers.Main) {
                        val leakageC = msgContent.leakageCompensation == 1
                        // A switch is changed only when the device value differs from what it
                        // shows and the value is not -1. For example, leakageCompensation 1 with
                        // the switch off enables and checks it. A value of -1 leaves the switch as
                        // it is.
                        if (leakageBinding.leakageSwitch.isChecked != leakageC) {
                            if (msgContent.leakageCompensation != -1) {
                                leakageBinding.leakageSwitch.enableView()
                                leakageBinding.leakageSwitch.isChecked = leakageC
                            }
                        }
                        val earCanalC = msgContent.earCanalCompensation == 1
                        if (leakageBinding.earCanalSwitch.isChecked != earCanalC) {
                            // Same rule for earCanalCompensation. The two switches are checked on
                            // their own, so one can change while the other stays.
                            if (msgContent.earCanalCompensation != -1) {
                                leakageBinding.earCanalSwitch.enableView()
                                leakageBinding.earCanalSwitch.isChecked = earCanalC
                            }
                        }
                    }
                }
            }
        }
    }
}
