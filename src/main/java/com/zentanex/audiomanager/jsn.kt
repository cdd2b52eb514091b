/*
 * Bundles ParamType and outputTuple lists with a success flag.
 */
package com.zentanex.audiomanager

data class jsn (
    var type: ArrayList<ParamType>,
    var of : ArrayList<outputTuple>,
    var ok : Boolean
)
