package com.lorvevel.sdk.api.control;

/**
 * What every SDK control offers: listeners that hear about all reads and changes.
 */
public interface LorvevelBaseControl {

    void registerGlobalListener(LorvevelDeviceListener listener);

    void unregisterGlobalListener(LorvevelDeviceListener listener);
}
