/*
 * Presents two selectable blocks, entertainment (music) and audio chat (call), and keeps them in
 * step with the device's audio mode. Incoming state reaches updateView from three places: the
 * audioInfo observer while the card is attached, source and call messages in onMessageReceived,
 * and a delayed check made at init. Clicks post a slide constant to deviceDataModel.audioType,
 * update the view at once, then send setAudioSettingStatus for the active source, falling back to
 * Bluetooth. addLayout must run first, since every other method reads mBinding.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.cst.AudioSourceType
import com.quavorio.sdk.cst.AudioType
import com.quavorio.sdk.message.AudioInfo
import com.quavorio.sdk.message.AudioSourceInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.CardEntertainmentAudioChatBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.ToastUtil
import com.ralteto.cardui.view.ConfirmTwoButtonPopWindow

class EntertainmentAudioChatCard : BaseCard , View.OnClickListener,SelectControlTheme {

    private lateinit var mBinding: CardEntertainmentAudioChatBinding

    private var mConfirmTwoButtonPopWindow: ConfirmTwoButtonPopWindow? = null

    /**
     * Preference key that gates the audio chat popup; it reads true until the popup's onDismiss
     * path stores false.
     */
    private var SHOW_AUDIO_CHAT_TIPS_FLAG = "SHOW_AUDIO_CHAT_TIPS_FLAG"

    companion object {

        val TAG = "EntertainmentAudioChatCard"

        val AUDIO_TYPE_NONE = 0

        val AUDIO_TYPE_ENTERTAINMENT_SHOW = 1

        val AUDIO_TYPE_ENTERTAINMENT_HIDE = 2

        val AUDIO_TYPE_AUDIO_CHAT_SHOW = 3

        val AUDIO_TYPE_AUDIO_CHAT_HIDE = 4

        /**
         * Only the two slide values are posted to deviceDataModel.audioType by the click handlers
         * here.
         */
        val AUDIO_TYPE_ENTERTAINMENT_SLIDE = 5

        val AUDIO_TYPE_AUDIO_SLIDE = 6
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The layout is inflated without a parent and then added as a child, and initView runs only
     * after mBinding is assigned because it reads bindings.
     */
    override fun addLayout() {
        cardElevation = 0f
        radius = CardUiUtils.dip2px(context, 8f).toFloat()
        mBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_entertainment_audio_chat, null, false)
        addView(mBinding.root)

        initView()
    }

    /**
     * Registration here is paired with removal in onDetachedFromWindow, so the observer is only
     * registered while the card is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppManager.getAppManager().deviceDataModel.audioInfo.observe(viewLifecycleOwner,audioInfoObserver)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.audioInfo.removeObserver(audioInfoObserver)
    }
    /**
     * Only AudioType.Music selects entertainment; any other currentAudio, such as Call, highlights
     * the audio chat block.
     */
    private val audioInfoObserver = Observer<AudioInfo>{
        Logger.d(TAG,"observe audioInfo $it")
        var isEntertain = false
        if(it.currentAudio == AudioType.Music){
            isEntertain = true
        } else {
            isEntertain = false
        }
        updateView(isEntertain)
    }

    /**
     * Starts neutral: both highlight images are hidden and both labels get the unselected color
     * until the first updateView call.
     */
    private fun initView() {
        mBinding.rlEntertainmentContainer.setOnClickListener(this)
        mBinding.rlAudioChatContainer.setOnClickListener(this)
        setCardBackgroundColor(getSelectedControlThemeBackgroundColor())
        mBinding.imageView1.visibility = INVISIBLE
        mBinding.imageView2.visibility = INVISIBLE
        mBinding.imageView1.background.setTint(getSelectControlThemeSelectBlockBackgroundColor())
        mBinding.imageView2.background.setTint(getSelectControlThemeSelectBlockBackgroundColor())

        mBinding.imageViewEntertainment.background.setTint(getSelectedControlTextColor(false))
        mBinding.imageViewAudioChat.background.setTint(getSelectedControlTextColor(false))
        mBinding.tvEntertainment.setTextColor(getSelectedControlTextColor(false))
        mBinding.tvAudioChat.setTextColor(getSelectedControlTextColor(false))
        mConfirmTwoButtonPopWindow = ConfirmTwoButtonPopWindow(context)
        // Runs only when a call status is already known. After 500 ms, if a call is active on the
        // Bluetooth source, updateView(!true) = updateView(false) highlights audio chat; otherwise
        // nothing changes.
        val callStatusInfo: CallStatusInfo? = AppManager.getAppManager().deviceDataModel.callStatusInfo.value
        if (callStatusInfo != null) {
            mBinding.tvAudioChat.postDelayed({
                if (CardHelper.isInCallStatus() && CardHelper.isInBluetoothSourceStatus()) {
                    updateView(!CardHelper.isInCallStatus())
                }
            }, 500)
        }
    }

    /**
     * AUDIO_SOURCE_STATUS with a Dongle or Aux source only asks the device for its audio setting,
     * without touching the view; any other source selects entertainment unless a call is active.
     * CALL_STATUS with Int content treats 1 as calling and updates only on the Bluetooth source,
     * e.g. content 0 gives updateView(true).
     */
    override fun onMessageReceived(baseMessage: BaseMessage) {
        if (baseMessage.getMsgID() == MessageID.AUDIO_SOURCE_STATUS) {
            val any = baseMessage.getMsgContent()
            if (any is AudioSourceInfo) {
                val activeSource = any.activeSourceType
                Logger.d(TAG,"onMessageReceived AUDIO_SOURCE_STATUS $activeSource")
                if (activeSource === AudioSourceType.Dongle || activeSource === AudioSourceType.Aux) {
                    CmdCtrl.getAudioSettingStatus(CardUiUtils.getHmDevice(), activeSource)
                } else {
                    updateView(!CardHelper.isInCallStatus())
                }
            }
        } else if (baseMessage.getMsgID() === MessageID.CALL_STATUS) {
            val any = baseMessage.getMsgContent();
            if (any is Int) {
                val isCalling = any == 1;
                Logger.d(TAG,"parentBehavioursForCall $isCalling")
                if (CardHelper.isInBluetoothSourceStatus()) {
                    updateView(!isCalling)
                }
            }
        }
    }

    /**
     * The popup is recreated if null and gets a fresh listener on each show. Both buttons switch
     * to audio chat, but only onDismiss clears the preference flag, so after onOK the popup
     * appears again on the next click.
     */
    private fun showAudioChatPop() {
        if (mConfirmTwoButtonPopWindow == null) {
            mConfirmTwoButtonPopWindow = ConfirmTwoButtonPopWindow(context)
        }
        mConfirmTwoButtonPopWindow!!.setFocusable(false)
        mConfirmTwoButtonPopWindow!!.setonPopupListener(object :
            ConfirmTwoButtonPopWindow.OnPopupListener {
            override fun onDismiss() {
                Logger.d(TAG,"onDismiss")
                SharePrefUtil.setBoolean(SHOW_AUDIO_CHAT_TIPS_FLAG, false, context)
                clickAudioChat()
                mConfirmTwoButtonPopWindow!!.dismiss()
            }

            override fun onOK() {
                Logger.d(TAG, "onOK")
                clickAudioChat()
                mConfirmTwoButtonPopWindow!!.dismiss()
            }
        })
        mConfirmTwoButtonPopWindow!!.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * Entertainment is refused with a toast during a call; audio chat is refused while the source
     * is Bluetooth or Aux.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlEntertainmentContainer -> {
                if (CardHelper.isInCallStatus()) {
                    val hint: String = context.resources.getString(R.string.audio_modes_automaticall_tips)
                    showDisableToast(hint)
                    Logger.d(TAG,"onClick rlEntertainmentContainer call can't go entertaiment when call")
                    return
                }
                // The slide type is posted and the view updated before the command is sent, so the
                // UI changes even before the device answers.
                AppManager.getAppManager().deviceDataModel.audioType.postValue(AUDIO_TYPE_ENTERTAINMENT_SLIDE)
                updateView(true)
                var activeSource = AudioSourceType.Bluetooth
                // A null audioSourceInfo or a null activeSourceType both leave the Bluetooth
                // default in place.
                val value: AudioSourceInfo? =
                    AppManager.getAppManager().deviceDataModel.audioSourceInfo.value
                if (value != null) {
                    activeSource = value.activeSourceType ?: AudioSourceType.Bluetooth;
                }

                Logger.d(TAG,"onClick rlEntertainmentContainer activeSourceType: $activeSource")
                val audioInfo: AudioInfo?
                audioInfo = AudioInfo(AudioType.Music)
                CmdCtrl.setAudioSettingStatus(
                    CardUiUtils.getHmDevice(),
                    activeSource,
                    audioInfo
                )
            }
            R.id.rlAudioChatContainer -> {
                if(CardHelper.isInBluetoothSourceStatus() || CardHelper.isInAuxSourceStatus()){
                    val hint: String = context.resources.getString(R.string.audio_modes_automaticall_tips)
                    showDisableToast(hint)
                    return
                }
                // The default of true means the popup shows until the flag has been stored as
                // false.
                val needShowAudioChatTip = SharePrefUtil.getBoolean(SHOW_AUDIO_CHAT_TIPS_FLAG, true, context)
                // Returning here means the switch waits for the popup's callbacks rather than
                // happening immediately.
                if(needShowAudioChatTip){
                    showAudioChatPop()
                    return
                }else{
                    clickAudioChat()
                }
            }
        }
    }

    /**
     * Mirrors the entertainment branch with AudioType.Call and the audio slide constant; unlike
     * that branch it makes no call-status check of its own, since callers handle gating.
     */
    private fun clickAudioChat(){
        AppManager.getAppManager().deviceDataModel.audioType.postValue(AUDIO_TYPE_AUDIO_SLIDE)
        updateView(false)
        var activeSource = AudioSourceType.Bluetooth
        val value: AudioSourceInfo? =
            AppManager.getAppManager().deviceDataModel.audioSourceInfo.value
        if (value != null) {
            activeSource = value.activeSourceType ?: AudioSourceType.Bluetooth;
        }
        Logger.d(TAG,"onClick rlAudioChatContainer activeSourceType: $activeSource")
        val audioInfo: AudioInfo?
        audioInfo = AudioInfo(AudioType.Call)
        CmdCtrl.setAudioSettingStatus(CardUiUtils.getHmDevice(), activeSource, audioInfo)
    }

    /**
     * Colors come from the theme's selected/unselected text color. For true, the entertainment
     * icon and label take the selected color and imageView1 shows; for false, the audio chat pair
     * is selected and imageView2 shows, so exactly one highlight is visible.
     */
    private fun updateView(pIsEntertain: Boolean) {
        Logger.d(TAG,"updateView, pIsEntertain: $pIsEntertain")

        mBinding.imageViewEntertainment.background.setTint(getSelectedControlTextColor(pIsEntertain))
        mBinding.imageViewAudioChat.background.setTint(getSelectedControlTextColor(!pIsEntertain))
        mBinding.tvEntertainment.setTextColor(getSelectedControlTextColor(pIsEntertain))
        mBinding.tvAudioChat.setTextColor(getSelectedControlTextColor(!pIsEntertain))

        if(pIsEntertain){
            mBinding.imageView1.visibility = View.VISIBLE
            mBinding.imageView2.visibility = View.INVISIBLE
        }else{
            mBinding.imageView1.visibility = View.INVISIBLE
            mBinding.imageView2.visibility = View.VISIBLE
        }
    }

    /**
     * The content string and the 8 are passed unchanged to ToastUtil.ToastFeatureDisable.
     */
    fun showDisableToast(content: String) {
        ToastUtil.ToastFeatureDisable(context, content, 8);
    }
}
