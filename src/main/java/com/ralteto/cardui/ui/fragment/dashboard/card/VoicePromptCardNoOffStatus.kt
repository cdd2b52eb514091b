/*
 * Shows a dashboard card naming the device's current voice prompt language, with a hint dot and a
 * tap that opens tone selection. Device messages reach onReceived, which moves to the main thread,
 * maps the reported language type to a title and logs analytics. The hint dot follows the shared
 * languageUpdate LiveData while the view is attached. addLayout inflates the layout and starts a
 * two-second check that asks the device for its prompt state if no message has set mIsInit by
 * then.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardVoicePromptBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VoicePromptCardNoOffStatus : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    ControlListener {

    /**
     * Assigned only in addLayout; every view update below reads it, so they rely on addLayout
     * having run first.
     */
    internal lateinit var mBinding: CardVoicePromptBinding

    companion object {
        val TAG = "VoicePromptCardNoOffStatus"
        const val SWITCH_AUTO_PLAY_PAUSE = 0
    }

    /**
     * Zero-based position into the title and English name arrays of VoicePromptsFragment, derived
     * in onReceived from the device's one-based language type.
     */
    internal var index = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        val li = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(li, R.layout.card_voice_prompt, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        addView(mBinding.root)
        initIfNotCallBack()
        Logger.d(TAG, "addLayout voice_prompts")
    }

    override fun updateView(recList: List<Any>) {}

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = $isEnabled")
        // Clicks on a disabled card are ignored entirely, including the listener notification
        // below.
        if (isEnabled) {
            when (v?.id) {
                R.id.baseCardLayoutLinearLayout -> {
                    Logger.d(TAG, "Click voice_prompts. ")
                    HelpUtil.switchFragment(context, ToneSelectFragment(), 2)
                    Fb3AnalyticsMgr.reportFeatureActionVoicePrompt("prompt_select")
                }
            }
            // Runs for every click on an enabled card, whatever the view id, and passes the
            // clicked view's tag to the card listener.
            v?.let {
                notifyCardListener(listOf(v.tag))
            }
        }
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private val languageUpdateObserver = Observer<Boolean> {
        Logger.d(TAG, "updateHintDot languageUpdate = it $it")
        updateHintDot(it)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on attach and removed on detach, so the card only reacts to languageUpdate
        // while it is in a window and can register the same observer again on a later attach.
        AppManager.getAppManager().deviceDataModel.languageUpdate.observe(viewLifecycleOwner, languageUpdateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.languageUpdate.removeObserver(languageUpdateObserver)
    }

    override fun onReceived(device: HmDevice, baseMessage: BaseMessage) {
        // Handled on the main thread because the branch below writes to views.
        GlobalScope.launch(Dispatchers.Main) {
            when (baseMessage.msgID) {
                MessageID.MULTI_LANG_VOICE_PROMPT -> {
                    var retLangVoicePrompt = baseMessage.msgContent as MultiLangVoicePrompt
                    // Marks the state as received so the pending check in initIfNotCallBack sends
                    // no request.
                    mIsInit = true
                    index = 0
                    // Language types are one-based, and zero or less falls back to the first
                    // entry; for example, languageType 3 gives index 2 and languageType 0 gives
                    // index 0.
                    if (retLangVoicePrompt.languageType > 0) {
                        index = retLangVoicePrompt.languageType - 1
                    }
                    mBinding.itemTextView1.setTextColor(getCardThemeSubTitleTextColor(true))
                    mBinding.itemTextView1.text = VoicePromptsFragment.langArrayTitle[index]
                    Fb3AnalyticsMgr.reportFeatureSettingsVoicePrompt(VoicePromptsFragment.langArrayEnglish[index])
                    FbAwsAnalyticsManager.reportVoicePromptToggle(
                        AppManager.getAppManager().getAppContext(),
                        CardUiUtils.getDeviceName(),
                        true,
                        context,
                        "App settings"
                    )
                }
                else -> {}
            }
        }
    }

    private fun updateHintDot(show: Boolean) {
        Logger.d(TAG, "updateHintDot show $show type $type")
        mBinding.imageViewOtaHint.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Requests the voice prompt state from the device if it was not received within 2 seconds.
    private fun initIfNotCallBack() {
        // Cleared first so only a message handled after this call can cancel the delayed request.
        mIsInit = false
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (!mIsInit) {
                    Logger.d(TAG, "init faild manual call")
                    // Both requests go out together; only a MULTI_LANG_VOICE_PROMPT message in
                    // onReceived marks the card initialised.
                    CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.getHmDevice())
                    CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())
                }
            }, 2000)
    }

    /**
     * False until onReceived handles a MULTI_LANG_VOICE_PROMPT message; read by the delayed check.
     */
    private var mIsInit = false
}
