package com.quavorio.sdk.message

/**
 * currentType takes one of the constants below, starting at MUSIC_TYPE.
 */
data class Spatial3DInfo(var isOn: Int = 0, var currentType: Int = MUSIC_TYPE) {

    companion object {
        const val MUSIC_TYPE = 1
        const val MOVIE_TYPE = 2
        const val GAME_TYPE = 3
    }
}
