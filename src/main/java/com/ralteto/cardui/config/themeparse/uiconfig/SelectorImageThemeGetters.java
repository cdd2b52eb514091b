package com.ralteto.cardui.config.themeparse.uiconfig;

import android.graphics.drawable.StateListDrawable;

/**
 * The getters of SelectorImageTheme, declared in Java so Kotlin code reads each one either as a call or as
 * a property; the values are SelectorImageTheme's own.
 */
public interface SelectorImageThemeGetters {
    StateListDrawable getSelectorImageThemeStateListDrawable();
}
