/*
 * Callbacks a scanner uses to ask the app which devices to accept and to report scan start and
 * finish, CRC results and found items. onA2DPFound defaults to doing nothing.
 */
package com.quavorio.scan;

import java.util.Map;

public interface ScanListener {

    boolean isAllDeviceConnected();

    boolean isDevSupportAndUsingBLE(String pid);

    boolean isCasePidSupport(String pid);

    boolean isCaseBleAddressSupport(String bleAddress);

    void onFound(FoundedItem foundedItem);

    void onCRCStatus(FoundedItem foundedItem, boolean isPass);

    void onScanStart();

    void onScanFinish();

    default void onA2DPFound(Map<String, FoundedItem> map){

    }
}
