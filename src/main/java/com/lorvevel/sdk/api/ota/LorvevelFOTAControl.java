/*
 * Declares the per-device firmware update contract. Callers can follow state and progress by
 * polling getOTAStatus and getCurrentProgress, or through listeners: one passed to
 * startDataTransfer and others registered separately.
 */
package com.lorvevel.sdk.api.ota;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.FotaStatus;

/**
 * Firmware update of one device: query its version, send the image, commit it.
 */
public interface LorvevelFOTAControl {

    interface LorvevelFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus status);

        void onFotaProgressChanged(int progress);
    }

    LorvevelDevice getDevice();

    FotaStatus getOTAStatus();

    int getCurrentProgress();

    FotaInfo requestDFUInfo();

    FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget);

    boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener);

    boolean stopDataTransfer();

    /**
     * Takes the partition to commit as an int and reports the outcome as a boolean, like the other
     * transfer calls.
     */
    boolean applyNewFirmware(int commitPartition);

    void preTransferInit();

    void postTransferCleanup();

    void registerOTAStatusListener(LorvevelFOTAStatusListener statusListener);

    void unregisterOTAStatusListener(LorvevelFOTAStatusListener statusListener);

    void destroy();
}
