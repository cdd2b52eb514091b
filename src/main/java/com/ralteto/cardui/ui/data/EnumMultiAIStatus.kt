package com.ralteto.cardui.ui.data

//AI 状态, 目前支持 0 1 2 3 4 ,5
enum class EnumMultiAIStatus {
    /**
     * Six values, so ordinals run 0 to 5 in this order, matching the codes listed above.
     */
    OFF, //  off
    GA, // Google
    ALEX, //  Alex
    XIAOWEI, // 小微
    LORVEVEL_XIAOWEI,//   Aroha 小微
    DEFAULT // 默认
}
