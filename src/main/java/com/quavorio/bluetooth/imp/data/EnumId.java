/*
 * Lists identifiers for device responses and results, grouped by feature, with DEFAULT last.
 */
package com.quavorio.bluetooth.imp.data;

/**
 * Reordering the constants changes their ordinal() values.
 */
public enum EnumId {
    // Connect
    CMD_CONNECT_STATUS,
    // Retrieve Error
    GET_ERROR,
    // ANC
    RET_ANC_MODE,
    RET_SET_ANC_RESPONSE,
    // EQ
    RET_RUNNING_EQ,
    RET_ALL_EQ,
    // EQ Preset
    RET_COMBINED_EQ_INDEX,
    RET_PRESET_INDEX,
    // System
    RET_AUTO_POWER_OFF,
    RET_AUTO_STANDBY,

    RET_AUTO_PLAY_PAUSE,
    RET_CRC,
    RET_MULTI_AI,
    RET_FIND_MY_BUDS,
    RET_A2DP_STATUS,
    RET_DEVICE_INFO,
    RET_IN_EAR_INFO,
    RET_DEVICE_NAME,
    RET_BATTERY_STATUS,
    RET_GESTURE_STATUS,
    RET_SEALING,
    // Ota
    RET_OTA_STATUS,
    RET_OTA_CHANGE_STATUS,
    RET_IS_TWS,
    RET_SMART_SWITCH_STATUS,
    RET_OTA_PROGRESS,
    RET_ANC_SUB_MODE,
    SET_ANC_ERROR,
    SET_ANC_ACTIVE_MODE_ERROR,
    // General Response: SET_SUCCESSFUL or SET_ERROR
    SET_ERROR,
    SET_SUCCESSFUL,
    DEFAULT,
}
