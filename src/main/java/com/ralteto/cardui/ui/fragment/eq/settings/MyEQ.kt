/*
 * Pairs an optional, reassignable EQSettings2 with an isPush flag that defaults to false.
 */
package com.ralteto.cardui.ui.fragment.eq.settings

import com.quavorio.sdk.message.EQSettings2

data class MyEQ(
    val isPush:Boolean = false,
    var eqSettings2: EQSettings2? = null
)
