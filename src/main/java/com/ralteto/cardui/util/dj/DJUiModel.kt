/*
 * Holds a DJ's list position and the ids of its portrait and background drawables.
 */
package com.ralteto.cardui.util.dj

data class DJUiModel(var position: Int, var djPortrait: Int, var djBackground: Int)
