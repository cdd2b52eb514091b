/*
 * Lists the right-icon choices: none, an arrow or a switch.
 */
package com.ralteto.cardui.ui.fragment

enum class IconType {
    NONE, ARROW, SWITCH
}
