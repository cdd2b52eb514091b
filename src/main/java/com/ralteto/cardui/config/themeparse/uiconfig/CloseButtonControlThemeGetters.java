package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of CloseButtonControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are CloseButtonControlTheme's own.
 */
public interface CloseButtonControlThemeGetters {
    int getCloseButtonControlThemeBackgroundColor();
    int getCloseButtonControlThemeCloseColor();
}
