/*
 * Turns a product id string into the list of product-tip cards to show. For each id, mapPid holds
 * four feature entries, and each entry is a list giving the image, title and up to two description
 * resource ids. getDeviceTipsConfig looks up the id, falls back to the default entry when the id
 * is unknown, and pads short lists with NOT_SUPPORT. It returns the cards in a fixed order. The
 * title bar is a separate mutable setting read through getTitleBar.
 */
package com.ralteto.cardui.ui.fragment.support

import com.quavorio.log.Logger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.TipsConfig
import com.ralteto.cardui.ui.fragment.TitleBarCfg

object Tip3Config {
    private val TAG = Tip3Config::class.simpleName

    const val NOT_SUPPORT = -1
    /**
     * Equal to the N5 id, so an unknown pid gets the N5 tips; the !! in getDeviceTipsConfig
     * depends on this key being present in mapPid.
     */
    private const val DEFAULT_PID = "20B9"
    // All pids of n5
    private const val PID_AKG_N5="20B9";
    private const val PID_AKG_N5_CN="20BA";
    // All pids of n9
    private const val PID_AKG_N9="20D8";
    private const val PID_AKG_N9_CN="20D9";

    /**
     * Keys of each product's inner map; getDeviceTipsConfig reads exactly these four.
     */
    private const val ASC_TIPS = "ASC_TIPS"
    private const val ANC_TIPS = "ANC_TIPS"
    private const val GESTURE_TIPS = "GESTURE_TIPS"
    private const val VA_TIPS = "VA_TIPS"

    /**
     * The JvmName overrides rename the generated accessors so they do not collide on the JVM with
     * the explicit getTitleBar() below, which has the same signature as the default getter.
     */
    @get:JvmName("titleBarValue")
    @set:JvmName("titleBarAssign")
    var titleBar = TitleBarCfg(
        R.drawable.ic_back_dark,
        -1,
        -1,
        -1,
        -1,
        R.string.product_tips
    )

    fun getTitleBar(): TitleBarCfg = titleBar

    /**
     * Only res is read in this file; the N5 variants reuse the keys 1 to 4 of the base images, so
     * key alone does not tell them apart.
     */
    enum class TipsImage(val key: Int, val res: Int) {
        ASC(1, R.drawable.ic_tips_asc),
        CUSTOMIZE_ANC(2, R.drawable.ic_tips_ca),
        GESTURE(3, R.drawable.ic_tips_gesture),
        VOICE_AWARE(4, R.drawable.ic_tips_va),
        GESTURE_N5(3, R.drawable.ic_n5_product_tips_gesture),
        CUSTOMIZE_ANC_N5(2, R.drawable.ic_n5_product_tips_ca),
        ASC_N5(1, R.drawable.ic_n5_product_tips_asc),
        VOICE_AWARE_N5(4, R.drawable.ic_n5_product_tips_va),

    }

    enum class TipsTitle(val key: Int, val res: Int) {
        SOUND_MODES(1, R.string.sound_modes),
        CUSTOMIZE_ANC(2, R.string.customize_anc),
        GESTURE(3, R.string.gestures),
        VOICE_AWARE(4, R.string.va_title)
    }

    enum class TipsDes1(val key: Int, val res: Int) {
        ASC(1, R.string.tips_asc_1),
        CUSTOMIZE_ANC(2, R.string.tips_ca_1),
        GESTURE(3, R.string.tips_gesture_1),
        VOICE_AWARE(4, R.string.tips_va_1)
    }

    /**
     * Only two constants exist, so every gesture and voice-aware list in mapPid has at most three
     * entries and its fourth TipsConfig slot becomes NOT_SUPPORT.
     */
    enum class TipsDes2(val key: Int, val res: Int) {
        ASC(1, R.string.tips_asc_2_new),
        CUSTOMIZE_ANC(2, R.string.tips_ca_2)
    }

    /**
     * Each list is positional: index 0 is the image, 1 the title, 2 the first description and 3
     * the second. A shorter list is allowed. The N5_CN gesture list has two entries, so slots 2
     * and 3 become -1; the N5 gesture list has three, so only slot 3 becomes -1. N5 ids use the
     * _N5 images, while N9 ids use the base images.
     */
    private val mapPid = mapOf(
        PID_AKG_N5 to mapOf(
            ASC_TIPS to listOf(
                TipsImage.ASC_N5.res,
                TipsTitle.SOUND_MODES.res,
                TipsDes1.ASC.res,
                TipsDes2.ASC.res
            ),
            ANC_TIPS to listOf(
                TipsImage.CUSTOMIZE_ANC_N5.res,
                TipsTitle.CUSTOMIZE_ANC.res,
                TipsDes1.CUSTOMIZE_ANC.res,
                TipsDes2.CUSTOMIZE_ANC.res
            ),
            GESTURE_TIPS to listOf(
                TipsImage.GESTURE_N5.res,
                TipsTitle.GESTURE.res,
                TipsDes1.GESTURE.res,
            ),
            VA_TIPS to listOf(
                TipsImage.VOICE_AWARE_N5.res,
                TipsTitle.VOICE_AWARE.res,
                TipsDes1.VOICE_AWARE.res
            )
        ),
        PID_AKG_N5_CN to mapOf(
            ASC_TIPS to listOf(
                TipsImage.ASC_N5.res,
                TipsTitle.SOUND_MODES.res,
                TipsDes1.ASC.res,
                TipsDes2.ASC.res
            ),
            ANC_TIPS to listOf(
                TipsImage.CUSTOMIZE_ANC_N5.res,
                TipsTitle.CUSTOMIZE_ANC.res,
                TipsDes1.CUSTOMIZE_ANC.res,
                TipsDes2.CUSTOMIZE_ANC.res
            ),
            GESTURE_TIPS to listOf(
                TipsImage.GESTURE_N5.res,
                TipsTitle.GESTURE.res,
            ),
            VA_TIPS to listOf(
                TipsImage.VOICE_AWARE_N5.res,
                TipsTitle.VOICE_AWARE.res,
                TipsDes1.VOICE_AWARE.res
            )
        ),
        PID_AKG_N9 to mapOf(
            ASC_TIPS to listOf(
                TipsImage.ASC.res,
                TipsTitle.SOUND_MODES.res,
                TipsDes1.ASC.res,
                TipsDes2.ASC.res
            ),
            ANC_TIPS to listOf(
                TipsImage.CUSTOMIZE_ANC.res,
                TipsTitle.CUSTOMIZE_ANC.res,
                TipsDes1.CUSTOMIZE_ANC.res,
                TipsDes2.CUSTOMIZE_ANC.res
            ),
            GESTURE_TIPS to listOf(
                TipsImage.GESTURE.res,
                TipsTitle.GESTURE.res,
            ),
            VA_TIPS to listOf(
                TipsImage.VOICE_AWARE.res,
                TipsTitle.VOICE_AWARE.res,
                TipsDes1.VOICE_AWARE.res
            )
        ),
        PID_AKG_N9_CN to mapOf(
            ASC_TIPS to listOf(
                TipsImage.ASC.res,
                TipsTitle.SOUND_MODES.res,
                TipsDes1.ASC.res,
                TipsDes2.ASC.res
            ),
            ANC_TIPS to listOf(
                TipsImage.CUSTOMIZE_ANC.res,
                TipsTitle.CUSTOMIZE_ANC.res,
                TipsDes1.CUSTOMIZE_ANC.res,
                TipsDes2.CUSTOMIZE_ANC.res
            ),
            GESTURE_TIPS to listOf(
                TipsImage.GESTURE.res,
                TipsTitle.GESTURE.res,
            ),
            VA_TIPS to listOf(
                TipsImage.VOICE_AWARE.res,
                TipsTitle.VOICE_AWARE.res,
                TipsDes1.VOICE_AWARE.res
            )
        )
    )

    /**
     * Builds up to four TipsConfig values from the pid's entry and returns them in a new list on
     * each call, so the caller can change the list without touching mapPid.
     */
    fun getDeviceTipsConfig(pPid: String): MutableList<TipsConfig> {
        Logger.d(TAG, "getDeviceTipsConfig $pPid")
        // Keys are matched exactly, so any pid not in mapPid, for example a lower-case "20b9",
        // uses the default entry.
        val map = mapPid[pPid] ?: mapPid[DEFAULT_PID]!!
        // The safe call yields null when a feature key is absent, and that card is then left out.
        // Each index check turns a short list into NOT_SUPPORT slots instead of raising an
        // out-of-bounds error.
        var config1: TipsConfig? = map[ASC_TIPS]?.let {
            TipsConfig(
                if (it.isNotEmpty()) it[0] else NOT_SUPPORT,
                if (it.size > 1) it[1] else NOT_SUPPORT,
                if (it.size > 2) it[2] else NOT_SUPPORT,
                if (it.size > 3) it[3] else NOT_SUPPORT
            )
        }

        var config2: TipsConfig? = map[ANC_TIPS]?.let {
            TipsConfig(
                if (it.isNotEmpty()) it[0] else NOT_SUPPORT,
                if (it.size > 1) it[1] else NOT_SUPPORT,
                if (it.size > 2) it[2] else NOT_SUPPORT,
                if (it.size > 3) it[3] else NOT_SUPPORT
            )
        }

        var config3: TipsConfig? = map[GESTURE_TIPS]?.let {
            TipsConfig(
                if (it.isNotEmpty()) it[0] else NOT_SUPPORT,
                if (it.size > 1) it[1] else NOT_SUPPORT,
                if (it.size > 2) it[2] else NOT_SUPPORT,
                if (it.size > 3) it[3] else NOT_SUPPORT
            )
        }

        var config4: TipsConfig? = map[VA_TIPS]?.let {
            TipsConfig(
                if (it.isNotEmpty()) it[0] else NOT_SUPPORT,
                if (it.size > 1) it[1] else NOT_SUPPORT,
                if (it.size > 2) it[2] else NOT_SUPPORT,
                if (it.size > 3) it[3] else NOT_SUPPORT
            )
        }
        // The output order is ASC, ANC, voice aware, then gesture, which is not the order in which
        // the configs were built; with all four keys present the list has four entries.
        val list = mutableListOf<TipsConfig>()
        config1?.let{ list.add(it)}
        config2?.let{list.add(it)}
        config4?.let{list.add(it)}
        config3?.let{list.add(it)}
        return list
    }
}
