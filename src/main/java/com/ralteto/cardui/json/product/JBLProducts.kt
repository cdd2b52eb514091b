/*
 * Gson root object holding a resourceUrl string and the list of ProductModel entries.
 */
package com.ralteto.cardui.json.product

import com.google.gson.annotations.SerializedName

class JBLProducts {
    @SerializedName("resourceUrl")
    var resourceUrl: String = ""
    /**
     * Read from the JSON key defaults, so the property name differs from the key.
     */
    @SerializedName("defaults")
    var products: MutableList<ProductModel> = ArrayList()

    /**
     * Delegates to Object's version, which gives the class name and hash code rather than field
     * values.
     */
    override fun toString(): String {
        return super.toString()
    }
}
