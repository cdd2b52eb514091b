/*
 * Four OTA kinds: stereo, break point, role switch and user language.
 */
package jbl.stc.com.data

enum class OTAType {
    STEREO,
    BREAK_POINT,
    ROLE_SWITCH,
    USER_OTA_LANG
}
