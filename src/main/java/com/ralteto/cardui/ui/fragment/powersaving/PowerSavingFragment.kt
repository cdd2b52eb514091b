/*
 * Shows and changes two device power-saving settings, auto standby mode and auto power-off with a
 * selectable delay. When the view is built, the fragment themes its widgets, asks the device for
 * both settings through CmdCtrl, and observes the device data model's LiveData to keep the
 * switches and the time list in step. Switch presses are not sent at once: onCheckedChanged posts
 * a delayed message to a main-looper handler, and handleMessage sends the command later. Clicks in
 * the time list send their command right away. mAutoOffInfo is the shared working state that
 * observers, switch presses and list clicks all overwrite.
 */
package com.ralteto.cardui.ui.fragment.powersaving

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.StandbyMode
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.uiconfig.CardTheme
import com.ralteto.cardui.config.themeparse.uiconfig.ListItemControlTheme
import com.ralteto.cardui.config.themeparse.uiconfig.SwitchControlTheme
import com.ralteto.cardui.databinding.FragmentPowerSavingBinding
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.sopconfig.AppSopUtil
import com.ralteto.cardui.ui.data.TimeInfo
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.BaseLayout
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.autooff.AutoTimeOffAdapter
import com.ralteto.cardui.ui.fragment.dashboard.card.TitleBar
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.util.WeakRefHandler

/**
 * The listener and callback interfaces send switch, list-item and handler events to this fragment.
 * The theme interfaces supply the colours and drawables used below, such as
 * cardThemeBackgroundColor and switchControlThemeTrackDrawable.
 */
class PowerSavingFragment : BaseUiFragment(), CompoundButton.OnCheckedChangeListener,
    AutoTimeOffAdapter.OnItemClickListener, Handler.Callback, SwitchControlTheme,
    CardTheme, ListItemControlTheme {
    private lateinit var mBinding: FragmentPowerSavingBinding
    /**
     * Working copy of the auto-off state. Device updates overwrite it in the observer,
     * showAutoOffTimeUI and onItemClick set it from user input, and reportSettingsAutoOff reads it
     * to choose the analytics value.
     */
    private var mAutoOffInfo = AutoOffInfo()
    private var titleBar : TitleBar? = null

    /**
     * Messages posted here are delivered to handleMessage on the main thread, because this
     * fragment is passed as the callback. onDestroyView clears any messages still pending.
     */
    private val mHandler: Handler = WeakRefHandler(this, Looper.getMainLooper())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_power_saving, container, false)
        // The standby card is hidden only when a firmware version is known and does not support
        // standby. If fwVersion is still null, the card stays visible.
        val fwVersion = AppManager.appManager.getDeviceDataModel().fwVersion.value
        if (fwVersion != null){
            if (!AppSopUtil.isSupportStandby(fwVersion)) {
                mBinding.autoStandbyCard.visibility = View.GONE
            }
        }
        // The value returned as the fragment's view is this wrapper, with the title bar configured
        // on it, not the binding root. The inflated layout is added inside it.
        val baseLayout = BaseLayout(requireActivity())
        baseLayout.setParam(requireActivity())
        titleBar = TitleBar(requireActivity())
        titleBar?.setParam(requireActivity(), PowerSavingConfig.getTitleBar())
        baseLayout.configTitleBar(requireActivity(), PowerSavingConfig.getTitleBar())
        baseLayout.addViewInLinearLayout(mBinding.getRoot())
        // Listeners are attached before initView starts the observers. This is harmless, because
        // onCheckedChanged acts only on pressed buttons, so isChecked changes made from code never
        // send commands.
        initListener()
        initView()
        mBinding.line.setBackgroundColor(listItemControlThemeLineColor)
        mBinding.autoStandbyConstrainLayout.setBackgroundColor(cardThemeBackgroundColor)
        mBinding.autoStandbyTv.setTextColor(cardThemeTitleTextColor)
        mBinding.autoStandbyDescTv.setTextColor(getCardThemeSubTitleTextColor(false))
        mBinding.autoPowerOffConstrainLayout.setBackgroundColor(cardThemeBackgroundColor)
        mBinding.autoPowerOffTv.setTextColor(cardThemeTitleTextColor)
        mBinding.autoPowerOffDescTv.setTextColor(getCardThemeSubTitleTextColor(false))
        return baseLayout
    }

    private fun initListener() {
        mBinding.switchStandby.setOnCheckedChangeListener(this)
        mBinding.switchPowerOff.setOnCheckedChangeListener(this)
    }

    private fun initView() {
        getContext()?.let { context ->
            mBinding.switchStandby.setTrackDrawable(switchControlThemeTrackDrawable)
            mBinding.switchPowerOff.setTrackDrawable(switchControlThemeTrackDrawable)
            standbyObserver()
            mBinding.autoOffTimeRv.setLayoutManager(LinearLayoutManager(context))
            mBinding.autoOffTimeRv.adapter = AutoTimeOffAdapter(
                requireContext(), AutoOffTime3Mgr.getDataList(context)
            )
            (mBinding.autoOffTimeRv.adapter as AutoTimeOffAdapter?)?.setOnItemClickListener(this)
            // The cached LiveData value is read at once, so the screen shows the last known state
            // before the observer fires. Analytics is reported only when a cached value exists.
            // initAutoOffCheckStatus runs either way, using whatever mAutoOffInfo holds.
            var autoOffValue = AppManager.appManager.getDeviceDataModel().autoOffInfo.value
            autoOffValue?.let { autoOffInfo ->
                Logger.d(TAG, "observer receive cache autoOffTime $autoOffInfo")
                mAutoOffInfo.setOn(autoOffInfo.isOn)
                mAutoOffInfo.time = autoOffInfo.time
                reportSettingsAutoOff()
            }
            initAutoOffCheckStatus(mAutoOffInfo)

            powerOffObserver()
            observerCallingBackToDashboard()
        }
    }

    private fun powerOffObserver() {
        // Sends the status query first, then observes autoOffInfo for the lifetime of the view.
        // Each non-null emission replaces mAutoOffInfo and redraws the switch and the list.
        CmdCtrl.getAutoPowerOffStatus(CardUiUtils.getHmDevice())
        val autoOffInfoLiveData = AppManager.appManager.getDeviceDataModel().autoOffInfo
        autoOffInfoLiveData.observe(getViewLifecycleOwner(), Observer { autoOffInfo ->
            Logger.d(TAG, "observer receive autoOffTime $autoOffInfo")
            autoOffInfo?.let {
                mAutoOffInfo.setOn(it.isOn)
                mAutoOffInfo.time = it.time
                // Only a positive delay is saved under the current device key, so a device that
                // reports 0 does not erase the remembered delay. showAutoOffTimeUI and
                // setAutoOffTime later read that value back, with 30 as the default.
                if (mAutoOffInfo.time > 0) {
                    SharePrefUtil.setInt(
                        CardUiUtils.currentDeviceKey(),
                        mAutoOffInfo.time,
                        requireContext()
                    )
                }
                reportSettingsAutoOff()
                initAutoOffCheckStatus(mAutoOffInfo)
            }
        })
    }

    /**
     * Three outcomes. On with a time above 0 moves the list focus, checks the switch and shows the
     * list. On with time 0 is shown as off. A null or off value unchecks the switch and hides the
     * list but leaves the description text as it was.
     */
    private fun initAutoOffCheckStatus(autoOffInfo: AutoOffInfo?) {
        if (autoOffInfo != null && autoOffInfo.isOn) {
            if (autoOffInfo.time == 0) {
                mBinding.switchPowerOff.isChecked = false
                setAutoOffTimeLayoutVisibility(false)
                mBinding.autoPowerOffDescTv.text = getString(R.string.auto_power_off_desc_off)
                return
            }
            AutoOffTime3Mgr.updateFocus(autoOffInfo)
            mBinding.autoOffTimeRv.adapter?.notifyDataSetChanged()

            mBinding.switchPowerOff.isChecked = true
            setAutoOffTimeLayoutVisibility(true)
            mBinding.autoPowerOffDescTv.text = getString(R.string.auto_power_off_desc_on)
            return
        }
        Logger.d(TAG, "autoOffValue is null")

        mBinding.switchPowerOff.isChecked = false
        setAutoOffTimeLayoutVisibility(false)
    }

    /**
     * The divider line and the time list are always shown or hidden together.
     */
    private fun setAutoOffTimeLayoutVisibility(visibility: Boolean) {
        if (visibility) {
            mBinding.line.visibility = View.VISIBLE
            mBinding.autoOffTimeRv.visibility = View.VISIBLE
        } else {
            mBinding.line.visibility = View.GONE
            mBinding.autoOffTimeRv.visibility = View.GONE
        }
    }

    private fun standbyObserver() {
        CmdCtrl.getAutoStandbyModeList(CardUiUtils.getHmDevice())
        AppManager.appManager.getDeviceDataModel().standbyList.observe(viewLifecycleOwner) { standbyModeList ->
            Logger.d(TAG, "standbyList observe :$standbyModeList")
            // The mode of the last entry whose modeStatus is 1 wins, and the switch is checked
            // only if that mode is KeepAncMode. For example, [Normal status 1, KeepAnc status 0]
            // gives NormalMode, so the switch is unchecked. A null or empty list leaves the
            // default, so the switch is checked.
            var mode = StandbyMode.ModeType.KeepAncMode.ordinal //默认使用降噪
            if (standbyModeList != null && standbyModeList.size > 0) {
                for (standbyMode: StandbyMode in standbyModeList) {
                    if (standbyMode.modeStatus == 1) {
                        standbyMode.mode?.let {
                            mode = it.ordinal
                        }
                    }
                }
            }
            mBinding.switchStandby.isChecked =
                ((mode == StandbyMode.ModeType.KeepAncMode.ordinal))
        }
    }

    /**
     * Builds a two-entry list in which exactly one mode has status 1. Any mode value other than
     * the NormalMode or KeepAncMode ordinals leaves both entries null, and an empty list is sent.
     */
    private fun generateStandbyMode(mode: Int) {
        var normalMode: StandbyMode? = null
        var keepAncMode: StandbyMode? = null
        val standbyList = ArrayList<StandbyMode>()
        if (mode == StandbyMode.ModeType.NormalMode.ordinal) { //支持传统待机
            normalMode = StandbyMode(StandbyMode.ModeType.NormalMode, 1)
            keepAncMode = StandbyMode(StandbyMode.ModeType.KeepAncMode, 0)
        } else if (mode == StandbyMode.ModeType.KeepAncMode.ordinal) { //支持节能待机
            normalMode = StandbyMode(StandbyMode.ModeType.NormalMode, 0)
            keepAncMode = StandbyMode(StandbyMode.ModeType.KeepAncMode, 1)
        }
        normalMode?.let { standbyList.add(it) }
        keepAncMode?.let { standbyList.add(it) }
        Logger.d(TAG, "generateStandbyMode standbyList:$standbyList")
        CmdCtrl.setAutoStandbyModeList(CardUiUtils.getHmDevice(), standbyList)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed separates real user touches from isChecked changes made by the observers and
        // by initAutoOffCheckStatus.
        if (buttonView.isPressed()) {
            // Commands are sent delayed so that rapid toggling only sends the last state
            when (buttonView.id) {
                R.id.switchStandby -> {
                    val msg = Message()
                    msg.what = MSG_SWITCH_STANDBY
                    msg.arg1 = if (isChecked) 1 else 0
                    if (isChecked) {
                        Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_standby_on")
                    } else {
                        Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_standby_off")
                    }
                    mHandler.removeMessages(MSG_SWITCH_STANDBY)
                    // Delay example: switching on at 0 ms and off at 200 ms removes the first
                    // message, so only "off" is handled, at about 700 ms.
                    mHandler.sendMessageDelayed(msg, 500)
                }

                R.id.switchPowerOff -> {
                    val msg = Message()
                    msg.what = MSG_SWITCH_POWER_OFF
                    msg.arg1 = if (isChecked) 1 else 0
                    if (isChecked) {
                        Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_on")
                    } else {
                        Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_off")
                    }
                    mHandler.removeMessages(MSG_SWITCH_POWER_OFF)
                    mHandler.sendMessageDelayed(msg, 500)
                    // The list and description change at once, while the device command waits for
                    // the handler.
                    showAutoOffTimeUI(isChecked)
                }
            }
        }
    }

    private fun switchStandby(b: Boolean) {
        if (b) {
            generateStandbyMode(StandbyMode.ModeType.KeepAncMode.ordinal)
        } else {
            generateStandbyMode(StandbyMode.ModeType.NormalMode.ordinal)
        }
    }

    private fun showAutoOffTimeUI(b: Boolean) {
        // Reads the remembered delay for this device, defaulting to 30.
        val timeNum = SharePrefUtil.getInt(
            CardUiUtils.currentDeviceKey(),
            30,
            requireContext()
        )

        // When turning on, a stored value of 0 or less becomes 30. When turning off, the time
        // keeps the stored value rather than 0, so the list focus is recalculated from the
        // remembered delay.
        var time: Int
        if (b) {
            time = timeNum
            if (timeNum <= 0) {
                time = 30
            }

            setAutoOffTimeLayoutVisibility(true)
            mBinding.autoPowerOffDescTv.text = getString(R.string.auto_power_off_desc_on)
        } else {
            time = timeNum
            setAutoOffTimeLayoutVisibility(false)
            mBinding.autoPowerOffDescTv.text = getString(R.string.auto_power_off_desc_off)
        }

        mAutoOffInfo.setOn(b)
        mAutoOffInfo.setTime(time)
        Logger.d(TAG, "showAutoOffTimeUI $mAutoOffInfo")
        AutoOffTime3Mgr.updateFocus(mAutoOffInfo)
        mBinding.autoOffTimeRv.adapter?.notifyDataSetChanged()
    }

    /**
     * Runs from handleMessage after the delay and sends a new AutoOffInfo instead of mAutoOffInfo.
     * With 60 stored, turning on sends (on, 60) and turning off sends (off, 0).
     */
    private fun setAutoOffTime(b: Boolean) {
        val timeNum = SharePrefUtil.getInt(
            CardUiUtils.currentDeviceKey(),
            30,
            requireContext()
        )

        val autoOffInfo = AutoOffInfo()
        var time: Int
        if (b) {
            time = timeNum
            if (timeNum <= 0) {
                time = 30
            }

            autoOffInfo.setOn(true)
        } else {
            time = 0
            autoOffInfo.setOn(false)
        }

        autoOffInfo.setTime(time)
        CmdCtrl.setAutoPowerOffStatus(CardUiUtils.getHmDevice(), autoOffInfo)
        Logger.d(TAG, "onCheckedChanged isChecked: $b, time: $time")
    }

    /**
     * A click on the item that is already checked does nothing. position indexes
     * AutoOffTime3Mgr.getDataList(), and the chosen item's timeInMin becomes the new delay.
     */
    override fun onItemClick(view: View, position: Int) {
        val infoList: ArrayList<TimeInfo> = AutoOffTime3Mgr.getDataList()
        var autoOffInfo = infoList[position]
        Logger.d(TAG, "onItemClick dataList ${AutoOffTime3Mgr.getDataList()} position $position")
        if (!autoOffInfo.isChecked) {
            AutoOffTime3Mgr.setCurrentNum(position)
            val time = autoOffInfo.timeInMin
            Logger.d(TAG, "onItemClick autoOffInfo: $position,time: $time")

            // A delay of 0 minutes means auto power-off is disabled.
            val isonoff = time != 0
            mAutoOffInfo.setOn(isonoff)
            mAutoOffInfo.setTime(time)
            when (time) {
                15 -> Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_15")
                30 -> Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_30")
                60 -> Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_60")
                120 -> Fb3AnalyticsMgr.reportFeatureActionPowerSave("power_save_autooff_120")
                else -> {
                }
            }
            AutoOffTime3Mgr.updateFocus(mAutoOffInfo)

            // Unlike the observer, this stores the time even when it is 0.
            SharePrefUtil.setInt(CardUiUtils.currentDeviceKey(), time, requireContext())
            // Toggle analytics compare with the previous selection. Changing to 0 reports "off".
            // Changing from 0 to a delay reports "on" plus the selected time. Changing from 30 to
            // 60 reports nothing here. preTime is updated afterwards.
            if (AutoOffTime3Mgr.preTime != time) {
                if (time == 0) {
                    FbAwsAnalyticsManager.reportAutoOffToggle(
                        AppManager.appManager.appContext,
                        CardUiUtils.getDeviceName(), false, null
                    )
                } else {
                    if (AutoOffTime3Mgr.preTime == 0) {
                        FbAwsAnalyticsManager.reportAutoOffToggle(
                            AppManager.appManager.appContext,
                            CardUiUtils.getDeviceName(), true, time.toString()
                        )

                        FbAwsAnalyticsManager.reportSelectContent(
                            context,
                            "auto_off_time", time.toString()
                        )
                    }
                }
            }
            AutoOffTime3Mgr.preTime = time
            mBinding.autoOffTimeRv.adapter?.notifyDataSetChanged()

            // The list choice is sent immediately with a separate object, without the handler's
            // delay.
            val autoOffInfo1 = AutoOffInfo()
            autoOffInfo1.setTime(time)
            autoOffInfo1.setOn(isonoff)
            CmdCtrl.setAutoPowerOffStatus(CardUiUtils.getHmDevice(), autoOffInfo1)
        }
    }

    /**
     * arg1 1 means on and 0 means off. Any other value is ignored. Returning true marks the
     * message as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_SWITCH_STANDBY -> {
                when (msg.arg1) {
                    0 -> switchStandby(false)
                    1 -> switchStandby(true)
                    else -> {}
                }
            }

            MSG_SWITCH_POWER_OFF -> {
                when (msg.arg1) {
                    0 -> setAutoOffTime(false)
                    1 -> setAutoOffTime(true)
                    else -> {}
                }
            }
        }
        return true
    }

    /**
     * Reports the delay in minutes only when auto-off is on with a positive time: (on, 60) gives
     * "60", while (on, 0) or any off state gives "off".
     */
    private fun reportSettingsAutoOff(){
        var analyticInfo = ""
        if (mAutoOffInfo.isOn && mAutoOffInfo.time > 0){
            analyticInfo = mAutoOffInfo.time.toString()
        } else {
            analyticInfo = "off"
        }
        Fb3AnalyticsMgr.reportFeatureSettingsAutoOff(analyticInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any switch command still waiting in its 500 ms delay, so a toggle made just before
        // the view goes away is never sent.
        mHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        val TAG: String = PowerSavingFragment::class.java.simpleName
        private const val MSG_SWITCH_STANDBY = 1001
        private const val MSG_SWITCH_POWER_OFF = 1002

        /**
         * Stores the given id, which may be null, under the "id" key of the new fragment's
         * arguments.
         */
        fun newInstance(id: String?): PowerSavingFragment {
            val args = Bundle()
            args.putString("id", id)
            val fragment =
                PowerSavingFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
