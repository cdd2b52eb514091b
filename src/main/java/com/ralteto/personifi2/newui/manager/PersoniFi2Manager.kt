/*
 * Process-wide singleton that keeps the current device and starts the flow. startPersoniFi stores
 * the device and saves the icon resource ids and headband flag to preferences. It then opens the
 * enabled-status screen or the setup screen, depending on how many gain entries
 * AdvancedTestReportFragment holds. instance and getInstance both return the one object held by
 * Helper.
 */
package com.ralteto.personifi2.newui.manager

import androidx.fragment.app.FragmentActivity
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.ralteto.personifi2.newui.fragment.SetupPersoniFiFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusVer2Fragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.utils.SpUtils
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil

class PersoniFi2Manager private constructor() {

    companion object {
        val instance: PersoniFi2Manager
            @JvmName("instanceProperty") get() = Helper.instance

        @JvmStatic
        fun getInstance(): PersoniFi2Manager = Helper.instance
        val TAG: String = PersoniFi2Manager::class.java.simpleName
    }

    /**
     * The nested object is initialized on first access by JVM class loading, so the manager is
     * created lazily and only once.
     */
    private object Helper {
        val instance = PersoniFi2Manager()
    }

    private var mHmDevice: HmDevice? = null

    fun getHmDevice(): HmDevice {
        // Until startPersoniFi stores a device, each call builds a new HmDevice that is not kept,
        // so two calls return different objects.
        return mHmDevice ?: HmDevice()
    }

    /** Property form of getHmDevice. */
    val hmDevice: HmDevice
        @JvmName("hmDeviceProperty") get() = getHmDevice()

    fun startPersoniFi(
        hmDevice: HmDevice,
        activity: FragmentActivity,
        resId: Int,
        leftResId: Int,
        rightResId: Int,
        pIsHeadBand: Boolean
    ) {
        this.mHmDevice = hmDevice
        Logger.d(Companion.TAG, "resId $resId")
        SpUtils.setInt("KEY_DEVICE_ICON_RES_ID", resId, activity)
        SpUtils.setInt("KEY_DEVICE_ICON_LEFT_RES_ID", leftResId, activity)
        SpUtils.setInt("KEY_DEVICE_ICON_RIGHT_RES_ID", rightResId, activity)
        SpUtils.setBoolean("KEY_DEVICE_IS_HEAD_BAND", pIsHeadBand, activity)
        Logger.d(TAG, "size: " + AdvancedTestReportFragment.gainData.size)
        // With 18 or more gain entries the enabled-status screen opens. With 17 or fewer, setup
        // opens.
        if (AdvancedTestReportFragment.gainData.size >= 18) {
            SwitchFragmentUtil.switchFragment(activity, AdvancedEnableStatusVer2Fragment(), 2)
        } else {
            SwitchFragmentUtil.switchFragment(activity, SetupPersoniFiFragment(), 2)
        }


    }
}
