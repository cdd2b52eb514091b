package com.ralteto.cardui.config.themeparse.uiconfig

// 供 Java 代码调用接口默认实现的具体类
class ThemeJavaAdapter : PopDialogTheme, ButtonControlTheme
