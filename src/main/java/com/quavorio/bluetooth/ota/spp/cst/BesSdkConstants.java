package com.quavorio.bluetooth.ota.spp.cst;

import com.quavorio.bluetooth.constantsimp.Constants;

import java.util.UUID;

/**
 * UUIDs of the OTA connectors. The OTA service is the same one BleDevice uses; over RFCOMM the OTA
 * service UUID names the OTA channel and BES_SPP_CONNECT (the Serial Port Profile UUID) the
 * command channel.
 */
public class BesSdkConstants {
    public static final UUID BES_OTA_SERVICE_OTA_UUID = Constants.OTA_SERVICE_OTA_UUID;
    public static final UUID BES_OTA_CHARACTERISTIC_OTA_UUID = Constants.OTA_CHARACTERISTIC_OTA_UUID;
    public static final UUID BES_OTA_DESCRIPTOR_OTA_UUID = Constants.OTA_DESCRIPTOR_OTA_UUID;
    public static final UUID BES_SERVICE_UUID = Constants.BLE_RX_TX_SERVICE_UUID;
    public static final UUID BES_SPP_CONNECT = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
}
