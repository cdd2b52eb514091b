/*
 * Shows a dashboard card that turns automatic ANC compensation on or off and can start a manual
 * compensation on the current device. addLayout builds the views, restores the switch from
 * preferences and subscribes to two device data streams. onClick turns taps into device commands.
 * Manual compensation runs as a small state machine in mcStatus: a tap moves it to START and shows
 * a spinner, and the manualAncCompensationStatus observer later moves it to SUCCESS or FAIL. The
 * switch state is written to a per-device preference both when the user toggles it and when the
 * device reports its settings, so the stored value follows the last of the two.
 */
package com.ralteto.cardui.ui.fragment.anccustomize

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AdvanceAncSettings
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.CardAutoCompensationBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import com.ralteto.cardui.ui.fragment.dialog.AutoCompensationDialog
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.fast.FastClickUIControl
import com.ralteto.cardui.util.fast.FastListener

class AutoCompensationCard :BaseCard {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    private lateinit var mBinding: CardAutoCompensationBinding
    /**
     * Pending messages held here are cleared in onDetachedFromWindow, so a queued switch command
     * is dropped if the card leaves the window first.
     */
    val fastClickUIControl = FastClickUIControl()

    enum class MCStatus {
        INIT,
        START,
        SUCCESS,
        FAIL
    }
    /**
     * The last state passed to setImageLoading. START blocks a second manual start and stops a
     * switch toggle from resetting the spinner.
     */
    private var mcStatus = MCStatus.INIT
    override fun addLayout() {
        Logger.d(TAG, "addLayout")
        setEffect()
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.card_auto_compensation, null,false)
        mBinding.apply {
            autoCardLinearLayout.setBackgroundColor(getCardThemeBackgroundColor())
            autoSwitch.trackDrawable = getSwitchControlThemeTrackDrawable()
            autoTextView.setTextColor(getCardThemeTitleTextColor())
            autoSwitch.setOnClickListener(this@AutoCompensationCard)

            // Start manual ANC compensation on click.
            manualRelativeLayout.setOnClickListener(this@AutoCompensationCard)

            itemImageViewInfo.setOnClickListener(this@AutoCompensationCard)

            // The current device's MAC key is joined with a fixed suffix, so each device keeps its
            // own switch value. The same key is built again in the settings observer and in
            // onClick.
            val key = CardUiUtils.currentDeviceMacKey() + "auto_compensation_switch"
            val switchMode = SharePrefUtil.getBoolean(key,false,context)
            autoSwitch.isChecked = switchMode
            addView(root)

            setImageLoading(MCStatus.INIT)
        }


        AppManager.getAppManager().deviceDataModel.manualAncCompensationStatus.observe(viewLifecycleOwner) {
            Logger.d(TAG, "observe manualAncCompensationStatus: $it")
            // 0 means the manual compensation succeeded, anything else is a failure.
            if (it != null && it == 0) {
                setImageLoading(MCStatus.SUCCESS)
            } else {
                setImageLoading(MCStatus.FAIL)
            }
        }

        AppManager.getAppManager().deviceDataModel.advanceAncSettings.observe(viewLifecycleOwner) {
            if(it != null){
                Logger.d(TAG, "mAdvanceAncSettings = $it")
                // A value of -1 leaves both the switch and the stored preference as they are. A
                // value of 1 checks the switch, and any other value unchecks it.
                if(it.autoCompensation != -1){
                    mBinding.autoSwitch.isChecked = it.autoCompensation == 1
                    val key = CardUiUtils.currentDeviceMacKey() + "auto_compensation_switch"
                    SharePrefUtil.setBoolean(key,mBinding.autoSwitch.isChecked,context)
                }
            }
        }
    }

    /**
     * Records the status first, so onClick sees the new state, then updates the views. INIT
     * changes the spinner and error views only when manual compensation is supported; otherwise it
     * only hides the manual row.
     */
    private fun setImageLoading(status: MCStatus){
        mcStatus = status
        when(status){
            MCStatus.INIT -> {
                mBinding.apply {
                    itemImageViewProcess.clearAnimation()
                    // load start satus.
                    if (CardUiUtils.isSupportManualCompensation()) {
                        manualRelativeLayout.visibility = VISIBLE
                        itemImageViewProcess.visibility = GONE
                        textViewAutoCompensationError.visibility = GONE
                    } else {
                        manualRelativeLayout.visibility = GONE
                    }
                }

            }
            MCStatus.START -> {
                mBinding.apply {
                    // load process
                    textViewAutoCompensationError.visibility = GONE
                    itemImageViewProcess.visibility = VISIBLE
                    // The rotation runs until a later SUCCESS, FAIL or INIT calls clearAnimation.
                    val mAni = AnimationUtils.loadAnimation(context, R.anim.rotate)
                    itemImageViewProcess.setImageResource(R.drawable.loading)
                    itemImageViewProcess.startAnimation(mAni)
                }
            }
            MCStatus.SUCCESS -> {
                mBinding.apply {
                    itemImageViewProcess.clearAnimation()
                    itemImageViewProcess.setImageResource(R.drawable.checkright)
                    textViewAutoCompensationError.visibility = GONE
                }
            }
            MCStatus.FAIL -> {
                mBinding.apply {
                    itemImageViewProcess.clearAnimation()
                    itemImageViewProcess.setImageResource(R.drawable.wrong)
                    textViewAutoCompensationError.visibility = VISIBLE
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fastClickUIControl.removeAllMessage()
    }


    override fun onClick(v: View?) {
        if(v != null){
            if (v.id == R.id.autoSwitch) {
                // While a manual run is in progress, the switch leaves the spinner alone.
                // Otherwise it resets the indicator to the idle look.
                if (mcStatus != MCStatus.START) {
                    setImageLoading(MCStatus.INIT)
                }
                val advanceAncSettings = AdvanceAncSettings()
                // A CompoundButton toggles before it calls its click listener, so isChecked is
                // already the new state. Turning the switch on sends 1, and turning it off sends
                // 0.
                advanceAncSettings.autoCompensation = if (mBinding.autoSwitch.isChecked) 1 else 0
                // The command goes through fastClickUIControl rather than being sent here
                // directly.
                fastClickUIControl.sendTimeOutMsg(object :FastListener{
                    override fun onCall() {
                        CmdCtrl.setAdvanceAnc(CardUiUtils.getHmDevice(),advanceAncSettings)
                    }
                })
                val key = CardUiUtils.currentDeviceMacKey() + "auto_compensation_switch"
                // The preference is written before the device confirms. A later advanceAncSettings
                // update overwrites it with the device's value.
                SharePrefUtil.setBoolean(key,mBinding.autoSwitch.isChecked,v.context)
            } else if (v.id == R.id.manualRelativeLayout) {
                if(mcStatus == MCStatus.START){
                    Logger.d(TAG,"start error: mcStatus($mcStatus) != MCStatus.START")
                    return
                }
                Logger.d(TAG, "start manual compensation.")
                setImageLoading(MCStatus.START)
                // No result is handled here; the manualAncCompensationStatus observer in addLayout
                // finishes the state change.
                CmdCtrl.startManualAncCompensation(CardUiUtils.getHmDevice())
            } else if (v.id == R.id.itemImageViewInfo) {
                Logger.d(CustomizeAncFragment.TAG, "click itemImageViewInfo.")
                val dialog = AutoCompensationDialog()
                // The view's context must be a FragmentActivity, or the cast throws.
                dialog.show((v.context as FragmentActivity).supportFragmentManager, AutoCompensationDialog.TAG)
                // The dialog's button only closes the dialog.
                dialog.setClickListener {
                    dialog.dismiss()
                }
            }
        }
    }

    companion object{
        val TAG: String = AutoCompensationCard::class.java.simpleName
    }

}
