/*
 * Two constants, each carrying a type string equal to its name.
 */
package com.ralteto.cardui.json.product.model

enum class EarphoneType(val type: String) {
    HEADBAND("HEADBAND"), TWS("TWS")
}
