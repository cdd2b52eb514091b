package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of SetupPageTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SetupPageTheme's own.
 */
public interface SetupPageThemeGetters {
    int getPageIndicatorBackgroundColor();
    int getCardThemeUpdateAvailableDesTextColor();
    int getCardThemeButtonTextColor();
    int getCardThemeUpdateAvailableTitleBackgroundColor();
    int getButtonControlThemeSelectBackgroundColor();
}
