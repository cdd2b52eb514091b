package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of EqCircleControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are EqCircleControlTheme's own.
 */
public interface EqCircleControlThemeGetters {
    int getEqCircleControlThemePlusBackgroundColor();
    int getEqCircleControlThemePlusColor();
}
