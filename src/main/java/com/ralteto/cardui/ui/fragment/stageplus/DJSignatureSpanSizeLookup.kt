/*
 * Gives each position its span width from a fixed table: with spanCount 1, every item spans 2;
 * with spanCount 2, each spans 1.
 */
package com.ralteto.cardui.ui.fragment.stageplus

import androidx.recyclerview.widget.GridLayoutManager

class DJSignatureSpanSizeLookup(var spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    companion object {
        val TAG: String = DJSignatureSpanSizeLookup::class.java.simpleName
    }

    override fun getSpanSize(position: Int): Int {
        val spanList = arrayOf(intArrayOf(2, 0), intArrayOf(1, 1))
        // A spanCount other than 1 or 2 indexes outside the table and throws.
        return spanList[spanCount - 1][position % spanCount]
    }
}
