/*
 * Holds a fixed table of eight DJs: parallel resource arrays for backgrounds, portraits and
 * introduction text, a numeric enum of ids, and a map from each localized DJ name to a DJUiModel.
 * The map is built once, when the object first loads, from strings read through the application
 * context, so that context must already be set by then.
 */
package com.ralteto.cardui.util.dj

import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager

object DjConfig {

    /**
     * UNKNOWN is -1; the other ids run from 101 to 108, in the same order as the arrays below.
     */
    enum class DJIndex(val value: Int){
        UNKNOWN(-1),
        ARMIN(101),
        SUNNERY_JAMES(102),
        NICKY(103),
        TIGERLILY(104),
        RYAN_MARCIANO(105),
        KHALID(106),
        VINTAGE_CULTURE(107),
        MARTIN_GARRIX(108)
    }

    /**
     * Equals ARMIN's value, so subtracting it from an id gives the array position, e.g. NICKY 103
     * − 101 = 2.
     */
    const val START_INDEX = 101

    /**
     * JvmField exposes these as plain static fields to Java; all three arrays must keep the same
     * order and length.
     */
    @JvmField
    var DJ_BACKGROUND_IMAGES = intArrayOf(R.drawable.dj_bg_armin,
        R.drawable.dj_bg_sunnery_james,
        R.drawable.dj_bg_nicky,
        R.drawable.dj_bg_tigerlily,
        R.drawable.dj_bg_ryan_marciano,
        R.drawable.dj_bg_khalid,
        R.drawable.dj_bg_vintage_culture,
        R.drawable.dj_bg_martin_garrix)

    @JvmField
    var DJ_PORTRAITS = arrayOf(
        R.drawable.dj_armin,
        R.drawable.dj_sunner,
        R.drawable.dj_nicky,
        R.drawable.dj_tigerlily,
        R.drawable.dj_ryan_marciano,
        R.drawable.dj_khalid,
        R.drawable.dj_vintage_culture,
        R.drawable.dj_martin_garrix
    )

    @JvmField
    var DJ_INTRODUCTION = arrayOf(
        R.string.armin_details,
        R.string.sunnery_james_details,
        R.string.nicky_remero_detail,
        R.string.tigerlily_details,
        R.string.ryan_marciano_details,
        R.string.khalid_details,
        R.string.vintage_ulture_details,
        R.string.martin_details)

    /**
     * Each entry copies drawable ids when the object loads, so reassigning the arrays later leaves
     * it unchanged; if two names resolve to the same string, the later entry wins.
     */
    val djMap: Map<String, DJUiModel> = mapOf(getText(R.string.armin_text) to DJUiModel(0, DJ_PORTRAITS[0], DJ_BACKGROUND_IMAGES[0]),
                                              getText(R.string.sunnery_text) to DJUiModel(1, DJ_PORTRAITS[1], DJ_BACKGROUND_IMAGES[1]),
                                              getText(R.string.nicky_text) to DJUiModel(2, DJ_PORTRAITS[2], DJ_BACKGROUND_IMAGES[2]),
                                              getText(R.string.tigerlly_text) to DJUiModel(3, DJ_PORTRAITS[3], DJ_BACKGROUND_IMAGES[3]),
                                              getText(R.string.ryan_text) to DJUiModel(4, DJ_PORTRAITS[4], DJ_BACKGROUND_IMAGES[4]),
                                              getText(R.string.khalid_text) to DJUiModel(5, DJ_PORTRAITS[5], DJ_BACKGROUND_IMAGES[5]),
                                              getText(R.string.vintage_culture_text) to DJUiModel(6, DJ_PORTRAITS[6], DJ_BACKGROUND_IMAGES[6]),
                                              getText(R.string.martin_text) to DJUiModel(7, DJ_PORTRAITS[7], DJ_BACKGROUND_IMAGES[7])
    )


    private fun getText(resource: Int): String{
        return AppManager.getAppManager().appContext.getString(resource)
    }
}
