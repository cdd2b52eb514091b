package com.quavorio.bluetooth.ota;

/**
 * OTA engine for a single-device (stereo) image: the image goes to the one device connected, with
 * no breakpoint resume asked for by the caller. The transfer itself is BreakPoint's; BesOTATask
 * picks this class by the device protocol name "Stereo".
 */
public class Stereo extends BreakPoint {

    public static Stereo getInstance() {
        return InstanceHolder.instance;
    }

    public Stereo() {
    }

    private static class InstanceHolder {
        public static final Stereo instance = new Stereo();
    }
}
