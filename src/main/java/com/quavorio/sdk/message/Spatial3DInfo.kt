/*
 * Stores an on flag and a current type code as ints, with MUSIC_TYPE as the default type.
 */
package com.quavorio.sdk.message

data class Spatial3DInfo(
    @get:JvmName("getIsOn") @set:JvmName("setIsOn") var isOn: Int = 0,
    @get:JvmName("getCurrentTypeValue") @set:JvmName("setCurrentTypeValue")
    var currentType: Int = MUSIC_TYPE
) {

    /** isOn as its callers read and write it: isOn() and setOn(). */
    fun isOn(): Int = isOn

    fun setOn(on: Int) {
        isOn = on
    }

    /**
     * The renamed property accessors leave the plain JVM names getCurrentType and setCurrentType
     * free for these methods.
     */
    fun getCurrentType(): Int = currentType

    fun setCurrentType(type: Int) {
        currentType = type
    }

    companion object {
        const val MUSIC_TYPE = 1
        const val MOVIE_TYPE = 2
        const val GAME_TYPE = 3
    }
}
