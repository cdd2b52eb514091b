package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of PopDialogTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are PopDialogTheme's own.
 */
public interface PopDialogThemeGetters {
    int getPopDialogThemeBackgroundColor();
    int getPopDialogThemeTitleColor();
    int getPopDialogThemeContentColor();
    int getPopDialogTheamEditBackgroundColor();
    int getPopDialogTheamButtonTextColor();
    int getPopDialogTheamWarningBackGroundColor();
    int getPopDialogTheamWarningTextColor();
}
