/*
 * Holds one chat optimizer status; the -1 default is neither off nor on.
 */
package com.quavorio.sdk.message

data class ChatOptimizerInfo(
    var status:Int=-1 //0(OFF)/1(ON)
)
