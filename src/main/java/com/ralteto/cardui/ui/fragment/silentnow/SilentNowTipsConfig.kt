/*
 * Holds the title bar and the ordered tip contents for the silent-now tips screen. Each TipsConfig
 * pairs an image, a title string and one explanation string, and normalTwsTipsConfig lists four of
 * them in the order includes, start in, duration and alarm ringing. silentNowTipsConfig and its
 * getter hand out that same mutable list object, so a change made through one reader is seen by
 * all.
 */
package com.ralteto.cardui.ui.fragment.silentnow

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TipsConfig
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SilentNowTipsConfig {
    const val NOT_SUPPORT = -1
    /**
     * The JVM name lets the explicit getTitleBar() coexist with the property's generated getter.
     */
    @get:JvmName("titleBarValue")
    var titleBar = TitleBarCfg(
        leftImageResource = R.drawable.ic_back_white,
        rightImageResource = -1, subTitleResource = R.string.tips, backgroundColorResource = 0, hasSwitch = false
    )
    fun getTitleBar(): TitleBarCfg = titleBar

    var defaultIncludesTipsConfig = TipsConfig(
        tipsImageRes = R.drawable.silent_now_includes_tips,
        tipsTitleRes = R.string.silent_now_includes,
        tipsExplain1Res = R.string.silent_now_includes_tips_des,
    )

    var defaultStartInTipsConfig = TipsConfig(
        tipsImageRes = R.drawable.silent_now_start_in_tips,
        tipsTitleRes = R.string.starts_in,
        tipsExplain1Res = R.string.silent_now_start_in_tips_des1,
    )

    var defaultDurationTipsConfig = TipsConfig(
        tipsImageRes = R.drawable.silent_now_duration_tips,
        tipsTitleRes = R.string.duration,
        tipsExplain1Res = R.string.silent_now_duration_tips_des1,
    )

    var defaultAlarmRingingTipsConfig = TipsConfig(
        tipsImageRes = R.drawable.silent_now_alarm_ringing_tips,
        tipsTitleRes = R.string.alarm_ringing,
        tipsExplain1Res = R.string.silent_now_alarm_ringing_tips_des1,
    )

    /**
     * The list holds the objects the four defaults referred to at initialisation; assigning a new
     * object to one of those vars later does not change the list.
     */
    var normalTwsTipsConfig: MutableList<TipsConfig> =
        mutableListOf(
            defaultIncludesTipsConfig,
            defaultStartInTipsConfig,
            defaultDurationTipsConfig,
            defaultAlarmRingingTipsConfig,
        )

    /**
     * The getter reads normalTwsTipsConfig on each access, so assigning a new list to it changes
     * what this returns.
     */
    val silentNowTipsConfig: MutableList<TipsConfig>
        @JvmName("silentNowTipsConfigValue") get() = normalTwsTipsConfig

    fun getSilentNowTipsConfig(): MutableList<TipsConfig> = silentNowTipsConfig
}
