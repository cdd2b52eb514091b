/*
 * Three connection states whose ordinals rise from unconnected to fully connected.
 */
package com.ralteto.cardui.model

enum class ConnectStatus {

    //未连接状态
    DEVICE_UNCONNECTED,
    //半连接状态
    DEVICE_HALF_CONNECTED,
    //全连接状态
    DEVICE_CONNECTED
}
