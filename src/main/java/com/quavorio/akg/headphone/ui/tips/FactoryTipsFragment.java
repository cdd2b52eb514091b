/*
 * Picks the tips screen for the connected headphone by looking up its device config under the
 * current device name and mapping the configured name to a model-specific fragment. Both N700
 * names share one screen.
 */
package com.quavorio.akg.headphone.ui.tips;

import com.quavorio.akg.headphone.ui.fragment.BaseFragment;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;

public class FactoryTipsFragment {
    public static BaseFragment getTipsFragment(){
        CDevice cDevice = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        if (cDevice != null) {
            if (cDevice.deviceName.equals("AKG N700NC")
                    || cDevice.deviceName.equals("AKG N700NCM2")) {
                return new N700TipsFragment();
            } else if (cDevice.deviceName.equals("AKG N200NC")) {
                return new N200TipsFragment();
            } else if (cDevice.deviceName.equals("AKG Y600")) {
                return new Y600TipsFragment();
            } else if (cDevice.deviceName.equals("AKG N400NC")){
                return new N400TipsFragment();
            }
        }

        // Null means either no config was found or the model has no tips screen, so callers must
        // handle a missing fragment.
        return null;
    }
}
