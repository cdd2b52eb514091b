/*
 * Holds one custom equalizer profile: header values plus an array of Band entries. copy makes an
 * independent profile with new Band objects, and the gain helpers read each band's gain into a
 * float or int array. Fields are plain mutable vars, and nothing keeps bandCount equal to
 * bands.size.
 */
package com.quavorio.bluetooth.constantsimp

import com.quavorio.log.Logger

/**
 *    The CustomEQ class represents an implementation of custom equalization profiles.
 */
 class CustomEQ {

    companion object{
        private val TAG = "CustomEQ"
    }

    constructor()

    var index:Int = 0
    var eqCategory:Int = 0
    var sampleRate:Int = 0
    var gain0:Float = 0f
    var gain1:Float = 0f
    var bandCount:Int = 0
    var calib:Float = 0f
    var bands:Array<Band> = arrayOf()
    var isUpdate:Boolean = false

    override fun toString(): String {
        return "CustomEQ(index=$index, eqCategory=$eqCategory, sampleRate=$sampleRate, gain0=$gain0, gain1=$gain1, bandCount=$bandCount, calib=$calib, bands=${bands.contentToString()})"
    }

    fun copy(): CustomEQ {
        Logger.d(TAG, "copy: $this")
        val customEQ = CustomEQ()
        customEQ.index = this.index
        customEQ.eqCategory = this.eqCategory
        customEQ.sampleRate = this.sampleRate
        customEQ.gain0 = this.gain0
        customEQ.gain1 = this.gain1
        customEQ.bandCount = this.bandCount
        customEQ.calib = this.calib
        // Each Band is rebuilt from its four values, so edits to the copy's bands leave the source
        // untouched; requireNoNulls narrows the array type once every slot is filled.
        customEQ.bands = arrayOfNulls<Band>(this.bands.size).also {
            for (i in bands.indices) {
                it[i] = Band(bands[i].type, bands[i].gain, bands[i].fc, bands[i].q)
            }
        }.requireNoNulls()
        return customEQ
    }

    fun gainFloatArray():FloatArray
    {
        Logger.d(TAG, "bands: $bands ${bands.size},${bands.indices}")
        val gainArray = FloatArray(bands.size)
        if (bands.size!=0) {
            for (i in 0..< bands.size){
                gainArray[i] = bands[i].gain
            }
        }
        return gainArray
    }

    fun getIntArrayGains():IntArray{
        // Gains are truncated toward zero, so 2.7 becomes 2 and -2.7 becomes -2.
        return IntArray(bands.size){ bands[it].gain.toInt() }
    }

    fun print(name: String) {
        Logger.d(TAG, "$name$this")
    }
}
