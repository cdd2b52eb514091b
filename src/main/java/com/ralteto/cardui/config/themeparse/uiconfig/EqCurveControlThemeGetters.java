package com.ralteto.cardui.config.themeparse.uiconfig;

/**
 * The getters of EqCurveControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are EqCurveControlTheme's own.
 */
public interface EqCurveControlThemeGetters {
    int getEqCurveControlThemeTextColor();
    int getEqCurveControlThemeVerLineColor();
    int getEqCurveControlThemeHorLineColor();
}
