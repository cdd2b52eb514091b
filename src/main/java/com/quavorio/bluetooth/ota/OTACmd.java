/*
 * Integer type codes for the send-speed and receive-speed OTA commands.
 */
package com.quavorio.bluetooth.ota;

public class OTACmd {
    public static final int SEND_SPEED_TYPE = 157;
    public static final int RECEIVE_SPEED_TYPE = 158;
}
