/*
 * Holds one connector and builds chip-specific controls for FOTA, EQ, device and common commands
 * on first use. It picks each control class from mChipType and rebuilds a control when the
 * connector's device address no longer matches the one the control was built for. The FOTA, EQ and
 * device getters return null until a connector exists and gIsChipInitialized is true. Asynchronous
 * requests run one at a time: addFlow enqueues a FlowObj, runNextFlow takes the next one and
 * execFlow hands it to the matching control. The monitor on mFlowQueue guards both the control
 * fields and the running flow.
 */
package com.lorvevel.sdk;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

public class LorvevelSDK {

    String TAG = "LorvevelSDK";
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    Context mCtx;
    ReentrantLock gFairLocker = new ReentrantLock(true);

    //Queue
    ConcurrentLinkedQueue<FlowObj> mFlowQueue = new ConcurrentLinkedQueue<>();

    ////////////////////////////////////////
    // Data
    ////////////////////////////////////////
    FlowObj mRunningFlow;
    /**
     * Public and mutable. init sets it, initControl resets it to UNKNOWN, and each control getter
     * switches on its value to pick a class.
     */
    public ChipType mChipType = ChipType.UNKNOWN;
    public DeviceType mDeviceType = DeviceType.UNKNOWN;
    String mProductCategory = "";
    /**
     * These fields start at their defaults. In this class only initControl writes
     * gIsChipInitialized, and the others are only read back through the getters.
     */
    FotaStatus gFotaStatus = FotaStatus.STATUS_UNKNOWN;
    boolean gIsFotaRunning = false;
    boolean gIsRoleSwitching = false;
    boolean gIsPartnerExisting = false;
    /**
     * While this is false, the FOTA, EQ and device getters return null, so flows routed to them
     * fail in execFlow.
     */
    boolean gIsChipInitialized = false;
    boolean gIsAgentRightSide = false;
    String gModelName = "";

    /**
     * destroy the SDK, then init it with an unknown chip type
     * @param context
     */
    public void init(Context context) {

        gLogger.d(TAG, "function = init()");
        // Tears down the previous connector and controls before init replaces them. On the very
        // first call the fields are null, and each null check skips its destroy.
        destroy();
        init(context, ChipType.UNKNOWN);

    }

    /**
     * init the SDK with the given chip type
     * @param context
     * @param chipType
     */
    public void init(Context context, ChipType chipType) {

        gLogger.d(TAG, "function = init(): " + chipType);

        // Shares the mFlowQueue monitor with the flow methods, so a re-init cannot interleave with
        // a flow being started or dispatched.
        synchronized (mFlowQueue) {

            mCtx = context;
            mChipType = chipType;

            // Builds a fresh connector on every call. This overload does not destroy the previous
            // connector itself.
            mLorvevelConnector = new LorvevelConnector(LorvevelSDK.this, mCtx);

            //reset all controls

            mLorvevelCommonControl = null;
            // Only the references are dropped here; destroy(), which the one-argument overload
            // runs first, is what releases them. The FOTA controls are cleared as well, unlike in
            // initControl.
            mLorvevelEQControl = null;
            mLorvevelEQControl1568 = null;
            mAB155xFotaControl = null;
            mAB1568FotaControl = null;
            mAB158xFotaControl = null;
            mAB155xDeviceControl = null;
            mAB1568DeviceControl = null;
            mAB1568v3DeviceControl = null;
            mAB158xDeviceControl = null;

        }
    }


    /**
     * destroy SDK
     */


    public void destroy() {

        gLogger.d(TAG, "function = destroy()");

        synchronized (mFlowQueue) {

            try {

                // Tears down in order: per-device, EQ and common controls first, then the FOTA
                // controls, then the connector they were built on. The fields are not nulled, so a
                // later init is what clears them.
                destroyMgr();

                if (mAB155xFotaControl != null) {
                    mAB155xFotaControl.destroy();
                }

                if (mAB1568FotaControl != null) {
                    mAB1568FotaControl.destroy();
                }

                if (mAB158xFotaControl != null) {
                    mAB158xFotaControl.destroy();
                }

                if (mLorvevelConnector != null) {
                    mLorvevelConnector.destroy();
                }

            } catch (Exception exception) {
                // One exception skips the remaining teardown steps in this block, and it is only
                // logged.
                gLogger.e(exception);
            }
        }
    }

    /**
     * below is sdk control data settings
     */

    void initControl() {

        gLogger.d(TAG, "function = initMgr-begin");

        synchronized (mFlowQueue) {

            // Destroys and then nulls the device, EQ and common controls and sets the chip back to
            // uninitialized, but keeps the connector and the FOTA controls.
            destroyMgr();

            mLorvevelCommonControl = null;
            mLorvevelEQControl = null;
            mLorvevelEQControl1568 = null;
            mAB155xDeviceControl = null;
            mAB1568DeviceControl = null;
            mAB1568v3DeviceControl = null;
            mAB158xDeviceControl = null;
            mChipType = ChipType.UNKNOWN;
            gIsChipInitialized = false;
        }

        gLogger.d(TAG, "function = initMgr-end");

    }


    void destroyMgr() {

        gLogger.d(TAG, "function = destroyMgr-begin");

        // Re-entering the mFlowQueue monitor from initControl or destroy is allowed because Java
        // intrinsic locks are reentrant.
        synchronized (mFlowQueue) {

            if (mAB155xDeviceControl != null) {
                mAB155xDeviceControl.destroy();
            }

            if (mAB1568DeviceControl != null) {
                mAB1568DeviceControl.destroy();
            }

            if (mAB1568v3DeviceControl != null) {
                mAB1568v3DeviceControl.destroy();
            }

            if (mAB158xDeviceControl != null) {
                mAB158xDeviceControl.destroy();
            }

            if (mLorvevelEQControl != null) {
                mLorvevelEQControl.destroy();
            }

            if (mLorvevelEQControl1568 != null) {
                mLorvevelEQControl1568.destroy();
            }

            if (mLorvevelCommonControl != null) {
                mLorvevelCommonControl.destroy();
            }
        }

        gLogger.d(TAG, "function = destroyMgr-end");

    }


    //DEVICE


    ////////////////////////////////////////
    // LorvevelConnector
    ////////////////////////////////////////
    private LorvevelConnector mLorvevelConnector;

    public LorvevelConnector getLorvevelDeviceConnector() {
        return mLorvevelConnector;
    }

    /**
     * Returns true when the given device's target address differs from the connector's current
     * one. The connector's device and both addresses must be non-null, or this throws
     * NullPointerException. Example: a control built for address A while the connector is now on B
     * gives true, and the caller rebuilds that control.
     */
    boolean isNewDevice(LorvevelDevice device) {

        LorvevelDevice currDevive = mLorvevelConnector.getDevice();

        if (device.getTargetAddr().equals(currDevive.getTargetAddr())) {
            return false;
        } else {
            return true;
        }
    }

    //FOTA

    private AB155xFotaControl mAB155xFotaControl;
    private AB1568FotaControl mAB1568FotaControl;
    private AB158xFotaControl mAB158xFotaControl;

    public LorvevelFOTAControl getLorvevelFotaControl() {

        if (mLorvevelConnector == null) {
            gLogger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        }

        if (!gIsChipInitialized) {
            gLogger.d(TAG, "error = chip not initialized");
            return null;
        }


        // AB1568 and AB1568_V3 share one FOTA control. The DUAL types and any other value reach
        // the return null after the switch.
        switch (mChipType) {
            case AB155x: {

                if (mAB155xFotaControl == null) {
                    gLogger.d(TAG, "state = create AB155xFotaControl");
                    mAB155xFotaControl = new AB155xFotaControl(LorvevelSDK.this, mLorvevelConnector);
                } else if (isNewDevice(mAB155xFotaControl.getDevice())) {
                    mAB155xFotaControl.destroy();
                    gLogger.d(TAG, "state = create another AB155xFotaControl");
                    mAB155xFotaControl = new AB155xFotaControl(LorvevelSDK.this, mLorvevelConnector);
                }

                return mAB155xFotaControl;

            }

            case AB1568:
            case AB1568_V3: {

                if (mAB1568FotaControl == null) {
                    gLogger.d(TAG, "state = create AB1568FotaControl");
                    mAB1568FotaControl = new AB1568FotaControl(LorvevelSDK.this, mLorvevelConnector);
                } else if (isNewDevice(mAB1568FotaControl.getDevice())) {
                    mAB1568FotaControl.destroy();
                    gLogger.d(TAG, "state = create another AB1568FotaControl");
                    mAB1568FotaControl = new AB1568FotaControl(LorvevelSDK.this, mLorvevelConnector);
                }

                return mAB1568FotaControl;
            }

            case AB158x: {

                if (mAB158xFotaControl == null) {
                    gLogger.d(TAG, "state = create AB158xFotaControl");
                    mAB158xFotaControl = new AB158xFotaControl(LorvevelSDK.this, mLorvevelConnector, 2);
                } else if (isNewDevice(mAB158xFotaControl.getDevice())) {
                    mAB158xFotaControl.destroy();
                    gLogger.d(TAG, "state = create another AB158xFotaControl");
                    mAB158xFotaControl = new AB158xFotaControl(LorvevelSDK.this, mLorvevelConnector, 2);
                }

                return mAB158xFotaControl;

            }


        }


        return null;

    }

    //EQ

    private LorvevelPEQControl mLorvevelEQControl;
    private LorvevelPEQControl1568 mLorvevelEQControl1568;

    /**
     * AB155x uses LorvevelPEQControl; every other listed type shares LorvevelPEQControl1568. Any other
     * chip type returns null.
     */
    public PEQControl getLorvevelEQControl() {

        if (mLorvevelConnector == null) {
            gLogger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        }

        if (!gIsChipInitialized) {
            gLogger.d(TAG, "error = chip not initialized");
            return null;
        }


        switch (mChipType) {
            case AB155x: {
                if (mLorvevelEQControl == null) {
                    gLogger.d(TAG, "state = create LorvevelPEQControl");
                    mLorvevelEQControl = new LorvevelPEQControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                } else if (isNewDevice(mLorvevelEQControl.getDevice())) {
                    mLorvevelEQControl.destroy();
                    gLogger.d(TAG, "state = create another LorvevelPEQControl");
                    mLorvevelEQControl = new LorvevelPEQControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                // The chip name is pushed on every call, not just on creation, so a reused control
                // follows the current mChipType.
                mLorvevelEQControl.getLorvevelPeqMgr().setChipType(mChipType.getName());

                return mLorvevelEQControl;
            }

            case AB158x:
            case AB1568:
            case AB1568_V3:
            case AB1565_DUAL:
            case AB1568_DUAL:
            case AB1565_DUAL_V3:
            case AB1568_DUAL_V3:
            {
                if (mLorvevelEQControl1568 == null) {
                    gLogger.d(TAG, "state = create LorvevelEQControl1568");
                    mLorvevelEQControl1568 = new LorvevelPEQControl1568(LorvevelSDK.this, getLorvevelDeviceConnector());
                } else if (isNewDevice(mLorvevelEQControl1568.getDevice())) {
                    mLorvevelEQControl1568.destroy();
                    gLogger.d(TAG, "state = create another LorvevelEQControl1568");
                    mLorvevelEQControl1568 = new LorvevelPEQControl1568(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                mLorvevelEQControl1568.getLorvevelPeqMgr().setChipType(mChipType.getName());

                return mLorvevelEQControl1568;
            }

            default:
                break;
        }

        return null;

    }


    //DeviceControl

    private AB155xDeviceControl mAB155xDeviceControl;
    private AB1568DeviceControl mAB1568DeviceControl;
    private AB1568v3DeviceControl mAB1568v3DeviceControl;
    private AB158xDeviceControl mAB158xDeviceControl;

    public LorvevelDeviceControl getLorvevelDeviceControl() {

        if (mLorvevelConnector == null) {
            gLogger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        }

        if (!gIsChipInitialized) {
            gLogger.d(TAG, "error = chip not initialized");
            return null;
        }

        gLogger.d(TAG, "getLorvevelDeviceControl mChipType: " + mChipType);

        // AB1568 and its two non-V3 DUAL variants share one class, and the three V3 types share
        // another. UNKNOWN and any other unlisted value fall through to return null.
        switch (mChipType) {
            case AB155x: {

                if (mAB155xDeviceControl == null) {
                    gLogger.d(TAG, "state = create AB155xDeviceControl");
                    mAB155xDeviceControl = new AB155xDeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                } else if (isNewDevice(mAB155xDeviceControl.getDevice())) {
                    mAB155xDeviceControl.destroy();
                    gLogger.d(TAG, "state = create another AB155xDeviceControl");
                    mAB155xDeviceControl = new AB155xDeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                return mAB155xDeviceControl;


            }

            case AB1568:
            case AB1565_DUAL:
            case AB1568_DUAL: {

                if (mAB1568DeviceControl == null) {
                    gLogger.d(TAG, "state = create AB1568DeviceControl");
                    mAB1568DeviceControl = new AB1568DeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                } else if (isNewDevice(mAB1568DeviceControl.getDevice())) {
                    mAB1568DeviceControl.destroy();
                    gLogger.d(TAG, "state = create another AB1568DeviceControl");
                    mAB1568DeviceControl = new AB1568DeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                return mAB1568DeviceControl;

            }

            case AB1568_V3:
            case AB1565_DUAL_V3:
            case AB1568_DUAL_V3:
            {

                //create control for v3
                if( mAB1568v3DeviceControl == null) {
                    gLogger.d(TAG, "create AB1568v3DeviceControl");
                    mAB1568v3DeviceControl = new AB1568v3DeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }
                else if(isNewDevice(mAB1568v3DeviceControl.getDevice())) {
                    mAB1568v3DeviceControl.destroy();
                    gLogger.d(TAG, "create another AB1568v3DeviceControl");
                    mAB1568v3DeviceControl = new AB1568v3DeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                return mAB1568v3DeviceControl;
            }

            case AB158x: {

                if (mAB158xDeviceControl == null) {
                    gLogger.d(TAG, "state = create AB158xDeviceControl");
                    mAB158xDeviceControl = new AB158xDeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                } else if (isNewDevice(mAB158xDeviceControl.getDevice())) {
                    mAB158xDeviceControl.destroy();
                    gLogger.d(TAG, "state = create another AB158xDeviceControl");
                    mAB158xDeviceControl = new AB158xDeviceControl(LorvevelSDK.this, getLorvevelDeviceConnector());
                }

                return mAB158xDeviceControl;

            }

            default:
                break;
        }

        return null;

    }


    //CommonControl

    private LorvevelCommonControl mLorvevelCommonControl;

    public SDKBaseControl getBaseDeviceControl(){

        LorvevelDeviceControl lorvevelDeviceControl = getLorvevelDeviceControl();
        if( lorvevelDeviceControl == null) return null;

        // The cast relies on each device control class also being an SDKBaseControl; otherwise it
        // throws ClassCastException.
        return (SDKBaseControl) lorvevelDeviceControl;
    }

    public SDKBaseControl getBasePEQControl() {

        PEQControl basePEQControl = getLorvevelEQControl();
        if (basePEQControl == null) return null;

        return (SDKBaseControl) basePEQControl;

    }

    public LorvevelCommonControl getLorvevelCommonControl() {

        if (mLorvevelConnector == null) {
            gLogger.d(TAG, "error = mLorvevelConnector is null");
            return null;
        }

        // Unlike the other getters, this one skips the gIsChipInitialized check, so it builds a
        // control and sets its chip name even while mChipType is still UNKNOWN.
        if (mLorvevelCommonControl == null) {
            gLogger.d(TAG, "state = create LorvevelCommonControl");
            mLorvevelCommonControl = new LorvevelCommonControl(LorvevelSDK.this, getLorvevelDeviceConnector());
        } else if (isNewDevice(mLorvevelCommonControl.getDevice())) {
            mLorvevelCommonControl.destroy();
            gLogger.d(TAG, "state = create another LorvevelCommonControl");
            mLorvevelCommonControl = new LorvevelCommonControl(LorvevelSDK.this, getLorvevelDeviceConnector());
        }

        mLorvevelCommonControl.getLorvevelCommonMgr().setChipType(mChipType.getName());

        return mLorvevelCommonControl;

    }

    /**
     * get Model Name
     */

    public String getModelName() {
        return gModelName;
    }

    //GETTER

    public ChipType getChipType() {
        return mChipType;
    }

    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    public FotaStatus getFotaStatus() {
        return gFotaStatus;
    }

    public boolean isFotaRunning() {
        return gIsFotaRunning;
    }

    /**
     * Partner
     *
     */

    public boolean isRoleSwitching() {
        return gIsRoleSwitching;
    }

    public boolean isPartnerExisting() {
        return gIsPartnerExisting;
    }

    public boolean isAgentRightSide() {
        return gIsAgentRightSide;
    }

    //FlowQueue

    void initFlowQueue() {

        gLogger.d(TAG, "function = initFlowQueue-begin");

        synchronized (mFlowQueue) {

            // Pending flows are dropped without being run, and the running slot is freed, so the
            // next addFlow starts at once even if a flow was still in progress.
            mFlowQueue.clear();
            mRunningFlow = null;

        }

        gLogger.d(TAG, "function = initFlowQueue-end");
    }


    void addFlow(FlowObj flowObj) {

        gLogger.d(TAG, "function = addFlow-begin");

        try {

            // A null flow is ignored and nothing is queued.
            if (flowObj == null) {
                gLogger.d(TAG, "flowObj is null");
                return;
            }

            gLogger.d(TAG, "state = addFlow: " + flowObj.getFlowEnum());

            // The flow is enqueued before the monitor is taken, which ConcurrentLinkedQueue
            // allows. The locked check below decides whether to start it now.
            mFlowQueue.offer(flowObj);

            synchronized (mFlowQueue) {

                // A flow is already in progress, so the new one waits in the queue until
                // runNextFlow is called again.
                if (mRunningFlow != null) {
                    gLogger.d(TAG, "mRunningFlow: " + mRunningFlow.getFlowEnum());
                } else {
                    runNextFlow();
                }
            }

        } catch (Exception e) {
            gLogger.e(e);

            // Recovery path: if nothing is running, try to drain the queue. This check is made
            // without holding the monitor.
            if (mRunningFlow == null) {
                runNextFlow();
            }
        }

        gLogger.d(TAG, "function = addFlow-end");
    }


    /**
     * Flow done will run next
     * or call by addFlow()
     */

    void runNextFlow() {

        gLogger.d(TAG, "function = runNextFlow-begin");
        try {

            synchronized (mFlowQueue) {

                // An empty queue marks the SDK idle, so the next addFlow starts its flow at once.
                if (mFlowQueue.isEmpty()) {
                    mRunningFlow = null;
                    gLogger.d(TAG, "mFlowQueue-isEmpty");
                    return;
                }

                mRunningFlow = mFlowQueue.poll();
                if (mRunningFlow == null) {
                    gLogger.d(TAG, "mRunningFlow is null");
                    return;
                }

                // Dispatch happens while holding the monitor. An execFlow that returns false calls
                // back into runNextFlow, so consecutive rejected flows recurse one level each.
                execFlow(mRunningFlow);

            }

        } catch (Exception e) {
            gLogger.e(e);

            // The failing flow was already polled, so it is dropped. Clearing the slot and
            // recursing moves on to the next flow, and because each level consumes one element,
            // the recursion stops when the queue is empty.
            synchronized (mFlowQueue) {
                mRunningFlow = null;
                runNextFlow();
            }
        }

        gLogger.d(TAG, "function = runNextFlow-end");

    }


    /**
     * process what next to do by FlowObj
     * @param flowObj
     */

    void execFlow(FlowObj flowObj) {

        gLogger.d(TAG, "function = execFlow-begin");

        boolean ret;

        // Routing is by flow kind, not by chip: the five EQ kinds go to the PEQ control, the five
        // info kinds to the common control, and the rest to the device control.
        switch (flowObj.getFlowEnum()) {

            case SET_EQ_SETTINGS://set
            case GET_ALL_EQ_SETTINGS://getALL
            case GET_RUNNING_EQ_SETTINGS://getRunning
            case RESET_EQ_SETTINGS://resetEQ
            case REPLACE_EQ_SETTINGS: {
                // getBasePEQControl() returns null when the connector is missing or the chip is
                // not initialized. The resulting NullPointerException propagates to runNextFlow,
                // whose catch drops this flow and starts the next. Example: a SET_EQ_SETTINGS flow
                // queued before initialization is discarded this way.
                ret = getBasePEQControl().execFlow(flowObj);
                break;
            }
            case GET_DEVICE_TYPE:
            case GET_CHIP_NAME:
            case GET_NVDM_VERSION:
            case GET_DEVICE_ROLE:
            case GET_MODEL_NAME: {
                // This uses the field, not getLorvevelCommonControl(), so that getter must already
                // have run; otherwise this throws NullPointerException.
                ret = mLorvevelCommonControl.execFlow(flowObj);
                break;
            }
            default:{
                // Every other kind, such as GET_SDK_VERSION or the dongle commands, goes to the
                // chip's device control. A null control there ends the same way as in the EQ case.
                ret = getBaseDeviceControl().execFlow(flowObj);
                break;
            }
        }

        // A false result frees the slot and advances the queue at once. A true result leaves the
        // flow in mRunningFlow, which blocks the queue until runNextFlow is called again.
        if (!ret) {
            gLogger.d(TAG, "state = ret is false");
            mRunningFlow = null;
            runNextFlow();
        }

        gLogger.d(TAG, "function = execFlow-end");

    }


    /**
     * Flow for async cmd and use Listener.
     */


    enum FLOW_ENUM {
        /**
         * execFlow sends every constant not named in its two explicit case groups to the device
         * control, so a constant added here goes there unless a case is added for it.
         */
        GET_ALL_EQ_SETTINGS,
        GET_RUNNING_EQ_SETTINGS,
        SET_EQ_SETTINGS,
        RESET_EQ_SETTINGS,
        REPLACE_EQ_SETTINGS,
        GET_DEVICE_INFO,
        SET_DEVICE_NAME,
        GET_ANC_SETTINGS,
        SET_ANC_SETTINGS,
        GET_AUTO_PLAY_PAUSE_STATUS,
        SET_AUTO_PLAY_PAUSE_STATUS,
        GET_AUTO_POWER_OFF_STATUS,
        SET_AUTO_POWER_OFF_STATUS,
        GET_MULTI_AI_STATUS,
        SET_MULTI_AI_STATUS,
        GET_FIND_MY_BUDS,
        SET_FIND_MY_BUDS,
        GET_GESTURE_STATUS,
        SET_GESTURE_STATUS,
        RESET_GESTURE_STATUS,
        GET_RUNNING_OTA_INFO,
        GET_TWS_CONNECT_STATUS,
        SYNC_CRC_WITH_DEVICE,
        GET_SEALING_STATUS,
        GET_SEALING_STATUS_WITH_MUSIC,
        GET_BATTERY_INFO,
        UPDATE_DEVICE_STATUS,
        GET_CHIP_NAME,
        GET_NVDM_VERSION,
        GET_FW_VERSION,
        GET_MODEL_NAME,
        GET_DEVICE_ROLE,
        GET_SMART_SWITCH_STATUS,
        SET_SMART_SWITCH_STATUS,
        GET_TOUCH_STATUS,
        SET_TOUCH_STATUS,
        SEND_CUSTOM_CMD,
        GET_SDK_VERSION,
        GET_SHARE_MODE_STATE,
        SET_SHARE_MODE,
        GET_DEVICE_TYPE,
        GET_VOICE_AWARE,
        SET_VOICE_AWARE,

        START_ANC_USER_TRIGGER,
        STOP_ANC_USER_TRIGGER,
        RESTORE_ANC_USER_TRIGGER_COEF,
        UPDATE_ANC_USER_TRIGGER_COEF,

        GET_EAR_CANAL_COMPENSATION_STATUS,
        SET_EAR_CANAL_COMPENSATION_STATUS,

        GET_ENVIRONMENT_DETECTION_INFO,
        GET_ENVIRONMENT_DETECTION_STATUS,
        SET_ENVIRONMENT_DETECTION_STATUS,

        GET_USER_UNAWARE_STATUS,
        SET_USER_UNAWARE_STATUS,

        GET_ANC_STREAM_STATUS,
        SET_ANC_STREAM_STATUS,

        SET_FACTORY_RESET,

        GET_CALL_STATE,
        GET_MULTILANG_VOICE_PROMPT,

        SHUTDOWN_DEVICE,

        SET_DONGLE_ADVERTISING,
        GET_DONGLE_EDR_ADDRESS,
        GET_DONGLE_VERSION,

        GET_FULL_ADAPTIVE_ANC_STATUS,
        SET_FULL_ADAPTIVE_ANC_STATUS,
    }
}
