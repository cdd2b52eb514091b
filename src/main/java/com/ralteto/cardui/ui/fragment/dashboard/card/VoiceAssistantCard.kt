/*
 * Provides a dashboard card that opens the voice assistant settings screen and reports the
 * earbuds' hot-word state to analytics. addLayout first sends a CmdCtrl request for the multi-AI
 * status of CardUiUtils.hmDevice, then inflates, themes and wires the card body for clicks. While
 * the card is attached to a window, it observes the device data model's hotWordMode and reports
 * "on" or "off" for each value. The class is open so other cards can extend it.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.HotWord
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardVoiceAssistantBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.voiceassistant.VoiceAssistantUIUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

// 语音助手
open class VoiceAssistantCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private lateinit var mBinding: CardVoiceAssistantBinding

    companion object {
        val TAG = "VoiceAssistantCard"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        CmdCtrl.getMultiAIStatus(CardUiUtils.hmDevice)
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_voice_assistant, null, false)
        val itemTextView = mBinding.itemTextView
        setTheme(itemTextView)
        // The arrow uses the shared card icon colour rather than a voice-assistant-specific theme
        // value.
        mBinding.itemImageViewArrow.drawable.setTint(getCardThemeInfoIconBackgroundColor())
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation is tied to window attachment and undone in onDetachedFromWindow, so a card
        // re-attached later subscribes again without keeping a stale registration.
        AppManager.getAppManager().deviceDataModel.hotWordMode.observe(viewLifecycleOwner, hotWordModeObserver)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        AppManager.getAppManager().deviceDataModel.hotWordMode.removeObserver(hotWordModeObserver)
    }

    private val hotWordModeObserver = Observer<HotWord> {
        Logger.d(TAG, "hotword = $it")
        // Only a status of exactly 1 counts as on; 0 or any other value is reported as off.
        if (it.hotWordStatus == 1) {
            Fb3AnalyticsMgr.reportFeatureSettingsHotword("on")
        } else {
            Fb3AnalyticsMgr.reportFeatureSettingsHotword("off")
        }
    }

    override fun onClick(v: View?) {
        // Logs the view's resource entry name. A null view logs null instead of failing the
        // lookup.
        Logger.d(TAG, "onClick id = ${v?.id?.let { resources.getResourceEntryName(it) }} ,isEnabled = $isEnabled")
        if (isEnabled) {
            if (v?.id == R.id.baseCardLayoutLinearLayout) {
                HelpUtil.switchFragment(context, VoiceAssistantUIUiFragment(), 2)
            }
            // After any navigation, every non-null clicked view's tag is passed to
            // notifyCardListener, not just the body's, but only while the card is enabled.
            v?.let { notifyCardListener(listOf(v.tag)) }
        }
    }
}
