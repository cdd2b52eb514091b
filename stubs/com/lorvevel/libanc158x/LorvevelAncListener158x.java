// Stand-in for the chip vendor's binary library (libanc158x): results of the 158x ANC manager.
package com.lorvevel.libanc158x;

import com.lorvevel.libanc158x.model.AncUserTriggerSettings;
import com.lorvevel.libanc158x.model.EnvironmentDetectionInfo;
import com.lorvevel.libanc158x.model.FullAdaptiveAncInfo;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public interface LorvevelAncListener158x {
    void onResponseTimeout();

    void onStopped(String errMsg);

    void notifyWindInfo(byte status, byte[] data);

    void notifyAncUserTriggerResult(AncUserTriggerSettings setting);

    void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo info);

    void notifyAdaptiveEqStatus(byte status, byte ancUserTrigEnableStatus);

    void notifyAdaptiveEqSuspendUpdateStatus(byte status, byte value);

    void notifyAdaptiveEqDetectionStatus(byte status, byte value);

    void notifyAdaptiveEqDetectionRuntimeStatus(byte status, byte leftEarStatus);

    void notifyAdaptiveEqIndex(AgentPartnerEnum agentPartnerEnum, byte lorvevelAncFilter);

    void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum agentPartnerEnum, byte status);

    void notifyFullAdaptiveAncStatus(byte status, FullAdaptiveAncInfo info);

    void notifyFullAdaptiveAncReport(byte status, byte[] additionalData);

    void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum agentPartnerEnum, byte status, byte[] additionalData);
}
