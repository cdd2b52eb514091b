package com.ralteto.cardui.util.fast

/**
 * Invoked on the main thread once the click timeout elapses.
 */
interface FastListener {
    fun onCall()
}
