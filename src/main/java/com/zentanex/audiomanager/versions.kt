/*
 * Holds three bytes declared in rev, min, maj order, which component1 through component3 follow.
 */
package com.zentanex.audiomanager

data class versions(var rev: Byte, var min: Byte, var maj: Byte)
