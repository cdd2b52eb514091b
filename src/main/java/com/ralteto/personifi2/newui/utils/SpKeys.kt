/*
 * Keys for values saved in shared preferences by the profile screens.
 */
package com.ralteto.personifi2.newui.utils

object SpKeys {

    const val KEY_USER_PROFILE_INFO_JSON: String= "KEY_USER_PROFILE_INFO_JSON"
    const val KEY_USER_PROFILE_BANDS_JSON: String= "KEY_USER_PROFILE_BANDS_JSON"

    //标识Personifi设置过程已经completed
    const val FINISHED_PERONIFI_SETTINGS: String= "FINISHED_BASIC_PROFILE"
}
