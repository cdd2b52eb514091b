// Stand-in for the chip vendor's binary library (libfota1568): progress and outcome of a FOTA.
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libbase.constant.AgentPartnerEnum;

public interface LorvevelFotaListener {
    void onProgressChanged(int progress, AgentPartnerEnum agentPartner);

    void onTransferCompleted();

    void onTransferStartNotification();

    void onCompleted();

    void onFailed(LorvevelFotaErrorEnum errorEnum);

    void onRhoNotification();

    void onRhoCompleted();

    void onDeviceRebooted();
}
