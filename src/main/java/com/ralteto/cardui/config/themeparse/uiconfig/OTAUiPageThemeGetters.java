package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of OTAUiPageTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are OTAUiPageTheme's own.
 */
public interface OTAUiPageThemeGetters {
    int getPageThemeUpdateAvailableBackgroundColor();
    int getCardThemeUpdateAvailableTitleTextColor();
    int getCardThemeUpdateAvailableDesTextColor();
    int getCardThemeUpdateAvailableButtonColor();
    int getCardThemeProgressDefaultColor();
    int getCardThemeProgressFailedColor();
    int getCardThemeUpdateUnAvailableButtonColor();
    int getCardThemeUpdateUnAvailableButtonTextColor();
    int getCardThemeUpdateAvailableButtonTextColor();
    int getCardThemeUpdateAvailableTitleBackgroundColor();
    int[] getCardThemeSweepGradientProgressColors();
    int[] getCardThemeRadialGradientDefaultColors();
    int getCardThemeRadialGradientFailedCenterColor();
    int getCardThemeRadialGradientFailedEdgeColor();
    int[] getCardThemeRadialGradientSuccessColors();
    int getCardThemeTextFailedColor();
}
