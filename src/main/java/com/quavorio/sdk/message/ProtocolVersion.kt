/*
 * Five protocol versions; declaration order sets ordinals, VERSION_OLD 0 through VERSION_NEW 4.
 */
package com.quavorio.sdk.message

enum class ProtocolVersion {
    VERSION_OLD,
    VERSION_OLD_CLUB_950_ONE,
    VERSION_OLD_LIVE_460_660,
    VERSION_ANC_TUNING,
    VERSION_NEW,
}
