/*
 * Holds two image resource ids for border images, both defaulting to 0.
 */
package com.ralteto.cardui.ui.data

data class EarCanalUi(val dashBorderImgResId: Int = 0, val redBorderImgResId: Int = 0)
