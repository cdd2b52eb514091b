/*
 * Pairs a success flag with the CmdResponse it refers to.
 */
package com.zentanex.audiomanager

data class checkCmdResponse (
    var ok: Boolean,
    var result: CmdResponse
    )
