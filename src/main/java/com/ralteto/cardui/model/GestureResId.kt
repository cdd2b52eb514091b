/*
 * Holds the left and right gesture-control image resource ids, defaulting to 0.
 */
package com.ralteto.cardui.model

data class GestureResId(val leftGestureCtlImgResId:Int = 0, val rightGestureCtlImgResId:Int = 0)
