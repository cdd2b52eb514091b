package com.ralteto.cardui.util.fast

/**
 * Invoked on the main thread once the click timeout elapses.
 */
interface FastListener {
    /**
     * Called when the click has settled; by default it runs onTimeOut.
     */
    fun onCall() {
        onTimeOut()
    }

    /**
     * The settled click under the name some screens implement.
     */
    fun onTimeOut() {}
}
