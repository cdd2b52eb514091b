package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of GestureControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are GestureControlTheme's own.
 */
public interface GestureControlThemeGetters {
    int getGestureControlThemeBelowDeviceImageTextColor();
}
