/*
 * Fixed values for the OTA flow: preference keys for random codes and MTU, command and event
 * codes, error and timeout message codes, the OTA opcode, confirm bytes, configuration keys with
 * their defaults, and device-type codes. Every int code here is distinct, so they can share one
 * switch or handler.
 */
package com.quavorio.bluetooth.ota.spp.service;

public class BesOTAConstants {

    public static final String BES_OTA_RANDOM_CODE_LEFT="BES_OTA_RANDOM_CODE_LEFT";
    public static final String BES_OTA_RANDOM_CODE_RIGHT="BES_OTA_RANDOM_CODE_RIGHT";
    public static final String BES_OTA_CURRENT_MTU="BES_OTA_CURRENT_MTU";


    /**
     * Commands and events occupy 0x900 to 0x919 without gaps except 0x918, which is the progress
     * event; 0x910 and 0x911 appear here in reverse order, but their values are what count.
     */
    public static final int OTA_CMD_RETURN = 0x900;
    public static final int OTA_CMD_GET_PROTOCOL_VERSION= 0x901;
    public static final int OTA_CMD_SET_OAT_USER_OK= 0x902;
    public static final int OTA_CMD_GET_HW_INFO= 0x903;
    public static final int OTA_CMD_SET_UPGRADE_TYPE_NORMAL=0x904;
    public static final int OTA_CMD_SET_UPGRADE_TYPE_FAST=0x905;
    public static final int OTA_CMD_ROLESWITCH_GET_RANDOMID = 0x906;
    public static final int OTA_CMD_SELECT_SIDE_OK = 0x907;
    public static final int OTA_CMD_BREAKPOINT_CHECK_80 = 0x908;
    public static final int OTA_CMD_BREAKPOINT_CHECK = 0x909;
    public static final int OTA_CMD_DISCONNECT = 0x911;
    public static final int OTA_CMD_SEND_CONFIGURE_OK = 0x910;
    public static final int OTA_CMD_SEND_OTA_DATA = 0x912;
    public static final int OTA_CMD_CRC_CHECK_PACKAGE = 0x913;
    public static final int OTA_CMD_CRC_CHECK_PACKAGE_OK = 0x914;
    public static final int OTA_CMD_WHOLE_CRC_CHECK = 0x915;
    public static final int OTA_CMD_WHOLE_CRC_CHECK_OK = 0x916;
    public static final int OTA_CMD_IMAGE_OVER_CONFIRM = 0x917;
    public static final int OTA_CMD_ROLESWITCH_COMPLETE = 0x919;
    public static final int OTA_SEND_DATA_PROGRESS = 0x918;
    /**
     * Errors use 0x940 to 0x946, apart from the command range above.
     */
    public static final int OTA_START_OTA_ERROR = 0x940;
    public static final int OTA_CMD_SELECT_SIDE_ERROR = 0x941;
    public static final int OTA_CMD_SEND_CONFIGURE_ERROR = 0x942;
    public static final int OTA_CMD_CRC_CHECK_PACKAGE_ERROR = 0x943;
    public static final int OTA_CMD_WHOLE_CRC_CHECK_ERROR = 0x944;
    public static final int OTA_CMD_IMAGE_OVER_CONFIRM_ERROR = 0x945;
    public static final int OTA_CMD_SET_OAT_USER_ERROR = 0x946;

    /**
     * 0x9000 is 36864, above the short maximum of 32767, so the cast is required and the stored
     * value is -28672; compare it as a short or mask with 0xFFFF.
     */
    public static final short OP_TOTA_OTA = (short)0x9000;

    /**
     * Casts keep these as single bytes to write straight into a packet.
     */
    public static final byte CONFIRM_BYTE_PASS = (byte)0x01;
    public static final byte CONFIRM_BYTE_FAIL = (byte)0x00;


    /**
     * Timeout message codes sit in 0x950 to 0x957, so none collide with command or error codes.
     */
    public static final int MSG_GET_VERSION_TIME_OUT = 0x950;
    public static final int MSG_GET_RANDOMID_TIME_OUT = 0x951;
    public static final int MSG_OTA_OVER_RECONNECT = 0x952;
    public static final int MSG_GET_PROTOCOL_VERSION_TIME_OUT = 0x953;
    public static final int MSG_GET_UPGRATE_TYPE_TIME_OUT = 0x954;
    public static final int MSG_GET_SELECT_SIDE_TIME_OUT = 0x955;
    public static final int MSG_GET_CRC_CHECK_PACKAGE_TIME_OUT = 0x956;
    public static final int MSG_SET_USER_TIME_OUT = 0x957;

    /**
     * Each boolean key pairs with a DEFAULT_ constant below, all false; the _VALUE keys name the
     * replacement values and have no default here.
     */
    public static final String KEY_OTA_CONFIG_CLEAR_USER_DATA = "ota_config_clear_user_data";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_NAME = "ota_config_update_bt_name";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_NAME_VALUE = "ota_config_update_bt_name_value";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_ADDRESS = "ota_config_update_bt_address";
    public static final String KEY_OTA_CONFIG_UPDATE_BT_ADDRESS_VALUE = "ota_config_update_bt_address_value";
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_NAME = "ota_config_update_ble_name";
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_NAME_VALUE = "ota_config_update_ble_name_value";
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS = "ota_config_update_ble_address";
    public static final String KEY_OTA_CONFIG_UPDATE_BLE_ADDRESS_VALUE = "ota_config_update_ble_address_value";
    public static final boolean DEFAULT_CLEAR_USER_DATA = false;
    public static final boolean DEFAULT_UPDATE_BT_NAME = false;
    public static final boolean DEFAULT_UPDATE_BT_ADDRESS = false;
    public static final boolean DEFAULT_UPDATE_BLE_NAME = false;
    public static final boolean DEFAULT_UPDATE_BLE_ADDRESS = false;

    /**
     * In hex these are 0x930 to 0x932, placed between the command range and the error range so
     * they stay distinct from both.
     */
    public static final int DEVICE_TYPE_STEREO = 2352;
    public static final int DEVICE_TYPE_TWS_CONNECT_LEFT = 2353;
    public static final int DEVICE_TYPE_TWS_CONNECT_RIGHT = 2354;

}
