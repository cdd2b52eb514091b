/*
 * Carries advanced ANC settings as mutable integers, with companion constants naming the invalid
 * default and the two adaptiveAnc mode values.
 */
package com.lorvevel.sdk.api.message

data class LorvevelAdvanceAncSettings(var adaptiveAnc:Int = INVALID_VALUE, // 0 = manual ANC,   1 = true adaptive ANC, -1 = invalid
                               var adaptiveAncLevel:Int = INVALID_VALUE, // -1 = invalid
                               var manualAdaptiveAncLevel:Int = INVALID_VALUE, // -1 = invalid
                               var leakageCompensation:Int = INVALID_VALUE, // -1 = invalid
                               var earCanalCompensation:Int = INVALID_VALUE, // -1 = invalid
                               var ambientAwareLevel:Int = INVALID_VALUE // -1 = invalid
)
{
    companion object {
        /**
         * This is the default shared by all six fields, so a field never set reads -1 and can be
         * told apart from a real 0.
         */
        const val INVALID_VALUE : Int = -1
        const val TRUE_ADAPTIVE_ANC : Int = 1
        const val MANUAL_ADAPTIVE_ANC : Int = 0
    }
}
