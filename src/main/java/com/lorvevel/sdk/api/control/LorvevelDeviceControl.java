package com.lorvevel.sdk.api.control;

import com.lorvevel.libbase.interfaceMgr.LorvevelMgrInterface;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelVoiceAwareInfo;

import java.util.List;

/**
 * Per-device control. Except destroy and getLorvevelMmiMgr, every method returns void and takes an
 * LorvevelDeviceListener, and results are reported to that listener rather than returned.
 */
public interface LorvevelDeviceControl extends LorvevelBaseControl{

    /**
     * destroy control
     */
    public void destroy();

    /**
     * Get dongle edr address
     * @param deviceListener listener for response event
     */
    public void getDongleEdrAddress(LorvevelDeviceListener deviceListener);

    /**
     * Get dongle version
     * @param deviceListener listener for response event
     */
    public void getDongleVersion(LorvevelDeviceListener deviceListener);

    /**
     * Set dongle advertising
     * @param deviceListener listener for response event
     */
    public void setDongleAdvertising(LorvevelDeviceListener deviceListener);

    /**
     * Get device information.
     * @param deviceListener listener for response event.
     */
    public void getDeviceInfo(LorvevelDeviceListener deviceListener);

    /**
     * Get device battery information.
     * @param deviceListener listener for response event.
     */
    public void getBatteryInfo(LorvevelDeviceListener deviceListener);

    public void getTwsConnectStatus(LorvevelDeviceListener deviceListener);

    public void getRunningOTAInfo(LorvevelDeviceListener deviceListener);

    public void getSmartSwitchStatus(LorvevelDeviceListener deviceListener);


    /**
     * Enable or disable smart switch feature
     * @param switch_value Smart switch enablement
     * @param deviceListener listener for response event
     */
    public void setSmartSwitchStatus(int switch_value, LorvevelDeviceListener deviceListener);

    /**
     * Get Auto Play/Pause Status
     * @param deviceListener listener for response event
     */
    public void getAutoPlayPauseStatus(LorvevelDeviceListener deviceListener);

    /**
     * Enable or disable auto play/pause feature
     * @param switch_value auto play/pause enablement
     * @param deviceListener listener for response event
     */
    public void setAutoPlayPauseStatus(boolean switch_value, LorvevelDeviceListener deviceListener);

    /**
     * Get User Unaware Status
     * @param deviceListener listener for response event
     */
    public void getUserUnawareStatus(LorvevelDeviceListener deviceListener);

    /**
     * Set User Unaware status
     * @param unaware_status User Unaware enablement
     * @param deviceListener listener for response event
     */
    public void setUserUnawareStatus(int unaware_status, LorvevelDeviceListener deviceListener);

    /**
     * Get Share Mode State
     * @param deviceListener listener for response event
     */
    public void getShareModeState(LorvevelDeviceListener deviceListener);

    /**
     * Set share mode
     * @param share_mode Share mode
     * @param deviceListener listener for response event
     */

    public void setShareMode(byte share_mode, LorvevelDeviceListener deviceListener);


    /**
     * Get Auto Power Off Status
     * @param deviceListener listener for response event
     */
    public void getAutoPowerOffStatus(LorvevelDeviceListener deviceListener);

    /**
     * Set auto power off function with power off time.
     * @param power_off_time Power off time
     * @param deviceListener listener for response event
     */
    public void setAutoPowerOffStatus(int power_off_time, LorvevelDeviceListener deviceListener);

    public void getTouchStatus(LorvevelDeviceListener deviceListener);

    /**
     * Like setSmartSwitchStatus and setUserUnawareStatus, this takes an int, whereas
     * setAutoPlayPauseStatus takes a boolean. The accepted int values are not fixed by this
     * interface.
     */
    public void setTouchStatus(int touch_status, LorvevelDeviceListener deviceListener);

    /**
     * gestureID picks a single gesture to read, and resetGestureStatus takes the same kind of ID.
     * setGestureStatus takes a list of LorvevelGestureInfo, so several gestures can be written in
     * one call.
     */
    public void getGestureStatus(int gestureID, LorvevelDeviceListener deviceListener);

    public void setGestureStatus(List<LorvevelGestureInfo> gesture, LorvevelDeviceListener deviceListener);

    public void resetGestureStatus(int gestureID, LorvevelDeviceListener deviceListener);

    public void getMultiAIStatus(LorvevelDeviceListener deviceListener);

    public void setMultiAIStatus(int multiAI_ID, LorvevelDeviceListener deviceListener );

    /**
     * set device name
     * Use to set device name (Bluetooth name)
     * @param name device name
     * @param deviceListener listener for response event
     */
    public void setDeviceName(String name, LorvevelDeviceListener deviceListener);

    /**
     * Get voice aware status.
     * @param deviceListener listener for response event
     */
    public void getVoiceAwareStatus(LorvevelDeviceListener deviceListener);

    /**
     * Set voice aware status.
     * @param voiceAwareInfo voice aware settings
     * @param deviceListener listener for response event
     */
    public void setVoiceAwareStatus(LorvevelVoiceAwareInfo voiceAwareInfo, LorvevelDeviceListener deviceListener);


    /**
     * Reads the ANC settings. The matching setter also takes isAncPassthru alongside the
     * LorvevelAncSettings object.
     */
    public void getAncSetting(LorvevelDeviceListener deviceListener);
    /**
     * Set setting for ANC on device
     * @param ancSettings LorvevelAncSettings object
     * @param deviceListener listener for response event
     */
    public void setAncSetting(LorvevelAncSettings ancSettings, boolean isAncPassthru, LorvevelDeviceListener deviceListener);

    public void getAncStreamStatus(LorvevelDeviceListener deviceListener);

    public void setAncStreamStatus(int ancStatus, LorvevelDeviceListener deviceListener);

    public void getFullAdaptiveAncStatus(LorvevelDeviceListener deviceListener);

    /**
     * The scenario is a plain int and the details an LorvevelFullAdaptiveAncInfo, both given in the
     * same call. No range for the int is fixed here.
     */
    public void setFullAdaptiveAncStatus(int fullAdaptiveScenario, LorvevelFullAdaptiveAncInfo fullAdaptiveAncInfo , LorvevelDeviceListener deviceListener);

    public void getEarCanalCompensationStatus(LorvevelDeviceListener deviceListener);

    public void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo earCanalCompensationInfo, LorvevelDeviceListener deviceListener);


    public void getEnvironmentDetectionStatus(LorvevelDeviceListener deviceListener);

    /**
     * mode is a plain int, and this interface fixes no range for it.
     */
    public void setEnvironmentDetectionStatus(int mode, LorvevelDeviceListener deviceListener);

    public void getEnvironmentDetectionInfo(LorvevelDeviceListener deviceListener);

    public void setFactoryReset(LorvevelDeviceListener deviceListener);

    public void getFwVersion(LorvevelDeviceListener deviceListener);

    public void getVoicePromptsStatus(LorvevelDeviceListener deviceListener);


    public void getFindMyBuds(LorvevelDeviceListener deviceListener);

    /**
     * Side and behavior are plain ints, and this interface fixes no range for either.
     */
    public void setFindMyBuds(int Side, int behavior, LorvevelDeviceListener deviceListener);
    /**
     * User-trigger calls: start and updateAncUserTriggerCoef take LorvevelAncUserTriggerSettings,
     * while stop and restoreAncUserTriggerCoef take only a listener.
     */
    public void startAncUserTrigger(LorvevelAncUserTriggerSettings ancUserTriggerSettings, LorvevelDeviceListener deviceListener);
    public void stopAncUserTrigger(LorvevelDeviceListener deviceListener);
    public void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings ancUserTriggerSettings, LorvevelDeviceListener deviceListener);
    public void restoreAncUserTriggerCoef(LorvevelDeviceListener deviceListener);

    /**
     * Get current call status.
     * @param deviceListener listener for response event
     */
    public void getCallStatus(LorvevelDeviceListener deviceListener);


    public void getSealingStatus(LorvevelDeviceListener deviceListener);

    public void shutDownDevice(LorvevelDeviceListener deviceListener);



    /**
     * Sends a command built by the caller in LorvevelCmdSettings. The response goes to
     * deviceListener like the fixed requests.
     */
    public void sendCustomCommand(LorvevelCmdSettings msgSettings, LorvevelDeviceListener deviceListener);

    /**
     * The only method here that hands back an object directly instead of through a listener.
     */
    public LorvevelMgrInterface getLorvevelMmiMgr();
}
