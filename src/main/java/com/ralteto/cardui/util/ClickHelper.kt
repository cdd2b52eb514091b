package com.ralteto.cardui.util

import com.ralteto.personifi2.newui.utils.ClickHelper as SharedClickHelper

/**
 * The card UI's name for the shared click guard: the fast-click window and the ten-clicks check
 * are personifi2's ClickHelper, so both parts share one click state.
 */
object ClickHelper {

    @JvmStatic
    fun isFastClick(): Boolean = SharedClickHelper.isFastClick()

    @JvmStatic
    fun isFastClick(mis: Long): Boolean = SharedClickHelper.isFastClick(mis)

    @JvmStatic
    fun isClick10TimesIn3seconds(): Boolean = SharedClickHelper.isClick10TimesIn3seconds()

    /**
     * isFastClick() read as a property; each read counts as a click.
     */
    @get:JvmName("isFastClickProperty")
    val isFastClick: Boolean
        get() = isFastClick()
}
