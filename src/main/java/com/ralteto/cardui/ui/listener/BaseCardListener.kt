package com.ralteto.cardui.ui.listener

/**
 * Implementations receive untyped values, so each one must know the element types it expects.
 */
interface BaseCardListener {
    /**
     * this is callback which update UI by command:
     */
    fun onCardViewStatusChanged(listValues: List<Any>)
}
