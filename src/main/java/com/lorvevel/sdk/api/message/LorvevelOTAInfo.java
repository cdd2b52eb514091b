package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.FotaStatus;

import java.io.Serializable;

/**
 * The state of the firmware update the SDK is running.
 */
public class LorvevelOTAInfo implements Serializable {
    private FotaStatus fotaStatus = FotaStatus.STATUS_UNKNOWN;

    public FotaStatus getFotaStatus() {
        return fotaStatus;
    }

    public void setFotaStatus(FotaStatus fotaStatus) {
        this.fotaStatus = fotaStatus;
    }
}
