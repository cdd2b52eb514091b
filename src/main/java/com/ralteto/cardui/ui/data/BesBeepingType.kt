/*
 * Four modes, each pairing a side, left or right, with silent or beeping.
 */
package com.ralteto.cardui.ui.data

enum class BesBeepingType{
    RIGHT_SILENT,		//右模式
    LEFT_SILENT,		//左模式
    RIGHT_BEEPING,
    LEFT_BEEPING
}
