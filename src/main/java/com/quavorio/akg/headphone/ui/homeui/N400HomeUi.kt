/*
 * Drives a three-button home panel that shows and sets one exclusive listening mode, held as the
 * ascFilter value in DeviceDataMgr's device info. Construction shows the three layouts, wires
 * clicks, sets labels and off icons, then repaints from the stored filter. A tap writes the new
 * filter first, repaints, then calls AkgHelper.setAncSettings, which takes no arguments. Device
 * status messages overwrite the same stored filter and repaint the same way. Button looks
 * therefore always follow the stored value, never a local copy.
 */
package com.quavorio.akg.headphone.ui.homeui

import android.view.View

import com.quavorio.akg.headphone.R
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr
import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.akg.headphone.utils.AkgHelper
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.utils.MessageID

class N400HomeUi(dashboardFragment: DashboardFragment, rootView: View) :
    BaseHomeUi(dashboardFragment, rootView), android.view.View.OnClickListener {

    companion object {
        private const val TAG = "N400HomeUi"
    }

    init {
        // Kotlin runs the BaseHomeUi constructor before this block, so anything the base assigns
        // during construction is visible here; a view field that is still null throws on its !!
        // dereference.
        initUI();
    }

    fun initUI() {

        linearLayoutOne!!.visibility = View.VISIBLE;
        linearLayoutTwo!!.visibility = View.VISIBLE;
        linearLayoutThr!!.visibility = View.VISIBLE;

        imageViewOne!!.setOnClickListener(this);
        imageViewTwo!!.setOnClickListener(this);
        imageViewThr!!.setOnClickListener(this);

        textViewOne!!.setText(R.string.noise_cancelling);
        textViewTwo!!.setText(R.string.text_talk_through);
        textViewThr!!.setText(R.string.ambient_aware);

        // These off icons are only a starting state; onTipsButtonSelected below replaces the one
        // matching the stored filter straight away.
        imageViewOne!!.setImageResource(R.drawable.button_round_anc_inactive);
        imageViewTwo!!.setImageResource(R.drawable.icon_talk_through_off);
        imageViewThr!!.setImageResource(R.drawable.icon_smart_ambient_off);
        onTipsButtonSelected();
    }

    // ascFilter: 1 = ANC, 2 = talk-through, 3 = ambient aware, anything else = off
    override fun onTipsButtonSelected() {
        // When the fragment is not attached, the method returns without touching any view, so the
        // stored filter and the buttons can differ until a later call.
        if (!mDashboardFragment!!.isAdded) {
            Logger.e(TAG, "updateAncSettings error: mDashboardFragment.isAdded false")
            return
        }
        val filter = DeviceDataMgr.getDeviceInfo().ascFilter
        Logger.d(TAG, "updateAncSettings filter: $filter")
        // At most one button is active: for example, filter 2 makes talk-through active and the
        // other two inactive, while 0 or any value outside 1 to 3 turns all three off.
        when (filter) {
            1 -> {
                toggleANC(true);
                toggleTalkThru(false);
                toggleAmbientAware(false);
            }
            2 -> {
                toggleANC(false);
                toggleTalkThru(true);
                toggleAmbientAware(false);
            }
            3 -> {
                toggleANC(false);
                toggleTalkThru(false);
                toggleAmbientAware(true);
            }
            else -> {
                toggleANC(false);
                toggleTalkThru(false);
                toggleAmbientAware(false);
            }
        }
    }

    /**
     * Swaps the first icon between its active and inactive drawables and sets the first label to
     * full opacity when on and 0.6 when off.
     */
    private fun toggleANC(isStart: Boolean) {
        if (isStart) {
            imageViewOne!!.setImageResource(R.drawable.button_round_anc_active);
            textViewOne!!.setAlpha(1f)
        } else {
            imageViewOne!!.setImageResource(R.drawable.button_round_anc_inactive);
            textViewOne!!.setAlpha(0.6f)
        }
    }

    /**
     * Here the icon itself, not its label, is dimmed to 0.6 when the mode is off.
     */
    private fun toggleTalkThru(isStart: Boolean) {
        if (isStart) {
            imageViewTwo!!.setImageResource(R.drawable.icon_talk_through_on);
            imageViewTwo!!.setAlpha(1f)
        } else {
            imageViewTwo!!.setImageResource(R.drawable.icon_talk_through_off);
            imageViewTwo!!.setAlpha(0.6f)
        }
    }

    private fun toggleAmbientAware(isStart: Boolean) {
        if (isStart) {
            imageViewThr!!.setImageResource(R.drawable.icon_smart_ambient_on);
            imageViewThr!!.setAlpha(1f)
        } else {
            imageViewThr!!.setImageResource(R.drawable.icon_smart_ambient_off);
            imageViewThr!!.setAlpha(0.6f)
        }
    }


    /**
     * Each button works as a toggle on one shared value. Tapping the active mode sets 0, which
     * turns every mode off. Tapping another mode replaces the current one: with filter 3, tapping
     * imageViewOne stores 1, lights ANC and clears ambient aware. Views with other ids do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageViewOne -> {
                val filter: Int
                if (DeviceDataMgr.getDeviceInfo().ascFilter == 1) {
                    filter = 0
                } else {
                    filter = 1
                }
                // The value is stored before the repaint because onTipsButtonSelected reads the
                // filter from DeviceDataMgr, not from this local.
                DeviceDataMgr.getDeviceInfo().ascFilter = filter
                Logger.d(TAG, "onClick ANC: $filter")
                onTipsButtonSelected()
                // Called after the store, so the stored filter is already the new value when this
                // no-argument call runs.
                AkgHelper.setAncSettings()
            }
            R.id.imageViewTwo -> {
                val filter: Int
                if (DeviceDataMgr.getDeviceInfo().ascFilter == 2) {
                    filter = 0
                } else {
                    filter = 2
                }
                DeviceDataMgr.getDeviceInfo().ascFilter = filter
                Logger.d(TAG, "onClick talkThru: $filter")
                onTipsButtonSelected()
                AkgHelper.setAncSettings()
            }
            R.id.imageViewThr -> {
                val filter: Int
                if (DeviceDataMgr.getDeviceInfo().ascFilter == 3) {
                    filter = 0
                } else {
                    filter = 3
                }
                DeviceDataMgr.getDeviceInfo().ascFilter = filter

                Logger.d(TAG, "onClick ambientAware: $filter")
                onTipsButtonSelected()
                AkgHelper.setAncSettings()
            }
        }
    }

    /**
     * The three labels are set again after the base update, so they end up as these strings
     * whatever super.update does to them.
     */
    override fun update() {
        super.update()

        textViewOne!!.setText(R.string.noise_cancelling);
        textViewTwo!!.setText(R.string.text_talk_through);
        textViewThr!!.setText(R.string.ambient_aware);
    }

    /**
     * Only DEV_STATUS messages are handled; the content is cast to HmDevice, which throws if it
     * has another type. ALL_STATUS, ANC and AMBIENT_AWARE_MODE all copy ancSettings.filter into
     * the stored filter and repaint. Other status types, and a null ancSettings, leave the stored
     * filter unchanged. The type is compared with enum ordinals, so it depends on the enum order
     * matching the numbers carried in the status.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        val msgID = msg.msgID
        if (msgID == MessageID.DEV_STATUS) {
            val devStatus = msg.msgContent as HmDevice
            Logger.d(TAG, "onReceived DEV_STATUS devStatus: " + devStatus.devStatus)
            if (devStatus.devStatus != null) {
                if (devStatus.devStatus.type == EnumDeviceStatusType.ALL_STATUS.ordinal) {
                    val ancSetting = devStatus.devStatus.ancSettings
                    if (ancSetting != null) {
                        Logger.d(TAG, "onReceived DEV_STATUS ALL_STATUS filter: " + ancSetting.filter)
                        DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                        onTipsButtonSelected()
                    }
                } else if (devStatus.devStatus.type == EnumDeviceStatusType.ANC.ordinal) {
                    val ancSetting = devStatus.devStatus.ancSettings
                    if (ancSetting != null) {
                        Logger.d(TAG, "onReceived DEV_STATUS ANC filter: " + ancSetting.filter)
                        DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                        onTipsButtonSelected()
                    }
                } else if (devStatus.devStatus.type == EnumDeviceStatusType.AMBIENT_AWARE_MODE
                        .ordinal
                ) {
                    val ancSetting = devStatus.devStatus.ancSettings
                    if (ancSetting != null) {
                        Logger.d(
                            TAG, "onReceived DEV_STATUS AMBIENT_AWARE_MODE filter: " + ancSetting
                                .filter
                        )
                        DeviceDataMgr.getDeviceInfo().ascFilter = ancSetting.filter
                        onTipsButtonSelected()
                    }
                }
            }
        }
    }

}
