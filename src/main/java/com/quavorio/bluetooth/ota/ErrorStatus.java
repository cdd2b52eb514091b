/*
 * Error outcomes for the OTA stages: version, unique ID, image apply, config, segment check,
 * whole-image check and restart.
 */
package com.quavorio.bluetooth.ota;

public enum ErrorStatus {
    OTA_REC_VERSION_ERROR,

    OTA_REC_UNIQUE_ID_ERROR,

    /**
     * 生成镜像出错
     */
    OTA_REC_APPLY_IMAGE_ERROR,

    OTA_REC_CONFIG_ERROR,

    /**
     * 校验数据包与设备一致时出错
     */
    OTA_REC_CHECK_SEGMENT_ERROR,

    /**
     * 升级镜像的整个CRC校验错误
     */
    OTA_REC_CHECK_WHOLE_IMAGE_ERROR,

    OTA_REC_RESTART_ERROR
}
