package com.quavorio.akg.headphone.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the app knows of the connected older product: firmware, upgrade state, EQ state, battery
 * and the switches it reports. Plain fields, set by the dashboard from the headset's messages.
 */
public class DeviceInfo {
    public String firmwareVersion = "";
    public FirmwareInfo firmwareInfo = new FirmwareInfo();
    /**
     * The firmware set to write an update into (the one not in use).
     */
    public int updateFwSet;
    public boolean needUpgrade;
    public String newFwVersion = "";
    public List<FirmwareModel> upgradeFirmwareModels = new ArrayList<>();

    public boolean eqOn;
    public boolean hasEq;
    public int maxEqId;
    public int currentEqId;

    public int currentBattery;
    /**
     * 0 off, 1 noise cancelling, 2 daylight ambient, 3 talk-through.
     */
    public int ascFilter;
    public boolean autoOffEnable;
    public boolean autoPPEnable;
}
