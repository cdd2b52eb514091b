/*
 * Shows a tappable card that displays the remaining silent-now countdown while that mode is
 * active. The observer is registered on sleepBudsModes in onAttachedToWindow and removed in
 * onDetachedFromWindow, so updates flow only while the card is attached. A tap on the card, while
 * it is enabled, clears a first-time preference flag and passes the tapped view's tag to the card
 * listener. addLayout has to run before attach, since the observer writes into the lateinit
 * binding.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SilentNowInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardMyAlarmBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.SharePrefUtil

open class MyAlarmCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener {
    companion object {
        val TAG = "MyAlarmCard"
    }

    private lateinit var mBinding: CardMyAlarmBinding
    private var isSilentNowEnable = false

    // Shows the remaining sleep countdown in minutes while silent-now is active
    private val sleepBudsModesObserver = Observer<SilentNowInfo> {
        Logger.d(TAG, "onChanged retSleepBud: $it")
        // The countdown is shown only when activeStatus is exactly 1 and time remains. An active
        // status with a zero countdown hides the text.
        isSilentNowEnable = (it.activeStatus == 1 && it.sleepCountDownTime > 0)
        if (isSilentNowEnable) {
            mBinding.itemTextView1.visibility = VISIBLE
            // Adding 59 before the integer division rounds up. A countdown of 61 shows 2, 60 shows
            // 1, and 1 shows 1, so the label never reads 0 while it is visible.
            mBinding.itemTextView1.text =
                "${(it.sleepCountDownTime + 59) / 60} ${resources.getString(R.string.mins)}"
        } else {
            mBinding.itemTextView1.visibility = GONE
        }
    }

    constructor (context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun addLayout() {
        setEffect()
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(hostActivity),
            R.layout.card_my_alarm,
            null, false
        )
        setTheme(mBinding.itemTextView)

        mBinding.itemImageViewArrow.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.baseCardLayoutLinearLayout.setOnClickListener(this)

        addView(mBinding.root)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // LiveData hands its current value to a newly active observer, so the text can update
        // right away on attach if the owner is already started.
        AppManager.getAppManager().deviceDataModel.sleepBudsModes.observe(
            viewLifecycleOwner,
            sleepBudsModesObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppManager.getAppManager().deviceDataModel.sleepBudsModes.removeObserver(
            sleepBudsModesObserver
        )
    }

    override fun onClick(v: View?) {
        Logger.d(
            TAG,
            "onClick id = ${v?.id?.let {
                resources.getResourceEntryName(
                    it
                )
            }} ,isEnabled = ${isEnabled}"
        )
        // A disabled card ignores the tap completely, including the listener notification below.
        if (isEnabled) {
            val id = v?.id
            if (id == R.id.baseCardLayoutLinearLayout) {
                // The first tap on the card body switches the stored flag from its default of true
                // to false. Every later tap only logs.
                if (SharePrefUtil.getBoolean(
                        "is_first_time_show_sleep_assistant",
                        true,
                        hostActivity
                    )
                )
                    SharePrefUtil.setBoolean(
                        "is_first_time_show_sleep_assistant",
                        false,
                        hostActivity
                    )
                else {
                    Logger.d(
                        TAG,
                        "onclick rlSettingsSleepAssistant. "
                    )
                }
            }
            // The tapped view's tag goes out as a one-element list for any clicked view, not only
            // the card body.
            v?.let {
                notifyCardListener(listOf(it.tag))
            }
        }
    }

    override fun updateView(recList: List<Any>) {

    }

    override fun onUiUpdate(recList: MutableList<*>?) {
    }
}
