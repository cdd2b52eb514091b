/*
 * Gets and puts arbitrary preference values by name, with a caller-supplied default for reads.
 */
package com.quavorio.bluetooth.ota;

public interface StoreListener {
    void putPreference(String name, Object value);

    Object getPreference(String name, Object defaultValue);
}
