/*
 * Implements a dashboard card for the left/right sound balance setting: a switch turns it on or
 * off and a seek bar picks one of 33 steps shown as -16 to 16. When attached, the card renders any
 * cached LRBalanceInfo from the shared device data model, then observes that value until it is
 * detached. User input, either a switch press or releasing the seek bar, builds a new
 * LRBalanceInfo, renders it locally and sends it with CmdCtrl.setLRBalanceStatus. All rendering
 * goes through updateView, which posts its work to the card's layout. mBinding must be set by
 * addLayout before any listener or updateView runs.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.LRBalanceInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.ProgressBarLRControlTheme
import com.ralteto.cardui.databinding.CardLeftRightSoundBalanceBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.CallStatusInfo
import com.ralteto.cardui.ui.fragment.dialog.Common1BtnTipsDialog
import com.ralteto.cardui.ui.listener.CommandListener
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper

class LeftRightBalanceCard : BaseCard, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
    CommandListener, SeekBar.OnSeekBarChangeListener, ProgressBarLRControlTheme {

    /**
     * Lateinit, assigned only in addLayout; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: CardLeftRightSoundBalanceBinding

    companion object {
        val TAG = "LeftRightBalanceCard"
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Labels indexed by seek bar progress: progress 0 shows -16, 16 shows 0 and 32 shows 16. Since
     * the device level is progress + 84, device level 100 is labelled 0.
     */
    var mLevels = mutableListOf(
        -16,
        -15,
        -14,
        -13,
        -12,
        -11,
        -10,
        -9,
        -8,
        -7,
        -6,
        -5,
        -4,
        -3,
        -2,
        -1,
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12,
        13,
        14,
        15,
        16
    )

    override fun addLayout() {
        setEffect()
        val inflate = LayoutInflater.from(fragmentActivity)
        // Inflated without a parent, then attached as a child by addView at the end of this
        // method.
        mBinding =
            DataBindingUtil.inflate(inflate, R.layout.card_left_right_sound_balance, null, false)!!

        setTheme(mBinding.itemTextView)
        mBinding.sbvLeftRightLevel.setOnSeekBarChangeListener(this)
        mBinding.itemImageViewInfo.drawable.setTint(cardThemeInfoIconBackgroundColor)
        mBinding.itemImageViewInfo.setOnClickListener(this)
        mBinding.itemSwitchCompat.thumbDrawable = switchControlThemeThumbDrawable
        mBinding.itemSwitchCompat.trackDrawable = switchControlThemeTrackDrawable

        mBinding.tvL.setTextColor(progressBarLRControlThemeTextColor)
        mBinding.tvR.setTextColor(progressBarLRControlThemeTextColor)

        mBinding.tvLRLevel.setTextColor(progressBarLRControlThemeThumbColor)

        // Registered after the drawables are set.
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        addView(mBinding.root)

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Logger.d(TAG, "onAttachedToWindow  $this")

        // The observer below ignores values unless byPass is set, so the current value is rendered
        // directly here.
        val cache = AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus.value
        cache?.let {
            Logger.d(TAG, "observe leftRightBalanceInfoStatus cache lRBalanceInfo $cache")
            updateView(it)
        }

        // The observer is removed again in onDetachedFromWindow, so each attach is paired with one
        // removal.
        AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus.observe(
            viewLifecycleOwner, lrBalanceInfoObserver
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow  $this")
        AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus.removeObserver(
            lrBalanceInfoObserver
        )
    }

    /**
     * Renders only when the model's byPass flag is set, and clears the flag first. A later
     * delivery with no new setByPass(true) is therefore ignored.
     */
    private val lrBalanceInfoObserver = Observer<LRBalanceInfo> {
        if (AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus.byPass) {
            AppManager.appManager.deviceDataModel.leftRightBalanceInfoStatus.setByPass(false)
            Logger.d(TAG, "observe leftRightBalanceInfoStatus it $it")
            updateView(it)
        }
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        Logger.d(TAG, "onViewAdded")
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        Logger.d(TAG, "onViewRemoved")
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        Logger.d(TAG, "onVisibilityChanged $visibility")
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Logger.d(TAG, "onWindowFocusChanged $hasWindowFocus")
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The isPressed check ignores the isChecked change that updateView makes in code, which
        // would otherwise send the device state straight back as a command.
        if (buttonView.isPressed && buttonView.id == R.id.itemSwitchCompat) {
            Logger.d(TAG, "onCheckedChanged isChecked $isChecked")
            // Enabled at once here, because updateView applies its state only after its posted
            // block runs.
            mBinding.sbvLeftRightLevel.isEnabled = isChecked
            setLeftRightSoundBalanceStatus(isChecked)
        }
    }

    private fun setLeftRightSoundBalanceStatus(isOpen: Boolean) {
        // A new object with only isOn and level set; any other fields keep their defaults.
        val lRBalanceInfo = LRBalanceInfo()
        lRBalanceInfo.isOn = if (isOpen) 1 else 0

        // device levels are offset by 84 from the seek bar progress
        lRBalanceInfo.level = mBinding.sbvLeftRightLevel.progress + 84

        // Renders before sending, so the card shows the chosen state without waiting for the model
        // to report back.
        updateView(lRBalanceInfo)
        CmdCtrl.setLRBalanceStatus(CardUiUtils.hmDevice, lRBalanceInfo)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.d(TAG, "onProgressChanged: $progress fromUser:$fromUser")
        if (fromUser) {
            // Clamps to a valid list index. For example, progress 20 shows "4", and any value of
            // 33 or more shows "16". Only the label changes here; nothing is sent until the touch
            // ends.
            var index = progress
            if (index < 0) {
                index = 0
            } else if (index >= mLevels.size) {
                index = mLevels.size - 1
            }
            val levelText = mLevels[index].toString()
            mBinding.tvLRLevel.text = levelText
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Sends one command per drag, when the user releases the bar. isOn is sent as true because the
     * bar is only enabled while the switch is on.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        seekBar?.let {
            Logger.d(TAG, "onStopTrackingTouch:${it.progress}")
            setLeftRightSoundBalanceStatus(true)
        }
    }

    /**
     * Left empty; this card gets its updates through lrBalanceInfoObserver.
     */
    override fun onUiUpdate(recList: List<Any>) {
    }

    private fun updateView(lrBalanceInfo: LRBalanceInfo) {
        Logger.d(TAG, "updateView $lrBalanceInfo $isAttachedToWindow  $this")

        // The body runs later from the layout's message queue, using the values held by
        // lrBalanceInfo.
        mBinding.baseCardLayoutLinearLayout.post {
            Logger.d(TAG, "updateView post $lrBalanceInfo")

            // clamp the device level to 84..116 and map it to seek bar progress 0..32
            val level = lrBalanceInfo.level
            // For example, level 90 gives progress 6 and the label "-10", and level 130 gives
            // progress 32 and the label "16".
            val progress: Int = if (level < 84) 0 else if (level > 116) 32 else level - 84

            // Set only when it differs. The change is not pressed, so onCheckedChanged does not
            // send it back.
            if (mBinding.itemSwitchCompat.isChecked != (lrBalanceInfo.isOn == 1)) {
                mBinding.itemSwitchCompat.isChecked = (lrBalanceInfo.isOn == 1)

            }
            mBinding.sbvLeftRightLevel.isEnabled = (lrBalanceInfo.isOn == 1)

            // Setting progress in code calls onProgressChanged with fromUser false, which skips
            // the label, so the label is set below.
            mBinding.sbvLeftRightLevel.progress = progress

            Logger.d(TAG, "updateView progress $progress")
            Logger.d(TAG, "updateView sbvLeftRightLevel.progress ${mBinding.sbvLeftRightLevel.progress}")
            val levelText = mLevels[progress].toString()
            mBinding.tvLRLevel.text = levelText

            Logger.d(TAG, "updateView sbvLeftRightLevel.isEnabled ${mBinding.sbvLeftRightLevel.isEnabled}")


            // With balance off, the level box, labels and bar are dimmed to half opacity.
            if (lrBalanceInfo.isOn == 1) {
                mBinding.llPsapLevelBox.alpha = 1.0f
                mBinding.tvL.alpha = 1.0f
                mBinding.sbvLeftRightLevel.alpha = 1.0f
                mBinding.tvR.alpha = 1.0f

            } else {
                mBinding.llPsapLevelBox.alpha = 0.5f
                mBinding.tvL.alpha = 0.5f
                mBinding.sbvLeftRightLevel.alpha = 0.5f
                mBinding.tvR.alpha = 0.5f
            }
        }
    }


    override fun onClick(v: View?) {
        if (v?.id == R.id.itemImageViewInfo) {
            // Ignores taps that isFastClick reports as too close to the previous one.
            if (!ClickHelper.isFastClick()) {
                Logger.d(TAG, "onClick id = " + resources.getResourceEntryName(v.id))

                val header = fragmentActivity.getString(R.string.l_r_dound_balance)
                val info = fragmentActivity.getString(R.string.adjust_l_r_balance)
                val btnStr =
                    fragmentActivity.getString(R.string.got_it_upper)

                val common1BtnTipsDialog =
                    Common1BtnTipsDialog.newInstance(header, info, btnStr)
                common1BtnTipsDialog.show(fragmentActivity.supportFragmentManager, Common1BtnTipsDialog.TAG)
                // The dialog's single button only dismisses it.
                common1BtnTipsDialog.setClickListener {
                    common1BtnTipsDialog.dismiss()
                }
            }
        }
    }

    override fun enableCardByCallStatus(callStatusInfo: CallStatusInfo?) {
        // Passes a copy with ignoreVoiceAwareEnableDefault set to true and all other fields kept;
        // a null callStatusInfo is passed on as null.
        super.enableCardByCallStatus(callStatusInfo?.copy(ignoreVoiceAwareEnableDefault = true))
    }

}
