/*
 * Lets the user pick a start delay and a duration for a silent period on the connected earbuds,
 * choose whether an alarm rings at the end, and then sends these settings to the device.
 * onCreateView inflates the binding, wires the clicks and builds one popup picker, after which
 * initViews seeds the values from the device's sleep-buds modes and draws the labels through
 * initTimeUi. The chosen minutes live in companion-object fields shared by every instance, with -1
 * meaning unset; the pickers, the LiveData observers and setSleepTimer all read and write them.
 * The start button goes through startSilent, which sends the command by setSleepTimer and moves on
 * to a countdown screen, while an active call or a non-TWS device sends the user back to the
 * dashboard.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.message.SilentNowInfo
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentSilentNowSettingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.TitleBarCfg
import com.ralteto.cardui.ui.fragment.dialog.Common2Btn2RedDialog
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.ui.views.SilentNowPopupWindow
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.ClickHelper
import com.ralteto.cardui.util.HelpUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the single click listener for the title bar icons, both picker rows and the start
 * button; onClick tells them apart by view id.
 */
class SilentNowSettingFragment : Fragment(), View.OnClickListener, SwitchControlTheme {
    /**
     * Assigned first in onCreateView, because configTitleBar and every later method reach the
     * views through it.
     */
    private lateinit var mBinding: FragmentSilentNowSettingBinding
    /**
     * One popup serves both the start and the duration pickers; each show method sets which picker
     * is visible before opening it, and onDestroyView dismisses it.
     */
    private var mSilentNowPopupWindow: SilentNowPopupWindow? = null
    /**
     * Supplies the battery check started in initViews and the isBatteryOver50 LiveData observed
     * there.
     */
    private lateinit var mSilentNowSettingViewModel: SilentNowSettingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_silent_now_setting, container, false
        )
        // Must run after the binding exists, since it sets listeners and the title on bound views.
        configTitleBar(SilentNowTutoriConfig.titleBar)

        mSilentNowSettingViewModel = ViewModelProvider(this).get(SilentNowSettingViewModel::class.java)

        mBinding.relativeLayoutStartsIn.setOnClickListener(this)
        mBinding.tvStartsIn.setOnClickListener(this)
        mBinding.relativeLayoutDuration.setOnClickListener(this)
        mBinding.tvDuration.setOnClickListener(this)
        mBinding.rLayoutButton.setOnClickListener(this)

        mBinding.rlStatusSilent.background.setTint(resources.getColor(R.color.jbl_grey_blue_background))
        mBinding.ivInfo.drawable.setTint(resources.getColor(R.color.gray_3a3a3a))

        // Built once from the activity and reused for both pickers instead of being rebuilt on
        // each open.
        mSilentNowPopupWindow = SilentNowPopupWindow(requireActivity())

        initViews()
        onBackPress()
        return mBinding.root
    }

    fun initViews() {
        // Starts the battery check whose result arrives later through isBatteryOver50.
        mSilentNowSettingViewModel.step1CheckBattery()

        // Device values are in seconds and are divided by 60 into the minute fields, so 900
        // becomes 15; a zero or negative value leaves the field as it was.
        val sleepBudsModes = AppManager.appManager.deviceDataModel.sleepBudsModes.value
        Logger.d(TAG, "apply, sleepBudsModes: $sleepBudsModes ")
        if (sleepBudsModes != null && sleepBudsModes.durationToSleep > 0) {
            startInTimeValues = sleepBudsModes.durationToSleep / 60
        }
        if (sleepBudsModes != null && sleepBudsModes.durationToWakeup > 0) {
            durationTimeValues = sleepBudsModes.durationToWakeup / 60
        }
        // Updates here only change the shared fields; the labels drawn by initTimeUi are not
        // redrawn, but setSleepTimer sends whatever the fields hold when it runs.
        AppManager.appManager.deviceDataModel.sleepBudsModes.observe(viewLifecycleOwner) {
            Logger.d(TAG, "safeObserve, sleepBudsModes: $it ")
            if (it.durationToSleep > 0) {
                startInTimeValues = it.durationToSleep / 60
            }
            if (it != null && it.durationToWakeup > 0) {
                durationTimeValues = it.durationToWakeup / 60
            }
            // The ringing choice is taken from the device only while its mode reports activeStatus
            // 1.
            if (it != null && it.activeStatus == 1) {
                activeAlarmRingingStatus = it.wakeupRingtoneStatus
            }
        }
        // A callStatus of 1 means a call is active; the isAdded check keeps requireActivity from
        // throwing once the fragment has left its activity.
        AppManager.appManager.deviceDataModel.callStatusInfo.observe(viewLifecycleOwner) {
            if (it != null) {
                Logger.d(TAG, "callStatusInfoObserver ")
                val callStatus = it.callStatus
                if (callStatus != null && callStatus == 1) {
                    //call active.
                    if (isAdded) HelpUtil.popAllBackToDashboard(
                        requireActivity(), true
                    )
                }
            }
        }

        // A false value pops the whole stack back to the dashboard; null is ignored.
        AppManager.appManager.deviceDataModel.isTws.observe(viewLifecycleOwner) { isTws ->
            if (isTws != null && !isTws) {
                HelpUtil.popAllBackToDashboard(requireActivity(), true)
            }
        }

        // Runs after the one-time read above, so defaults fill only the fields that are still -1.
        initTimeUi()
        // When the status was unset, initTimeUi has just made it 1, so the switch starts checked
        // and its row visible.
        mBinding.switchAlarmRinging.isChecked = activeAlarmRingingStatus == 1
        if (mBinding.switchAlarmRinging.isChecked) {
            mBinding.rlAlarmRinging.visibility = View.VISIBLE
        } else {
            mBinding.rlAlarmRinging.visibility = View.GONE
        }
        // The switch has already toggled when onClick runs, so isChecked is the new state, and
        // both the row visibility and the shared status follow it.
        mBinding.switchAlarmRinging.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                Logger.d(
                    TAG,
                    "switchAlarmRinging isChecked: "
                            + mBinding.switchAlarmRinging.isChecked
                )
                if (mBinding.switchAlarmRinging.isChecked) {
                    mBinding.rlAlarmRinging.visibility = View.VISIBLE
                    activeAlarmRingingStatus = 1
                } else {
                    mBinding.rlAlarmRinging.visibility = View.GONE
                    activeAlarmRingingStatus = 0
                }
            }
        })

        // Shows the warning icon and third hint only when the emitted value is false.
        mSilentNowSettingViewModel.isBatteryOver50().observe(viewLifecycleOwner) {
            if (it) {
                mBinding.ivWarning.visibility = View.GONE
                mBinding.tvHintThree.visibility = View.GONE
            } else {
                mBinding.ivWarning.visibility = View.VISIBLE
                mBinding.tvHintThree.visibility = View.VISIBLE
            }
            Logger.d(TAG, "isBatteryOver50: " + it + " ")
        }
        Logger.d(TAG, " 600 / 900: 66.66667 ")
    }

    /**
     * Wires the back and info icons and sets the title from the config's sub-title resource;
     * mBinding must already be assigned.
     */
    fun configTitleBar(titleBarCfg: TitleBarCfg) {
        mBinding.ivBack.setOnClickListener(this)
        mBinding.ivInfo.setOnClickListener(this)
        mBinding.titleTextView.setText(titleBarCfg.subTitleResource)
    }

    /**
     * Tied to viewLifecycleOwner, the callback is removed when the view is destroyed; enabled from
     * creation, it handles every back press while this view exists.
     */
    private fun onBackPress() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Logger.d(TAG, "handleOnBackPressed: press onBack")
                    HelpUtil.popBack(requireActivity())
                }
            }
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, callback)
    }

    private fun initTimeUi() {
        // An unset start delay falls back to 15 minutes before any label is drawn.
        if (startInTimeValues < 0) {
            startInTimeValues = defaultStartValue
        }
        // The default of 1 turns the alarm ringing on.
        if (activeAlarmRingingStatus == -1) {
            activeAlarmRingingStatus = defaultAlarmRingingStatus
        }

        // Zero means start now: both labels show the now text and the start-in row is hidden.
        if (startInTimeValues > 0) {
            mBinding.tvStartsInValue.text = startInTimeValues.toString() + " " + getString(R.string.min)
            mBinding.tvStartInValue.text = startInTimeValues.toString() + " " + getString(R.string.min)
        } else {
            mBinding.tvStartsInValue.text = getString(R.string.now)
            mBinding.tvStartInValue.text = getString(R.string.now)
            mBinding.rlStartIn.visibility = View.GONE
        }
        // A zero or negative duration becomes 240 minutes, which the split below shows as 4 hours
        // with no minute part.
        if (durationTimeValues <= 0) {
            durationTimeValues = defaultDurationValue
        }
        // Minutes split into hours and remainder, e.g. 90 gives hour 1 and min 30; 45 gives hour
        // 0, so only the minute text appears.
        val hour: Int = durationTimeValues / 60
        val min: Int = durationTimeValues % 60
        if (hour > 0) {
            if (min > 0) {
                mBinding.tvDurationValues.text = hour.toString() + " " + getString(R.string.hour) + " " + min + getString(R.string.min)
                mBinding.tvDurationValue.text = hour.toString() + " " + getString(R.string.hour) + " " + min + getString(R.string.min)
            } else {
                mBinding.tvDurationValues.text = hour.toString() + " " + getString(R.string.hour)
                mBinding.tvDurationValue.text = hour.toString() + " " + getString(R.string.hour)
            }
        } else {
            mBinding.tvDurationValues.text = min.toString() + getString(R.string.min)
            mBinding.tvDurationValue.text = min.toString() + getString(R.string.min)
        }
    }

    /**
     * Chooses by start delay: a negative value only logs through showSetTimeDialog, zero asks for
     * confirmation first, and a positive value sends the timer and opens the countdown at once.
     */
    private fun startSilent() {
        Logger.d(TAG, "startSilent.")
        if (startInTimeValues < 0) {
            showSetTimeDialog()
        } else if (startInTimeValues == 0) {
            // When ClickHelper.isFastClick returns true the tap is dropped and no dialog opens.
            if (!ClickHelper.isFastClick()) {
                // Returns without a dialog if the fragment is no longer attached to an activity.
                val activity = activity ?: return
                val title: String = activity.getString(R.string.start_silent_now)
                val message: String =
                    activity.getString(R.string.silent_now_result)
                val btn1Text: String = activity.getString(R.string.start_now)
                val btn2Text: String = activity.getString(R.string.cancel_upper)
                Common2Btn2RedDialog.newInstance(
                    title,
                    message,
                    btn1Text,
                    16,
                    btn2Text,
                    17
                ).apply {
                    show(
                        activity.supportFragmentManager,
                        Common2BtnTipsDialog.TAG
                    )
                    // The count-down-over screen opens straight away, while the timer command goes
                    // out from a GlobalScope coroutine about 100 ms later, reading the shared
                    // fields and the switch at that moment.
                    seBtn1Listener {
                        this.dismiss()
                        GlobalScope.launch {
                            delay(100)
                            this@SilentNowSettingFragment.setSleepTimer()
                        }
                        HelpUtil.switchFragment(
                            this@SilentNowSettingFragment.requireActivity(),
                            SilentNowCountDownOverFragment(),
                            2
                        )
                    }
                    seBtn2Listener { this.dismiss() }
                }
            }
        } else {
            // Sends the command before switching screens, so it carries the values chosen here.
            setSleepTimer()
            //startInTime > 0
            HelpUtil.switchFragment(
                requireActivity(),
                SilentNowCountDownFragment(),
                2
            )
        }
    }

    /**
     * Builds the device command from the shared fields, turning minutes back into seconds: 15
     * becomes 900 and the 240-minute default becomes 14400. activeStatus and sleepStatus are
     * always 1.
     */
    fun setSleepTimer() {
        val silentNowInfo = SilentNowInfo()
        silentNowInfo.activeStatus = 1
        silentNowInfo.sleepStatus = 1
        // wakeupStatus follows the shared ringing status, while wakeupRingtoneStatus below follows
        // the switch's current state.
        silentNowInfo.wakeupStatus = activeAlarmRingingStatus
        silentNowInfo.setDurationToSleep(startInTimeValues * 60);
        silentNowInfo.setDurationToWakeup(durationTimeValues * 60);
        if (mBinding.switchAlarmRinging.isChecked) {
            silentNowInfo.wakeupRingtoneStatus = 1;
        } else {
            silentNowInfo.wakeupRingtoneStatus = 0;
        }
        // Sent to the device returned by CardUiUtils.getHmDevice.
        CmdCtrl.setSilentNowStatus(CardUiUtils.getHmDevice(), silentNowInfo)

    }

    private fun setStartInTime() {
        Logger.d(TAG, "setStartInTime.")
        showStartInDialog()
    }

    private fun setDurationTime() {
        Logger.d(TAG, "setDurationTime.")
        showDurationDialog()
    }

    /**
     * Only logs; startSilent reaches it when the start delay is still negative.
     */
    private fun showSetTimeDialog() {
        Logger.d(TAG, "showSetTimeDialog.")
    }

    private fun showStartInDialog() {
        Logger.d(TAG, "showStartInDialog.")
        // Shows only the sleep picker, seeded with the current start minutes.
        mSilentNowPopupWindow?.showWakeupPicker(false)
        mSilentNowPopupWindow?.showSleepPicker(true)
        mSilentNowPopupWindow?.setFocusable(true)
        mSilentNowPopupWindow?.setOutsideTouchable(true)
        mSilentNowPopupWindow?.setMinuteSleepValue(startInTimeValues)
        mSilentNowPopupWindow?.update()

        // Registered on each open, since the same popup also carries the duration handler.
        mSilentNowPopupWindow?.setOnConfirmPickerListener(object :
            SilentNowPopupWindow.OnConfirmPickerListener {
            override fun onDone(duringTime: Int) {
                Logger.d(TAG, "showStartInDialog, duringTime: $duringTime")
                // Index mapping: 0 is now, 1 and 2 step by 5 minutes, and 3 to 8 step by 15 from
                // 15 up to 90, e.g. 6 gives (6 - 2) * 15 = 60. An index of 9 or more matches no
                // branch, so the value and labels stay unchanged.
                if (duringTime == 0) {
                    startInTimeValues = 0
                    mBinding.tvStartsInValue.setText(getString(R.string.now))
                    mBinding.rlStartIn.visibility = View.GONE
                } else if (duringTime < 3) {
                    //min: 5 minute
                    //duringTime:1, 5 min -> startInTime: 5
                    //duringTime:2, 10 min -> startInTime: 10
                    startInTimeValues = duringTime * 5
                    mBinding.tvStartsInValue.setText(startInTimeValues.toString() + " " + getString(R.string.min))
                    mBinding.rlStartIn.visibility = View.VISIBLE
                    mBinding.tvStartInValue.text =
                        startInTimeValues.toString() + " " + getString(R.string.min)
                } else if (duringTime < 9) {
                    //min: 15 minute
                    //duringTime:3, 15 min -> startInTime: 15
                    //duringTime:4, 30 min -> startInTime: 30
                    //duringTime:5, 45 min -> startInTime: 45
                    //duringTime:6, 60 min -> startInTime: 60
                    //duringTime:7, 75 min -> startInTime: 75
                    //duringTime:8, 90 min -> startInTime: 90
                    startInTimeValues = (duringTime - 2) * 15
                    mBinding.tvStartsInValue.text =
                        startInTimeValues.toString() + " " + getString(R.string.min)
                    mBinding.rlStartIn.visibility = View.VISIBLE
                    mBinding.tvStartInValue.text =
                        startInTimeValues.toString() + " " + getString(R.string.min)
                }
            }
        })
        mSilentNowPopupWindow?.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    private fun showDurationDialog() {
        Logger.d(TAG, "showDurationDialog.")
        // Shows only the duration picker, seeded with the current duration in minutes.
        mSilentNowPopupWindow?.showWakeupPicker(true)
        mSilentNowPopupWindow?.showSleepPicker(false)
        mSilentNowPopupWindow?.setDurationValue(durationTimeValues)
        mSilentNowPopupWindow?.setFocusable(true)
        mSilentNowPopupWindow?.setOutsideTouchable(true)
        mSilentNowPopupWindow?.update()

        mSilentNowPopupWindow?.setOnConfirmPickerListener(object :
            SilentNowPopupWindow.OnConfirmPickerListener {
            override fun onDone(duringTime: Int) {
                Logger.d(TAG, "showDurationDialog, duringTime: $duringTime")
                // Each index step is 15 minutes: 6 gives 1 hour and 30 minutes, stored as 90, and
                // 16 gives 240. Index 0 stores 0, which only initTimeUi would later turn into the
                // 240-minute default.
                val hour: Int = duringTime / 4
                var min: Int = (duringTime % 4) * 15

                durationTimeValues = hour * 60 + min
                if (hour > 0) {
                    if (min > 0) {
                        mBinding.tvDurationValues.text = hour.toString() + " " + getString(R.string.hour) + " " + min + getString(R.string.min)
                        mBinding.tvDurationValue.text =
                            hour.toString() + " " + getString(R.string.hour) + " " + min + getString(R.string.min)
                    } else {
                        mBinding.tvDurationValues.text = hour.toString() + " " + getString(R.string.hour)
                        mBinding.tvDurationValue.text =
                            hour.toString() + " " + getString(R.string.hour)
                    }
                } else {
                    mBinding.tvDurationValues.text = min.toString() + getString(R.string.min)
                    mBinding.tvDurationValue.text = min.toString() + getString(R.string.min)
                }
            }
        })
        // Opened at the root's origin with no gravity, over this fragment's content.
        mSilentNowPopupWindow?.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    override fun onClick(v: View?) {
        // The start-in and duration rows each respond both on their layout and on their text view.
        when (v?.id) {
            R.id.iv_back -> {
                HelpUtil.popBack(requireActivity())
            }
            R.id.relativeLayoutStartsIn, R.id.tvStartsIn -> {
                setStartInTime()
            }
            R.id.relativeLayoutDuration, R.id.tvDuration -> {
                setDurationTime()
            }
            R.id.rLayoutButton -> {
                startSilent()
            }
            R.id.ivInfo -> {
                HelpUtil.switchFragment(
                    requireActivity(),
                    SilentNowTipsFragment(),
                    2
                )
            }
        }
    }

    override fun onDestroyView() {
        // Dismisses the shared popup before the view is torn down, so it is not left showing over
        // a destroyed view.
        mSilentNowPopupWindow?.dismiss()
        super.onDestroyView()
    }

    /**
     * These fields belong to the class, not to an instance, so they live as long as the process
     * and a reopened screen starts from the last chosen values instead of -1.
     */
    companion object {
        val TAG = SilentNowSettingFragment::class.simpleName
        /**
         * A var, so other code may change the fallback that initTimeUi applies.
         */
        var defaultStartValue = 15
        val defaultDurationValue = 240
        val defaultAlarmRingingStatus = 1
        /**
         * -1 marks each of these as unset until initTimeUi, the observers or the pickers assign a
         * value.
         */
        var startInTimeValues = -1
        var durationTimeValues = -1
        var activeAlarmRingingStatus = -1
    }
}
