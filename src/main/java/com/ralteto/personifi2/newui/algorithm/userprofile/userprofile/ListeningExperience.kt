/*
 * Listening experience levels keyed by the integers 1 to 4; fromInt looks them up in a lazily
 * built map and falls back to AVERAGE.
 */
package com.ralteto.personifi2.newui.algorithm.userprofile.userprofile

enum class ListeningExperience(val value: Int) {
    NOVICE(1),
    AVERAGE(2),
    SERIOUS(3),
    TRAINED_EXPERT(4);
    companion object {
        private val map by lazy { values().associateBy(ListeningExperience::value) }
        fun fromInt(type: Int) = map[type] ?: AVERAGE
    }
}
