package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of UpdateAvailableControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are UpdateAvailableControlTheme's own.
 */
public interface UpdateAvailableControlThemeGetters {
    int getUpdateAvailableControlThemeBackgroundColor();
    int getUpdateAvailableControlArrowThemeBackgroundColor();
    int getUpdateAvailableControlThemeImageColor();
    int getUpdateAvailableControlThemeTextColor();
}
