/*
 * Result and error codes for OTA upgrades, where each constant's ordinal is the number in its
 * trailing comment. The codes run from RESULT_OK at 0 through GATT_IS_NULL at 28, with
 * ERROR_CODE_UNKNOWN at 29.
 */
package com.quavorio.bluetooth.ota;

public enum OTACode {
    RESULT_OK,                                      //0_OK
    SEND_FILE_INFO_EXCEPTION_80,                    //1_发送文件信息异常
    LOAD_FILE_EXCEPTION,                            //2_加载文件异常
    /**
     * The numbered placeholders keep later constants at their codes. Removing, inserting or
     * reordering any constant shifts every ordinal after it.
     */
    ERROR_CODE_3,                                    //3
    RECEIVE_ONE_SEGMENT_CRC_CHECK_83_ERROR,         //4_接收到单段数据CRC校验信息83有错误
    SEND_OTA_CONFIG_EXCEPTION_86,                   //5_发送升级配置信息86异常
    RECEIVE_OTA_CONFIG_87_ERROR,                    //6_接收升级配置信息87有错误
    RECEIVE_WHOLE_CRC_CHECK_84_ERROR,               //7_接收整体校验状态信息84有错误
    RECEIVE_RESTART_93_ERROR,                       //8_接收重启信息93有错误
    ONE_PERCENT_TIMEOUT,                            //9_1%超时

    GA_IS_TAKING_UPGRADE,                           //10_GA正在升级
    JBL_IS_TAKING_UPGRADE,                          //11_自身设备正在升级
    SEND_APPLY_IMAGE_90_TIMEOUT,                    //12_发送生成镜像通知90超时
    SEND_GET_FIRMWARE_VERSION_8E_TIMEOUT,           //13_获取固件版本号8E超时
    SEND_GET_UPGRADE_STATUS_TIMEOUT,                //14_获取升级状态超时

    /**
     * Placeholders 15 to 19 keep DISCONNECTED_WITH_DEVICE at ordinal 20.
     */
    ERROR_CODE_15,                                    //15
    ERROR_CODE_16,                                    //16
    ERROR_CODE_17,                                    //17
    ERROR_CODE_18,                                    //18
    ERROR_CODE_19,                                    //19

    DISCONNECTED_WITH_DEVICE,                       //20_与设备断开连接
    MD5_CHECK_ERROR,                                //21_MD5校验错误
    OTA_UPGRADE_TIMEOUT,                            //22_升级超时
    OTA_UPGRADE_FAILED,                             //23_升级失败
    OTA_OVER_THEN_START_SCAN_TIMEOUT,               //24_OTA完成扫描超时
    NO_NETWORK,                                     //25_无网络

    FILE_PATH_ERROR,                                //26_文件路径不存在
    DOWNLOAD_OR_FW_SIZE_OR_LIGHTX_UNINIT_ERROR,     //27_馈入参数错误: 来源是下载， 固件大小为0，LightX没有初始化
    GATT_IS_NULL,                                   //28_Gatt 为空
    /**
     * The last constant, ordinal 29, has no numbered comment.
     */
    ERROR_CODE_UNKNOWN
}
