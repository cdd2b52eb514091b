/*
 * Gson-mapped record of one product: a nullable name and a nullable integer list from eq_preset.
 */
package com.ralteto.cardui.json.productfeature

import com.google.gson.annotations.SerializedName

data class ProductFeatureDevice(
    @SerializedName("product_name")
    val productName: String?,
    @SerializedName("eq_preset")
    val eq: List<Int>?
)
