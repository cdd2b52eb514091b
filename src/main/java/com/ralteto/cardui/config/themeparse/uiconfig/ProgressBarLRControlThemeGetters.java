package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of ProgressBarLRControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are ProgressBarLRControlTheme's own.
 */
public interface ProgressBarLRControlThemeGetters {
    int getProgressBarLRControlThemeProgressColor();
    int getProgressBarLRControlThemeThumbColor();
    int getProgressBarLRControlThemeTextColor();
}
