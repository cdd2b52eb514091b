/*
 * Holds one auto-off setting: a version, an on/off flag and a time value.
 */
package com.quavorio.bluetooth.cst

class ParamAutoOff(var version: Int, var isOnOff:Boolean, var time:Int) {
}
