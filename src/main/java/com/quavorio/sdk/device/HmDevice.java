/*
 * Holds the identity and last known state of one headset as plain mutable fields, each with a
 * getter and a setter, plus a free-form extra-info map for product flags. setDevice refreshes an
 * instance in place from another one, so every holder of the first instance sees the new values
 * without swapping references. Gson reads and writes the class by its SerializedName keys. Java
 * serialisation also applies, because the class implements Serializable.
 */
package com.quavorio.sdk.device;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.utils.AudioChannel;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.io.Serializable;
import java.util.HashMap;

/**
 * One headset as the app and the chip paths know it. deviceMAC is the classic (A2DP/SPP)
 * address, bleAddress the address the control link uses over BLE; crc is the CRC of the classic
 * address that the headset advertises. Carried whole in DEVICE_INFO messages and sent as JSON to
 * the remote service.
 */
public class HmDevice implements Serializable {
    /** Extra-info key whose value, when equal to the key itself, asks for the analytics command. */
    public static final String KEY_ANALYTICS_TYPE = "KEY_ANALYTICS_TYPE";
    /** Extra-info key naming the EQ command set the product uses. */
    public static final String KEY_EQ_CMD_TYPE = "KEY_EQ_CMD_TYPE";
    /** Extra-info key marking a product with a design EQ. */
    public static final String KEY_DESIGN_EQ = "KEY_DESIGN_EQ";

    /**
     * Each SerializedName repeats the field's own name, so the JSON key stays the same even if the
     * Java field is renamed.
     */
    @SerializedName("deviceMAC")
    private String deviceMAC;
    @SerializedName("bleAddress")
    private String bleAddress;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("devicePid")
    private String devicePid;
    @SerializedName("deviceMid")
    private String deviceMid;
    @SerializedName("deviceVid")
    private String deviceVid;
    @SerializedName("deviceUid")
    private String deviceUid;
    @SerializedName("preferredProtocol")
    private DeviceProtocol preferredProtocol;
    @SerializedName("crc")
    private String crc;
    @SerializedName("firmwareVer")
    private String firmwareVer;
    /**
     * This starts at -1 rather than 0, so a value never set can be told apart from a real zero.
     * role below follows the same rule.
     */
    @SerializedName("twsStatus")
    private int twsStatus = -1;
    @SerializedName("channel")
    private AudioChannel channel;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("batteryInfo")
    private BatteryInfo batteryInfo;
    @SerializedName("role")
    private int role = -1;
    /**
     * This stays 0 until it is set; the class never fills it in on its own.
     */
    @SerializedName("scannedTimestamp")
    private long scannedTimestamp;
    @SerializedName("devStatus")
    private DevStatus devStatus;
    /**
     * The values are typed Object, so Java serialisation of the device fails with
     * NotSerializableException if any stored value is not Serializable. The accessors and
     * setDevice all check for a null map.
     */
    @SerializedName("extraInfo")
    private HashMap<String, Object> extraInfo = new HashMap<>();

    public HmDevice() {
    }

    /**
     * This device; with setDevice it makes the pair Kotlin writes as `hmDevice.device = other`.
     */
    public HmDevice getDevice() {
        // This returns the same instance, not a copy, so writes through it change this device.
        return this;
    }

    /**
     * Copies every field of the given device into this one (the extra info as a new map).
     */
    public void setDevice(HmDevice device) {
        // A null source leaves every field as it was.
        if (device == null) {
            return;
        }
        deviceMAC = device.deviceMAC;
        bleAddress = device.bleAddress;
        deviceName = device.deviceName;
        devicePid = device.devicePid;
        deviceMid = device.deviceMid;
        deviceVid = device.deviceVid;
        deviceUid = device.deviceUid;
        preferredProtocol = device.preferredProtocol;
        crc = device.crc;
        firmwareVer = device.firmwareVer;
        twsStatus = device.twsStatus;
        channel = device.channel;
        countryCode = device.countryCode;
        // batteryInfo and devStatus are reference assignments, so afterwards both devices share
        // the same objects, and a change made through one shows in the other.
        batteryInfo = device.batteryInfo;
        role = device.role;
        scannedTimestamp = device.scannedTimestamp;
        devStatus = device.devStatus;
        // The new map holds the same value objects as the source map. Adding or removing keys on
        // one device no longer affects the other, and a null source map becomes an empty one.
        extraInfo = device.extraInfo == null ? new HashMap<>() : new HashMap<>(device.extraInfo);
    }

    public String getDeviceMAC() {
        return deviceMAC;
    }

    public void setDeviceMAC(String deviceMAC) {
        this.deviceMAC = deviceMAC;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public String getDeviceVid() {
        return deviceVid;
    }

    public void setDeviceVid(String deviceVid) {
        this.deviceVid = deviceVid;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    public DeviceProtocol getPreferredProtocol() {
        return preferredProtocol;
    }

    public void setPreferredProtocol(DeviceProtocol preferredProtocol) {
        this.preferredProtocol = preferredProtocol;
    }

    public String getCrc() {
        return crc;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public String getFirmwareVer() {
        return firmwareVer;
    }

    public void setFirmwareVer(String firmwareVer) {
        this.firmwareVer = firmwareVer;
    }

    public int getTwsStatus() {
        return twsStatus;
    }

    public void setTwsStatus(int twsStatus) {
        this.twsStatus = twsStatus;
    }

    public AudioChannel getChannel() {
        return channel;
    }

    public void setChannel(AudioChannel channel) {
        this.channel = channel;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public BatteryInfo getBatteryInfo() {
        return batteryInfo;
    }

    public void setBatteryInfo(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getScannedTimestamp() {
        return scannedTimestamp;
    }

    public void setScannedTimestamp(long scannedTimestamp) {
        this.scannedTimestamp = scannedTimestamp;
    }

    public DevStatus getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(DevStatus devStatus) {
        this.devStatus = devStatus;
    }

    /**
     * Null for a key never set.
     */
    public Object getExtraInfo(String key) {
        // This also returns null when the map itself is null or when a key was stored with a null
        // value, so a null result cannot tell these cases apart.
        return extraInfo == null ? null : extraInfo.get(key);
    }

    public void setExtraInfo(String key, Object value) {
        // The map is recreated if it is null, so the put below cannot throw on a missing map.
        if (extraInfo == null) {
            extraInfo = new HashMap<>();
        }
        // A later put with the same key replaces the earlier value.
        extraInfo.put(key, value);
    }

    @Override
    public String toString() {
        // Only some fields are printed: deviceVid, deviceUid, countryCode, batteryInfo, role,
        // scannedTimestamp and extraInfo are left out of the text.
        return "HmDevice{" +
                "deviceMAC='" + deviceMAC + '\'' +
                ", bleAddress='" + bleAddress + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", devicePid='" + devicePid + '\'' +
                ", deviceMid='" + deviceMid + '\'' +
                ", preferredProtocol=" + preferredProtocol +
                ", crc='" + crc + '\'' +
                ", firmwareVer='" + firmwareVer + '\'' +
                ", twsStatus=" + twsStatus +
                ", channel=" + channel +
                ", devStatus=" + devStatus +
                '}';
    }
}
