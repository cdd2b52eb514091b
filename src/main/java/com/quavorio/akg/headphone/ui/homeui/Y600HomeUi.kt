/*
 * Drives a three-button home panel for smart ambient, auto play/pause and auto power-off, all read
 * from DeviceDataMgr's device info. Each repaint method queues its work on the activity's UI
 * thread and skips it if there is no activity or the fragment is detached. The two switch buttons
 * flip their stored flag, repaint, then send the new value through CmdCtrl. The first button opens
 * the smart-ambient view instead. Status messages from the device write the stored values and then
 * call the matching repaint.
 */
package com.quavorio.akg.headphone.ui.homeui

import android.view.View

import androidx.core.content.ContextCompat

import com.quavorio.akg.headphone.AkgApplication
import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.akg.headphone.utils.AkgHelper
import com.ralteto.personifi2.newui.utils.ClickHelper
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.AutoOffInfo
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.utils.MessageID

class Y600HomeUi(dashboardFragment: DashboardFragment, rootView: View) :
    BaseHomeUi(dashboardFragment, rootView), android.view.View.OnClickListener {

    companion object {
        private const val TAG = "Y600HomeUi"
    }

    init {
        // Runs after the BaseHomeUi constructor, so the inherited views can be used here.
        initUI();
    }

    fun initUI() {
        linearLayoutOne!!.visibility = View.VISIBLE;
        linearLayoutTwo!!.visibility = View.VISIBLE;
        linearLayoutThr!!.visibility = View.VISIBLE;

        imageViewOne!!.setOnClickListener(this);
        imageViewTwo!!.setOnClickListener(this);
        imageViewThr!!.setOnClickListener(this);

        // Each of these queues a Runnable, so the first paint may happen after construction
        // returns.
        updateSmartAmbientButton()
        updateAutoPauseButton()
        updateAutoOffButton()
    }

    /**
     * Repaints before sending, so the stored filter is already in place when the no-argument
     * AkgHelper.setAncSettings call runs.
     */
    override fun onSmartAmbientSelected() {
        updateSmartAmbientButton()
        AkgHelper.setAncSettings()
    }

    /**
     * Repaints all three buttons from the stored values.
     */
    override fun onTipsButtonSelected() {
        updateSmartAmbientButton()
        updateAutoPauseButton()
        updateAutoOffButton()
    }

    // ascFilter 3 = ambient aware, 2 = talk-through
    private fun updateSmartAmbientButton() {
        // With no activity, for example before attach or after detach, nothing is queued and the
        // button keeps its current look.
        val activity = mDashboardFragment!!.activity
        if (activity == null) {
            return
        }
        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise, so callers on any thread can use these methods.
        activity.runOnUiThread(Runnable {
            // Checked again inside the Runnable because the fragment can detach between queuing
            // and running.
            if (!mDashboardFragment!!.isAdded) {
                return@Runnable
            }
            Logger.d(TAG, "updateSmartAmbientButton ascFilter: " +  DeviceDataMgr.getDeviceInfo().ascFilter)
            // The filter is read when the Runnable runs, not when it is queued, so the latest
            // stored value is shown. A filter of 3 shows the ambient icon and 2 shows the
            // talk-through icon. Other values leave the previous image in place.
            if (DeviceDataMgr.getDeviceInfo().ascFilter == 3) {
                imageViewOne!!.setImageResource(R.drawable.icon_smart_ambient_on)
            } else if (DeviceDataMgr.getDeviceInfo().ascFilter == 2) {
                imageViewOne!!.setImageResource(R.drawable.icon_talk_through_on)
            }
            // The label is set on every repaint, whatever the filter.
            textViewOne!!.setText(R.string.text_smart_ambient)
        })
    }

    private fun updateAutoPauseButton() {
        val activity = mDashboardFragment!!.activity
        if (activity == null) {
            return
        }
        activity.runOnUiThread(Runnable {
            if (!mDashboardFragment!!.isAdded) {
                return@Runnable
            }
            Logger.d(TAG, "updateAutoPauseButton autoPPEnable: " +  DeviceDataMgr.getDeviceInfo().autoPPEnable)
            // Enabled shows autoplay_on with white text; disabled shows autoplay_off with the
            // text_white_60 colour.
            if (DeviceDataMgr.getDeviceInfo().autoPPEnable) {
                imageViewTwo!!.setImageResource(R.drawable.autoplay_on)
                textViewTwo!!.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(),R.color.white))
            } else {
                imageViewTwo!!.setImageResource(R.drawable.autoplay_off)
                textViewTwo!!.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(),R.color.text_white_60))
            }
            textViewTwo!!.setText(R.string.text_auto_play_pause)
        })
    }

    private fun updateAutoOffButton() {
        val activity = mDashboardFragment!!.activity
        if (activity == null) {
            return
        }
        activity.runOnUiThread(Runnable {
            if (!mDashboardFragment!!.isAdded) {
                return@Runnable
            }
            Logger.d(TAG, "updateAutoOffButton autoOffEnable: " +  DeviceDataMgr.getDeviceInfo().autoOffEnable)
            // Same pattern as auto play/pause: the stored flag picks both the icon and the text
            // colour.
            if (DeviceDataMgr.getDeviceInfo().autoOffEnable) {
                imageViewThr!!.setImageResource(R.drawable.icon_auto_off_on)
                textViewThr!!.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(),R.color.white))
            } else {
                imageViewThr!!.setImageResource(R.drawable.icon_auto_off_off)
                textViewThr!!.setTextColor(ContextCompat.getColor(AkgApplication.getAkgAppContext(),R.color.text_white_60))
            }
            textViewThr!!.setText(R.string.text_auto_off)
        })
    }

    override fun onClick(v: View) {
        Logger.d(TAG, "onclick  s " +  v.id)
        when (v.id) {
            R.id.imageViewOne -> {
                // When ClickHelper.isFastClick reports true, the tap is dropped before any state
                // change or command.
                if (ClickHelper.isFastClick()) {
                    return;
                }
                // The fragment snapshot is taken before showSmartAmbient runs.
                mDashboardFragment!!.snapShotWithoutStatusBar();
                showSmartAmbient()
            }

            R.id.imageViewTwo -> {
                if (ClickHelper.isFastClick()) {
                    return;
                }
                // Flips the stored flag first so the repaint and the command both read the new
                // value: false becomes true, the icon turns on and 1 is sent.
                DeviceDataMgr.getDeviceInfo().autoPPEnable = !DeviceDataMgr.getDeviceInfo().autoPPEnable
                updateAutoPauseButton()
                // The sent value comes from the stored flag after the flip: true sends 1 and false
                // sends 0.
                CmdCtrl.setAutoPlayPauseStatus(
                    DeviceDataMgr.mHmDevice,
                    if (DeviceDataMgr.getDeviceInfo().autoPPEnable) 1 else 0
                )
            }

            R.id.imageViewThr -> {
                if (ClickHelper.isFastClick()) {
                    return;
                }
                // Same order as auto play/pause: flip, repaint, then send.
                DeviceDataMgr.getDeviceInfo().autoOffEnable = !DeviceDataMgr.getDeviceInfo().autoOffEnable
                updateAutoOffButton()
                // The third argument is always 10f, whatever the new on/off state.
                CmdCtrl.setAutoPowerOffStatus(
                    DeviceDataMgr.mHmDevice, if (DeviceDataMgr.getDeviceInfo().autoOffEnable) 1 else 0, 10f
                )
            }
        }
    }

    /**
     * The three labels are set again after the base update, so they end up as these strings.
     */
    override fun update() {
        super.update()
        textViewOne!!.setText(R.string.text_smart_ambient);
        textViewTwo!!.setText(R.string.text_auto_play_pause);
        textViewThr!!.setText(R.string.text_auto_off);
    }

    /**
     * Handles DEV_STATUS, AUTO_PAUSE and AUTO_POWER_OFF and ignores every other message id. Each
     * branch casts msgContent to the type it expects, which throws if the content has another
     * type.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        val msgID = msg.msgID
        when (msgID) {
            MessageID.DEV_STATUS -> {
                val devStatus = msg.msgContent as HmDevice
                if (devStatus.devStatus != null) {
                    // ALL_STATUS can update all three values. The filter and auto-off are applied
                    // only when their objects are non-null. The auto play/pause status is always
                    // applied.
                    if (devStatus.devStatus.type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                        val ancSetting = devStatus.devStatus.ancSettings
                        if (ancSetting != null) {
                            Logger.d(TAG,"onReceived DEV_STATUS ALL_STATUS filter: " + ancSetting.filter)
                            DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                            // This repaints all three buttons. Because each Runnable reads the
                            // stored values when it runs, the auto-off and play/pause buttons get
                            // their own repaint below once their new values are written.
                            onTipsButtonSelected()
                        }
                        val autoOff = devStatus.devStatus.autoOff
                        if (autoOff != null) {
                            Logger.d(TAG,
                                "onReceived DEV_STATUS ALL_STATUS autoOff: " + autoOff.isOn
                            )
                            DeviceDataMgr.getDeviceInfo().autoOffEnable = autoOff.isOn
                            updateAutoOffButton()
                        }
                        val autoPlayPauseStatus =
                            devStatus.devStatus.autoPlayPauseStatus
                        Logger.d(TAG,"onReceived DEV_STATUS ALL_STATUS autoPlayPauseStatus: "
                                    + autoPlayPauseStatus)
                        // Only exactly 1 counts as enabled; for example, a status of 0 or 2 stores
                        // false.
                        DeviceDataMgr.getDeviceInfo().autoPPEnable = autoPlayPauseStatus == 1
                        updateAutoPauseButton()
                    } else if (devStatus.devStatus.type == EnumDeviceStatusType.ANC.ordinal) {
                        val ancSetting = devStatus.devStatus.ancSettings
                        if (ancSetting != null) {
                            Logger.d(TAG,"onReceived DEV_STATUS ANC filter: " + ancSetting.filter)
                            DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                            onTipsButtonSelected()
                        }
                    } else if (devStatus.devStatus.type == EnumDeviceStatusType
                            .AMBIENT_AWARE_MODE.ordinal
                    ) {
                        val ancSetting = devStatus.devStatus.ancSettings
                        if (ancSetting != null) {
                            Logger.d(TAG,
                                "onReceived DEV_STATUS AMBIENT_AWARE_MODE filter: " + ancSetting
                                    .filter
                            )
                            DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                            onTipsButtonSelected()
                        }
                    } else if (devStatus.devStatus.type == EnumDeviceStatusType.AUTO_OFF.ordinal) {
                        val autoOff = devStatus.devStatus.autoOff
                        if (autoOff != null) {
                            Logger.d(TAG,"onReceived DEV_STATUS AUTO_OFF: " + autoOff.isOn)
                            DeviceDataMgr.getDeviceInfo().autoOffEnable = autoOff.isOn
                            updateAutoOffButton()
                        }
                    } else if (devStatus.devStatus.type ==
                        EnumDeviceStatusType.AUTO_PLAY_PAUSE_ENABLE_STATUS.ordinal
                    ) {
                        val autoPlayPauseStatus =
                            devStatus.devStatus.autoPlayPauseStatus
                        Logger.d(TAG,
                            "onReceived DEV_STATUS autoPlayPauseStatus: $autoPlayPauseStatus"
                        )
                        // Same rule as in ALL_STATUS: only 1 means enabled.
                        DeviceDataMgr.getDeviceInfo().autoPPEnable = autoPlayPauseStatus == 1
                        updateAutoPauseButton()
                    }
                }
            }
            MessageID.AUTO_PAUSE -> {
                // The content is read as an Int, and any value other than 1 disables auto
                // play/pause.
                val enable = msg.msgContent as Int
                Logger.d(TAG,"onReceive AUTO_PAUSE: $enable")
                DeviceDataMgr.getDeviceInfo().autoPPEnable = enable == 1
                updateAutoPauseButton()
            }
            MessageID.AUTO_POWER_OFF -> {
                // Only isOn from the AutoOffInfo is stored; the message's other content does not
                // change the button.
                val info = msg.msgContent as AutoOffInfo
                Logger.d(TAG,"onReceived AUTO_POWER_OFF:$info")
                DeviceDataMgr.getDeviceInfo().autoOffEnable = info.isOn
                updateAutoOffButton()
            }
            else -> {}
        }
    }
}
