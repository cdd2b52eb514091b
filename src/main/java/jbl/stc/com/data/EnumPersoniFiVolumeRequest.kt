/*
 * PersoniFi volume request kinds, where each ordinal follows declaration order.
 */
package jbl.stc.com.data

enum class EnumPersoniFiVolumeRequest {
    IGNORE,            // = 0
    VALID,             // = 1
    RESET              // = 2
}
