package com.quavorio.bluetooth.listenerimp;

import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.retimp.RetResponse;

/**
 * Receives parsed responses and link events. onParseFinished returns false when nobody handled the
 * response.
 */
public interface OnParseRepListener {

    /**
     * Called when a response has been parsed.
     * @param response parsed response
     * @return true if the response was handled, otherwise false
     */
    boolean onParseFinished(RetResponse response);

    /**
     * Notify disconnected with device
     */
    void connectStatusOff();

    void onReceiveDataDone();

    /**
     * set eq raw bytes
     *
     * @param equalizerData eq data
     */
    void sendEqData(byte[] equalizerData);

    /**
     * get eq data according to current protocol
     *
     * @return EQ data
     */
    CmdData getEqSetData();

    /**
     * ack eq data
     *
     * @param eqData eq data
     */
    void ackEqData(byte[] eqData);

    /**
     * Reports whether an OTA upgrade is currently in progress.
     */
    boolean isDoingOta();


}
