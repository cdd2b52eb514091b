/*
 * PersoniFi mode request as off, on or ignore, with ordinals following declaration order.
 */
package jbl.stc.com.data

enum class EnumPersoniFiModeReqValue {
    OFF,               // = 0
    ON,                // = 1
    IGNORE             // = 2
}
