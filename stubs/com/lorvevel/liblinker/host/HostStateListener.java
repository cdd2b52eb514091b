// Stand-in for the chip vendor's binary library (liblinker): link state callbacks.
package com.lorvevel.liblinker.host;

public interface HostStateListener {
    void onHostConnected();

    void onHostDisconnected();

    void onHostWaitingConnectable();

    void onHostInitialized();

    void onHostError(int error);
}
