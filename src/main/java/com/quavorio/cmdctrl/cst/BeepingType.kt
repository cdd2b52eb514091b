/*
 * Six constants naming beeping or silent states for all, right or left.
 */
package com.quavorio.cmdctrl.cst

enum class BeepingType {
    SILENT_ALL, BEEPING_ALL, RIGHT_BEEPING, LEFT_BEEPING,RIGHT_SILENT, LEFT_SILENT
}
