/*
 * Four enum constants: STEREO, BREAK_POINT, ROLE_SWITCH and USER_OTA_LANG, with no behaviour
 * attached.
 */
package com.quavorio.cmdctrl.cst

enum class OTAType{
    STEREO,
    BREAK_POINT,
    ROLE_SWITCH,
    USER_OTA_LANG
}
