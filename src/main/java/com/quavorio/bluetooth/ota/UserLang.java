package com.quavorio.bluetooth.ota;

/**
 * OTA engine for user data such as a voice-prompt language pack, sent as an image of its own. The
 * transfer itself is BreakPoint's; BesOTATask picks this class by the device protocol name
 * "UserLang".
 */
public class UserLang extends BreakPoint {

    public static UserLang getInstance() {
        return InstanceHolder.instance;
    }

    public UserLang() {
    }

    private static class InstanceHolder {
        public static final UserLang instance = new UserLang();
    }
}
