/*
 * Holds the sentinel image resource value ProItem uses when unset.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

object ProItemCst {

    const val NOT_SUPPORT = -100
}
