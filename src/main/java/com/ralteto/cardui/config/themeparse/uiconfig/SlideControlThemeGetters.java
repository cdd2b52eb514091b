package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of SlideControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SlideControlTheme's own.
 */
public interface SlideControlThemeGetters {
    int getSlideControlThemeMiddleBackgroundColor();
}
