/*
 * Three states: no side, the left side, or the right side is VA.
 */
package com.ralteto.cardui.ui.fragment.gesture

enum class GestureVAStatus {
    NONE, LEFT_IS_VA, RIGHT_IS_VA
}
