/*
 * Two-state value with OFF declared first, so ordinals 0 and 1.
 */
package com.ralteto.cardui.ui.data

enum class EnumBooleanStatus {
    OFF, ON
}
