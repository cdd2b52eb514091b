package com.ralteto.cardui.ui.fragment.eq.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quavorio.sdk.message.EQIDParam

@Entity
data class HmEQ(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var category:Int,
    var pid:String,
    var eqName: String? = null,
    var calibration:Float? = null,
    var sampleRate:Float? = null,
    var leftGain:Float? = null,
    var rightGain:Float? = null,
    var bandCount:Float? = null,
    var iirParams: List<EQIDParam>? = null
){
    /**
     * Overridden so each row ends with a newline, which puts every row on its own line when a
     * whole list is logged.
     */
    override fun toString(): String {
        return "HmEQ(id=$id, category=$category, pid=$pid, eqName=$eqName, calibration=$calibration, sampleRate=$sampleRate, leftGain=$leftGain, rightGain=$rightGain, bandCount=$bandCount, iirParams=$iirParams)\n"
    }
}
