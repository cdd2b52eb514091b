/*
 * Immutable bundle of drawable and string resource IDs for one device's screens. Every field
 * defaults to 0 or an empty map, and an ID of 0 names no Android resource.
 */
package com.ralteto.cardui.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Both maps are keyed by Int. A lookup of a missing key returns null, so callers must handle
 * entries absent from the maps.
 */
data class DeviceUI(

    // 欢迎界面资源
    @DrawableRes val welcomeImgResId: Int = 0,

    // 左Bud 触控Image
    @DrawableRes val leftGestureCtlImgResId: Int = 0,

    // 右Bud 触控Image
    @DrawableRes val rightGestureCtlImgResId: Int = 0,

    // 寻找左Bud
    @DrawableRes val leftFindMyBudImgResId: Int = 0,

    // 寻找右Bud
    @DrawableRes val rightFindMyBudImgResId: Int = 0,

    // 耳机配网的Image引导
    @DrawableRes val enterPairingImgResId: Int = 0,

    // 耳机配网的Tips引导
    @StringRes val enterPairingTextResId: Int = 0,

    // StillCantPair弹窗时的Image引导
    @DrawableRes val stillCantPairImgResId: Int = 0,

    // StillCantPair弹窗时的Tips
    @StringRes val stillCantPairTextTipsResId: Int = 0,

    val gestureCtlImgResMap :Map<Int, GestureResId> = emptyMap(),

    val dashBackgroundResMap: Map<Int, Int> = emptyMap(),

    @DrawableRes val welcomeImageForNickName: Int = 0,
)
