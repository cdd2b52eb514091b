/*
 * Singleton holding two adapter item lists that every caller shares and may replace.
 */
package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter

object TabHelp {
    var generalListItems : MutableList<MyRecyclerViewAdapter.Item> = ArrayList()

    /**
     * The JVM names are changed so the generated accessors don't clash with the explicit getter
     * and setter below.
     */
    @get:JvmName("audioListItemsValue")
    @set:JvmName("audioListItemsAssign")
    var audioListItems : MutableList<MyRecyclerViewAdapter.Item> = ArrayList()

    fun getAudioListItems(): MutableList<MyRecyclerViewAdapter.Item> = audioListItems

    fun setAudioListItems(items: MutableList<MyRecyclerViewAdapter.Item>) {
        audioListItems = items
    }
}
