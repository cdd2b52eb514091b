/*
 * Two-valued choice between the left and right side.
 */
package com.ralteto.personifi2.newui.algorithm.mode

enum class ListeningSide {
    LEFT, RIGHT
}
