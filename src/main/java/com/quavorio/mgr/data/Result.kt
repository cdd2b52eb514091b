/*
 * Holds an EnumId command and an untyped value, both with defaults.
 */
package com.quavorio.mgr.data

import com.quavorio.bluetooth.imp.data.EnumId

data class Result(var command: EnumId = EnumId.DEFAULT, var values: Any = "")
