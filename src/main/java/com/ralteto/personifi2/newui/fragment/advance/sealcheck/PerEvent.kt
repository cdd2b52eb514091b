package com.ralteto.personifi2.newui.fragment.advance.sealcheck

/**
 * Wraps a one-shot LiveData value. Only the first getContentIfNotHandled() call receives it, so
 * re-observing does not repeat it.
 */
open class PerEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
