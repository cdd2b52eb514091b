package com.quavorio.bluetooth.cst

/**
 * Shared keys are Int constants while the case-setting keys further down are Byte constants; they
 * are compared against received data in different ways.
 */
object HmConstInfo {
    const val  VALUE_0x0  : Byte =  0x0
    const val  VALUE_0x1  : Byte =  0x1
    const val  VALUE_0x2  : Byte =  0x2
    const val  VALUE_0x3  : Byte =  0x3
    const val  VALUE_0x4  : Byte =  0x4

    /**
     * shared key info
     */
    const val KEY_AMBIENT_SOUND_CONTROL = 0x01
    const val KEY_EQUALIZER = 0x02
    const val KEY_SPEAK_TO_CHAT = 0x03
    const val KEY_3D_SPATIAL = 0x04
    const val KEY_LOW_EQ_COMPENSATION = 0x05
    const val KEY_VOICE_AWARE = 0x06
    const val KEY_AUTO_PLAY_PAUSE = 0x07
    const val KEY_SILENT_NOW = 0x08
    const val KEY_CASE_IN_EAR_BUDS = 0x09
    /**
     * This is an Int, not a Byte. A received byte 0xC1 reads as -63, so mask it with 0xFF before
     * comparing.
     */
    const val KEY_CASE_BLE_MAC = 0xC1   // case BLE MAC
    const val KEY_CASE_VERSION = 0xC0  // case version

    // turn on
    const val VALUE_ON                                = 0x00.toByte()
    // turn off
    const val VALUE_OFF                               = 0x01.toByte()
    // brightness level of the case
    const val KEY_BRIGHTNESS_LEVEL                    = 0x01.toByte()
    // message notification
    const val KEY_MESSAGE_NOTIFICATION                = 0x02.toByte()
    // screen saver index
    const val KEY_SCREEN_SAVER_INDEX                  = 0x03.toByte()
    // screen saver time
    const val KEY_SCREEN_SAVER_TIME                   = 0x04.toByte()
    // message preview on / off
    const val KEY_MESSAGE_PREVIEW                     = 0x05.toByte()
    // customize screen saver status
    const val KEY_CUSTOMIZE_SCREEN_SAVER_STATUS       = 0x06.toByte()
    // custom screen CRC32
    const val KEY_CUSTOM_SCREEN_CRC32                 = 0x07.toByte()

    /**
     * This has the same value as KEY_MESSAGE_NOTIFICATION.
     */
    const val KEY_HEARING_TEST_MODE_STATUS            = 0x02.toByte()

    const val KEY_PERSONIFI_MODE_STATUS               = 0x01.toByte()
    const val KEY_PERSONIFI_SET_UP_FLOW               = 0x03.toByte()
    const val KEY_PERSONIFI_TEST_FILE                 = 0x04.toByte()

}
