package com.ralteto.cardui.config.themeparse.uiconfig;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The getters of SwitchControlTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SwitchControlTheme's own.
 */
public interface SwitchControlThemeGetters {
    GradientDrawable getSwitchControlThemeThumbDrawable();
    StateListDrawable getSwitchControlThemeTrackDrawable();
}
