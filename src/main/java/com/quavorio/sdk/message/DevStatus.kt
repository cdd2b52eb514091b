/*
 * Holds one device status report: a type code, optional nested info records and integer status
 * fields. Equality and hashCode compare only type, so two reports with different field values are
 * still equal.
 */
package com.quavorio.sdk.message

import java.io.Serializable

data class DevStatus(var type: Int): Serializable {
    /**
     * The property getter gets another JVM name so it does not clash with the explicit
     * getAncSettings() below, which has the same JVM signature.
     */
    @get:JvmName("getAncSettingsValue")
    var ancSettings: AncSettings? = null
    var autoOff: AutoOffInfo? = null
    /**
     * Every int field starts at -1, the same value as HmConst.Invalid.
     */
    var presetIdx = -1
    var multiAi = -1
    var upgradingStatus = -1
    var autoPlayPauseStatus = -1
    var twsStatus = -1
    var inEarInfo: InEarInfo? = null
    var sealingInfo: SealingInfo? = null
    var btConnectionStatus = -1
    var callStatus = -1
    var personFiTestModeStatus = -1

    /** ancSettings in the get form its callers use. */
    fun getAncSettings(): AncSettings? = ancSettings

    override fun toString(): String {
        return "DevStatus(type=$type, ancSettings=$ancSettings, autoOff=$autoOff, presetIdx=$presetIdx, multiAi=$multiAi, upgradingStatus=$upgradingStatus, autoPlayPauseStatus=$autoPlayPauseStatus, twsStatus=$twsStatus, inEarInfo=$inEarInfo, sealingInfo=$sealingInfo, btConnectionStatus=$btConnectionStatus, callStatus=$callStatus, personFiTestModeStatus=$personFiTestModeStatus)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevStatus) return false

        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

}
