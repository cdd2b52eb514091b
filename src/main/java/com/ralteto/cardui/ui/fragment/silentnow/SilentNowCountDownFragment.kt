/*
 * Shows the silent-now countdown: minutes until sleep, the sleep duration, a ring-alarm icon and a
 * two-part progress ring, all fed from the sleepBudsModes LiveData. startSleepCountDown asks the
 * device for its silent-now status and queues a message 10 seconds later on a main-looper Handler.
 * When that message arrives, the handler starts another round while currentRdProcess is positive
 * and no stop was requested, so the screen polls every 10 seconds. updateTimeUi sets
 * currentRdProcess, so polling depends on the values the observer supplies. When connectingStatus
 * turns false, the fragment leaves for the dashboard or the count-over screen and stops polling.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SilentNowInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.databinding.FragmentSilentNowCountDownBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil

class SilentNowCountDownFragment : Fragment(), View.OnClickListener {
    private lateinit var mBinding: FragmentSilentNowCountDownBinding
    private var isStopCountDown = false
    /**
     * Runs on the main looper, so each poll step runs on the UI thread. A message either schedules
     * the next 10-second poll or, once currentRdProcess is not positive or stopping was requested,
     * ends the loop by not rescheduling.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == UPDATE_PROCESS_MES) {
                Logger.d(TAG, "handleMessage, UPDATE_PROCESS_MES, currentRdProcess: $currentRdProcess")
                if (currentRdProcess > 0 && !isStopCountDown) {
                    startSleepCountDown()
                } else {
                    stopSleepCountDown()
                }
            }
        }
    }
    /**
     * Written only by updateTimeUi as duration*99/(duration+default), so it stays 0 until
     * updateTimeUi first gets past its guard; it then decides whether polling continues.
     */
    private var currentRdProcess = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_silent_now_count_down, container, false)
        configTitleBar(SilentNowCountDownConfig.titleBar)
        startSleepCountDown()
        // Converts the device's seconds to whole minutes and rounds the countdown up: 125 s gives
        // 2 + 1 = 3, 120 s gives 2. A null or non-positive countdown keeps the previous value.
        AppManager.appManager.deviceDataModel.sleepBudsModes.observe(viewLifecycleOwner) { retSleepBud ->
            Logger.d(TAG, "onChanged retSleepBud: $retSleepBud")
            if ((retSleepBud?.sleepCountDownTime ?: -1) > 0) {
                if ((retSleepBud?.sleepCountDownTime?:-1)%60 > 0)  {
                    startInCountDownTimeValue = (retSleepBud?.sleepCountDownTime?:-1)/60 + 1
                }else{
                    startInCountDownTimeValue = (retSleepBud?.sleepCountDownTime?:-1)/60
                }

            }
            // These two truncate instead, and a null field gives -1/60, which is 0 in integer
            // division.
            startInDefaultimeValue = (retSleepBud?.durationToSleep ?: -1)/60
            durationTimeValue = (retSleepBud?.durationToWakeup ?: -1)/60
            val wakeupRingtoneStatus: Int = retSleepBud?.wakeupRingtoneStatus ?: -1
            // Only status 1 shows the alarm icon; a null model counts as -1 and hides it.
            if (wakeupRingtoneStatus == 1) {
                mBinding.ivRingAlarm.visibility = View.VISIBLE
            }else{
                mBinding.ivRingAlarm.visibility = View.GONE
            }
            Logger.d(
                    TAG, "onChanged retSleepBud: " + startInCountDownTimeValue +
                    " , " + startInDefaultimeValue + " , " + durationTimeValue
            )
            updateTimeUi()
        }
        // When the connection flag turns false, more than 10 minutes left sends the user to the
        // dashboard, otherwise to the count-over screen; polling stops in both cases.
        AppManager.appManager.deviceDataModel.connectingStatus.observe(viewLifecycleOwner) { isConnecting ->
            if (!isConnecting) {
                Logger.d(TAG, "Count down over,")
                if (startInCountDownTimeValue > 10) {
                    HelpUtil.popAllBackToDashboard(requireActivity(), false)
                } else {
                    goSilentNowCountOver()
                }
                stopSleepCountDown()
            }
        }
        // Draws the current field values before any observer delivers; on first creation these are
        // the 30/30/150 defaults, giving ring values of 99 and 82.
        updateTimeUi()
        return mBinding.root
    }

    /**
     * Only subTitleResource is read from the config; the three title bar buttons all route to
     * onClick.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivInfo.setOnClickListener(this)
        mBinding.rightTextView.setOnClickListener(this)
        mBinding.titleTextView.setText(titleBarCfg.subTitleResource)

    }

    /**
     * All three are minutes, fed from sleepCountDownTime, durationToSleep and durationToWakeup.
     * They live on the fragment instance, so a recreated view starts from the last values.
     */
    private var startInCountDownTimeValue = 30
    private var startInDefaultimeValue = 30
    private var durationTimeValue = 150
    private fun updateTimeUi() {
        mBinding.ivStatrInValues.setText("" + startInCountDownTimeValue)
        // Under an hour shows minutes only, whole hours show hours only, and anything else shows
        // both: 150 gives 2 hours 30 minutes, 120 gives 2 hours, 45 gives 45 minutes.
        if ((durationTimeValue/60 == 0)) {
            mBinding.ivDurationTimeValue.setText((durationTimeValue%60).toString() + getString(R.string.min))
        } else if ((durationTimeValue%60 == 0)) {
            mBinding.ivDurationTimeValue.setText((durationTimeValue/60).toString() + getString(R.string.hour))
        } else {
            mBinding.ivDurationTimeValue.setText((durationTimeValue/60).toString() + getString(R.string.hour) + " " + (durationTimeValue%60).toString() + getString(R.string.min))
        }
        // Guards the division below and skips a non-positive countdown. When skipped, both ring
        // values and currentRdProcess keep their last values.
        if (durationTimeValue + startInDefaultimeValue != 0 && startInCountDownTimeValue > 0) {
            // The outer ring covers the remaining countdown plus the duration, over the full span:
            // a countdown of 15 with the defaults gives (15+150)*99/180 = 90, while the inner ring
            // stays at 150*99/180 = 82.
            val progress =
                    (startInCountDownTimeValue + durationTimeValue) * 99 / (durationTimeValue + startInDefaultimeValue)
            mBinding.rdProgressView.setRdProgress2(progress)
            currentRdProcess = durationTimeValue * 99 / (durationTimeValue + startInDefaultimeValue)
            mBinding.rdProgressView.setRdProgress(currentRdProcess)
            Logger.d(TAG, " updateTimeUi. rdProgress2: $progress , currentRdProcess: $currentRdProcess")
        }
    }

    /**
     * Back goes to the dashboard and stops polling. The right text cancels the device timer and
     * pops one level. Info opens the tips screen in containerLayout.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_back -> {
                HelpUtil.popAllBackToDashboard(requireActivity(), false)
                stopSleepCountDown()
            }

            R.id.rightTextView -> {
                cancelSleepBudTimer()
                HelpUtil.popBack(requireActivity())
            }

            R.id.ivInfo -> {
                HelpUtil.setFragmentToContainer(
                        requireActivity(),
                        SilentNowTipsFragment(), 2, R.id.containerLayout
                );
            }

        }
    }

    fun startSleepCountDown() {
        Logger.d(TAG, "startSleepCountDown.")
        // A null connection value skips polling entirely and jumps to the count-over screen.
        if (AppManager.appManager.deviceDataModel.connectingStatus.value == null) {
            goSilentNowCountOver()
            return
        }
        isStopCountDown = false
        CmdCtrl.getSilentNowStatus(CardUiUtils.hmDevice)
        // Clearing any queued message keeps a single poll pending even when both onCreateView and
        // the handler call this.
        handler.removeMessages(UPDATE_PROCESS_MES)
        handler.sendEmptyMessageDelayed(UPDATE_PROCESS_MES, 10000L)
    }

    /**
     * Only raises the flag: a message already queued is still delivered, and the handler then
     * stops instead of rescheduling.
     */
    fun stopSleepCountDown() {
        Logger.d(TAG, "stopSleepCountDown.")
        isStopCountDown = true
    }

    private fun cancelSleepBudTimer() {
        Logger.d(TAG, "cancelSleepBudTimer. ")
        // Sends a default SilentNowInfo to the device, then posts a filtered merge with the
        // current modes so the observer redraws; postValue delivers on the main thread later.
        val silentNowInfo = SilentNowInfo()
        CmdCtrl.setSilentNowStatus(CardUiUtils.hmDevice, silentNowInfo)
        val filteredInfo: SilentNowInfo = AppSopUtil.filterSilentInfo(
                silentNowInfo,
                AppManager.appManager.deviceDataModel.sleepBudsModes.value
        )
        AppManager.appManager.deviceDataModel.sleepBudsModes.postValue(filteredInfo)
        stopSleepCountDown()
    }

    private fun goSilentNow() {
        Logger.d(TAG, "goSealCheck. ")
        val fragment = SilentNowSettingFragment()
        HelpUtil.setFragmentToContainer( requireActivity(), fragment, 2,R.id.containerLayout)
    }

    /**
     * Shared by startSleepCountDown and the connection observer.
     */
    private fun goSilentNowCountOver() {
        Logger.d(TAG, "goSealCheck. ")
        val fragment = SilentNowCountDownOverFragment()
        HelpUtil.setFragmentToContainer( requireActivity(), fragment, 2,R.id.containerLayout)
    }


    /**
     * Raising the stop flag here makes any message still queued end the loop rather than query the
     * device again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopSleepCountDown()
    }
    companion object {
        var UPDATE_PROCESS_MES = 0
        val TAG = SilentNowCountDownFragment::class.java.simpleName
    }


}
