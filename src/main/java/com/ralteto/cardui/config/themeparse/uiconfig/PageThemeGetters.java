package com.ralteto.cardui.config.themeparse.uiconfig;

import android.graphics.drawable.GradientDrawable;

/**
 * The getters of PageTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are PageTheme's own.
 */
public interface PageThemeGetters {
    int getPageThemeBackImageColor();
    int getPageThemeTitleTextColor();
    int getPageThemeTitleSubTextColor();
    int getPageThemeInfoIconColor();
    int getPageThemeBackgroundColor();
    GradientDrawable getPageThemeBackgroundGradientDrawable();
}
