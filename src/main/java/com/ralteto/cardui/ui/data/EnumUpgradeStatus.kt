package com.ralteto.cardui.ui.data

enum class EnumUpgradeStatus {
    // 升级UI 展示状态
    UPGRADE_AVAILABLE, //升级可选项
    JBL_IS_UPGRADING, // "升级中"  JBL APP 在升级. 如果有权限可以操作.
    /**
     * Both GA states show the same "升级中" text but stay separate values.
     */
    GA_IS_UPGRADING, // 此时不可操作 "已开启" 为了跟GA一致 这里的文本请显示"升级中"  GA 在升级 没有权限不可操作
    GA_IS_TRANSFER // 升级中"  GA 在升级 没有权限不可操作
}
