/*
 * Default colours for the connection status control. Image and text both read color_1 and the
 * background reads color_6, each looked up again on every call.
 */
package com.ralteto.cardui.config.themeparse.uiconfig

import com.ralteto.cardui.config.themeparse.utils.ColorUtils

interface ConnectStatusControlTheme : ConnectStatusControlThemeGetters {
    override fun getConnectStatusControlThemeBackgroundColor() : Int {
        return ColorUtils.color_6
    }
    override fun getConnectStatusControlThemeImageColor() : Int {
        return ColorUtils.color_1
    }
    override fun getConnectStatusControlThemeTextColor() : Int {
        return ColorUtils.color_1
    }
}
