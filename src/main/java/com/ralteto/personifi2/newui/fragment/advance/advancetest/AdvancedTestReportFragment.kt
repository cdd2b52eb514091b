/*
 * Builds a hearing summary for each ear from the shared gainData list and shows it next to a radar
 * chart of the same values. onCreateView calls initDatas before initViews. initDatas averages the
 * gains into low, mid and high bands per ear, maps each rounded band value to a good, ok or bad
 * string, and reads the hide flag; initViews then puts all of this on screen. A base-class volume
 * listener is registered in onResume and unregistered in onPause or just before try-now switches
 * screens.
 */
package com.ralteto.personifi2.newui.fragment.advance.advancetest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.ralteto.personifi2.R
import com.ralteto.personifi2.databinding.FragmentAdvancedTestReprotBinding
import com.ralteto.personifi2.newui.base.PersoniFiBaseFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import kotlin.math.ceil

class AdvancedTestReportFragment : PersoniFiBaseFragment(), View.OnClickListener {

    companion object {
        const val TAG = "AdvancedTestFragment"

        const val LEFT_EAR = 0
        const val RIGHT_EAR = 1

        const val HIDE_DONE_BUTTON = "HIDE_DONE_BUTTON"
        const val HIDE_HEARING_ABILITY = "HIDE_HEARING_ABILITY"

        /**
         * Without this name, the property's getter would be getGainData(), the same JVM signature
         * as the function below, so the rename lets both exist. The list lives in the companion
         * object, so every instance reads the same contents.
         */
        @get:JvmName("gainDataList")
        val gainData = mutableListOf<Double>()

        fun getGainData(): MutableList<Double> {
            return gainData
        }
    }

    private var hideHearingAbility = false

    private var hideDoneButton = false
    private lateinit var mBinding: FragmentAdvancedTestReprotBinding
    /**
     * Both buffers are cleared with setLength(0) before each rebuild, so a later onCreateView
     * replaces the text instead of adding to it.
     */
    var mLeftHearingAbility = StringBuffer("")
    var mRighjtHearingAbility = StringBuffer("")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_advanced_test_reprot, container, false
        )
        Logger.d(TAG, "onCreateView ")

        initDatas()

        initViews()

        return mBinding.root
    }

    override fun onResume() {
        registerVolumeChangeTo0Listener()
        super.onResume()
    }

    override fun onPause() {
        unRegisterVolumeChangeTo0Listener()
        super.onPause()
    }
    
    private fun initDatas() {
        // Indices 0–8 feed the left-ear (Fot) bands and indices 9–17 the right-ear (Sinker) bands,
        // each split 1/3/5 into low/mid/high. Indices past 17 are ignored. A shorter or empty list
        // leaves the missing bands at 0.0, which rounds to 0 and reads as good.
        val gainSize = gainData.size
        var lowFotSum = 0.0
        var midFotSum = 0.0
        var highFotSum = 0.0
        var lowSinkerSum = 0.0
        var midSinkerSum = 0.0
        var highSinkerSum = 0.0
        for (i in 0..<gainSize) {
            val gain = gainData[i]
            // The single low value is assigned rather than added, so its band value is the gain
            // itself.
            if (i == 0) {
                lowFotSum = gain
            }
            if (i in 1..3) {
                midFotSum += gain
            }
            if (i in 4..8)  {
                highFotSum += gain
            }
            if (i == 9) {
                lowSinkerSum += gain
            }
            if (i in 10..12) {
                midSinkerSum += gain
            }
            if (i in 13..17) {
                highSinkerSum += gain
            }
        }

        val lowFot = ceil(lowFotSum).toInt()
        // Example: mid gains of 2.0, 3.0 and 5.5 sum to 10.5, and 10.5 / 3 = 3.5, which ceil turns
        // into 4 and so mid_ok. ceil rounds upward, so -2.5 becomes -2.
        val midFot = ceil( midFotSum / 3).toInt()
        val highFot = ceil(highFotSum / 5).toInt()

        val lowSinker = ceil(lowSinkerSum).toInt()
        val midSinker = ceil( midSinkerSum / 3).toInt()
        val highSinker = ceil(highSinkerSum / 5).toInt()

        // Every band uses the same thresholds: 3 or less, negatives included, is good; 4 to 6 is
        // ok; 7 and above is bad.
        val lowFotHeadingRes = if (lowFot <= 3) {
            R.string.low_good
        } else if (lowFot in 4..6){
            R.string.low_ok
        } else {
            R.string.low_bad
        }

        val midFotHeadingRes = if (midFot <= 3) {
            R.string.mid_good
        } else if (midFot in 4..6){
            R.string.mid_ok
        } else {
            R.string.mid_bad
        }

        val highFotHeadingRes = if (highFot <= 3) {
            R.string.hight_good
        } else if (highFot in 4..6){
            R.string.hight_ok
        } else {
            R.string.hight_bad
        }

        val lowSinkerHeadingRes = if (lowSinker <= 3) {
            R.string.low_good
        } else if (lowSinker in 4..6){
            R.string.low_ok
        } else {
            R.string.low_bad
        }

        val midSinkerHeadingRes = if (midSinker <= 3) {
            R.string.mid_good
        } else if (midSinker in 4..6){
            R.string.mid_ok
        } else {
            R.string.mid_bad
        }

        val highSinkerHeadingRes = if (highSinker <= 3) {
            R.string.hight_good
        } else if (highSinker in 4..6){
            R.string.hight_ok
        } else {
            R.string.hight_bad
        }

        val leftEar = getString(lowFotHeadingRes)
        val leftEar2 = getString(midFotHeadingRes)
        val leftEar3 = getString(highFotHeadingRes)
        // The three band headings are joined low, mid, high; the low and mid ones end in a line
        // break, so each band shows on its own line.
        mLeftHearingAbility.setLength(0)
        mLeftHearingAbility.append(leftEar).append(leftEar2).append(leftEar3)

        val rightEar = getString(lowSinkerHeadingRes)
        val rightEar2 = getString(midSinkerHeadingRes)
        val rightEar3 = getString(highSinkerHeadingRes)
        mRighjtHearingAbility.setLength(0)
        mRighjtHearingAbility.append(rightEar).append(rightEar2).append(rightEar3)

        // Missing arguments are only logged. The flag then stays false, so try-now is visible and
        // popBack goes through popAllBack.
        arguments?.let {
            hideDoneButton = it.getBoolean(HIDE_DONE_BUTTON, false)
            Logger.d(TAG, "onCreateView hideDoneButton $hideDoneButton")
        } ?: run {
            Logger.d(TAG, "arguments null ")
        }
    }

    fun initViews() {
        mBinding.clBackContent.setOnClickListener(this)
        mBinding.tryNowButton.setOnClickListener(this)

        if (hideDoneButton) {
            mBinding.tryNowButton.visibility = View.INVISIBLE
        } else {
            mBinding.tryNowButton.visibility = View.VISIBLE
        }

        // The chart is handed the same list object that initDatas summarised.
        mBinding.eqRadarView.setData(getGainData())
        mBinding.tvLeftEarHearingAbility.text = mLeftHearingAbility
        mBinding.tvRightEarHearingAbility.text = mRighjtHearingAbility

    }

    /**
     * With the flag set, the base popBack runs; with it clear, popAllBack is called instead.
     */
    override fun popBack(activity: FragmentActivity?) {
        if (hideDoneButton) {
            super.popBack(activity)
        } else {
            popAllBack(mActivity)
        }
    }

    override fun onClick(v: View?) {
        v?.let { v ->
            when (v.id) {
                R.id.cl_back_content -> {
                    popBack(mActivity)
                }

                R.id.tryNowButton -> {
                    mActivity?.let { activity ->
                        unRegisterVolumeChangeTo0Listener()
                        SwitchFragmentUtil.switchFragment(activity, AdvancedEnableTestFragment(), 2)
                    }
                }
            }
        }
    }

    fun switchEarButton(earStatus: Int) {

    }

    fun senEarEqLine() {
    }

}
