/*
 * A contract for dashboard cards: they take new data and expose head and body views.
 */
package com.ralteto.cardui.ui.fragment.dashboard.card

import android.view.View

interface BaseCardInterface {
    fun updateView(recList: List<Any>)

    fun getHead(): View?
    fun getBody(): View?
}
