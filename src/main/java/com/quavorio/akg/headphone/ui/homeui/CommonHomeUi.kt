/*
 * Drives a two-button home screen: slot one opens the smart ambient selector, slot two toggles
 * auto power-off, and slot three stays hidden. Both buttons are drawn from the shared
 * DeviceDataMgr.deviceInfo, reading ascFilter and autoOffEnable. That state changes from local
 * taps and from device messages in onReceived. Every change then redraws the matching button
 * through a helper. The helper runs on the UI thread and does nothing while the dashboard fragment
 * is not added.
 */
package com.quavorio.akg.headphone.ui.homeui

import android.view.View

import androidx.core.content.ContextCompat

import com.quavorio.akg.headphone.AkgApplication
import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr.deviceInfo
import com.quavorio.akg.headphone.manager.AnalyticsManager
import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.akg.headphone.utils.AkgHelper
import com.ralteto.personifi2.newui.utils.ClickHelper
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AncSettings
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.utils.MessageID

class CommonHomeUi(dashboardFragment: DashboardFragment, rootView: View) : BaseHomeUi(dashboardFragment,rootView), View.OnClickListener {
    /**
     * The base init has already assigned the lateinit views, so initUI can use them here.
     */
    init {
        initUI()
    }

    fun initUI() {
        linearLayoutOne.visibility = View.VISIBLE
        linearLayoutTwo.visibility = View.VISIBLE
        linearLayoutThr.visibility = View.GONE

        linearLayoutOne.setOnClickListener(this)
        imageViewOne.setOnClickListener(this)

        linearLayoutTwo.setOnClickListener(this)
        imageViewTwo.setOnClickListener(this)


        // Draws the starting state from whatever deviceInfo already holds.
        updateSmartAmbientButtons()
        updateAutoOffButtons()
    }

    /**
     * Redraws the icon from the current ascFilter, then calls AkgHelper.setAncSettings().
     */
    override fun onSmartAmbientSelected() {
        updateSmartAmbientButtons()
        AkgHelper.setAncSettings()
    }

    override fun onTipsButtonSelected() {
        updateSmartAmbientButtons()
        updateAutoOffButtons()
    }

    /**
     * ascFilter 3 shows the smart ambient icon and 2 shows the talk-through icon. Any other value
     * leaves the previous icon in place, while the label is always reset. runOnUiThread lets
     * callers on other threads, such as onReceived, reach the views safely. The isAdded check
     * skips drawing once the fragment is detached.
     */
    private fun updateSmartAmbientButtons() {
        val activity = mDashboardFragment.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                if (mDashboardFragment.isAdded()) {
                    if (deviceInfo.ascFilter == 3) {
                        imageViewOne.setImageResource(R.drawable.icon_smart_ambient_on)
                    } else if (deviceInfo.ascFilter == 2) {
                        imageViewOne.setImageResource(R.drawable.icon_talk_through_on)
                    }
                    textViewOne.setText(R.string.text_smart_ambient)

                }
            }
        }
    }

    /**
     * Enabled shows the on icon with white text, and disabled shows the off icon with 60% white
     * text. The colours come from the application context, so this does not depend on the
     * fragment's context.
     */
    private fun updateAutoOffButtons() {
        val activity = mDashboardFragment.getActivity()
        if (activity != null) {
            activity.runOnUiThread {
                if (mDashboardFragment.isAdded()) {
                    if (deviceInfo.autoOffEnable) {
                        imageViewTwo.setImageResource(R.drawable.icon_auto_off_on)
                        textViewTwo.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(), R.color.white))
                    } else {
                        imageViewTwo.setImageResource(R.drawable.icon_auto_off_off)
                        textViewTwo.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(), R.color.text_white_60))
                    }

                    textViewTwo.setText(R.string.text_auto_off)
                }
            }
        }
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onclick  s " + v.id)
        when (v.id) {
            R.id.linearLayoutOne, R.id.imageViewOne -> {
                // ClickHelper drops taps that come too quickly after the previous one, so one
                // tap opens only one dialog.
                if (!ClickHelper.isFastClick()) {
                    mDashboardFragment.snapShotWithoutStatusBar()
                    showSmartAmbient()
                }
            }
            R.id.linearLayoutTwo, R.id.imageViewTwo -> {
                if (!ClickHelper.isFastClick()) {
                    // The local flag is flipped and drawn before the command is sent. For example,
                    // false becomes true, the button turns on, setAutoPowerOffStatus gets 1 with
                    // 0f, and analytics records true.
                    deviceInfo.autoOffEnable = !deviceInfo.autoOffEnable
                    updateAutoOffButtons()
                    CmdCtrl.setAutoPowerOffStatus(DeviceDataMgr.mHmDevice, if (deviceInfo.autoOffEnable) 1 else 0, 0f)
                    AnalyticsManager.reportAutoOffToggle(deviceInfo.autoOffEnable)
                }
            }


        }
    }

    /**
     * Resets only the two labels; the icons keep their current state.
     */
    override fun update() {
        super.update()
        textViewOne.setText(R.string.text_smart_ambient)
        textViewTwo.setText(R.string.text_auto_off)
    }

    /**
     * Updates deviceInfo from each message, then redraws the affected button. DEV_STATUS carries
     * an HmDevice whose status type is an int compared with enum ordinals. ALL_STATUS, ANC and
     * AMBIENT_AWARE_MODE all copy ancSettings.filter, and AUTO_OFF copies isOn. A null status,
     * null settings or an unlisted message ID is ignored. The casts on msgContent assume each
     * message ID always carries the type named here.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        when (msg.msgID) {
            MessageID.DEV_STATUS -> {
                val hmDevice = msg.msgContent as HmDevice
                val devStatus = hmDevice.devStatus
                if (devStatus != null) {
                    val type = devStatus.type
                    if (type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                        val ancSettings = devStatus.ancSettings
                        if (ancSettings != null) {
                            Logger.d(TAG, "onReceived DEV_STATUS ALL_STATUS filter: " + ancSettings.filter)
                            deviceInfo.ascFilter = ancSettings.filter
                            updateSmartAmbientButtons()
                        }
                    } else if (type == EnumDeviceStatusType.ANC.ordinal) {
                        val ancSettings = devStatus.ancSettings
                        if (ancSettings != null) {
                            Logger.d(TAG, "onReceived DEV_STATUS ANC:" + ancSettings)
                            deviceInfo.ascFilter = ancSettings.filter
                            updateSmartAmbientButtons()
                        }
                    } else if (type == EnumDeviceStatusType.AMBIENT_AWARE_MODE.ordinal) {
                        val ancSettings = devStatus.ancSettings
                        if (ancSettings != null) {
                            Logger.d(TAG, "onReceived DEV_STATUS AMBIENT_AWARE_MODE:" + ancSettings)
                            deviceInfo.ascFilter = ancSettings.filter
                            updateSmartAmbientButtons()
                        }
                    } else if (type == EnumDeviceStatusType.AUTO_OFF.ordinal) {
                        val autoOff = devStatus.autoOff
                        if (autoOff != null) {
                            Logger.d(TAG, "onReceived DEV_STATUS AUTO_OFF: " + autoOff)
                            deviceInfo.autoOffEnable = autoOff.isOn
                            updateAutoOffButtons()
                        }
                    }
                }
            }
            // ANC_STATUS carries the settings directly, so the filter is copied without any
            // status-type check.
            MessageID.ANC_STATUS -> {
                val ancSettings = msg.msgContent as AncSettings
                Logger.d(TAG, "onReceived ANC_STATUS:" + ancSettings)
                deviceInfo.ascFilter = ancSettings.filter
                updateSmartAmbientButtons()
            }
            // AUTO_POWER_OFF only updates the local flag and the button. Unlike a tap, it sends no
            // command back.
            MessageID.AUTO_POWER_OFF -> {
                val autoOffInfo = msg.msgContent as AutoOffInfo
                Logger.d(TAG, "onReceived AUTO_POWER_OFF:" + autoOffInfo)
                deviceInfo.autoOffEnable = autoOffInfo.isOn
                updateAutoOffButtons()
            }
            else -> {}
        }
    }

    companion object{
        private  const val TAG = "CommonHomeUi"
    }
}
