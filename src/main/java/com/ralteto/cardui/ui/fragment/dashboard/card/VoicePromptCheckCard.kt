/*
 * Shows a dashboard card whose switch chooses between language and tone voice prompts. The switch
 * mirrors the shared multiLangVoiceType LiveData, and a tap on it sends the matching
 * MultiLangVoicePrompt to the device through CmdCtrl. A second LiveData, languageUpdate, drives
 * the hint dot, and both observers are active only between attach and detach. addLayout inflates
 * the layout and starts a two-second check that requests the prompt state if the voice type
 * observer has not fired by then.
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
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.MultiLangVoicePrompt
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardVoicePromptCheckBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.util.CardUiUtils

class VoicePromptCheckCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    ControlListener {

    private lateinit var mBinding: CardVoicePromptCheckBinding

    companion object {
        val TAG = "VoicePromptCheckCard"
        const val SWITCH_AUTO_PLAY_PAUSE = 0
    }

    private var index = 0

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun addLayout() {
        setEffect()
        val li = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(li, R.layout.card_voice_prompt_check, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)
        addView(mBinding.root)
        // The switch gets a click listener, not a checked-change listener, so only user taps send
        // a command; setting isChecked in code sends none.
        mBinding.itemSwitchCompat.setOnClickListener(this)
        initIfNotCallBack()
        Logger.d(TAG, "addLayout voice_prompts")
    }

    override fun updateView(recList: List<Any>) {}

    override fun onClick(v: View?) {
        Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }} ,isEnabled = $isEnabled")
        if (isEnabled) {
            when (v?.id) {
                R.id.itemSwitchCompat -> {
                    Logger.d(TAG, "Click voice_prompts. ")
                    val status = MultiLangVoicePrompt()
                    // CompoundButton toggles its checked state before calling the click listener,
                    // so isChecked here is already the new value: checked sends LANGUAGE,
                    // unchecked sends TONE.
                    if (mBinding.itemSwitchCompat.isChecked) {
                        status.voiceType = MultiLangVoicePrompt.VoiceType.LANGUAGE
                    } else {
                        status.voiceType = MultiLangVoicePrompt.VoiceType.TONE
                    }
                    CmdCtrl.setVoicePromptStatus(CardUiUtils.getHmDevice(), status)
                }
            }
            // Every click on an enabled card, including one on the switch, forwards the clicked
            // view's tag to the card listener.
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
        // LiveData hands its current value to each newly active observer, so the switch is set
        // right after attaching if the model already holds a voice type.
        AppManager.getAppManager().deviceDataModel.multiLangVoiceType.observe(viewLifecycleOwner, multiLangVoiceTypeObserver)
        AppManager.getAppManager().deviceDataModel.languageUpdate.observe(viewLifecycleOwner, languageUpdateObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removed on detach so a later attach can register the same observers again.
        AppManager.getAppManager().deviceDataModel.multiLangVoiceType.removeObserver(multiLangVoiceTypeObserver)
        AppManager.getAppManager().deviceDataModel.languageUpdate.removeObserver(languageUpdateObserver)
    }

    /**
     * Device messages are not used here; the voice type arrives through
     * multiLangVoiceTypeObserver.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
    }

    private val multiLangVoiceTypeObserver = Observer<MultiLangVoicePrompt> {
        Logger.d(TAG, "multiLangVoiceType retLangVoicePrompt: $it")
        // Cancels the effect of the pending check in initIfNotCallBack.
        mIsInit = true
        // Any voice type other than LANGUAGE leaves the switch off.
        mBinding.itemSwitchCompat.isChecked = it.voiceType == MultiLangVoicePrompt.VoiceType.LANGUAGE
    }

    private fun updateHintDot(show: Boolean) {
        Logger.d(TAG, "updateHintDot show $show type $type")
        mBinding.imageViewOtaHint.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Requests the voice prompt state from the device if it was not received within 2 seconds.
    private fun initIfNotCallBack() {
        // Reset so only an observer update after this call stops the delayed request.
        mIsInit = false
        Handler(Looper.getMainLooper())
            .postDelayed({
                if (!mIsInit) {
                    Logger.d(TAG, "init faild manual call")
                    CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.getHmDevice())
                    CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())
                }
            }, 2000)
    }

    /**
     * Set only by multiLangVoiceTypeObserver and read by the delayed check.
     */
    private var mIsInit = false


}
