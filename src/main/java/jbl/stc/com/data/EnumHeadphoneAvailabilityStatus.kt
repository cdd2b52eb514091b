/*
 * Headphone availability as busy or free, with ordinals following declaration order.
 */
package jbl.stc.com.data

enum class EnumHeadphoneAvailabilityStatus {
    DEVICE_BUSY,      // = 0
    DEVICE_FREE       // = 1
}
