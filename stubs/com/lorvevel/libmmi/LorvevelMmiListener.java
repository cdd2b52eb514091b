// Stand-in for the chip vendor's binary library (libmmi): results of the MMI manager's commands
// and the device's own notifications.
package com.lorvevel.libmmi;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.constant.AntennaInfo;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;

import java.util.List;

public interface LorvevelMmiListener {
    void OnRespSuccess(String className);

    void onResponseTimeout();

    void onStopped(String errMsg);

    void OnFindMeState(byte state);

    void OnBattery(byte role, byte value);

    void OnAncCalibrationFailed(AgentPartnerEnum role);

    void OnAncTurnOn(byte status);

    void OnPassThrough(byte status);

    void OnAncTurnOff(byte index);

    void OnAncAdaptiveStatus(byte status, byte finishStatus, byte[] data, AgentPartnerEnum role);

    void notifyAgentIsRight(boolean isRight);

    void notifyPartnerIsExisting(boolean isExisting);

    void notifyQueryVpLanguage(List<String> languageContent);

    void notifyGetVpIndex(byte index);

    void notifySetVpIndex(boolean status);

    void notifyAncStatus(byte filter, short actualGain);

    void notifyGameModeState(byte state);

    void notifySetAudioPath(byte status);

    void onAudioPathChanged(byte path);

    void onGameModeStateChanged(boolean status);

    void notifyGetPassThruGain(short actualGain);

    void notifySetAncPassThruGain(short actualGain);

    void notifyReadAncNv(byte[] ancNv);

    void notifyUpdateDeviceStatus(int notifyId, int status);

    void notifyUpdateDeviceData(int notifyId, Object data);

    void notifyFwInfo(byte role, String vid, String pid);

    void notifyFwVersion(byte role, String verString);

    void notifySdkVersion(String sdkVerString);

    void notifyCustomResp(byte[] data);

    /** Managers that never read the device name need not hear of it. */
    default void notifyDeviceName(byte role, boolean isRemote, boolean isDefault, String remoteDeviceName) {
    }

    void notifySetDeviceName(byte role, boolean status);

    void notifyDeviceAddr(byte role, boolean isRemote, String addrString);

    void notifyIrOnOff(byte activeId);

    void notifyGetAntennaInfo(byte role, AntennaInfo antennaInfo);

    void onAllStagesComplete(String className);

    void notifyMid(byte activeId);

    void notifyTouchOnOff(byte status);

    void notifyGetVaIndex(byte role, boolean success, byte aiIndex);

    void notifySetVaIndex(byte role, boolean success);

    void notifyGetKeyMap(byte role, boolean success, List<LorvevelGestureInfo> gestureList);

    void notifySetKeyMap(byte role, boolean success);

    void notifyReloadNv(byte role, boolean status);

    void notifyRhoDone(boolean success, int chanel);
}
