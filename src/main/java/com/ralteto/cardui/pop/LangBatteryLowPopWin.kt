/*
 * Shows a full-screen popup warning that battery is low, filled at construction with the device's
 * current battery levels. Construction inflates the layout, sets the popup's size and focus, wires
 * the click handlers and fills the battery views. showAtLocation runs the enter animation on
 * mBinding.ll. A click on rl or buttonGotIt calls the OnOkListener and then runs the exit
 * animation. setOnOkListener must be called before any click, because mOnOkListener is lateinit.
 */
package com.ralteto.cardui.pop

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.PopwindowCaseBatteryLowBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.earcanaltest.start.PopupAnimation
import com.ralteto.cardui.util.CardUiUtils

class LangBatteryLowPopWin(var mContext: Context, activity: Activity) : PopupWindow(mContext),
    PopupAnimation, View.OnClickListener {
    companion object {
        private const val TAG = "LangBatteryLowPopWin"
    }

    private lateinit var mOnOkListener: OnOkListener

    /**
     * Declared above the init block, so Kotlin has already inflated this binding by the time
     * init() reads it.
     */
    private var mBinding: PopwindowCaseBatteryLowBinding =
        DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.popwindow_case_battery_low, null, false)


    override fun start(context: Context?, view: View?) {
        super.start(context, view)
    }

    override fun stop(window: PopupWindow?, view: View?) {
        super.stop(window, view)
    }

    init {
        init(mContext, activity)
    }

    private fun init(context: Context, activity: Activity) {
        contentView = mBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true

        mBinding.buttonGotIt.setOnClickListener(this)
        mBinding.rl.setOnClickListener(this)
        initBatteryLowUI(context, activity)
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The animation starts only after super.showAtLocation has attached the popup.
        start(mContext, mBinding.ll)
    }

    /**
     * rl is the full-screen background, so a tap outside the card is handled the same way as the
     * button.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl,
            R.id.buttonGotIt -> {
                mOnOkListener.onOk()
                // The listener runs before the exit animation starts.
                setDismiss()
            }
        }
    }

    private fun setDismiss() {
        stop(this, mBinding.ll)
    }


    /**
     * Headband devices show one battery; other devices show left and right.
     */
    private fun initBatteryLowUI(context: Context, activity: Activity) {
        var mProgressBarLeft = mBinding.leftProgressBar
        var mTextViewLeftPercent = mBinding.leftBatteryText
        if (CardUiUtils.isHeadBand()) {
            mBinding.singleBatteryLayout.visibility = View.VISIBLE
            // Swapping these locals makes updateBattery write the left-side value into the
            // single-battery views. The right views are still passed, but they are hidden.
            mProgressBarLeft = mBinding.progressBarBattery
            mTextViewLeftPercent = mBinding.textViewBatteryLevel
            mBinding.leftBatteryLayout.visibility = View.GONE
            mBinding.rightBatteryLayout.visibility = View.GONE
        } else {
            mBinding.singleBatteryLayout.visibility = View.GONE
            mBinding.leftBatteryLayout.visibility = View.VISIBLE
            mBinding.rightBatteryLayout.visibility = View.VISIBLE
        }
        // "20" fills the format argument of the message string.
        mBinding.subMsgTextView.text = context.resources.getString(R.string.voice_prompts_battery_low_msg,
            "20")

        //update battery percent
        AppManager.getAppManager().deviceDataModel.batteryInfo.value?.also {
            // This only runs when batteryInfo already holds a value; otherwise the views keep
            // their layout defaults.
            CardUiUtils.updateBattery(activity, it, mProgressBarLeft, mBinding.rightProgressBar,
                null, mTextViewLeftPercent, mBinding.rightBatteryText, null
            )
        }
    }

    fun setOnOkListener(listener: OnOkListener) {
        mOnOkListener = listener
    }

    interface OnOkListener {
        fun onOk()
    }
}
