/*
 * Callback contract: implementers take a connected device's MAC string and report A2DP connection
 * state.
 */
package com.quavorio.akg.headphone.bt.listener;

public interface OnA2dpListener {
    /**
     * 当A2dp连接上时通知一下界面（root）
     */
    void a2dpConnected(String macAddress);

    /**
     * App是否已经连上A2DP
     */
    boolean isConnected();
}
