/*
 * Runs five device reads (chip name, device type, NVDM version, device role, model name) as flows
 * on the SDK's shared flow queue. The public getters only enqueue a FlowObj. When the SDK later
 * runs it, execFlow dispatches to a do* method that asks the common manager to send the request.
 * The manager replies through mLorvevelCommonListener, whose callbacks build a message and pass it
 * to updateResult. updateResult delivers the result to the running flow's listener on a new
 * thread, then tells the SDK to start the next flow.
 */
package com.lorvevel.sdk;

import com.lorvevel.libcommon.LorvevelCommonListener;
import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;

public class LorvevelCommonControl extends SDKBaseControl {
    String TAG = "LorvevelCommonControl";

    AbstractHost mAbstractHost;
    LorvevelSDK mLorvevelSDK;
    LorvevelConnector mLorvevelConnector;
    LorvevelDevice mLorvevelDevice;
    LorvevelCommonMgr mLorvevelCommonMgr;
    /**
     * Copied from the device in the constructor and used both to look up the host and to build the
     * manager.
     */
    String mTargetAddr;

    /**
     * Registered with the manager under TAG in the constructor. Every callback below ends in
     * updateResult, so each reply, stop or timeout also advances the flow queue.
     */
    LorvevelCommonListener mLorvevelCommonListener = new LorvevelCommonListener() {

        @Override
        public void OnRespSuccess(String featureTag) {
        }

        @Override
        public void onStopped(final String cmdRespTag) {
            // Content is left empty. The message ID is taken from the running flow, when there is
            // one, so the listener can tell which request was stopped.
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            if (mLorvevelSDK.mRunningFlow != null) {
                FlowObj runningFlow = mLorvevelSDK.mRunningFlow;
                lorvevelBaseMsg.setMessageId(runningFlow.getMsgID());
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }

        @Override
        public void onResponseTimeout() {
            // Same tagging as onStopped, but reported as STATUS_TIMEOUT instead of STATUS_FAIL.
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            if (mLorvevelSDK.mRunningFlow != null) {
                FlowObj runningFlow = mLorvevelSDK.mRunningFlow;
                lorvevelBaseMsg.setMessageId(runningFlow.getMsgID());
            }
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyReadChipName(boolean is_success, String chipName) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            // The chip name is reported under the GET_CHIP_SETTING ID, which matches the ID that
            // getChipSettings puts on its flow.
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.GET_CHIP_SETTING);
            lorvevelBaseMsg.setMsgContent(chipName);

            updateResult(is_success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyReadDeviceType(byte attr, byte index) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_TYPE);

            // For example, attr=1 with index=0 or index=2 gives EARBUDS, and attr=1 with index=1
            // gives HEADSET. attr=0 always gives HEADSET, whatever the index. The callback carries
            // no success flag, so the result is always STATUS_SUCCESS.
            if ((attr != 0) && (index == 0 || index == 2))
                lorvevelBaseMsg.setMsgContent(DeviceType.EARBUDS);   // TWS
            else
                lorvevelBaseMsg.setMsgContent(DeviceType.HEADSET);   // Headset

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyAvailableDstId(byte type, byte id) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.AVAILABLE_DST_ID);
            // Only the id is forwarded and type is ignored. No getter here enqueues this ID. The
            // result still goes to whatever flow is running, and doCallbackByThread delivers it
            // only if that flow is one of the five read kinds.
            lorvevelBaseMsg.setMsgContent(id);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyReadNvdmVersion(boolean is_success, byte nvdmVersion) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.NVDM_VERSION);
            lorvevelBaseMsg.setMsgContent(nvdmVersion);

            updateResult(is_success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyReadDeviceRole(boolean is_success, byte deviceRole) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_ROLE);
            lorvevelBaseMsg.setMsgContent(deviceRole);

            updateResult(is_success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }

        @Override
        public void onNotifyReadModelName(boolean is_success, String modelName) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.MODEL_NAME);
            lorvevelBaseMsg.setMsgContent(modelName);

            updateResult(is_success ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, lorvevelBaseMsg);
        }

    };

    public LorvevelCommonControl(LorvevelSDK lorvevelSDK, LorvevelConnector lorvevelConnector) {
        mLorvevelSDK = lorvevelSDK;
        gLogger = mLorvevelSDK.gLogger;
        mLorvevelConnector = lorvevelConnector;

        // The device and its address must be read first, because the host lookup, the link
        // parameter and the manager all depend on the address.
        mLorvevelDevice = mLorvevelConnector.getDevice();
        mTargetAddr = mLorvevelDevice.getTargetAddr();
        mAbstractHost = mLorvevelConnector.getLorvevelLinker().getHost(mTargetAddr);

        LinkParam linkParam = null;
        // BLE and LEA devices get a GATT link parameter; every other preferred protocol falls back
        // to SPP.
        if ((mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) ||
                mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            linkParam = new GattLinkParam(mLorvevelDevice.getTargetAddr());
        } else {
            linkParam = new SppLinkParam(mLorvevelDevice.getTargetAddr());
        }

        mLorvevelCommonMgr = new LorvevelCommonMgr(mTargetAddr, mAbstractHost, linkParam);
        mLorvevelCommonMgr.addListener(TAG, mLorvevelCommonListener);
        // Stop-on-fail is switched on for the manager right after the listener is attached.
        mLorvevelCommonMgr.setMgrStopWhenFail(true);
    }

    public LorvevelDevice getDevice() {
        return mLorvevelDevice;
    }

    public void destroy() {
        // Only the manager is torn down; the fields of this object are left as they are.
        mLorvevelCommonMgr.destroy();
    }

    /**
     * Each result runs on a fresh thread, so listener code never runs on the manager's callback
     * thread. It also stays outside the flow-queue lock held by updateResult. Flow kinds other
     * than the five reads deliver nothing. Any exception is logged rather than left to end the
     * thread.
     */
    private void doCallbackByThread(final FlowObj resultFlowObj, final LorvevelStatusCode code, final LorvevelBaseMsg msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (resultFlowObj.getFlowEnum()) {
                        case GET_CHIP_NAME:
                        case GET_DEVICE_TYPE:
                        case GET_NVDM_VERSION:
                        case GET_DEVICE_ROLE:
                        case GET_MODEL_NAME:
                            onGlobalRead(code, msg);
                            gLogger.d(TAG,"state = updateOnRead: "+resultFlowObj.getFlowEnum());
                            // The flow's own listener is called after the global read hook, with
                            // the same code and message.
                            resultFlowObj.getListener().onRead(code, msg);
                            break;
                        default:
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }
        }).start();
    }

    private void updateResult(LorvevelStatusCode code, LorvevelBaseMsg msg) {
        gLogger.d(TAG,"function = updateResult");
        // The lock on the SDK's flow queue keeps mRunningFlow stable while it is read. If no flow
        // is running, the result is dropped.
        synchronized (mLorvevelSDK.mFlowQueue) {
            if (mLorvevelSDK.mRunningFlow != null) {
                FlowObj runningFlow = mLorvevelSDK.mRunningFlow;
                doCallbackByThread(runningFlow, code, msg);
            }
        }

        // This is called outside the lock and even when no flow was running, so the queue keeps
        // moving after every callback.
        mLorvevelSDK.runNextFlow();
    }

    /*
    * API
    * */

    public void getChipSettings(LorvevelDeviceListener lorvevelDeviceListener) {
        // Only enqueues the request. The read is sent when the SDK runs this flow through
        // execFlow, and the answer reaches the listener's onRead.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_CHIP_NAME, LorvevelMessageID.GET_CHIP_SETTING, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void getDeviceType(LorvevelDeviceListener lorvevelDeviceListener) {
        // Same pattern as getChipSettings; the reply is decoded by onNotifyReadDeviceType.
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_DEVICE_TYPE, LorvevelMessageID.DEVICE_TYPE, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public void getNvdmVersion(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_NVDM_VERSION, LorvevelMessageID.NVDM_VERSION, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    /**
     * Declared final, unlike the three getters above; the queueing pattern is otherwise identical.
     */
    final public void getDeviceRole(LorvevelDeviceListener lorvevelDeviceListener) {
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_DEVICE_ROLE, LorvevelMessageID.DEVICE_ROLE, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    final public void getModelName(LorvevelDeviceListener lorvevelDeviceListener){
        FlowObj flowObj = new FlowObj(LorvevelSDK.FLOW_ENUM.GET_MODEL_NAME, LorvevelMessageID.MODEL_NAME, lorvevelDeviceListener);
        mLorvevelSDK.addFlow(flowObj);
    }

    public LorvevelCommonMgr getLorvevelCommonMgr(){
        return mLorvevelCommonMgr;
    }
    /*
    *
    * Local FlowEnum function
    *
    * */

    void doGetChipName(FlowObj flowObj) {
        gLogger.d(TAG,"function = doGetChipName-begin");

        // Returns as soon as the request is issued. The reply comes back asynchronously through
        // onNotifyReadChipName, which completes the flow.
        mLorvevelCommonMgr.readChipName();

        gLogger.d(TAG,"function = doGetChipName-end");
    }

    void doGetDeviceType(FlowObj flowObj) {
        gLogger.d(TAG,"function = doGetDeviceType-begin");

        // The reply arrives in onNotifyReadDeviceType, where attr and index are mapped to a device
        // type.
        mLorvevelCommonMgr.getDeviceType();

        gLogger.d(TAG,"function = doGetDeviceType-end");
    }
    void doGetNvdmVersion(FlowObj flowObj) {
        gLogger.d(TAG,"function = doGetNvdmVersion-begin");

        // Completion comes through onNotifyReadNvdmVersion, or through onStopped or
        // onResponseTimeout if the request does not succeed.
        mLorvevelCommonMgr.getNvdmVersion();

        gLogger.d(TAG,"function = doGetNvdmVersion-end");
    }

    final void doGetDeviceRole(FlowObj flowObj) {
        gLogger.d(TAG,"function = doGetDeviceRole-begin");

        // Completion comes through onNotifyReadDeviceRole, which passes the role byte on
        // unchanged.
        mLorvevelCommonMgr.getDeviceRole();

        gLogger.d(TAG,"function = doGetDeviceRole-end");
    }

    final void doGetModelName(FlowObj flowObj) {
        gLogger.d(TAG,"function = doGetModelName-begin");

        // Completion comes through onNotifyReadModelName, which passes the name string on
        // unchanged.
        mLorvevelCommonMgr.getModelName();

        gLogger.d(TAG,"function = doGetModelName-end");
    }


    @Override
    boolean execFlow(FlowObj flowObj) {
        gLogger.d(TAG,"function = execFlow");

        // Each case only sends its request and returns true; the result is delivered later through
        // the listener.
        switch (flowObj.getFlowEnum()) {
            case GET_CHIP_NAME: {
                doGetChipName(flowObj);

                return true;
            }
            case GET_DEVICE_TYPE : {
                doGetDeviceType(flowObj);

                return true;
            }
            case GET_NVDM_VERSION: {
                doGetNvdmVersion(flowObj);

                return true;
            }
            case GET_DEVICE_ROLE:
                doGetDeviceRole(flowObj);

                return true;
            case GET_MODEL_NAME:
                doGetModelName(flowObj);

                return true;
        }

        // False means this control has no handler for the flow kind, so nothing was sent.
        return false;
    }
}
