// Stand-in for the chip vendor's binary library (libcommon): results of the identity reads.
package com.lorvevel.libcommon;

public interface LorvevelCommonListener {
    void OnRespSuccess(String featureTag);

    void onStopped(String cmdRespTag);

    void onResponseTimeout();

    void onNotifyReadChipName(boolean is_success, String chipName);

    void onNotifyReadDeviceType(byte attr, byte index);

    void onNotifyAvailableDstId(byte type, byte id);

    void onNotifyReadNvdmVersion(boolean is_success, byte nvdmVersion);

    void onNotifyReadDeviceRole(boolean is_success, byte deviceRole);

    void onNotifyReadModelName(boolean is_success, String modelName);
}
