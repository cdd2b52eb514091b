package com.quavorio.bluetooth.ota.spp.service.base;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.DeviceProtocol;

/**
 * Settings of one BesOtaService transfer.
 */
public class BesServiceConfig {
    private DeviceProtocol deviceProtocol;
    private HmDevice device;
    private int USER_FLAG;
    private boolean totaConnect;
    private int curUpgateType;
    private boolean useTotaV2;
    private boolean isWithoutResponse;
    private int curUser;
    private boolean curAckType;
    private int sppSendDataDelay;

    public DeviceProtocol getDeviceProtocol() {
        return deviceProtocol;
    }

    public void setDeviceProtocol(DeviceProtocol deviceProtocol) {
        this.deviceProtocol = deviceProtocol;
    }

    public HmDevice getDevice() {
        return device;
    }

    public void setDevice(HmDevice device) {
        this.device = device;
    }

    public int getUSER_FLAG() {
        return USER_FLAG;
    }

    public void setUSER_FLAG(int USER_FLAG) {
        this.USER_FLAG = USER_FLAG;
    }

    public boolean getTotaConnect() {
        return totaConnect;
    }

    public void setTotaConnect(boolean totaConnect) {
        this.totaConnect = totaConnect;
    }

    /** 1 is the normal upgrade, any other value the fast one. */
    public int getCurUpgateType() {
        return curUpgateType;
    }

    public void setCurUpgateType(int curUpgateType) {
        this.curUpgateType = curUpgateType;
    }

    public boolean getUseTotaV2() {
        return useTotaV2;
    }

    public void setUseTotaV2(boolean useTotaV2) {
        this.useTotaV2 = useTotaV2;
    }

    public boolean getIsWithoutResponse() {
        return isWithoutResponse;
    }

    public void setIsWithoutResponse(boolean isWithoutResponse) {
        this.isWithoutResponse = isWithoutResponse;
    }

    /** The firmware file type being written (the OTA user). */
    public int getCurUser() {
        return curUser;
    }

    public void setCurUser(int curUser) {
        this.curUser = curUser;
    }

    public boolean getCurAckType() {
        return curAckType;
    }

    public void setCurAckType(boolean curAckType) {
        this.curAckType = curAckType;
    }

    /** Milliseconds between two data writes. */
    public int getSppSendDataDelay() {
        return sppSendDataDelay;
    }

    public void setSppSendDataDelay(int sppSendDataDelay) {
        this.sppSendDataDelay = sppSendDataDelay;
    }

    @Override
    public String toString() {
        return "BesServiceConfig{deviceProtocol=" + deviceProtocol + ", device=" + device
                + ", USER_FLAG=" + USER_FLAG + ", totaConnect=" + totaConnect
                + ", curUpgateType=" + curUpgateType + ", useTotaV2=" + useTotaV2
                + ", isWithoutResponse=" + isWithoutResponse + ", curUser=" + curUser
                + ", curAckType=" + curAckType + ", sppSendDataDelay=" + sppSendDataDelay + '}';
    }
}
