package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of TabTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are TabTheme's own.
 */
public interface TabThemeGetters {
    int getTabThemeSelectColor();
    int getTabThemeTextColor();
    int getTabThemeLineColor();
}
