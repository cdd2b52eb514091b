/*
 * Maps each failure reason to a fixed description string, which the enum returns unchanged.
 */
package com.quavorio.utils;

/**
 * Firmware-update failure reasons. The number in a name is its error code; the description is
 * what is reported and shown.
 */
public enum ErrorMessage {
    /**
     * Unlike every other constant, this one has no code in its name or its description.
     */
    ERR_DEFAULT("Unknown error"),
    ERR21_HP_MD5_CHECK_ERROR("ERR21: firmware file check failed"),
    ERR22_HP_RESP_TIME_OUT("ERR22: headphone response timed out"),
    ERR24_HP_CONNECTION_BACK_TIME_OUT("ERR24: headphone did not reconnect in time"),
    ERR25_HP_NO_NETWORK("ERR25: no network"),
    ERR26_HP_DOWNLOAD_FAILED("ERR26: firmware download failed"),
    ERR100_RECEIVE_DISCONNECTED("ERR100: disconnected during update"),
    ERR103_DOWNLOAD_FW_MODEL_FAILED("ERR103: firmware list download failed"),
    ERR200_RECEIVED_FAILED_WHEN_OTA_UPGRADING("ERR200: update failed on the device"),
    ERR202_GVA_IS_TAKING_UPGRADING("ERR202: voice assistant is updating"),
    ERR207_OTA_IS_CANCELED("ERR207: update cancelled");

    /**
     * Each description after the default begins with "ERRnn:", matching the code in the constant's
     * name, so the code can be read from either.
     */
    private final String description;

    ErrorMessage(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
