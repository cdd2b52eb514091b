/*
 * Handler callbacks: report a status with a message, pass bytes with a count, and send a CmdData
 * for a boolean result.
 */
package com.quavorio.bluetooth.imp.listener;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.StatusCode;

public interface OnHandleListener {
    void onChanged(StatusCode status, BaseMessage message);

    void sendEqData(int numTemp, byte[] bytes);

    boolean send(CmdData cmdData);

}
