/*
 * Holds a screen that waits until exactly one earbud is out of the ear, then opens the stand-alone
 * mic test for that side. On view creation it themes the page, applies the title bar config,
 * registers an SCO audio state receiver and starts a looping "detecting" animation. setObserver
 * switches the stand-alone mic on if it is reported off, and watches in-ear info. When the two
 * in-ear flags differ, mOutEar records the free side. showStartButton then sets mExitThisPage and
 * schedules navigation one second later, so later updates do nothing.
 */
package com.ralteto.cardui.ui.fragment.standalonemic

import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.StandAloneMicInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentStandAloneOutEarbudCheckBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class StandAloneOutEarbudCheck2Fragment : BaseStandAlone2Fragment(),View.OnClickListener {

    companion object{
        val TAG = StandAloneOutEarbudCheck2Fragment::class.simpleName
    }


    private lateinit var mBinding: FragmentStandAloneOutEarbudCheckBinding

    /**
     * True when the left and right in-ear flags differ.
     */
    private var mIsOneEarBudOut = false
    /**
     * Set once navigation has been scheduled and checked first in showStartButton, so at most one
     * navigation is scheduled per view.
     */
    private var mExitThisPage = false
    /**
     * Passed to the test fragment; stays LEFT_EAR_OUT until an in-ear update shows a single ear
     * out.
     */
    private var mOutEar: Int = StandAloneMicTest2Fragment.LEFT_EAR_OUT
    /**
     * Registered in onCreateView and unregistered in onDestroyView; the two calls must stay paired
     * per view.
     */
    private val mScoStatusBroadCast = ScoStatusBroadCast()


    /**
     * Inflate the layout for this fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_stand_alone_out_earbud_check,
            container,
            false
        )

        configTitleBar(StandAloneMicStartConfig.titleBar)

        // Reset before observing so a recreated view can detect and navigate again.
        mExitThisPage = false
        setObserver()

        mBinding.baseLayoutRelativelayout.setBackgroundColor(getPageThemeBackgroundColor())
        mBinding.tvHintTwo.setTextColor(getPageThemeTextColor(false))
        mBinding.tvHintTwo.setAlpha(0.55f);
        mBinding.tvHintThree.setTextColor(getPageThemeTextColor(false))
        mBinding.clBottom.getBackground()
            .setTint(getPageThemeBackgroundColor());
        requireActivity().registerReceiver(mScoStatusBroadCast, IntentFilter("android.media.ACTION_SCO_AUDIO_STATE_UPDATED"))

        // Posted so the title bar has layout params. The cast assumes a CoordinatorLayout parent
        // and throws otherwise. The top margin pushes the bar below the status bar.
        mBinding.layoutTitleBar.post {
            val statusHeight: Int = CardUiUtils.getStatusBarHeight()
            val params: CoordinatorLayout.LayoutParams = mBinding.layoutTitleBar.layoutParams
                    as CoordinatorLayout.LayoutParams
            params.setMargins(0, statusHeight, 0, 0)
            mBinding.layoutTitleBar.layoutParams = params
        }

        // With false this only logs; it does not hide anything.
        showStartButton(false)

        mBinding.progressHaveText.setText(R.string.detecting)
        mBinding.progressHaveText.startLoopAnimation()

        return mBinding.root
    }


    override fun onDestroyView() {
        mBinding.progressHaveText.stopLoopAnimation()
        requireActivity().unregisterReceiver(mScoStatusBroadCast)
        super.onDestroyView()
    }

    /**
     * Reading from the configuration to config title bar
     * @param titleBarCfg
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {

        // A resource id above zero counts as configured; otherwise the back image is hidden and
        // gets no click listener.
        if (titleBarCfg.leftImageResource > 0) {
            mBinding.leftImgView.setImageResource(titleBarCfg.leftImageResource)
            mBinding.leftImgView.setOnClickListener(this);
        } else {
            mBinding.leftImgView.setVisibility(View.GONE)
        }

        // Both 0 and -1 mean no subtitle, and the text is cleared.
        if (titleBarCfg.subTitleResource != -1 && titleBarCfg.subTitleResource != 0) {
            mBinding.titleBelowSubSecTextView.setText(titleBarCfg.subTitleResource)
            // The subtitle turns white only when the white back icon is used.
            if (titleBarCfg.leftImageResource == R.drawable.ic_back_white) {
                mBinding.titleBelowSubSecTextView.setTextColor(
                    ContextCompat.getColor(
                        AppManager.getAppManager().getAppContext(), R.color.jbl_white
                    )
                )
            }
        } else {
            mBinding.titleBelowSubSecTextView.setText("")
        }

        if (titleBarCfg.backgroundColorResource > 0) {
            mBinding.titleToolBar.setBackgroundResource(titleBarCfg.backgroundColorResource)
            mBinding.baseLayoutRelativelayout.setBackgroundResource(titleBarCfg.backgroundColorResource)
        }

        // There is no else branch, so an unconfigured right text keeps the layout's own
        // visibility. Its clicks reach onClick, which acts only on leftImgView.
        if (titleBarCfg.rightTextResource > 0) {
            mBinding.rightTextView.setText(titleBarCfg.rightTextResource)
            mBinding.rightTextView.setVisibility(View.VISIBLE)
            mBinding.rightTextView.setOnClickListener(this)
        }

    }

    private fun setObserver() {
        val standAloneMicInfo =
            AppManager.getAppManager().deviceDataModel.standAloneMicStatus
        // This reads a one-time snapshot without observing it; if it is null the mic is left
        // untouched.
        val value = standAloneMicInfo.value
        if(value != null) {
            GlobalScope.launch(Dispatchers.Main) {
                Logger.d(TAG, "onReceive standAloneMicStatus 1 $value")
                // Turn the stand-alone mic on if it is currently off
                if (value.isOn == 0) {
                    Logger.d(TAG, "stand alone mic is off open it")
                    val micInfo = StandAloneMicInfo()
                    micInfo.isOn = 1

                    micInfo.micVolume = 2

                    CmdCtrl.setStandAloneMicStatus(CardUiUtils.getHmDevice(), micInfo)
                }
            }
        }

        val liveData = AppManager.getAppManager().deviceDataModel.inEarInfo
        liveData.observe(this.viewLifecycleOwner, Observer {

            if (isAdded && it!=null){
                // For example, leftInEar 0 and rightInEar 1 give true, while both 1 give false.
                mIsOneEarBudOut = it.leftInEar != it.rightInEar
                Logger.d(TAG, "observe  mIsOneEarBudOut " + mIsOneEarBudOut +
                        " inEarInfo: " +it + " ")
                if(mIsOneEarBudOut){
                    // With differing flags, any leftInEar value other than 0 is treated as the
                    // right ear being out.
                    mOutEar = if (it.leftInEar == 0) {
                        StandAloneMicTest2Fragment.LEFT_EAR_OUT
                    } else {
                        StandAloneMicTest2Fragment.RIGHT_EAR_OUT
                    }

                    showStartButton(true)
                }else{
                    showStartButton(false)
                }
            }

        })
    }

    fun goStandAloneMicTest() {
        val secondFragment = StandAloneMicTest2Fragment()
        val bundle = Bundle()
        // The test fragment reads the out-ear side from its arguments under EAR_OUT_KEY.
        bundle.putInt(StandAloneMicTest2Fragment.EAR_OUT_KEY, mOutEar)
        secondFragment.setArguments(bundle)
        HelpUtil.switchFragment(requireActivity(), secondFragment, 2)
    }

    override fun onClick(v: View?) {

        Logger.d(
            TAG,
            "onClick id = " + v?.let { resources.getResourceEntryName(it.id) }
        )
        // Only the left image pops back; every other view id is ignored.
        when (v?.id) {
            R.id.leftImgView -> {
                popBack()
            }
            else -> {
            }
        }
    }


    private fun showStartButton(isShow:Boolean) {
        Logger.d(
            TAG, "showStartButton " + isShow
        )
        // After navigation has been scheduled, every call returns here, including calls with
        // false.
        if (mExitThisPage) {
            Logger.d(TAG, "already exit")
            return
        }
        // Stops the detecting animation before the delayed switch to the test fragment.
        if (isShow) {
            mExitThisPage = true

            mBinding.progressHaveText.stopLoopAnimation()


            Handler(Looper.getMainLooper()).postDelayed({
                // This re-check runs after the delay. If the fragment was detached or hidden
                // during that second, no navigation happens, and mExitThisPage stays true for this
                // view.
                if (activity != null && isAdded && isVisible ) {
                    goStandAloneMicTest()
                }
            }, 1000)
        }


    }

}
