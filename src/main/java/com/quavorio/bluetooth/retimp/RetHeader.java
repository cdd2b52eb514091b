/*
 * Lowercase hex text of reply headers: the four-character values cover 0xAA plus a second byte,
 * and the two-character ones cover a single type byte. Because the letters are lowercase, text
 * compared with these using equals must also be lowercase hex. Several values match the bytes of
 * CommandHeader entries, such as aa25 and REQ_GET_BATTERY_INFO.
 */
package com.quavorio.bluetooth.retimp;

public class RetHeader {
    public static final String RET_DEV_ACK= "aa00";
    public static final String RET_DEV_BYE= "aa02";
    public static final String RET_DEV_FIN_ACK= "aa04";

    public static final String RET_DEV_INFO = "aa12";
    /**
     * aa26 is also the byte pair of CommandHeader.CASE_VERSION.
     */
    public static final String RET_CASE_BATTER = "aa26";

    public static final String RET_CURRENT_EQ= "aa43";
    public static final String RET_EAR_BUDS_BEEPING= "aa24";
    public static final String RET_BATTERY_INFO= "aa25";
    public static final String RET_DEV_STATUS= "aa22";
    /**
     * These two-character codes run from 30 to 3a and add 41 and 42. The values 30 to 3a are the
     * same as those in CmdBase.values_status.
     */
    public static final String AA_MODE_TYPE= "32";
    public static final String ANC_TYPE= "31";
    public static final String AUTO_OFF_TYPE= "33";

    public static final String EQ_PRESET_TYPE= "34";
    public static final String HEADER_MULTI_AI= "35";

    public static final String ALL_STATUS_TYPE= "30";
    public static final String AUTO_PLAY_PAUSE_ENABLTE_STATUS= "38";
    public static final String OTA_UPGRADE_STATUS= "37";
    public static final String HEADER_BT_CONNECTION_STATUS= "36";
    public static final String TWS_CONNECTION_STATUS= "39";
    public static final String IIR_IN_EAR_STATUS= "41";
    public static final String PERSONIFI_TEST_MODE_STATUS= "3a";
    public static final String SEAL_CHECK_STATUS_42= "42";
    public static final String RET_ANALYTICS_INFO_DATA= "aa14";

    public static final String REQ_HEADER_MULTI_LANG_VOICE_PROMPT="aa93";

    /**
     * aa73 and aa77 equal the bytes of CommandHeader's customize-touch return header and its batch
     * gesture-control header.
     */
    public static final String RET_HEADER_OF_GESTURE_CONTROL= "aa73";
    public static final String RET_HEADER_OF_GESTRUE_CONTROL_IN_BATCH ="aa77";
    public static final String REQ_HEADER_TOUCH_PANEL_CONTROL ="aa79";
    public static final String RET_HEADER_ANC_TUNING= "aa76";

    public static final String RET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER = "aa46";

    public static final String RET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER = "aa48";

    /**
     * aa49 is the same pair as CommandHeader.GET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER,
     * while the reply above it is aa48.
     */
    public static final String RET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_STATUS_HEADER = "aa49";

    public static final String REQ_HEADER_HOT_WORD_MODE= "aa92";
    public static final String REQ_HEADER_FUNCTION_CONTROL="aa78";
    public static final String REQ_RET_HEADER_ENVIRONMENT_NOISE_CHECK="aa99"; //环境噪音检测
    public static final String REQ_RET_HEADER_EAR_CANAL_TESTING="aa9a";

    public static final String RET_SLEEP_BUD = "aa90";

    public static final String RET_ANC_MODES = "aa91";

    public static final String SET_REQ_HEADER_STANDBY_MODE = "aa96";
    public static final String SET_REQ_HEADER_VOICE_AWARE_MODE="aa98";
    public static final String SET_REQ_HEADER_TIPS_TYPE= "aa9c";

    public static final String SET_REQ_HEADER_3D_SPATIAL="aa9d";

    public static final String RET_SERIES="aa94";
    public static final String RET_FACTORY_RESET="aa95";
    public static final String RET_HEADER_SMART_SWITCH = "aa83";

    public static final String RET_HEADER_DEVICE_MULTI_STATUS = "aa9b";
}
