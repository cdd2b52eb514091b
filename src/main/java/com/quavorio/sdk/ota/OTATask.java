package com.quavorio.sdk.ota;

import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.OTAStatus;

/**
 * A firmware update of one device, as each chip path runs it: set the device and config, ask
 * for the DFU info, transfer the data (progress and status go to the StatusListener), then apply.
 */
public interface OTATask {

    interface StatusListener {
        void onOTAProgressChanged(int progress);

        void onOTAStatusChanged(OTAStatus otaStatus);
    }

    HmDevice getDevice();

    default void setDevice(HmDevice hmDevice) {
    }

    RemoteOTAConfig getOtaConfig();

    void setOtaConfig(RemoteOTAConfig config);

    OTAStatus getOTAStatus();

    int getCurrentProgress();

    default void getAccessoryUniqueID(HmDevice device, FirmwareType firmwareType, DeviceListener listener) {
    }

    default void startPrepareOTA(HmDevice device, FirmwareType firmwareType, DeviceListener listener) {
    }

    default void stopPrepareOTA(HmDevice device, FirmwareType firmwareType, DeviceListener listener) {
    }

    OTADfuInfo requestDFUInfo();

    void preTransferInit();

    boolean startDataTransfer(OTADfuInfo dfuInfo, StatusListener listener);

    /**
     * @param threshold       lowest battery level (percent) to start at
     * @param allowBackground whether the transfer may go on in the background
     */
    boolean startDataTransfer(OTADfuInfo dfuInfo, int threshold, boolean allowBackground, StatusListener listener);

    boolean stopDataTransfer();

    void postTransferCleanup();

    boolean applyNewFirmware(int threshold);

    void registerOTAStatusListener(StatusListener listener);

    void unregisterOTAStatusListener(StatusListener listener);
}
