package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of SelectControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SelectControlTheme's own.
 */
public interface SelectControlThemeGetters {
    int getSelectedControlThemeBackgroundColor();
    int getSelectControlThemeSelectBlockBackgroundColor();
}
