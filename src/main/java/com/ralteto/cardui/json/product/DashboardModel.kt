/*
 * Gson-mapped holder for the ancSubMode integer list, which stays null when the JSON omits that
 * key, and toString then prints null for it.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName

class DashboardModel {
    @SerializedName("ancSubMode")
    var ancSubMode: MutableList<Int>? = null

    override fun toString(): String {
        return "DashboardModel(ancSubMode=$ancSubMode)"
    }
}
