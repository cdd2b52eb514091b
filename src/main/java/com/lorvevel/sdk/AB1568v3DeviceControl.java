/*
 * Device control for a 158x-series device: it builds a second MMI manager beside the inherited one
 * and registers itself as that manager's listener. The GET_DEVICE_INFO flow is handled here; every
 * other flow goes to the parent. This class sends the device-info queries and fills in the device
 * roles itself. The replies come back later as notify callbacks. The firmware-version reply chains
 * a firmware-info query on the 158x manager, and that query's answer is passed on to the parent.
 */
package com.lorvevel.sdk;

import android.media.MediaPlayer;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.LorvevelMmiListener158x;
import com.lorvevel.libmmi158x.LorvevelMmiMgr158x;
import com.lorvevel.libmmi158x.model.FieldTrialRelatedNV;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.AudioChannelInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.DeviceRole;

/**
 * Device control that adds a 158x MMI manager on top of the inherited one and receives its
 * callbacks through LorvevelMmiListener158x.
 */
public class AB1568v3DeviceControl extends AB1568DeviceControl implements LorvevelMmiListener158x {


    /**
     * Built from the same target address, host and link parameters as the inherited manager, so
     * both managers talk to the same device.
     */
    LorvevelMmiMgr158x mLorvevelMmiMgr158x;
    MediaPlayer mPlayer = null;

    private final String KEY_SEALING_MUSIC_PATH = "SEALING_MUSIC_PATH";


    public AB1568v3DeviceControl(LorvevelSDK lorvevelSDK, LorvevelConnector _lorvevelConn) {
        super(lorvevelSDK, _lorvevelConn);

        // TAG must be set before addListener below, because the listener is registered under this
        // tag and not the parent's.
        this.TAG = "AB1568v3DeviceControl";

        mLorvevelMmiMgr158x = new LorvevelMmiMgr158x(mTargetAddr, mAbstractHost, mLinkParam);
        mLorvevelMmiMgr158x.addListener(TAG, this);
        mLorvevelMmiMgr158x.setMgrStopWhenFail(true);
    }

    public LorvevelMmiMgr158x getLorvevelMmiMgr158x() {
        return mLorvevelMmiMgr158x;
    }

    @Override
    public void destroy() {
        mLorvevelMmiMgr158x.destroy();
        // Do not call super.destroy
    }


    @Override
    protected boolean execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "function = execFlow");
        switch (flowObj.getFlowEnum()) {
            case GET_DEVICE_INFO:
                // Returns true as soon as the queries are sent; the results arrive later through
                // the notify callbacks.
                doGetDeviceInfo(flowObj);
                return true;
            default: {
                // This is common FlowEnum. Will constraint in super class.
                return super.execFlow(flowObj);
            }
        }
    }


    @Override
    public void doGetDeviceInfo(FlowObj flowObj) {
        gLogger.d(TAG, "function = doGetDeviceInfo-begin");

        // These queries go through the inherited manager, not mLorvevelMmiMgr158x. Their answers
        // come back through the notify callbacks.
        mLorvevelMmiMgr.checkAgentChannel();
        mLorvevelMmiMgr.getClassicDeviceName(AgentPartnerEnum.AGENT);
        mLorvevelMmiMgr.getFwVersion(AgentPartnerEnum.AGENT);

        // With a partner, both records get the agent's target address as their MAC, and only the
        // agent is marked connectable. Without a partner, only the agent record changes and the
        // partner record is left as it was.
        if (mIsPartnerExisting) {
            mLorvevelDevice.setDeviceMAC(mLorvevelDevice.getTargetAddr());
            mLorvevelDevice.setRole(DeviceRole.TWS_MASTER);
            mLorvevelDevice.setConnectable(true);
            mLorvevelDevicePartner.setDeviceMAC(mLorvevelDevice.getTargetAddr());
            mLorvevelDevicePartner.setRole(DeviceRole.TWS_SLAVE);
            mLorvevelDevicePartner.setConnectable(false);
        } else {
            mLorvevelDevice.setRole(DeviceRole.MASTER);
            mLorvevelDevice.setConnectable(true);
        }

        gLogger.d(TAG, "function = doGetDeviceInfo-end");
    }

    @Override
    public void notifyAgentIsRight(boolean isRight) {

        gLogger.d(TAG, "function = notifyAgentIsRight: " + isRight);

        // The side is stored in three places before the running-flow check, so the field, the 158x
        // manager and the SDK global are updated even when no flow is running.
        this.mIsAgentRight = isRight;
        mLorvevelMmiMgr158x.setAgentIsRight(isRight);
        mLorvevelSDK.gIsAgentRightSide = isRight;

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "state = mRunningFlow is null");
            return;
        }

        // The two sides always get opposite channels; for example, isRight true gives the agent
        // STEREO_RIGHT and the partner STEREO_LEFT.
        if (isRight) {
            mLorvevelDevice.setChannel(AudioChannel.STEREO_RIGHT);
            mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            mLorvevelDevice.setChannel(AudioChannel.STEREO_LEFT);
            mLorvevelDevicePartner.setChannel(AudioChannel.STEREO_RIGHT);
        }

        // mIsAgentRight was just set to isRight, so the message reports the agent's own channel.
        AudioChannelInfo audioChannelInfo = new AudioChannelInfo();
        if (mIsAgentRight) {
            audioChannelInfo.setChannel(AudioChannel.STEREO_RIGHT);
        } else {
            audioChannelInfo.setChannel(AudioChannel.STEREO_LEFT);
        }
        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.AUDIO_CHANNEL_STATUS);
        lorvevelBaseMsg.setMsgContent(audioChannelInfo);

        // Finishes the running flow's result as a success carrying an AUDIO_CHANNEL_STATUS
        // message.
        updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
    }

    @Override
    public void notifyFwVersion(byte partner, String version) {
        gLogger.d(TAG, "function = notifyFwVersion: role: " + partner + "; version: " + version);

        if (mLorvevelSDK.mRunningFlow == null) {
            gLogger.d(TAG, "state = mRunningFlow is null");
            return;
        }
        // The partner byte is only logged, so the version is always stored on the agent record.
        mLorvevelDevice.setFirmwareVer(version);

        // Chains the next query; its answer arrives in notifyFwInfo.
        mLorvevelMmiMgr158x.getFwInfo(AgentPartnerEnum.AGENT);
    }

    @Override
    public void notifyFwInfo(byte partner, String fwVer, String fwProductName) {
        gLogger.d(TAG, "function = notifyFwInfo: role: " + partner);

        // Unlike the two callbacks above, this one does not check for a running flow before
        // handing off to the parent.
        super.notifyFwInfo(partner, fwVer, fwProductName);

    }

    /**
     * These 158x callbacks are accepted and ignored, so dongle, field-trial and status
     * notifications have no effect on this control.
     */
    @Override
    public void notifyDongleAdvStatus(byte status) {

    }

    @Override
    public void notifyDongleEdrInfo(byte type, byte value, String deviceName) {

    }

    @Override
    public void notifyDongleInfo(byte type, byte value, String deviceName) {

    }

    @Override
    public void notifyDongleVersion(byte type, byte value, String deviceName) {

    }

    @Override
    public void notifyFieldTrialRelatedNV(byte partner, FieldTrialRelatedNV info) {

    }

    @Override
    public void notifyUpdateDeviceStatus(int status, byte[] data) {

    }
}
