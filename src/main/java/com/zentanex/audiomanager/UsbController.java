/*
 * Declares the callbacks a USB link uses to report data and connection changes.
 */
package com.zentanex.audiomanager;

public class UsbController {
    public interface UsbChannel {
        void usbReceivedData(byte[] data, boolean lastPacket);
        void usbDeviceConnected();
        void usbDeviceDisconnected();
    }

}
