package com.quavorio.bluetooth.constantsimp

/**
 * The SubId object contains sub-command IDs as integers.
 * @property SUB_CMD_VALUES An array of integers.
 *
 * Here is an example of how you can use it:
 * val value = SubId.SUB_CMD_VALUES[0]
 */
object SubId {
    /**
     * The element order must match the Idx ordinals, so SUB_CMD_VALUES[Idx.REQ.ordinal] is 0x11.
     */
    val SUB_CMD_VALUES: Array<Int> = arrayOf<Int>(
        0x10,
        0x11,
        0x12,
        0x13
    )

    /**
     * The Idx enum class contains indexes for the SUB_CMD_VALUES array in SubId object.
     * @property SET The index for the value 0x10 in the array SUB_CMD_VALUES.
     * @property REQ The index for the value 0x11 in the array SUB_CMD_VALUES.
     * @property RET The index for the value 0x12 in the array SUB_CMD_VALUES.
     */
    enum class Idx {
        // 0x13 has no Idx entry and can only be reached by index 3.
        SET,
        REQ,
        RET
    }
}
