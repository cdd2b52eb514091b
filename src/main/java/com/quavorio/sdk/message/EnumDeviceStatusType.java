/*
 * Lists fourteen device status kinds: ALL_STATUS first, then single items such as ANC, auto-off,
 * OTA upgrade and in-ear status.
 */
package com.quavorio.sdk.message;

public enum EnumDeviceStatusType {
    ALL_STATUS,
    ANC,
    AMBIENT_AWARE_MODE,
    AUTO_OFF,
    EQ_PRESET,
    MULTI_AI,
    BT_CONNECTION_STATUS,
    OTA_UPGRADE_STATUS,
    AUTO_PLAY_PAUSE_ENABLE_STATUS,
    TWS_CONNECTION_STATUS,
    ANC_TUNING_STATUS,

    IN_EAR_STATUS,
    SEAL_CHECK_STATUS,
    PERSONIFI_TEST_MODE_STATUS,
}
