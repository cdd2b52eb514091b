package com.quavorio.bluetooth.ota.spp.service.base;

/**
 * Progress of a BesOtaService transfer. State and error codes are those of BesOTAConstants; 444 is
 * the connector's lost-link status.
 */
public interface BesServiceListener {
    void onTotaConnectState(boolean state);

    void onErrorMessage(int msg);

    void onStateChangedMessage(int msg, String msgStr);

    void onSuccessMessage(int msg);
}
