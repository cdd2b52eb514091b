package com.ralteto.cardui.ui.fragment.dashboard2.fragment

import com.ralteto.cardui.ui.fragment.dashboard2.adapter.MyRecyclerViewAdapter

/**
 * Process-wide item lists that stay empty until assigned; readers see the last assignment.
 */
object TabHelp {
    var generalListItems : List<MyRecyclerViewAdapter.Item> = ArrayList()

    var audioListItems : List<MyRecyclerViewAdapter.Item> = ArrayList()
}
