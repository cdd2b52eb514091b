package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of SetupControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SetupControlTheme's own.
 */
public interface SetupControlThemeGetters {
    int getSetUpControlBackgroundColor();
}
