/*
 * Maps the integer module ids of notifications to constants. Each value equals its constant's
 * ordinal, but lookups go through the stored value.
 */
package com.lorvevel.sdk.api.utils;

/**
 * Module ids of the device's unsolicited notifications (RACE indications), as the MMI manager
 * passes them to notifyUpdateDeviceStatus / notifyUpdateDeviceData.
 */
public enum LorvevelNotifyModuleId {
    NOTIFY_UNKNOWN(0),
    NOTIFY_ANC_STATUS(1),
    NOTIFY_AGENT_BATTERY(2),
    NOTIFY_PARTNER_BATTERY(3),
    NOTIFY_BOX_BATTERY(4),
    NOTIFY_AWS_STATE(5),
    NOTIFY_FIND_ME_STOP(6),
    NOTIFY_VA_TYPE(7),
    NOTIFY_EQ_UI_PARAM(8),
    NOTIFY_AUTO_PLAY_PAUSE(9),
    NOTIFY_VOICE_AWARE_LEVEL(10),
    NOTIFY_VOICE_AWARE_STATUS(11),
    NOTIFY_SIDE_TONE_LEVEL(12),
    NOTIFY_IN_EAR_STATUS(13),
    NOTIFY_AUDIO_SOURCE_STATUS(14),
    NOTIFY_SILENCE_NOW_STATUS(15),
    NOTIFY_SPATIAL_SOUND_STATUS(16),
    NOTIFY_CHARGING_CASE_DISPLAY_INFO(17),
    NOTIFY_CHARGING_CASE_FEATURE_INFO(18),
    NOTIFY_AUTO_COMPENSATION_STATUS(19),
    NOTIFY_CASE_VERSION(20),
    NOTIFY_CASE_FOTA_STATUS(21),
    NOTIFY_PSAP_STATUS(22),
    NOTIFY_CASE_FINDME_STATUS(23),
    NOTIFY_PERSONIFI_HEARING_TEST_STATUS(24),
    NOTIFY_PERSONIFI_SETUP_FLOW(25);

    /**
     * The wire value is kept apart from the ordinal, so inserting a constant mid-list would not
     * change the ids of the others.
     */
    private final int mValue;

    LorvevelNotifyModuleId(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Searches all 26 constants in order by value. Any id without a match, whether negative or
     * above 25, maps to NOTIFY_UNKNOWN instead of failing, so getEnum(99) returns NOTIFY_UNKNOWN
     * just as getEnum(0) does.
     */
    public static LorvevelNotifyModuleId getEnum(int value) {
        for (LorvevelNotifyModuleId id : values()) {
            if (id.mValue == value)
                return id;
        }
        return NOTIFY_UNKNOWN;
    }
}
