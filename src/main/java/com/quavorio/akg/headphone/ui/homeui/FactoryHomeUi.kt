/*
 * Picks the home-screen controller for the connected headphone. It looks up the current device
 * name in DeviceConfigMap and compares the config's deviceName with fixed strings. Three names
 * share CommonHomeUi, two others get their own class, and any other name yields null.
 */
package com.quavorio.akg.headphone.ui.homeui

import android.view.View

import com.quavorio.akg.headphone.ui.fragment.DashboardFragment
import com.quavorio.akg.headphone.utils.AppUtils
import com.quavorio.akg.headphone.xml.DeviceConfigMap

object FactoryHomeUi {
    fun getHomeUi(
        dashboardFragment: DashboardFragment,
        mRootView: View
    ): BaseHomeUi? {
        val myConfigDevice = DeviceConfigMap.getInstance().getConfigDevice(
            AppUtils.getDeviceName()
        )
        if (myConfigDevice != null) {
            if (myConfigDevice.deviceName == "AKG N700NC"
                || myConfigDevice.deviceName == "AKG N700NCM2"
                || myConfigDevice.deviceName == "AKG N200NC"
            ) {
                return CommonHomeUi(dashboardFragment, mRootView)
            } else if (myConfigDevice.deviceName == "AKG Y600") {
                return Y600HomeUi(dashboardFragment, mRootView)
            } else if (myConfigDevice.deviceName == "AKG N400NC") {
                return N400HomeUi(dashboardFragment, mRootView)
            }
        }
        // Reached both when no config exists for the device name and when the name matches none of
        // the strings above, so callers must handle null.
        return null
    }
}
