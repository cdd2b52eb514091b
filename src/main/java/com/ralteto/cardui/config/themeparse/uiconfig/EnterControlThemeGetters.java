package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of EnterControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are EnterControlTheme's own.
 */
public interface EnterControlThemeGetters {
    int getEnterControlThemeBackgroundColor();
    int getEnterControlThemeTextColor();
}
