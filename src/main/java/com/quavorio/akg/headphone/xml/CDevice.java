/*
 * Holds one product's settings as public mutable fields. The string and boolean values are copied
 * from a product element's attributes by DeviceConfigMap.parseXml, and the drawable ids are taken
 * from UiConfig.getRes.
 */
package com.quavorio.akg.headphone.xml;

public class CDevice {

    public static final String TYPE_QSG = "QSG";
    public static final String TYPE_HELP = "help";

    public String pid;
    public String deviceName;
    public String otaDebugUrl;
    public String otaReleaseUrl;
    public String quickGuideUrl;
    public boolean hasFindMyBuds;
    public boolean hasGestures;
    public boolean hasAutoPlayPause;
    public String eqName;
    public String productHelpType;

    /**
     * Row 0 of the UiConfig table, stored by reference and not copied.
     */
    public int[] deviceRes;
    public Integer deviceLogoRes;
    public int[] tipsRes;
    public Integer lowBatteryRes;
    public String syncAppStatusVer;
    public String pinPointKey;

    public String cmdCtr;
    public String pinPointValue;
    public String deviceImg;
    public String serialName;
}
