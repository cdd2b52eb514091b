/*
 * Outcome of an operation: either SUCCESS or FAILED, nothing else.
 */
package com.ralteto.cardui.ui.data

enum class EnumStatusCode {
    SUCCESS,
    FAILED
}
