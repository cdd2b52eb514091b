package com.quavorio.bluetooth.ota;

/**
 * OTA engine for a true-wireless pair whose buds swap roles: the connected bud takes the image
 * and hands it on after the role switch. The transfer itself is BreakPoint's; BesOTATask picks
 * this class by the device protocol name "RoleSwitch".
 */
public class RoleSwitch extends BreakPoint {

    public static RoleSwitch getInstance() {
        return InstanceHolder.instance;
    }

    public RoleSwitch() {
    }

    private static class InstanceHolder {
        public static final RoleSwitch instance = new RoleSwitch();
    }
}
