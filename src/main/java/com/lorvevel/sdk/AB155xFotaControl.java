package com.lorvevel.sdk;

/**
 * FOTA control for AB155x devices. The update runs over the same RACE FOTA manager as the
 * 1568-series one, so it is that control bound to an AB155x device.
 */
public class AB155xFotaControl extends AB1568FotaControl {

    public AB155xFotaControl(LorvevelSDK lorvevelSDK, LorvevelConnector lorvevelConnector) {
        super(lorvevelSDK, lorvevelConnector);
        TAG = AB155xFotaControl.class.getSimpleName();
    }
}
