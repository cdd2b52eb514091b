package com.ralteto.cardui.ui.data

enum class EnumTouchType {
    /**
     * Values are single gestures per side; the last three group them by side or all.
     */
    LEFT_WHOLE_TOUCH, //左侧整体触控
    RIGHT_WHOLE_TOUCH, //右侧整体触控
    LEFT_SWIPE_FORWARD,  //左侧滑动向前
    LEFT_SWIPE_BACKWARD, //左侧滑动向后
    RIGHT_SWIPE_FORWARD, //右侧滑动向前
    RIGHT_SWIPE_BACKWARD,//右侧滑动向后
    LEFT_TAP, //左侧单轻触
    LEFT_DOUBLE_TAP, //左侧双击轻触
    LEFT_TRIPLE_TAP, //左侧三连触
    RIGHT_TAP, //右侧单击轻触
    RIGHT_DOUBLE_TAP, //右侧双击轻触
    RIGHT_TRIPLE_TAP, //右侧三连击
    LEFT_TAP_AND_HOLD, //左侧轻触保持
    LEFT_DOUBLE_TAP_AND_HOLD,    //左侧双击保持
    RIGHT_TAP_AND_HOLD, //右侧轻触保持
    RIGHT_DOUBLE_TAP_AND_HOLD,  //右侧双击保持
    /**
     * Aggregate values: LEFT_ALL and RIGHT_ALL cover one side, ALL covers both.
     */
    LEFT_ALL, //左侧所有触控
    RIGHT_ALL,//右侧所有触控
    ALL   //所有触控
}
