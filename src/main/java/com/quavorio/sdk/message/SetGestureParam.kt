package com.quavorio.sdk.message

/**
 * @param protocolVersion Version of the gesture protocol.
 * @param enable Enable feature or not.
 * @param list Save gesture data.
 */
data class SetGestureParam(val protocolVersion: Int, val enable: Int, val list: List<GestureInfo>)
