/*
 * Shows and edits the device's PSAP setting with three controls: an on/off switch, a level seek
 * bar and a stepped gradient bar. Seek positions 0..10 stand for device levels 95..105 and for the
 * labels -5..5, and the gradient bar's step is the info's index. The cached psapStatus value is
 * drawn first without animation, and later LiveData updates redraw the controls with animation.
 * Every user action goes through setPsapStatus, which builds a new PSAPInfo from the switch, the
 * seek progress and mCurrentPart, redraws the controls and sends the info with CmdCtrl. mIsNormal,
 * set by the isTws observer, decides whether the level bar may be enabled at all.
 */
package com.ralteto.cardui.ui.fragment.psap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.PSAPInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentPsapBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.view.GradientProgressBar

class PsapFragment : BaseUiFragment(), SeekBar.OnSeekBarChangeListener,
    CompoundButton.OnCheckedChangeListener, GradientProgressBar.OnProgressChangedListener {
    companion object {
        val TAG: String = PsapFragment::class.java.simpleName
    }

    private lateinit var mBinding: FragmentPsapBinding
    /**
     * Step index of the gradient bar. updateView and onChanged write it, and setPsapStatus reads
     * it so that a switch or level change resends the current step.
     */
    var mCurrentPart = 0
    /**
     * Display labels indexed by seek progress, so progress 0 shows "-5" and progress 10 shows "5".
     * Its 11 entries match the 95..105 range that updateView clamps to.
     */
    var mLevels: List<Int> = mutableListOf(-5, -4, -3, -2, -1, 0, 1, 2, 3, 4, 5)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_psap,
            container,
            false
        )
        mBinding.sbvPsapLevel.setOnSeekBarChangeListener(this)
        mBinding.itemSwitchCompat.setOnCheckedChangeListener(this)
        mBinding.seekBarView.setProgressChangeListener(this)
        mBinding.seekBarView.setProgressToZero(false)
        setObserver()
        return mBinding.root
    }

    private fun setObserver() {
        // Applying the cached value before observing fills the controls at once, without the
        // gradient bar animation.
        val psapInfo = AppManager.appManager.deviceDataModel.psapStatus.value
        if (null != psapInfo) {
            Logger.d(TAG, "psapStatus cach " + psapInfo)
            updateView(psapInfo, false)
        }
        AppManager.appManager.deviceDataModel.psapStatus.observe(
            viewLifecycleOwner
        ) {
            // Updates are applied only while the LiveData's byPass flag is true; any others are
            // skipped.
            if (null != it && AppManager.appManager.deviceDataModel.psapStatus.byPass) {
                Logger.d(TAG, "psapStatus = it $it")
                updateView(it, true)
            }
        }
        AppManager.appManager.deviceDataModel.isTws().observe(viewLifecycleOwner) {
            Logger.d(TAG, "updateMonoModeView isTws = $it")
            if (null != it) {
                val isHeadBand = CardUiUtils.isHeadBand()
                // The level bar may be enabled only on TWS or headband devices, and then only
                // while the switch is on. Otherwise it is disabled and dimmed to half alpha.
                mIsNormal = it || isHeadBand
                if (mIsNormal) {
                    if (mBinding.itemSwitchCompat.isChecked) {
                        mBinding.sbvPsapLevel.isEnabled = true
                        mBinding.sbvPsapLevel.alpha = 1.0f
                    } else {
                        mBinding.sbvPsapLevel.isEnabled = false
                        mBinding.sbvPsapLevel.alpha = 0.5f
                    }
                } else {
                    mBinding.sbvPsapLevel.isEnabled = false
                    mBinding.sbvPsapLevel.alpha = 0.5f
                }
            }

        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // updateView sets isChecked from code, which also fires this listener. The isPressed check
        // keeps those calls from sending a command back to the device.
        if (!buttonView.isPressed) {
            return
        }
        when (buttonView.id) {
            R.id.itemSwitchCompat -> {
                Logger.d(TAG, "onCheckedChanged isChecked $isChecked")
                setPsapStatus(isChecked)
            }
        }
    }

    /**
     * Starts as true, so updateView follows the switch state until the isTws observer reports.
     */
    private var mIsNormal = true
    fun setPsapStatus(pOpen: Boolean) {
        val pTempInfo: PSAPInfo = PSAPInfo()
        pTempInfo.setOn(if (pOpen) 1 else 0)
        val levelStep = mBinding.sbvPsapLevel.progress
        // Progress 3, for example, is sent as level 98.
        pTempInfo.level = 95 + levelStep
        pTempInfo.index = mCurrentPart
        // Redraws before sending, so the controls show the request without waiting for a
        // psapStatus update.
        updateView(pTempInfo, true)
        CmdCtrl.setPSAPStatus(CardUiUtils.getHmDevice(), pTempInfo)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        Logger.d(TAG, "onProgressChanged: $progress fromUser:$fromUser")
        // Progress set from code in updateView arrives with fromUser false and is ignored here,
        // because updateView writes the label itself.
        if (fromUser) {
            val level: Int
            // Clamps progress into the label list's index range. For example, progress 7 shows
            // mLevels[7], which is "2".
            if (progress < 0) level = 0 else if (progress >= mLevels.size) level =
                mLevels.size - 1 else level = progress
            val psapLeveValue: String = mLevels.get(level).toString()
            mBinding.tvPsapLevel.text = psapLeveValue
        }
    }

    fun moveTextFollowSeek(progress: Int) { //重新设置textView的位置
        mBinding.tvPsapLevel.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        ) //测量textView
        val textViewWidth = mBinding.tvPsapLevel.measuredWidth
        mBinding.tvPsapLevel.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        ) //测量textView
        var measuredWidth = mBinding.sbvPsapLevel.measuredWidth
        val layoutParams = mBinding.tvPsapLevel.layoutParams as LinearLayout.LayoutParams //得到控件的布局参数
        //设置TextView的左边距
        layoutParams.leftMargin =
            ((progress.toDouble() / mBinding.sbvPsapLevel.max * measuredWidth) - progress.toDouble() * textViewWidth / mBinding.sbvPsapLevel.max).toInt()
        mBinding.tvPsapLevel.layoutParams = layoutParams
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar != null) {
            Logger.d(TAG, "onStopTrackingTouch:" + seekBar.progress)
            // Sends the released level with the switch state set to on.
            setPsapStatus(true)
        }
    }

    private fun updateView(pPsapInfo: PSAPInfo, haveAnimate: Boolean) {
        val levelS: Int
        // Clamps the reported level to 95..105 so that levelStep stays within 0..10 and indexes
        // mLevels. A level of 120 becomes step 10 with label "5", and 97 becomes step 2 with label
        // "-3".
        if (pPsapInfo.level < 95) {
            levelS = 95
        } else if (pPsapInfo.level > 105) {
            levelS = 105
        } else {
            levelS = pPsapInfo.level
        }
        val levelStep = levelS - 95
        mBinding.itemSwitchCompat.isChecked = pPsapInfo.isOn() == 1
        mBinding.sbvPsapLevel.progress = levelStep
        if (mIsNormal) {
            mBinding.sbvPsapLevel.isEnabled = pPsapInfo.isOn() == 1
            mBinding.sbvPsapLevel.alpha = if (pPsapInfo.isOn() == 1) 1.0f else 0.5f
        } else {
            mBinding.sbvPsapLevel.isEnabled = false
            mBinding.sbvPsapLevel.alpha = 0.5f
        }
        mBinding.seekBarView.setGradientProgressBarEnable(pPsapInfo.isOn() == 1)
        mBinding.tvPsapLevel.text = mLevels.get(levelStep).toString()
        if (pPsapInfo.isOn() == 1) {
            mBinding.itemRelativeLayoutTitle.alpha = 1.0f
        } else {
            mBinding.itemRelativeLayoutTitle.alpha = 0.5f
        }
        mCurrentPart = pPsapInfo.index
        Logger.d(TAG, "updateView  setCurrentStep $pPsapInfo")
        if (haveAnimate) {
            // Without animation, the step is turned into a percentage: index 2 out of a total of 4
            // gives progress 50.
            mBinding.seekBarView.setCurrentStep(pPsapInfo.index)
        } else {
            var progress: Float =
                (pPsapInfo.index.toFloat() / mBinding.seekBarView.getTotalCount()) * 100
            Logger.d(
                TAG,
                "updateView  progress pPsapInfo.index " + pPsapInfo.index + "  / totalCount " + mBinding.seekBarView.getTotalCount() + " progress " + progress + " "
            )
            mBinding.seekBarView.setProgressNoAnimate(progress.toInt())
        }
    }

    /**
     * Called by the gradient bar when its step changes. The new step is stored and sent with the
     * switch on and the current seek level.
     */
    override fun onChanged(pCurrentPartCount: Int, pCurrentProgress: Int) {
        Logger.d(TAG, "onChanged pCurrentPartCount: $pCurrentPartCount")
        mCurrentPart = pCurrentPartCount
        setPsapStatus(true)
    }
}
