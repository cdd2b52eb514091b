package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of CardTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are CardTheme's own.
 */
public interface CardThemeGetters {
    int getCardThemeBackgroundColor();
    int getCardThemeTitleTextColor();
    int getCardThemeInfoIconBackgroundColor();
}
