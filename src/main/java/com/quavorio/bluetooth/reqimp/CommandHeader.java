/*
 * Two-byte command headers for outgoing frames: the first byte is 0xAA in every entry and the
 * second picks the command. Their length matches the fixed payload offsets in CmdBase's builders,
 * which write the length right after the header. Every entry is a mutable static array, so writing
 * into one changes it for every later user. Several names share one byte pair, so the header alone
 * does not tell those requests apart.
 */
package com.quavorio.bluetooth.reqimp;

public class CommandHeader {
    private static final String TAG = "CommandHeader";

    /**
     * The RetHeader values aa00, aa02 and aa04 sit one below these second bytes 0x01, 0x03 and
     * 0x05.
     */
    public static byte[] SET_APP_ACK= new byte[]{(byte)0XAA,(byte)0x01};
    public static byte[] SET_APP_BYE= new byte[]{(byte)0XAA,(byte)0x03};
    public static byte[] SET_APP_FIN_ACK= new byte[]{(byte)0XAA,(byte)0x05};
    public static byte[] REQ_DEV_INFO = new byte[]{(byte) 0XAA, (byte)0x11};
    public static byte[] REQ_EAR_BUDS_BEEPING= new byte[]{(byte)0XAA,0X23};
    public static byte[] REQ_GET_BATTERY_INFO= new byte[]{(byte)0XAA,0X25};
    public static byte[] CASE_VERSION = new byte[]{(byte)0XAA,0X26};

    public static byte[] SET_ANC= new byte[]{(byte)0XAA,0X31};
    public static byte[] SET_AA_MODE= new byte[]{(byte)0XAA,0X32};
    public static byte[] SET_AUTO_OFF= new byte[]{(byte)0XAA,0X33};
    public static byte[] SET_AUTO_PLAY_PAUSE= new byte[]{(byte)0XAA,0X35};
    public static byte[] SET_EAR_BEEPING= new byte[]{(byte)0XAA,0X36};

    public static byte[] SET_EQ_PRESET= new byte[]{(byte)0XAA,0X40};
    /**
     * This is the same pair as REQ_IN_EAR_STATUS, REQ_TWS_STATUS and REQ_SEALING_STATUS below.
     */
    public static byte[] REQ_DEV_STATUS= new byte[]{(byte)0XAA,0X21};
    public static byte[] SET_MULTI_AI= new byte[]{(byte)0XAA,0X34};
    public static byte[] SET_CUSTOME_EQ= new byte[]{(byte) 0XAA, 0X41};
    public static byte[] REQ_CUSTOM_EQ= new byte[]{(byte) 0XAA, 0X42};
    public static byte[] SET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER = new byte[]{(byte) 0XAA, 0X44};
    public static byte[] GET_PERSONIFY_ENABLE_AND_DJ_PRESET_IDX_HEADER = new byte[]{(byte) 0XAA, 0X45};

    public static byte[] SET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER = new byte[]{(byte) 0XAA, 0X47};
    public static byte[] GET_PERSONIFI_MODE_AND_HEARING_TEST_MODE_HEADER = new byte[]{(byte) 0XAA, 0X49};

    public static byte[] SET_PERSONIFI_VOLUME_HEADER = new byte[]{(byte) 0XAA, 0X4A};
    public static byte[] REQ_SYNC_APP_STATUS= new byte[]{(byte) 0XAA, (byte) 0x61};
    public static byte[] HEADER_FOR_SET_GESTURE_CONTROL = new byte[]{(byte) 0XAA, (byte) 0x71};
    /**
     * This header and the next four have no access modifier, so only classes in this package can
     * reach them.
     */
    static byte[] HEADER_FOR_REQ_GESTURE_CONTROL = new byte[]{(byte) 0XAA, (byte) 0x72};
    static byte[] HEADER_FOR_RETURN_STATUS_OF_CUSTOMIZE_TOUCH = new byte[]{(byte) 0XAA, (byte) 0x73};
    static byte[] HEADER_SET_ANC_TUNING = new byte[]{(byte) 0xAA, (byte) 0x74};
    static byte[] HEADER_REQ_ANC_TUNING = new byte[]{(byte) 0xAA, (byte) 0x75};

    static byte[] HEADER_FOR_NEW_GESTURE_CONTROL_IN_BACH = new byte[]{(byte) 0XAA, (byte) 0x77};

    public static byte[] REQ_ANALYTICS_INFO_DATA= new byte[]{(byte) 0XAA, (byte) 0x13};
    public static byte[] REQ_CLEAN_ANALYTICS_INFO_DATA= new byte[]{(byte) 0XAA, (byte) 0x15};

    /**
     * RetHeader's smart-switch value is aa83, the second byte right after this request's 0x82.
     */
    public static byte[] REQ_SMART_SWITCH= new byte[]{(byte) 0XAA, (byte)0x82};

    public static byte[] SET_SMART_SWITCH = new byte[]{(byte) 0XAA, (byte)0x81};

    /**
     * All three hold 0xAA 0x21, the same pair as REQ_DEV_STATUS.
     */
    public static byte[] REQ_IN_EAR_STATUS= new byte[]{(byte) 0XAA, 0x21};
    public static byte[] REQ_TWS_STATUS= new byte[]{(byte) 0XAA, 0x21};
    public static byte[] REQ_SEALING_STATUS= new byte[]{(byte) 0XAA, 0x21};

    /**
     * The 0x90 to 0x95 headers each have a RetHeader string with the same two bytes in hex, such
     * as aa90 for this one.
     */
    public static byte[] HEADER_FOR_SET_STATUS_OF_SLEEP_BUD = new byte[]{(byte) 0XAA, (byte) 0x90}; //睡眠耳机，设置模式
    public static byte[] HEADER_FOR_SET_STATUS_OF_HOTWORD_MODE = new byte[]{(byte) 0XAA, (byte) 0x92}; //hotword

    public static byte[] ANC_MODES= new byte[]{(byte)0XAA, (byte) 0x91};//ANC模式

    public static byte[] MULTI_LANG_VOICE_PROMPT_TYPE= new byte[]{(byte)0XAA,(byte)0x93};//多语言

    public static byte[]  SERIES_NUMBER = new byte[]{(byte)0XAA,(byte)0x94};//设备序列号
    public static byte[]  FACTORY_RESET = new byte[]{(byte)0XAA,(byte)0x95};//设备恢复出厂设置

    public static byte[] HEADER_FOR_SET_FUNCTION_CONTROL =new byte[]{(byte) 0XAA, (byte) 0x78};
    public static byte[] HEADER_FOR_SET_TOUCH_PANEL_CONTROL =new byte[]{(byte) 0XAA, (byte) 0x79};

    /**
     * 0x96 and 0x98 also appear in RetHeader as aa96 and aa98, but 0x97 has no matching string
     * there.
     */
    public static byte[] HEADER_FOR_SET_OR_REQ_STANDBY_MODE =new byte[]{(byte) 0XAA, (byte) 0x96};
    public static byte[] HEADER_FOR_SET_SHUT_DOWN =new byte[]{(byte) 0XAA, (byte) 0x97};
    public static byte[] HEADER_FOR_SET_REQ_VOICE_AWARE =new byte[]{(byte) 0XAA, (byte) 0x98};

    public static byte[] HEADER_FOR_REQ_DEVICE_MULTI_STATUS =new byte[]{(byte) 0XAA, (byte) 0x9b};

    public static byte[] HEADER_FOR_SET_CASE_NOTIFICATION_STATUS=new byte[]{(byte) 0XAA, (byte) 0xa9};
}
