/*
 * Contract for a scanner: start with a listener, stop, and release with close.
 */
package com.quavorio.scan;

public interface BtScanner {

    void startScan(ScanListener finder);

    void stopScan();

    void close();

}
