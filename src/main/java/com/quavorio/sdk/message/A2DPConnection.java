/*
 * A message body that carries one flag about the device's A2DP link.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Whether the device's A2DP audio link to the phone is up.
 */
public class A2DPConnection implements Serializable {
    /**
     * This starts false, so data that lacks the key, or an instance never set, reads as not
     * connected.
     */
    @SerializedName("connected")
    private boolean connected;

    public A2DPConnection() {
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "A2DPConnection{" +
                "connected=" + connected +
                '}';
    }
}
