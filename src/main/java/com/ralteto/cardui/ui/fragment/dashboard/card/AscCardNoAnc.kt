/*
 * Shows a card for switching between two sound modes, and turns a device ANC setting on or off
 * from a switch or two option buttons. User actions pass through setAnc, which may first show a
 * one-time tips dialog on Wave devices, then through a 500 ms debounce on the main-looper handler.
 * When the debounce ends, handleMessage sends the AncSettings filter to the device. Device state
 * comes back through LiveData observers, which are registered while the card is attached. Each
 * update is wrapped as a BaseMessage and passed to onUiUpdate, which redraws the selector and
 * reports analytics. Filter values used here are 0 for off, 3 for the "aa" option and 2 for the
 * "tt" option.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SelectControlTheme
import com.ralteto.cardui.databinding.AscCardNoAncBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dialog.ASCTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.AscTips2Dialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.WeakRefHandler
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AscCardNoAnc : BaseCard, CommandListener, Handler.Callback, SelectControlTheme {
    private lateinit var mBinding: AscCardNoAncBinding
    /**
     * Last non-zero filter that was requested or reported; turning the switch on re-sends it, so
     * before any status arrives it requests filter 3.
     */
    private var lastFilter = 3
    /**
     * Posts to the main looper with this card as its Handler.Callback, so the debounced send runs
     * in handleMessage on the UI thread.
     */
    private val mHandler = WeakRefHandler(this, Looper.getMainLooper())
    var mAncLinearLayoutHeight = 0
    /**
     * Analytics strings built in onUiUpdate, and passed together with the adaptive, leakage and
     * canal fields to reportFeatureSettingsAsc.
     */
    var mAncSettingsFilter: String? = null
    var mAncSettingsAAlevel: String? = null
    var adaptiveAncStatus: String? = null
    var mAdvanceAncLevel: String? = null
    var diLeakageComp: String? = null
    var diCanalCompStatus: String? = null

    /**
     * Both observers wrap the LiveData value in a one-element BaseMessage list, so device pushes
     * and CommandListener callbacks share the onUiUpdate path.
     */
    private val advanceAncSettingsObserver = Observer<AdvanceAncSettings> {
        Logger.d(TAG, "advanceAncSettings it  : $it")
        val message = BaseMessage()
        message.setMessageId(MessageID.ADVANCED_ANC_STATUS)
        message.msgContent = it
        onUiUpdate(mutableListOf(message))
    }

    private val ancSettingsObserver = Observer<AncSettings> {
        Logger.d(TAG, "ancSettings it  : $it")
        val message = BaseMessage()
        message.setMessageId(MessageID.ANC_STATUS)
        message.msgContent = it
        onUiUpdate(mutableListOf(message))
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    /**
     * The layout is inflated with no parent and added by hand, so its width, height and 30 dp side
     * margins are set on this card's own LayoutParams.
     */
    override fun addLayout() {
        setEffect()
        val inflater = LayoutInflater.from(context)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.asc_card_no_anc, null, false)
        setTheme(mBinding.itemTextView)
        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(CardUiUtils.dip2px(context, 30f), 0, CardUiUtils.dip2px(context, 30f), 0)
        this.layoutParams = layoutParams
        mBinding.relativeLayoutText2.setOnClickListener(this)
        mBinding.relativeLayoutText3.setOnClickListener(this)
        // The "tt" option starts visible; setTTFeatureVisible may hide it later, depending on the
        // call state.
        mBinding.relativeLayoutText3.visibility = View.VISIBLE
        mBinding.textTT.visibility = View.VISIBLE
        addView(mBinding.root)
        mAncLinearLayoutHeight = CardUiUtils.dip2px(context, 52f)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observers are bound to viewLifecycleOwner on attach and removed on detach, so a detached
        // card gets no status updates.
        AppManager.appManager.deviceDataModel.advanceAncSettings.observe(viewLifecycleOwner, advanceAncSettingsObserver)
        AppManager.appManager.deviceDataModel.ancSettings.observe(viewLifecycleOwner, ancSettingsObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.appManager.deviceDataModel.advanceAncSettings.removeObserver(advanceAncSettingsObserver)
        AppManager.appManager.deviceDataModel.ancSettings.removeObserver(ancSettingsObserver)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Logger.d(TAG, "onCheckedChanged isEnabled: ${this.isEnabled}, isChecked: $isChecked")
        // The isPressed check passes only for touches by the user. Programmatic isChecked changes
        // in updateView, setAscOff and the dialog cancel listener also fire this callback, but
        // they send no command.
        if (buttonView.isEnabled && buttonView.id == R.id.itemSwitchCompat && buttonView.isPressed) {
            // Switching on sends lastFilter, not a fixed mode. Switching off sends 0, which never
            // shows the Wave tips dialog.
            if (isChecked) setAnc(lastFilter, true) else {
                setAnc(0, true)
                //firebase
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_off")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (this.isEnabled) {
            Logger.d(TAG, "onClick id = ${v?.let { resources.getResourceEntryName(it.id) }}")
           if (v?.id == R.id.relativeLayoutText2) {
                // Both branches send filter 3. Only a card that is not on its first Wave open
                // redraws at once; on first open the view waits for the device status, because the
                // dialog may still be cancelled.
                if (isWaveFirstTimeOpenAsc()) {
                    setAnc(3, false)
                } else {
                    setAnc(3, false)
                    updateView(3)
                }
                Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_aa")
                return
            }

            // The "tt" option is blocked with a toast while a call is active; the "aa" option has
            // no such check.
            if (v?.id == R.id.relativeLayoutText3) {
                isCalling {
                    if (isWaveFirstTimeOpenAsc()) {
                        setAnc(2, false)
                    } else {
                        setAnc(2, false)
                        updateView(2)
                    }
                    Fb3AnalyticsMgr.reportFeatureActionASC("asc_switch_tt")
                }
                return
            }

            // isFastClick keeps a quick double tap from opening two info dialogs.
            if (v?.id == R.id.itemImageViewInfo && !ClickHelper.isFastClick()) {
                //support
                Fb3AnalyticsMgr.reportSupportActionClickInfo("asc")
                val ascTipsDialog = ASCTipsDialog(false)
                ascTipsDialog.show(
                    context.supportFragmentManager,
                    ASCTipsDialog.TAG
                )
                Logger.d(TAG, "CLICK, itemImageViewInfo")
                ascTipsDialog.setClickListener {
                    ascTipsDialog.dismiss()
                }

            }
        }
    }

    private fun isMonoMode(unit: () -> Unit) {
        if (isMonoMode()) {
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_tips))
        } else {
            unit.invoke()
        }
    }

    /**
     * Runs the block only when not in call mode; otherwise it shows the on-call toast and drops
     * the action.
     */
    private fun isCalling(unit: () -> Unit) {
        if (isCallingMode()) {
            CardHelper.showFeatureDisableToast(context.resources.getString(R.string.feature_disable_on_call_tips))
        } else {
            unit.invoke()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Only WAIT_TIME_OUT is handled, but true is returned for every message, so none are
        // passed on to further handling.
        if (msg.what == WAIT_TIME_OUT) {
            Logger.d(TAG, "WAIT_TIME_OUT")
            val filter = msg.obj
            if (filter is Int) {
                // Storing a non-zero filter here means a later switch-on restores the last mode
                // actually sent. For example, after sending 2 and then 0, switching on sends 2.
                if (filter != 0) lastFilter = filter
                val ancSetting = AncSettings()
                ancSetting.filter = filter
                CmdCtrl.setAncSetting(
                    CardUiUtils.hmDevice,
                    ancSetting,
                    1
                )
            }
        }
        return true
    }

    /**
     * A missing preference reads as "1", so a Wave device with no stored flag counts as opening
     * this feature for the first time.
     */
    private fun isWaveFirstTimeOpenAsc(): Boolean {
        if (CardUiUtils.isWave(CardUiUtils.deviceName)) {
            return TextUtils.equals(
                    SharePrefUtil.getString(CardUiUtils.currentDeviceFirstOpenAscKey(), context, "1"),
                    "1"
                )
        }
        return false
    }

    private fun setAnc(filter: Int, fromCheckBox: Boolean) {
        Logger.d(TAG, "setAnc filter: $filter, fromCheckBox: $fromCheckBox")
        // The dialog is considered only for a non-zero filter on a Wave device whose first-open
        // flag is still "1". All other calls go straight to the debounced send.
        if (CardUiUtils.isWave(CardUiUtils.deviceName) && filter != 0 && TextUtils.equals(
                SharePrefUtil.getString(
                    CardUiUtils.currentDeviceFirstOpenAscKey(),
                    context,
                    "1"
                ), "1"
            )) {

                    // A fast repeat tap drops the request entirely, with neither a dialog nor a
                    // command.
                    if (ClickHelper.isFastClick()) {
                        return
                    }
                    val tipsDialog = AscTips2Dialog()
                    // "Not show again" sends the filter and sets the flag to "0", which ends the
                    // first-open state. Confirm only sends, so the dialog appears again on the
                    // next request.
                    tipsDialog.setNotShowAgainClickListener{
                        sendCommandDelay500(filter)
                        SharePrefUtil.setString(
                            CardUiUtils.currentDeviceFirstOpenAscKey(),
                            "0",
                            context
                        )
                        tipsDialog.dismiss()
                    }
                    tipsDialog.setConfirmClickListener {
                        Logger.d(TAG, "setConfirmClickListener")
                        sendCommandDelay500(filter)
                        tipsDialog.dismiss()
                    }

                    if (fromCheckBox) {
                        // Cancelling after a switch tap puts the switch back to off. The switch
                        // was not pressed at that point, so onCheckedChanged sends nothing.
                        tipsDialog.setCancelClickListener{
                            Logger.d(TAG, "setCancelClickListener")
                            mBinding.itemSwitchCompat.isChecked = false
                            tipsDialog.dismiss()
                        }
                        tipsDialog.show(context.supportFragmentManager, AscTips2Dialog.TAG)
                    } else {
                        // When an option is tapped while the switch is already on, the mode
                        // changes without a dialog; the dialog appears only when the option would
                        // turn the feature on.
                        if (!mBinding.itemSwitchCompat.isChecked) {
                            tipsDialog.setCancelClickListener {
                                Logger.d(TAG, "setCancelClickListener")
                                tipsDialog.dismiss()
                            }
                            tipsDialog.show(context.supportFragmentManager, AscTips2Dialog.TAG)
                        }else{
                            sendCommandDelay500(filter)
                        }
                    }


            return
        }
        sendCommandDelay500(filter)
    }

    /**
     * 500ms 防抖
     * */
    private fun sendCommandDelay500(filter: Int) {
        // Clearing all pending messages first means only the last request within 500 ms is sent.
        // For example, tapping "tt" and then "aa" 200 ms later sends only filter 3, at about 700
        // ms.
        mHandler.removeCallbacksAndMessages(null)
        val message = Message.obtain()
        message.what = WAIT_TIME_OUT
        message.obj = filter
        mHandler.sendMessageDelayed(message, 500)
    }

    private fun updateView(filter: Int) {
        Logger.d(TAG, "updateView filter: $filter ")
        // Values outside 0 to 3 are ignored. A filter of 1 passes this check and uses the "tt"
        // indicator position, but neither option is tinted as selected.
        if (filter < 0 || filter > 3) {
            return
        }
        val imageViewParams = mBinding.imageView.layoutParams
        val linearLayoutParams = mBinding.linearLayout.width
        val margin = 0
        // The indicator takes half the options row width: a 600 px row gives a 300 px indicator.
        // The row must already be laid out, or the width is 0.
        imageViewParams.width = (linearLayoutParams / 2) - margin * 2
        if (filter == 0) {
            setAscOff(margin)
        } else {
            lastFilter = filter
            mBinding.linearLayoutAsc.alpha = 1f
            // Setting isChecked here re-enters onCheckedChanged without isPressed, so showing a
            // reported status never sends a command back.
            mBinding.itemSwitchCompat.isChecked = true

            moveAscBackgroundImageView(margin, lastFilter)

            //set drawable icon
            mBinding.text2.drawable.setTint(
                getSelectControlThemeDrawableColor(
                    filter == 3
                )
            )
            //set text color
            mBinding.textAmbient.setTextColor(
                getSelectControlThemeUnderDrawableTextColor(
                    filter == 3
                )
            )

            //set drawable icon
            mBinding.text3.drawable.setTint(
                getSelectControlThemeDrawableColor(
                    filter == 2
                )
            )
            //set text color
            mBinding.textTT.setTextColor(
                getSelectControlThemeUnderDrawableTextColor(
                    filter == 2
                )
            )
        }
    }

    /**
     * Off keeps the indicator at the last mode and dims the row to half alpha, so switching on
     * shows the same position again.
     */
    private fun setAscOff(margin: Int) {
        moveAscBackgroundImageView(margin, lastFilter)
        mBinding.itemSwitchCompat.isChecked = false
        mBinding.linearLayoutAsc.alpha = 0.5f
    }

    private fun moveAscBackgroundImageView(margin: Int, filter: Int) {
        // With margin 0, the target translationX is 0 for filter 3 and the indicator width for any
        // other filter. For example, 300 px moves it under the "tt" option.
        val number = if (filter == 3) 0 else 1
        mBinding.imageView.background = ContextCompat.getDrawable(context, R.drawable.shape_transparent)
        // The animation starts from the view's current x and runs for 100 ms, so repeated updates
        // slide from wherever the indicator is.
        ObjectAnimator.ofFloat(
            mBinding.imageView, "translationX", mBinding.imageView.x,
            margin * (2 * number + 1).toFloat() + (number * mBinding.imageView.layoutParams.width)
        ).setDuration(100).start()
    }

    @OptIn(DelicateCoroutinesApi::class)
    override fun onUiUpdate(recList: List<Any>?) {
        recList?.let {
            // Only the first list element is read; the observers always pass exactly one.
            val message = it[0] as BaseMessage
            Logger.d(TAG, "onUiUpdate : $message")
            // Work is moved onto the main dispatcher because updateView touches views and
            // animators. ADVANCED_ANC_STATUS messages reach the empty else branch.
            GlobalScope.launch(Dispatchers.Main) {
                when (message.msgID) {
                    MessageID.ANC_STATUS -> {
                        val ancSettings: AncSettings = message.msgContent as AncSettings
                        updateView(ancSettings.filter)
                        // Filter 1 or any unmapped value leaves mAncSettingsFilter at its previous
                        // string, so the report repeats the last known mode name.
                        if (ancSettings.filter == 2) {
                            mAncSettingsFilter = "tt"
                        } else if (ancSettings.filter == 0) {
                            mAncSettingsFilter = "off"
                        } else if (ancSettings.filter == 3) {
                            mAncSettingsFilter = "aa"
                        }
                        mAncSettingsAAlevel = ancSettings.level.toString()
                        // Nothing is reported until a status with filter 0, 2 or 3 has arrived at
                        // least once.
                        if (mAncSettingsFilter != null) {
                            Fb3AnalyticsMgr.reportFeatureSettingsAsc(
                                mAncSettingsFilter, mAncSettingsAAlevel,
                                adaptiveAncStatus, mAdvanceAncLevel, diLeakageComp,
                                diCanalCompStatus
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    fun setTTFeatureVisible(callStatus: Int, voiceAware: Int, isTws: Boolean) {
        // Call status 0 always shows the "tt" option. Status 1 shows it only when voiceAware is 0.
        // Any other status leaves visibility unchanged.
        when(callStatus) {
            0 -> {
                mBinding.relativeLayoutText3.visibility = View.VISIBLE
                mBinding.textTT.visibility = View.VISIBLE
            }
            1 -> {
                when(voiceAware) {
                    0 -> {
                        mBinding.relativeLayoutText3.visibility = View.VISIBLE
                        mBinding.textTT.visibility = View.VISIBLE
                    }
                    else -> {
                        mBinding.relativeLayoutText3.visibility = View.GONE
                        mBinding.textTT.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // The base class always receives isTws as false, and a null info stays null.
        super.enableCardByCallStatus(callStatusInfo?.copy(isTws = false))
    }

    companion object {
        /**
         * Message code used both to post and to recognise the debounced send.
         */
        private val WAIT_TIME_OUT = 0
        val TAG = AscCardNoAnc::class.simpleName

    }
}
