package com.lorvevel.sdk;

/**
 * FOTA control for AB158x devices: the 1568-series control with the flash read length for a
 * partial image given in units of 256 KB (the SDK passes 2, so 512 KB).
 */
public class AB158xFotaControl extends AB1568FotaControl {
    private final int mPartialReadUnits;

    public AB158xFotaControl(LorvevelSDK lorvevelSDK, LorvevelConnector lorvevelConnector, int partialReadUnits) {
        super(lorvevelSDK, lorvevelConnector);
        TAG = AB158xFotaControl.class.getSimpleName();
        mPartialReadUnits = partialReadUnits;
    }

    @Override
    public boolean startDataTransfer(com.lorvevel.sdk.api.ota.FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener) {
        fotaSettings.setPartialReadFlashLengthKB(256 * mPartialReadUnits);
        return super.startDataTransfer(fotaSettings, statusListener);
    }
}
