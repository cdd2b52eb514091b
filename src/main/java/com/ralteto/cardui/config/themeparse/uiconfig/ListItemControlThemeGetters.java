package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of ListItemControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are ListItemControlTheme's own.
 */
public interface ListItemControlThemeGetters {
    int getListItemControlThemeTextColor();
    int getListItemControlThemeUpdateBackgroundColor();
    int getListItemControlThemeLineColor();
    int getListItemControlThemeRightImageColor();
}
