/*
 * Shows a bottom popup that asks whether to apply a new voice prompt language, then shows download
 * and transfer progress and failure messages in the same fragment. The host sets the listener and
 * update mode before the view is created, calls setStatus and showErrorUI as the work moves on,
 * and gets onOk or onCancel back from the buttons. When the view is created, the stored battery
 * levels are read once to decide whether Apply may start the work. If they are too low, Apply
 * opens a battery warning dialog in place of the popup.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ButtonControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.PopDialogTheme
import com.ralteto.cardui.databinding.FragmentUi3TonePopupSelectBinding
import com.ralteto.cardui.listener.PopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.pop.LangBatteryLowPopWin
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.dialog.BatteryLowTipsDialog
import com.ralteto.cardui.ui.fragment.voiceprompts.VoicePromptsConfig
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PopupToneSelectFragment: BaseUiFragment(), View.OnClickListener, LangBatteryLowPopWin.OnOkListener, PopDialogTheme, ButtonControlTheme {
    companion object {

        val TAG = PopupToneSelectFragment::class.java.simpleName
        /**
         * Battery level that each checked battery must reach or exceed before Apply is allowed.
         */
        const val BATTERY_THRESHOLD_VALUE = 20
    }

    private lateinit var langBatteryLowPopWin: BatteryLowTipsDialog
    private lateinit var mBinding: FragmentUi3TonePopupSelectBinding
    private var mIsUpdate = false
    private var mPopupListener: PopupListener? = null
    /**
     * Starts as true, so Apply is not blocked when no battery info has been reported yet.
     */
    private var isBatteryOver20 = true

    fun setPopupListener(popupListener: PopupListener){
        mPopupListener = popupListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ui3_tone_popup_select, container, false)
        // Runs before the buttons are wired, so isBatteryOver20 is already set by the time Apply
        // can be clicked.
        checkBatteryLow()
        mBinding.relativeLayoutStatus.background.setTint(getPopDialogThemeBackgroundColor())
        mBinding.textViewStatus.setTextColor(getPopDialogThemeTitleColor())
        mBinding.textViewGettingReady.setTextColor(getPopDialogThemeTitleColor())
        mBinding.textViewProgress.setTextColor(getPopDialogThemeSelectColor(true))

        mBinding.buttonCancel.setOnClickListener(this)
        mBinding.buttonApply.setOnClickListener(this)
        mBinding.rlBox.setOnClickListener(this)
        mBinding.linearLayoutPopup.translationY = mBinding.linearLayoutPopup.measuredHeight.toFloat()
        // post runs after layout, when measuredHeight is real, so the popup slides up from its own
        // height down to 0 over 300 ms.
        mBinding.linearLayoutPopup.post {
            Logger.d(TAG, "showAtLocation: ${CardUiUtils.screenHeight},${mBinding.linearLayoutPopup.measuredHeight.toFloat()}")
            val popTranslateXAnim = ObjectAnimator.ofFloat(mBinding.linearLayoutPopup, "translationY", mBinding.linearLayoutPopup.measuredHeight.toFloat(), 0f)
            popTranslateXAnim.duration = 300L
            popTranslateXAnim.start()
        }

        // Depends on setIsUpdate having been called before the view was created, because only then
        // does the title pick the update wording.
        setDownload()
        mBinding.linearLayoutPopup.background.setTint(getPopDialogThemeBackgroundColor())

        mBinding.titleLang.setTextColor(getPopDialogThemeTitleColor())
        mBinding.textViewTips.setTextColor(getPageThemeTextColor(false))

        mBinding.buttonApply.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.buttonApply.setTextColor(getPopDialogThemeBackgroundColor())
        mBinding.buttonCancel.setBackgroundTint(getButtonControlThemeSelectBackgroundColor())
        mBinding.buttonCancel.setTextColor(getPopDialogThemeSelectColor(true))

        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // The root must be focusable in touch mode and hold focus, or the key listener below never
        // receives the back key.
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
        // Consume the back key while a language upgrade is in progress
        mBinding.root.setOnKeyListener { view, keyCode, event ->
            Logger.d(TAG, "setOnKeyListener ---")
            // Only ACTION_DOWN is consumed, and only while an upgrade runs; returning false in
            // every other case lets normal back handling go on.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.action == KeyEvent.ACTION_DOWN) && ToneSelectViewModel.isUpgradingLang()) {
                true
            } else false
        }
    }
    /**
     * Updates the status panel; calls made before the fragment is attached, or after it is
     * detached, are ignored.
     */
    fun setStatus(status: String, hasProgress: Boolean, progress: Int){
        if (isAdded) {
            mBinding.textViewStatus.text = status
            // This is an exact, case-sensitive match against the restarting text; only that status
            // shows the sub-line with the reboot wait time.
            if (status.equals(
                    requireActivity().getString(R.string.restarting_no_dot),
                    false
                )
            ) {
                mBinding.textViewStatusSub.visibility = View.VISIBLE
                val string = String.format(
                    requireActivity().getString(R.string.restarting_es_time),
                    VoicePromptsConfig.rebootWaitingTimeSeconds
                )
                Logger.d(TAG, "format string $string")
                mBinding.textViewStatusSub.text = string
            } else {
                if (mBinding.textViewStatusSub.visibility == View.VISIBLE) {
                    mBinding.textViewStatusSub.visibility = View.GONE
                }
            }
            // start() is called only when the view changes to visible, so later status updates do
            // not restart it.
            if (mBinding.textViewGettingReady.visibility != View.VISIBLE) {
                mBinding.textViewGettingReady.visibility = View.VISIBLE
                mBinding.textViewGettingReady.start()
            }
            // For example, progress 42 with hasProgress true shows "42%"; with hasProgress false
            // the progress text is hidden whatever the number.
            if (hasProgress) {
                mBinding.textViewProgress.visibility = View.VISIBLE
                mBinding.textViewProgress.text = "$progress%"
            } else {
                mBinding.textViewProgress.visibility = View.GONE
            }
        }
    }

    /**
     * Compares the status with STATUS ordinals; any other value leaves the UI as it is.
     */
    fun showErrorUI(status: Int){
        if (isAdded) {
            // Both failure layouts reopen the popup with margins and hide the status panel and
            // Apply, so only Cancel is left, now labelled OK.
            if (status == ToneSelectViewModel.STATUS.DOWNLOAD_FAILED.ordinal) {
                mBinding.baseline2.visibility = View.VISIBLE
                mBinding.linearLayoutPopup.setBackgroundResource(R.drawable.bottom_sheet_dialog_background)
                mBinding.linearLayoutPopup.background.setTint(getPopDialogThemeBackgroundColor())
                val popupParam = mBinding.linearLayoutPopup.layoutParams as RelativeLayout.LayoutParams
                // These margins are layout params, so the values are in pixels.
                popupParam.leftMargin = 40
                popupParam.rightMargin = 40
                mBinding.linearLayoutPopup.layoutParams = popupParam
                mBinding.linearLayoutPopup.visibility = View.VISIBLE
                mBinding.relativeLayoutStatus.visibility = View.GONE
                mBinding.buttonApply.visibility = View.GONE
                mBinding.titleLang.text = requireActivity().getString(R.string.download_failed_f_up)
                mBinding.textViewTips.text = requireActivity().getString(R.string.check_your_internet)
                mBinding.buttonCancel.setButtonText(getString(R.string.OK))
            } else if (status == ToneSelectViewModel.STATUS.TRANSFERRING_FAILED.ordinal) {
                mBinding.baseline2.visibility = View.VISIBLE
                mBinding.linearLayoutPopup.setBackgroundResource(R.drawable.bottom_sheet_dialog_background)
                mBinding.linearLayoutPopup.background.setTint(getPopDialogThemeBackgroundColor())
                val popupParam = mBinding.linearLayoutPopup.layoutParams as RelativeLayout.LayoutParams
                popupParam.leftMargin = 40
                popupParam.rightMargin = 40
                mBinding.linearLayoutPopup.layoutParams = popupParam
                mBinding.linearLayoutPopup.visibility = View.VISIBLE
                mBinding.relativeLayoutStatus.visibility = View.GONE
                mBinding.titleLang.text =
                    requireActivity().getString(R.string.transfer_failed_f_up)
                mBinding.buttonApply.visibility = View.GONE
                mBinding.textViewTips.text =
                    requireActivity().getString(R.string.try_again_f1_up)
                mBinding.buttonCancel.setButtonText(requireActivity().getString(R.string.OK))
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.button_apply) {
            Logger.d(TAG, "button_apply")
            // With low battery the popup is hidden and the warning dialog opens in its place; the
            // listener's onOk is not called.
            if (!isBatteryOver20) {
                mBinding.linearLayoutPopup.visibility = View.GONE
                showBatteryLowPop()
                return
            }
            mBinding.linearLayoutPopup.visibility = View.GONE
            mBinding.relativeLayoutStatus.visibility = View.VISIBLE
            // Switches to the status panel at once with a downloading status and no progress,
            // before the listener starts any work.
            setStatus(getString(R.string.downloading_no_dot), false, 0)
            mPopupListener?.onOk()
        } else if (v.id == R.id.button_cancel) {
            Logger.d(TAG, "button_cancel")
            // The transfer-failed state is detected from the button and title texts that
            // showErrorUI set, so changing those strings changes this branch.
            if(mBinding.buttonCancel.text == requireActivity().getString(R.string.OK)
                && mBinding.titleLang.text == (requireActivity().getString(R.string.transfer_failed_f_up))) {
                // For these devices every connection is dropped and a new scan starts; if no
                // connection is in progress, the stack goes back to the dash screen before this
                // popup is popped.
                if (CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)){
                    CmdCtrl.disconnectAll(CardUiUtils.hmDevice)
                    GlobalScope.launch {
                        ConnectManager.connectManager.startScan()
                    }
                    if (AppManager.appManager.deviceDataModel.connectingStatus.value !=  true){
                        HelpUtil.popBackToDash3Fragment(
                            requireActivity()
                        )
                    }
                }
            }
            popBack()
            mPopupListener?.onCancel()
        } else if (v.id == R.id.rlBox) {
            // Tapping the box outside the popup counts as cancel only while the popup is shown, so
            // it cannot cancel while the status panel is up.
            if(mBinding.linearLayoutPopup.visibility == View.VISIBLE) {
                Logger.d(TAG, "button_cancel")
                popBack()
                mPopupListener?.onCancel()
            }
        }
    }
    fun dismiss(){
        popBack()
    }

    fun setIsUpdate(pIsUpdate: Boolean){
        mIsUpdate = pIsUpdate
    }

    /**
     * Resets the popup to its first state: title by update mode, Apply shown, status panel hidden,
     * Cancel labelled cancel.
     */
    private fun setDownload(){
        if (mIsUpdate){
            mBinding.titleLang.text = requireActivity().getText(R.string.update_voice_prompts_f_up)
        }else
        {
            mBinding.titleLang.text = requireActivity().getText(R.string.change_voice_prompts_f_up)
        }
        mBinding.linearLayoutPopup.visibility = View.VISIBLE
        mBinding.relativeLayoutStatus.visibility = View.GONE
        mBinding.buttonApply.visibility = View.VISIBLE
        mBinding.textViewTips.text = requireActivity().getString(R.string.apply_a_new_language_detail)
        mBinding.buttonCancel.setButtonText(requireActivity().getString(R.string.cancel))
    }

    /**
     * This fragment is popped before the dialog is shown on the activity's fragment manager, so
     * the dialog does not depend on this fragment's view.
     */
    private fun showBatteryLowPop() {
        Logger.d(TAG, "showBatteryLowPop. ")
        popBack()
        langBatteryLowPopWin = BatteryLowTipsDialog()
        langBatteryLowPopWin.show(requireActivity().supportFragmentManager, BatteryLowTipsDialog.TAG)
        // Closing the dialog pops again and reports cancel to the listener, so the host treats a
        // low-battery stop like a cancel.
        langBatteryLowPopWin.setClickListener {
            langBatteryLowPopWin.dismiss()
            this.popBack()
            mPopupListener?.onCancel()
        }
    }
    private fun checkBatteryLow() {
        val value = AppManager.appManager.deviceDataModel.batteryInfo.value
        Logger.d(TAG, "checkBatteryLow: $value")

        // For example, master 25 and slave 15 give false on a two-sided device but true on a
        // headband, where only the master level is checked.
        if (value != null) {
            isBatteryOver20 =
                if (CardUiUtils.isHeadBand) {
                    value.masterLevel >= BATTERY_THRESHOLD_VALUE
                } else {
                    value.masterLevel >= BATTERY_THRESHOLD_VALUE && value.slaveLevel >= BATTERY_THRESHOLD_VALUE
                }
        }
    }

    /**
     * Runs through LangBatteryLowPopWin.OnOkListener and only dismisses; the popup listener is not
     * told.
     */
    override fun onOk() {
        dismiss()
    }

}
