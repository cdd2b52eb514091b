/*
 * Builds a card with an adaptive ANC switch and a seek bar for a manual level, and sends each user
 * change to the device as an AdvanceAncSettings through CmdCtrl.setAdvanceAnc. The switch and the
 * manual panel (relativeLayout) always show opposite states: when the switch is on the panel is
 * hidden, and when it is off the panel is shown. Status messages in onMessageReceived set the
 * switch, panel and bar from the device, and those writes are not sent back because
 * onCheckedChanged acts only on a pressed switch.
 */
package com.ralteto.cardui.ui.fragment.anccustomize.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.AdaptiveAncBinding
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.view.GradientProgressBar

class AdaptiveNCCard : BaseCard, GradientProgressBar.OnProgressChangedListener {
    companion object {
        val TAG = AdaptiveNCCard::class.simpleName
        const val SWITCH_ADAPTIVE_ANC = 0
    }


    /**
     * Assigned in addLayout and read by every other method, so none of them may run before
     * addLayout.
     */
    lateinit var adaptiveAncBinding: AdaptiveAncBinding

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect();
        adaptiveAncBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.adaptive_anc,
                null,
                false
            )
        val adaptiveANCTextView = adaptiveAncBinding.adaptiveANCTextView
        setTheme(adaptiveANCTextView)
        adaptiveAncBinding.adaptiveANCSwitch.setOnCheckedChangeListener(this)
        // Sets the panel's first visibility from the switch's inflated checked state, using the
        // same rule as onCheckedChanged. Device status can change it later.
        adaptiveAncBinding.adaptiveANCSwitch.isChecked.let {
            if (it) {
                adaptiveAncBinding.relativeLayout.visibility = View.GONE
            } else {
                adaptiveAncBinding.relativeLayout.visibility = View.VISIBLE
            }
        }

        // The bar is set up before its listener is attached, so these setup calls cannot reach
        // onChanged and send a command.
        adaptiveAncBinding.seekBar.setTotalCount(7)
        adaptiveAncBinding.seekBar.setProgressToZero(false)
        adaptiveAncBinding.seekBar.setProgressChangeListener(this)
        addView(adaptiveAncBinding.root)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isChecked: $isChecked $buttonView")
        // When isChecked is set from code, isPressed is false. This keeps the writes in
        // onMessageReceived from sending a command or an analytics event.
        if (buttonView.id == R.id.adaptiveANCSwitch && buttonView.isPressed) {
            if (isChecked) {
                adaptiveAncBinding.relativeLayout.visibility = View.GONE
                setAdaptiveAnc(1)
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_adaptive_anc_switch_on")
            } else {
                adaptiveAncBinding.relativeLayout.visibility = View.VISIBLE
                setAdaptiveAnc(0)
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_adaptive_anc_switch_off")
            }
        }
    }

    /**
     * Sends a new settings object with only adaptiveAnc filled, 1 for on and 0 for off. It then
     * calls disableViewDuringTime on the switch with 2000 ms. enableView is called again when the
     * next status message arrives.
     */
    private fun setAdaptiveAnc(adaptive: Int) {
        val advanceAncSettings = AdvanceAncSettings()
        advanceAncSettings.adaptiveAnc = adaptive
        CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(), advanceAncSettings)
        adaptiveAncBinding.adaptiveANCSwitch.disableViewDuringTime(2000L, false)
    }

    /**
     * Each bar change sends pCount as manualAdaptiveAncLevel in its own command. pProgress is only
     * logged.
     */
    override fun onChanged(pCount: Int, pProgress: Int) {
        val advanceAncSettings = AdvanceAncSettings()
        advanceAncSettings.manualAdaptiveAncLevel = pCount
        Logger.d(TAG, "onChanged ,pCount: $pCount,pProgress: $pProgress")
        CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(), advanceAncSettings)
        Fb3AnalyticsMgr.reportFeatureActionASC("asc_set_anc_level")
    }

    override fun onMessageReceived(baseMessage: BaseMessage) {
        if (baseMessage.msgID == MessageID.ADVANCED_ANC_STATUS) {
            val advanceAncSettings = baseMessage.msgContent
            Logger.d(TAG, "onMessageReceived advanceAncSettings: $baseMessage")
            if (advanceAncSettings is AdvanceAncSettings) {
                // post queues the block on the UI thread, so the view writes below run there no
                // matter which thread delivered the message.
                adaptiveAncBinding.relativeLayout.post {
                    if (advanceAncSettings.adaptiveAnc == 1) {
                        adaptiveAncBinding.adaptiveANCSwitch.isChecked = true
                        adaptiveAncBinding.relativeLayout.visibility = View.GONE
                    } else {
                        // A level of -1 leaves the switch, panel and bar as they are. For example,
                        // adaptiveAnc 0 with level 3 turns the switch off, shows the panel and
                        // sets currentStep to 3.
                        if (advanceAncSettings.manualAdaptiveAncLevel != -1) {
                            adaptiveAncBinding.adaptiveANCSwitch.isChecked = false
                            adaptiveAncBinding.relativeLayout.visibility = View.VISIBLE
                            adaptiveAncBinding.seekBar.currentStep =
                                advanceAncSettings.manualAdaptiveAncLevel
                        }
                    }
                    // This runs for every status message, including one that changes nothing.
                    adaptiveAncBinding.adaptiveANCSwitch.enableView()
                }
            }
        }
    }
}
