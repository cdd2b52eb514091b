package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of ConnectStatusControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are ConnectStatusControlTheme's own.
 */
public interface ConnectStatusControlThemeGetters {
    int getConnectStatusControlThemeBackgroundColor();
    int getConnectStatusControlThemeImageColor();
    int getConnectStatusControlThemeTextColor();
}
