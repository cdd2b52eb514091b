package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of ButtonControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are ButtonControlTheme's own.
 */
public interface ButtonControlThemeGetters {
    int getButtonControlThemeBackgroundColor();
    int getButtonControlThemeTextColor();
    int getButtonControlThemeSelectBackgroundColor();
    int getButtonControlThemeSelectButtonBackgroundColor();
    int getButtonControlThemeEnableTextColor();
}
