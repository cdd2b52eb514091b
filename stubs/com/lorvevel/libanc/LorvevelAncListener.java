// Stand-in for the chip vendor's binary library (libanc): results of the ANC manager.
package com.lorvevel.libanc;

import com.lorvevel.libanc.model.AdaptiveAncLogInfo;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libanc.model.EnvironmentDetectionInfo;

public interface LorvevelAncListener {
    void onResponseTimeout();

    void onStopped(String errMsg);

    void OnAncTurnOn(byte gain);

    void notifyAncUserTriggerResult(AncUserTriggerSettings settings);

    void notifyAncUserTriggerState(String state);

    void notifyEarCanalCompensationStatus(byte compensationStatus, byte compensationFilter, byte defaultFilter);

    void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo info);

    void notifyEnvironmentDetectionStatus(byte errorCode, byte status);

    void notifyUserUnawareStatus(byte errorCode, byte status);

    void notifyAncStreamStatus(byte errorCode, byte status);

    void notifyAdaptiveAncLogInfo(AdaptiveAncLogInfo info);
}
