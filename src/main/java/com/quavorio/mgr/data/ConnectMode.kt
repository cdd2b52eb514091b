/*
 * Mutable holder pairing a connection flag with an optional pid.
 */
package com.quavorio.mgr.data

data class ConnectMode(var isConnected: Boolean, var pid: String?)
