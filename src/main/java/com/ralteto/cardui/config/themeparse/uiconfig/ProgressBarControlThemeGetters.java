package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of ProgressBarControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are ProgressBarControlTheme's own.
 */
public interface ProgressBarControlThemeGetters {
    int[] getProgressBarControlThemeProgressColor();
    int getProgressBarControlThemeProgressBackgroundColor();
    int getProgressBarControlThemeProgressVerticalStripColor();
}
