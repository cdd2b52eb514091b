/*
 * Pairs a status, which defaults to -1, with an optional sound effect type decoded from an int
 * code.
 */
package com.quavorio.sdk.message

data class SoundEffectInfo(
    var status: Int = -1,
    var effectType: SoundEffectType? = null
) {
    enum class SoundEffectType {
        Standard,
        TrebleBoost,
        BassBoost,
        Studio,
        Professional;

        companion object {
            fun findByValue(value: Int): SoundEffectType? {
                for (type in values()) {
                    // Matches by declaration order, so 2 gives BassBoost and codes outside 0..4
                    // give null.
                    if (type.ordinal == value)
                        return type
                }
                return null
            }
        }
    }
}
