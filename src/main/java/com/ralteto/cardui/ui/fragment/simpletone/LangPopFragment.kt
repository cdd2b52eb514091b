/*
 * Shows a language-apply popup that slides up from the bottom, checks the battery before the user
 * can start the change, and then becomes a progress and status panel. The host registers a
 * PopupListener, gets onOk or onCancel from the two buttons, and pushes progress through setStatus
 * or failures through showErrorUI. Those two setters only touch views while the fragment is added.
 * The battery is read once, at view creation, into isBatteryOver20. A low reading sends Apply to
 * LangBatteryLowPopWin instead, and that window's OK closes this fragment.
 */
package com.ralteto.cardui.ui.fragment.simpletone

import android.animation.ObjectAnimator
import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.PopupWindowLangBinding
import com.ralteto.cardui.listener.PopupListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.pop.LangBatteryLowPopWin
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils

class LangPopFragment : BaseUiFragment(), View.OnClickListener, LangBatteryLowPopWin.OnOkListener {

    private lateinit var mBinding: PopupWindowLangBinding
    private lateinit var rootView: View
    /**
     * Created again on each low-battery Apply in showBatteryLowPop. It is lateinit, so reading it
     * before the first such tap would throw.
     */
    private lateinit var langBatteryLowPopWin: LangBatteryLowPopWin
    private var mPopupListener: PopupListener? = null

    //Default set true.
    private var isBatteryOver20 = true

    fun setPopupListener(popupListener: PopupListener) {
        this.mPopupListener = popupListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.popup_window_lang, container, false
        )
        rootView = mBinding.root

        // Runs once, so battery changes while the popup is open are not picked up. If batteryInfo
        // is null, isBatteryOver20 keeps its default of true and Apply goes ahead.
        checkBatteryLow()
        mBinding.buttonCancel.setOnClickListener(this)
        mBinding.buttonApply.setOnClickListener(this)

        //Use animation pop up.
        mBinding.linearLayoutPopup.translationY = mBinding.linearLayoutPopup.measuredHeight.toFloat()
        // post defers the animation until after layout, when measuredHeight is real; the
        // translation set just above uses the height of a freshly inflated view, which is 0. The
        // animator then moves the panel from one panel-height below its place up to 0 over 300 ms.
        mBinding.linearLayoutPopup.post {
            val screenHeight = CardUiUtils.getScreenHeight()
            Logger.d(
                TAG,
                "showAtLocation: $screenHeight," + mBinding.linearLayoutPopup.measuredHeight.toFloat()
            )
            val px = ObjectAnimator.ofFloat(mBinding.linearLayoutPopup, "translationY", mBinding.linearLayoutPopup.measuredHeight.toFloat(), 0f)
            px.duration = 300
            px.start()
        }
        setDownload()
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        //------------------截取返回键----------------------
        mBinding.root.isFocusableInTouchMode = true
        mBinding.root.requestFocus()
        // Returns true, consuming the key, only for a back-key press while
        // LangViewModel.isUpgradingLang() reports an upgrade in progress; any other key or state
        // returns false and passes through.
        mBinding.root.setOnKeyListener { _, keyCode, event ->
            Logger.d(TAG, "setOnKeyListener ---")
            (keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_DOWN
                    && LangViewModel.isUpgradingLang())
        }
    }

    /**
     * The sub-line appears only when status equals the restarting string, filled with "40". The
     * getting-ready view is started only on the call that first makes it visible, so repeated
     * calls do not restart it. A progress of 45 shows as "45%".
     */
    fun setStatus(status: String?, hasProgress: Boolean, progress: Int) {
        if (isAdded) {
            mBinding.textViewStatus.text = status
            if (status.equals(requireActivity().getString(R.string.restarting)))  {
                mBinding.textViewStatusSub.visibility = View.VISIBLE
                val es_time = requireActivity().getString(R.string.restarting_es_time)
                val formatString = String.format(es_time, "40")
                Logger.d(TAG,"format string ${formatString}")
                mBinding.textViewStatusSub.text =formatString
            } else {
                if (mBinding.textViewStatusSub.visibility == View.VISIBLE) {
                    mBinding.textViewStatusSub.visibility = View.GONE
                }
            }
            if (mBinding.textViewGettingReady.visibility != View.VISIBLE) {
                mBinding.textViewGettingReady.visibility = View.VISIBLE
                mBinding.textViewGettingReady.start()
            }
            if (hasProgress) {
                mBinding.textViewProgress.visibility = View.VISIBLE
                mBinding.textViewProgress.text = "$progress%"
            } else {
                mBinding.textViewProgress.visibility = View.GONE
            }
        }
    }

    /**
     * status is compared with LangViewModel.STATUS ordinals; any other value leaves the UI
     * unchanged. Both failure branches hide the status panel and Apply and relabel Cancel, so the
     * only way out is Cancel, which pops back and calls onCancel.
     */
    fun showErrorUI(status: Int) {
        if (isAdded) {
            if (status == LangViewModel.STATUS.DOWNLOAD_FAILED.ordinal) {
                mBinding.linearLayoutPopup.visibility = View.VISIBLE
                mBinding.relativeLayoutStatus.visibility = View.GONE
                mBinding.buttonApply.visibility = View.GONE
                mBinding.titleLang.text = requireActivity().getString(R.string.download_failed)
                mBinding.textViewTips.text =
                    requireActivity().getString(R.string.check_your_internet)
                mBinding.buttonCancel.setButtonText(getString(R.string.got_it))
            } else if (status == LangViewModel.STATUS.TRANSFERRING_FAILED.ordinal) {
                mBinding.linearLayoutPopup.visibility = View.VISIBLE
                mBinding.relativeLayoutStatus.visibility = View.GONE
                mBinding.titleLang.text = requireActivity().getString(R.string.transfer_failed)
                mBinding.buttonApply.visibility = View.GONE
                mBinding.textViewTips.text = requireActivity().getString(R.string.try_again)
                mBinding.buttonCancel.setButtonText(requireActivity().getString(R.string.got_it))
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button_cancel -> {
                Logger.d(TAG, "button_cancel")
                popBack()
                mPopupListener?.onCancel()
            }
            R.id.button_apply -> {
                Logger.d(TAG, "button_apply")
                // With low battery the prompt is hidden and the warning window opens; onOk is not
                // called on this path.
                if (!isBatteryOver20) {
                    mBinding.linearLayoutPopup.visibility = View.GONE
                    showBatteryLowPop()
                } else {
                    mBinding.linearLayoutPopup.visibility = View.GONE
                    mBinding.relativeLayoutStatus.visibility = View.VISIBLE
                    mPopupListener?.onOk()
                }
            }
        }
    }

    fun dismiss() {
        popBack()
    }

    /**
     * Puts the popup into its initial prompt state: prompt panel and Apply visible, status panel
     * hidden.
     */
    private fun setDownload() {
        mBinding.linearLayoutPopup.visibility = View.VISIBLE
        mBinding.relativeLayoutStatus.visibility = View.GONE
        mBinding.buttonApply.visibility = View.VISIBLE
        mBinding.textViewTips.text = requireActivity().getString(R.string.apply_a_new_language_detail)
        mBinding.buttonCancel.setButtonText(requireActivity().getString(R.string.cancel))
    }

    private fun showBatteryLowPop() {
        Logger.d(TAG, "showBatteryLowPop. ")
        langBatteryLowPopWin = LangBatteryLowPopWin(requireContext(), requireActivity() as Activity)
        langBatteryLowPopWin.setOnOkListener(this)
        langBatteryLowPopWin.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * A headband needs only masterLevel of at least 20; otherwise both levels must be at least 20.
     * For example, master 50 and slave 15 gives false unless it is a headband, and a level of
     * exactly 20 passes.
     */
    private fun checkBatteryLow() {
        val batteryInfo =
            AppManager.getAppManager().deviceDataModel.batteryInfo.value
        Logger.d(TAG, "checkBatteryLow: $batteryInfo")
        if (batteryInfo != null) {
            isBatteryOver20 = if (CardUiUtils.isHeadBand()) {
                batteryInfo.masterLevel >= BATTERY_THRESHOLD_VALUE
            } else {
                batteryInfo.masterLevel >= BATTERY_THRESHOLD_VALUE
                        && batteryInfo.slaveLevel >= BATTERY_THRESHOLD_VALUE
            }
        }
    }

    /**
     * The battery-low window's OK only closes this fragment; the PopupListener is not told.
     */
    override fun onOk() {
        dismiss()
    }

    companion object {
        const val TAG = "LangPopFragment"
        const val BATTERY_THRESHOLD_VALUE = 20
    }
}
