package com.ralteto.cardui.ui.fragment.silentnow

import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TipsConfig
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object SilentNowTipsConfig {
    /**
     * Sentinel passed as imageSize in every tip below.
     */
    const val NOT_SUPPORT = -1
    /**
     * Only the left icon and subtitle carry resources; the right icon fields are -1 and the
     * background is 0.
     */
    var titleBar = TitleBarCfg(
        leftIconResource = R.drawable.ic_back_white,
        rightIconResourceOne = -1, rightIconResourceOneColor = -1, rightIconResourceTwo = -1,
        rightIconResourceTwoColor = -1, subTitleResource = R.string.tips, backgroundResource = 0, false
    )

    var defaultIncludesTipsConfig = TipsConfig(
        imageResource = R.drawable.silent_now_includes_tips,
        titleResource = R.string.silent_now_includes,
        contentResource = R.string.silent_now_includes_tips_des,
        imageSize = NOT_SUPPORT,
    )

    var defaultStartInTipsConfig = TipsConfig(
        imageResource = R.drawable.silent_now_start_in_tips,
        titleResource = R.string.starts_in,
        contentResource = R.string.silent_now_start_in_tips_des1,
        imageSize = NOT_SUPPORT,
    )

    var defaultDurationTipsConfig = TipsConfig(
        imageResource = R.drawable.silent_now_duration_tips,
        titleResource = R.string.duration,
        contentResource = R.string.silent_now_duration_tips_des1,
        imageSize = NOT_SUPPORT,
    )

    var defaultAlarmRingingTipsConfig = TipsConfig(
        imageResource = R.drawable.silent_now_alarm_ringing_tips,
        titleResource = R.string.alarm_ringing,
        contentResource = R.string.silent_now_alarm_ringing_tips_des1,
        imageSize = NOT_SUPPORT,
    )

    /**
     * Holds the four tips in the order includes, starts in, duration, alarm ringing. Assigning a
     * new value to a default var later does not change this list, because the list keeps the
     * objects it was built with.
     */
    var normalTwsTipsConfig: MutableList<TipsConfig> =
        mutableListOf(
            defaultIncludesTipsConfig,
            defaultStartInTipsConfig,
            defaultDurationTipsConfig,
            defaultAlarmRingingTipsConfig,
        )

    /**
     * Returns the same mutable list on every call, so edits made through it change
     * normalTwsTipsConfig.
     */
    val silentNowTipsConfig: MutableList<TipsConfig>
        get() = normalTwsTipsConfig
}
