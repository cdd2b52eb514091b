/*
 * Pairs an integer type with a left card configuration and an optional right one, and declares the
 * pair Parcelable so it can be written to a Parcel.
 */
package com.ralteto.personifi2.newui.custview

import android.os.Parcel
import android.os.Parcelable

const val NOT_SUPPORT = -1

/**
 * @file CardViewItem.kt
 * @brief CardView component data class
 * @attention TODO Not yet implemented
 */
data class CardViewItem(
    val type: Int,
    val cardViewCfgLeft: CardViewCfg,
    var cardViewCfgRight: CardViewCfg? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            TODO("cardViewCfgLeft"))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TODO("Not yet implemented")
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android requires on every
     * Parcelable class.
     */
    companion object CREATOR : Parcelable.Creator<CardViewItem> {
        override fun createFromParcel(parcel: Parcel): CardViewItem =
            CardViewItem(parcel)

        /**
         * Returns an array of the requested size with all slots null.
         */
        override fun newArray(size: Int): Array<CardViewItem?> =
            arrayOfNulls(size)
    }
}
