package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of GestureDotTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are GestureDotTheme's own.
 */
public interface GestureDotThemeGetters {
    int getGestureDotThemeRectColor();
}
