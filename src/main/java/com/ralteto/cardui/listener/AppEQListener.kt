/*
 * Callback for EQ list management. Every method has a default, so implementers override only what
 * they need; getCompleteEQList returns an empty list by default.
 */
package com.ralteto.cardui.listener

import com.ralteto.cardui.model.EqualizerModel

interface AppEQListener {
    fun getCompleteEQList(): ArrayList<EqualizerModel> {
        return ArrayList()
    }

    // The default implementations report failure with -1
    fun addCustomEQ(equalizerModel: EqualizerModel): Int {
        return -1
    }

    fun updateEqIndexByName(updateIndex: Int, eqName: String) {

    }

    fun deleteEQ(updateEqName: String):Int {
        return -1
    }

    fun updateCustomEQ(equalizerModel: EqualizerModel, updateEqName: String): Int {
        return -1
    }

}
