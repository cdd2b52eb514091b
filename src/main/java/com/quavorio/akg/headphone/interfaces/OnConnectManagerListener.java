/*
 * ConnectManager calls initAudioManager when a device times out and initLibrary when its session
 * times out.
 */
package com.quavorio.akg.headphone.interfaces;

public interface OnConnectManagerListener {
    /**
     * 执行初始化流程
     */
    void initAudioManager();

    /**
     * 执行初始化library
     */
    void initLibrary();

}
