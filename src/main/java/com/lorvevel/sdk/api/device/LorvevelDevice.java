/*
 * Plain data holder for one device that both Java serialization and Gson can carry; its getters
 * and setters store and return values unchanged, with no checks. The SerializedName tags keep each
 * JSON key equal to its field name, and the untagged TargetAddr is written under its own field
 * name.
 */
package com.lorvevel.sdk.api.device;

import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One device (or one side of a pair) as the SDK knows it: the address it is reached by, the
 * protocol to use, and what the device reported about itself.
 */
public class LorvevelDevice implements Serializable {

    /**
     * Starts as an empty string rather than null, so toString and any caller reading it before
     * setTargetAddr never see null.
     */
    private String TargetAddr = "";

    /**
     * SPP is the protocol assumed until another is set.
     */
    @SerializedName("preferredProtocol")
    private ConnectionProtocol preferredProtocol = ConnectionProtocol.PROTOCOL_SPP;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("deviceMAC")
    private String deviceMAC;
    @SerializedName("deviceVid")
    private String deviceVid;
    @SerializedName("devicePid")
    private String devicePid;
    @SerializedName("deviceMid")
    private String deviceMid;
    @SerializedName("firmwareVer")
    private String firmwareVer;
    /**
     * NONE and UNKNOWN are the side and role held until the device reports its own.
     */
    @SerializedName("channel")
    private AudioChannel channel = AudioChannel.NONE;
    @SerializedName("role")
    private DeviceRole role = DeviceRole.UNKNOWN;
    /**
     * Stays false until setConnectable is called.
     */
    @SerializedName("isConnectable")
    private boolean isConnectable;
    /**
     * A value of -1 means no battery level has been stored yet; the name, MAC, id and firmware
     * strings stay null until they are set.
     */
    @SerializedName("batteryInfo")
    private int batteryInfo = -1;

    public String getTargetAddr() {
        return TargetAddr;
    }

    public void setTargetAddr(String targetAddr) {
        TargetAddr = targetAddr;
    }

    public ConnectionProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public void setPreferredProtocol(ConnectionProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public String getDeviceVid() {
        return deviceVid;
    }

    public void setDeviceVid(String deviceVid) {
        this.deviceVid = deviceVid;
    }

    public String getDevicePid() {
        return devicePid;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public String getDeviceMid() {
        return deviceMid;
    }

    public void setDeviceMid(String deviceMid) {
        this.deviceMid = deviceMid;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public AudioChannel getChannel() {
        return channel;
    }

    public void setChannel(AudioChannel channel) {
        this.channel = channel;
    }

    public DeviceRole getRole() {
        return role;
    }

    public void setRole(DeviceRole role) {
        this.role = role;
    }

    public boolean isConnectable() {
        return isConnectable;
    }

    public void setConnectable(boolean connectable) {
        isConnectable = connectable;
    }

    public int getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(int batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    @Override
    public String toString() {
        // Shows only the address, name, role, channel and firmware. The MAC, ids, protocol,
        // battery and connectable state are left out, so two different devices can print alike.
        return "LorvevelDevice{" + "targetAddr='" + TargetAddr + '\'' + ", name='" + deviceName + '\''
                + ", role=" + role + ", channel=" + channel + ", firmware='" + firmwareVer + '\'' + '}';
    }
}
