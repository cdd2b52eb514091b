/*
 * Integer codes for connection state: unconnected 0, half connected 1, connected 2.
 */
package com.quavorio.akg.headphone.ble.entity;

public class ConnectStatus {

    public static final int DEVICE_UNCONNECTED = 0;

    public static final int DEVICE_HALF_CONNECTED = 1;

    public static final int DEVICE_CONNECTED = 2;


}
