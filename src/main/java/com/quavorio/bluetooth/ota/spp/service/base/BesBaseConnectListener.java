package com.quavorio.bluetooth.ota.spp.service.base;

/**
 * Told the outcome of each connector write: 667 written, 445 failed.
 */
public interface BesBaseConnectListener {
    void notifyWrite(int msg);
}
