// Stand-in for the chip vendor's binary library (libfota1568): detailed FOTA events.
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaInfo.DualFotaInfo;
import com.lorvevel.libfota1568.fota.fotaInfo.SingleFotaInfo;

public interface OnLorvevelFotaStatusClientAppListener {
    void notifyClientExistence(boolean existence);

    void onFotaComplete();

    void onRHO();

    void notifyStatus(String status);

    void notifyStateEnum(byte state, String log, int eventType);

    void notifyError(String log);

    void notifyInterrupted(String log);

    void notifyCompleted(String log);

    void onAvailableSingleActionUpdated(SingleActionEnum sae);

    void onAvailableDualActionUpdated(DualActionEnum dae);

    void onDualFotaInfoUpdated(DualFotaInfo dualFotaInfo);

    void onSingleFotaInfoUpdated(SingleFotaInfo singleFotaInfo);

    void onBatteryStatusReceived(byte targetChannel, int level);

    void onTransmitIntervalUpdated(byte targetChannel, short transmitIntervalMs);

    void onVersionReceived(byte partnerId, String firmwareVersion);

    void onProgressUpdated(String target, int index, int total, int status, int error);

    void notifyBatterLevelLow();

    void onAgentChannelReceived(boolean isRightSide);
}
