/*
 * Bridges the EQControl interface onto the Lorvevel PEQControl. Each public request method wraps
 * the call in a FlowObj holding a flow kind, message id, optional parameter map and the caller's
 * listener, and queues it with addFlow on the shared LorvevelHmSDK. Given such a flow, execFlow
 * sends the matching PEQControl request with one of the member listeners, which convert the
 * reply's LorvevelEQSettings into EQSettings2 and pass it to updateResult. updateResult maps
 * device category indexes to app ids, delivers the result to the running flow's listener on a new
 * thread and calls runNextFlow. Separately, a listener registered in the constructor turns pushed
 * running-EQ changes into EQ_SETTINGS2 messages for onGlobalChanged.
 */
package com.lorvevel.adapter.harman;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.control.PEQControl;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;
import com.lorvevel.sdk.api.message.LorvevelEQSettings;
import com.lorvevel.sdk.api.message.LorvevelEQStatusMsg;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.control.EQControl;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.message.PersoniFi2Info;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.StatusCode;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Each instance registers mGlobalListener with PEQControl when constructed and keeps it registered
 * until destroy is called.
 */
public class LorvevelEQControl extends LorvevelBaseControl implements EQControl{
    /**
     * Parameter-map keys for the low-volume EQ, PersoniFi info and PersoniFi EQ flows; they are
     * static and package-visible, unlike the private keys below, which only execFlow reads back.
     */
    static final String KEY_LOW_VOLUME_EQ_STATUS = "KEY_LOW_VOLUME_EQ_STATUS";
    static final String KEY_PERSONI_FI_INFO = "KEY_PERSONI_FI_INFO";
    static final String KEY_PERSONI_FI_EQ = "KEY_PERSONI_FI_EQ";

    HmDevice mHmDevice;
    LorvevelDeviceConnector mLorvevelDeviceConnector;
    PEQControl mPeqControl;
    MyGlobalLorvevelDeviceListener mGlobalListener;
    String TAG = "LorvevelEQControl";

    /**
     * Keys of the SET_EQ_SETTINGS parameter map, written by setEQSettings2 and read by execFlow;
     * both sides must agree on key and value type (Integer, LorvevelEQPayload, Boolean) or the
     * casts in execFlow fail.
     */
    private final String CATEGORY_ID = "CATEGORY_ID";
    private final String EQ_PAYLOAD = "EQ_PAYLOAD";
    private final String SAVE_OR_NOT = "SAVE_OR_NOT";
    /**
     * Device-side slot for the custom EQ; execFlow maps EQSettings2.CUSTOMIZED_EQ to it and
     * convertLorvevelEqIndexToHarmanEqId maps it back.
     */
    private static final int CUSTOM_EQ_INDEX = 103;

    /**
     * The device is taken from the connector once, so getDevice and every listener callback report
     * that same instance. Because the global listener is registered here, pushes can arrive before
     * any flow has run.
     */
    public LorvevelEQControl(LorvevelHmSDK mLorvevelHmSDK, LorvevelDeviceConnector mLorvevelDeviceConnector){
        this.mLorvevelHmSDK = mLorvevelHmSDK;
        this.gLogger = this.mLorvevelHmSDK.gLogger;
        this.mLorvevelDeviceConnector = mLorvevelDeviceConnector;
        mHmDevice = mLorvevelDeviceConnector.getDevice();
        mPeqControl = mLorvevelHmSDK.mLorvevelSDK.getLorvevelEQControl();
        mGlobalListener = new MyGlobalLorvevelDeviceListener();
        mPeqControl.registerGlobalListener(this.mGlobalListener);
    }

    /**
     * Undoes the registration made in the constructor; after it, pushed EQ changes no longer reach
     * onGlobalChanged through this instance.
     */
    public void destroy(){
        mPeqControl.unregisterGlobalListener(this.mGlobalListener);
    }

    public HmDevice getDevice(){
        return this.mHmDevice;
    }

    /**
     * Starts the PEQControl request for a flow; its reply comes back through the matching member
     * listener and then updateResult. Flow kinds other than the three cases below do nothing in
     * this method.
     */
    void execFlow(FlowObj flowObj) {
        gLogger.d(TAG, "execFlow-begin");
        gLogger.d(TAG, "execFlow: " + flowObj.getFlowEnum());
        switch (flowObj.getFlowEnum()) {
            case GET_ALL_EQ_SETTINGS:{
                mPeqControl.getAllEQSettings(mLorvevelGetAllEQSettingListener);
                break;
            }
            case GET_RUNNING_EQ_SETTINGS:{
                mPeqControl.getRunningEQSetting(mLorvevelGetRunningEQSettingListener);
                break;
            }
            case SET_EQ_SETTINGS:{
                // The value was stored as an Integer, so this cast unboxes it and a missing key
                // throws. Mapping examples: app id 0 is sent as device index 1, 99 as 100, -5 as
                // 0, and any other id of 100 or more that is not CUSTOMIZED_EQ is sent unchanged.
                int categoryId = (int)flowObj.getParameter().get(CATEGORY_ID);
                if(categoryId >= 0 && categoryId < 100)  // HARMAN Category start from 0 to 99.
                    categoryId += 1;
                else if(categoryId < 0)
                    categoryId = 0;
                else if(categoryId == EQSettings2.CUSTOMIZED_EQ)  // the app's custom EQ, kept in the device's custom slot 103 (as CmdTool maps it)
                    categoryId = CUSTOM_EQ_INDEX;
                LorvevelEQPayload eqPayload = (LorvevelEQPayload)flowObj.getParameter().get(EQ_PAYLOAD);
                // setEQSettings2 always stores true here; it is passed to PEQControl as the save
                // flag.
                boolean saveOrNot = (boolean)flowObj.getParameter().get(SAVE_OR_NOT);
                mPeqControl.setEQSetting(categoryId, eqPayload, saveOrNot, mLorvevelSetEQSettingListener);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Receives PEQControl notifications for as long as it stays registered; only its onChanged
     * does any work.
     */
    public class MyGlobalLorvevelDeviceListener implements LorvevelDeviceListener{

        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            gLogger.d(TAG,"MyGlobalLorvevelDeviceListener:onChanged");
            if(lorvevelBaseMsg == null){
                gLogger.d(TAG,"msg == null");
                return;
            }
            // Only pushed messages continue, so a non-push onChanged never produces a global
            // update.
            if(!lorvevelBaseMsg.isPush()){
                gLogger.d(TAG,"isPush == false");
                return;
            }
            // Unlike the per-request listeners, which index StatusCode by ordinal, this path
            // converts through convertToHarmanStatusCode, and any non-success status is dropped
            // without a global update.
            StatusCode mStatusCode = LorvevelHmSDK.convertToHarmanStatusCode(lorvevelStatusCode);
            if(mStatusCode == StatusCode.STATUS_SUCCESS){
                // Only RUNNING_PEQ_STATUS pushes are converted, and the cast to
                // LorvevelEQStatusMsg below depends on that id; every other pushed id is ignored.
                if (lorvevelBaseMsg.getMsgID() == LorvevelMessageID.RUNNING_PEQ_STATUS){
                    BaseMessage message = new BaseMessage();
                    message.setMessageId(MessageID.EQ_SETTINGS2);
                    LinkedList<EQSettings2> eqSettings2s = new LinkedList<>();
                    LinkedList<LorvevelEQSettings> LorvevelEQSettingsList = ((LorvevelEQStatusMsg)lorvevelBaseMsg).getMsgContent();

                    for(LorvevelEQSettings lorvevelEQSettings: LorvevelEQSettingsList){
                        // The Lorvevel payload is converted to EQSettings2 by a JSON round trip, so
                        // only fields whose JSON names match are carried over.
                        String eqPayloadString = new Gson().toJson(lorvevelEQSettings.getEqPayload());
                        EQSettings2 eqSettings2 = new Gson().fromJson(eqPayloadString,EQSettings2.class);

                        if(eqSettings2 == null)
                            eqSettings2 = new EQSettings2();

                        // The category is set as the device reports it. The index-to-Harman-id
                        // conversion is applied to the whole message below.
                        eqSettings2.setCategory(lorvevelEQSettings.getCategoryId());
                        // Every converted entry is given status 1.
                        eqSettings2.setStatus(1);
                        eqSettings2s.add(eqSettings2);
                    }

                    message.setMsgContent(eqSettings2s);
                    message.setPush(lorvevelBaseMsg.isPush());
                    // Conversion is done here directly because updateGlobalResult, unlike
                    // updateResult, does not convert categories.
                    convertLorvevelEqIndexToHarmanEqId(message);
                    updateGlobalResult(mStatusCode, message);
                }

            }
        }
    }

    /**
     * Delivers a pushed message to onGlobalChanged on a new thread, so the PEQControl callback
     * returns without waiting for it. Only EQ_SETTINGS2 messages are delivered. It never touches
     * the flow queue, so a push neither completes nor advances a running flow.
     */
    private void updateGlobalResult(final StatusCode statusCode, final BaseMessage msg) {
        gLogger.d(TAG, "updateGlobalResult");

        if (msg == null) {
            gLogger.d(TAG, "msg == null");
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (msg.getMsgID()) {
                        case EQ_SETTINGS2:
                            onGlobalChanged(statusCode, msg);
                            break;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    gLogger.e(e);
                }
            }
        }).start();
    }

    /**
     * Handles the GET_ALL_EQ_SETTINGS reply; the result is tagged EQ_STATUS, the same message id
     * getAllEQSettings2 queues the flow with.
     */
    LorvevelDeviceListener mLorvevelGetAllEQSettingListener = new LorvevelDeviceListener() {
        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            try {
                // This relies on LorvevelStatusCode and StatusCode declaring their constants in the
                // same order. An ordinal beyond StatusCode's range throws, is logged, and skips
                // updateResult.
                StatusCode mStatusCode = StatusCode.values()[lorvevelStatusCode.ordinal()];
                BaseMessage message = new BaseMessage();
                message.setMessageId(MessageID.EQ_STATUS);

                if (mStatusCode == StatusCode.STATUS_SUCCESS) {
                    LinkedList<EQSettings2> eqSettings2s = new LinkedList<>();
                    // On success the message is cast to LorvevelEQStatusMsg; a null message or
                    // another type throws, the catch below logs it, and updateResult, which also
                    // starts the next flow, is not called.
                    LinkedList<LorvevelEQSettings> LorvevelEQSettingsList = ((LorvevelEQStatusMsg)lorvevelBaseMsg).getMsgContent();
                    for(LorvevelEQSettings lorvevelEQSettings: LorvevelEQSettingsList){
                        String eqPayloadString = new Gson().toJson(lorvevelEQSettings.getEqPayload());
                        EQSettings2 eqSettings2 = new Gson().fromJson(eqPayloadString,EQSettings2.class);

                        if(eqSettings2 == null)
                            eqSettings2 = new EQSettings2();

                        eqSettings2.setCategory(lorvevelEQSettings.getCategoryId());
                        eqSettings2.setStatus(1);
                        eqSettings2s.add(eqSettings2);
                    }

                    // The content is always a list, even for one setting, because
                    // convertLorvevelEqIndexToHarmanEqId casts it to LinkedList.
                    message.setMsgContent(eqSettings2s);
                }
                else{
                    // On failure the Lorvevel message content is passed through unconverted, or none
                    // at all if the message is null.
                    if (lorvevelBaseMsg != null) {
                        message.setMsgContent(lorvevelBaseMsg.getMsgContent());
                    }
                }

                updateResult(mStatusCode, message);
            }
            catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }
    };


    /**
     * Handles the GET_RUNNING_EQ_SETTINGS reply the same way as the all-settings listener, but
     * tags it EQ_SETTINGS2, the message id getEQSettings2 queues the flow with.
     */
    LorvevelDeviceListener mLorvevelGetRunningEQSettingListener = new LorvevelDeviceListener() {
        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            try {
                StatusCode mStatusCode = StatusCode.values()[lorvevelStatusCode.ordinal()];
                BaseMessage message = new BaseMessage();
                message.setMessageId(MessageID.EQ_SETTINGS2);

                if (mStatusCode == StatusCode.STATUS_SUCCESS) {
                    LinkedList<EQSettings2> eqSettings2s = new LinkedList<>();
                    LinkedList<LorvevelEQSettings> LorvevelEQSettingsList = ((LorvevelEQStatusMsg)lorvevelBaseMsg).getMsgContent();
                    for(LorvevelEQSettings lorvevelEQSettings: LorvevelEQSettingsList){
                        String eqPayloadString = new Gson().toJson(lorvevelEQSettings.getEqPayload());
                        EQSettings2 eqSettings2 = new Gson().fromJson(eqPayloadString,EQSettings2.class);

                        if(eqSettings2 == null)
                            eqSettings2 = new EQSettings2();

                        eqSettings2.setCategory(lorvevelEQSettings.getCategoryId());
                        eqSettings2.setStatus(1);
                        eqSettings2s.add(eqSettings2);
                    }

                    message.setMsgContent(eqSettings2s);
                }
                else{
                    if (lorvevelBaseMsg != null) {
                        message.setMsgContent(lorvevelBaseMsg.getMsgContent());
                    }
                }

                updateResult(mStatusCode, message);
            }
            catch (Exception e) {
                gLogger.e(e);
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }
    };

    /**
     * The set reply arrives through onChanged, not onRead, and updateResult reports it to the
     * flow's listener through onChanged as well.
     */
    LorvevelDeviceListener mLorvevelSetEQSettingListener = new LorvevelDeviceListener() {
        @Override
        public void onRead(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {
            try {
                StatusCode mStatusCode = StatusCode.values()[lorvevelStatusCode.ordinal()];
                BaseMessage message = new BaseMessage();
                message.setMessageId(MessageID.EQ_SETTINGS2);

                if (mStatusCode == StatusCode.STATUS_SUCCESS){
                    LinkedList<EQSettings2> eqSettings2s = new LinkedList<>();
                    LinkedList<LorvevelEQSettings> LorvevelEQSettingsList = ((LorvevelEQStatusMsg)lorvevelBaseMsg).getMsgContent();
                    for(LorvevelEQSettings lorvevelEQSettings: LorvevelEQSettingsList){
                        String eqPayloadString = new Gson().toJson(lorvevelEQSettings.getEqPayload());
                        EQSettings2 eqSettings2 = new Gson().fromJson(eqPayloadString,EQSettings2.class);

                        if(eqSettings2 == null)
                            eqSettings2 = new EQSettings2();

                        // Categories stay as device indexes here; updateResult converts them, and
                        // only on success.
                        eqSettings2.setCategory(lorvevelEQSettings.getCategoryId());
                        eqSettings2.setStatus(1);

                        eqSettings2s.add(eqSettings2);
                    }
                    message.setMsgContent(eqSettings2s);
                }
                else
                    if(lorvevelBaseMsg != null)
                        message.setMsgContent(lorvevelBaseMsg.getMsgContent());
                updateResult(mStatusCode, message);
            }
            catch (Exception e) {
                gLogger.e(e);
            }
        }
    };

    /**
     * The sender argument is not used; the flow is queued with no parameter map and results refer
     * to mHmDevice.
     */
    @Override
    public void getLowEQCompensationStatus(HmDevice sender, DeviceListener listener) {
        gLogger.d(TAG, "getLowEQCompensationStatus-begin");
        FlowObj flowObj = null;

        flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_LOW_VOLUME_EQ_STATUS, MessageID.LOW_EQ_COMPENSATION_STATUS, listener);
        mLorvevelHmSDK.addFlow(flowObj);

        gLogger.d(TAG, "getLowEQCompensationStatus-end");
    }

    /**
     * status is stored under KEY_LOW_VOLUME_EQ_STATUS as given, including null, since HashMap
     * accepts null values.
     */
    @Override
    public void setLowEQCompensationStatus(HmDevice sender, Integer status, DeviceListener listener) {
        gLogger.d(TAG, "setLowEQCompensationStatus-begin");
        FlowObj flowObj = null;
        HashMap<String, Object> map = new HashMap<>();

        map.put(KEY_LOW_VOLUME_EQ_STATUS, status);

        flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_LOW_VOLUME_EQ_STATUS, MessageID.LOW_EQ_COMPENSATION_STATUS, map, listener);
        mLorvevelHmSDK.addFlow(flowObj);

        gLogger.d(TAG, "setLowEQCompensationStatus-end");
    }

    /**
     * Like the other request methods, this only queues the flow and returns at once; the result
     * reaches listener later.
     */
    @Override
    public void getPersoniFiStatus(HmDevice sender, DeviceListener listener) {
        gLogger.d(TAG, "getPersoniFiStatus-begin");
        FlowObj flowObj = null;

        flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_PERSONI_FI_STATUS, MessageID.PERSONIFI2_STATUS, listener);
        mLorvevelHmSDK.addFlow(flowObj);

        gLogger.d(TAG, "getPersoniFiStatus-end");
    }


    /**
     * info is stored by reference, so changes the caller makes to it before the flow runs are seen
     * by whoever reads the map.
     */
    @Override
    public void setPersoniFiStatus(HmDevice sender, PersoniFi2Info info, DeviceListener listener) {
        gLogger.d(TAG, "setPersoniFiStatus-begin");
        FlowObj flowObj = null;
        HashMap<String, Object> map = new HashMap<>();

        map.put(KEY_PERSONI_FI_INFO, info);

        flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_PERSONI_FI_STATUS, MessageID.PERSONIFI2_STATUS, map, listener);
        mLorvevelHmSDK.addFlow(flowObj);

        gLogger.d(TAG, "setPersoniFiStatus-end");
    }

    @Override
    public void getAllEQSettings(HmDevice sender, DeviceListener listener) {

    }

    @Override
    public void getRunningEQSetting(HmDevice sender, DeviceListener listener) {

    }

    /**
     * Id 201 selects the PersoniFi EQ flow. Any other categoryId queues GET_RUNNING_EQ_SETTINGS,
     * which carries no id, so the reply is the running setting whichever category was asked for.
     */
    @Override
    public void getEQSettings2(HmDevice sender, int categoryId, DeviceListener listener) {
        gLogger.d(TAG, "getEQSettings2-begin");
        FlowObj flowObj = null;
        if(categoryId == 201){ //personI-fi
            flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_PERSONI_FI_EQ, MessageID.EQ_SETTINGS2, listener);
            mLorvevelHmSDK.addFlow(flowObj);
        } else {
            flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_RUNNING_EQ_SETTINGS, MessageID.EQ_SETTINGS2, listener);
            mLorvevelHmSDK.addFlow(flowObj);
        }
        gLogger.d(TAG, "getEQSettings2-end");
    }

    /**
     * Gain limits from -12 to 12 as compile-time constants; they can be read statically even
     * though the class is an inner class.
     */
    public class UserInputConstraint{
        public static final int GAIN_MAX = 12;
        public static final int GAIN_MIN = -12;
    }

    @Override
    public void setEQSetting(HmDevice sender, int index, EQPayload config, boolean permanent, DeviceListener listener) {

    }

    @Override
    public void getCombinedEQIndex(HmDevice sender, DeviceListener listener) {

    }

    @Override
    public void setCombinedEQ(HmDevice sender, int[] indexArr, DeviceListener listener) {

    }

    /**
     * config must not be null, as its category is read first; id 201 takes the PersoniFi path and
     * every other id takes the SET_EQ_SETTINGS path.
     */
    @Override
    public void setEQSettings2(HmDevice sender, EQSettings2 config, DeviceListener listener) {
        gLogger.d(TAG, "setEQSettings2-begin");
        FlowObj flowObj = null;
        HashMap<String, Object> map = new HashMap<>();

        if(config.getCategory() == 201){ //personI-fi
            // Only status, band count, category, left gain and IIR params are copied into a fresh
            // EQSettings2; every other field of the copy keeps its default.
            EQSettings2 personI_fi_eq = new EQSettings2();

            personI_fi_eq.setStatus(config.getStatus());
            personI_fi_eq.setBandCount(config.getBandCount());
            personI_fi_eq.setCategory(config.getCategory());
            personI_fi_eq.setLeftGain(config.getLeftGain());
            personI_fi_eq.setIirParams(config.getIirParams());

            map.put(KEY_PERSONI_FI_EQ, personI_fi_eq);

            flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_PERSONI_FI_EQ, MessageID.EQ_SETTINGS2, map, listener);
            mLorvevelHmSDK.addFlow(flowObj);
        } else {
            // Same JSON-name round trip as on the read side, here from EQSettings2 into
            // LorvevelEQPayload.
            String eqSettings2String = new Gson().toJson(config);
            LorvevelEQPayload lorvevelEQPayload = new Gson().fromJson(eqSettings2String, LorvevelEQPayload.class);

            // The category is stored as the app id; execFlow maps it to a device index when the
            // flow runs, so 4 is sent as 5.
            map.put(CATEGORY_ID, config.getCategory());
            map.put(EQ_PAYLOAD, lorvevelEQPayload);
            map.put(SAVE_OR_NOT, true);

            flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.SET_EQ_SETTINGS, MessageID.EQ_SETTINGS2, map, listener);
            mLorvevelHmSDK.addFlow(flowObj);
        }
        gLogger.d(TAG, "setEQSettings2-end");
    }

    /**
     * Queues GET_ALL_EQ_SETTINGS; the reply comes back through mLorvevelGetAllEQSettingListener
     * tagged EQ_STATUS.
     */
    @Override
    public void getAllEQSettings2(HmDevice sender, DeviceListener listener){
        gLogger.d(TAG, "getAllEQSettings2-begin");

        FlowObj flowObj = new FlowObj(LorvevelHmSDK.FLOW_ENUM.GET_ALL_EQ_SETTINGS, MessageID.EQ_STATUS, listener);
        mLorvevelHmSDK.addFlow(flowObj);
        gLogger.d(TAG, "getAllEQSettings2-end");
    }

    /**
     * Completes the running flow: under the mFlowQueue lock it reads mRunningFlow, converts
     * categories on success and hands delivery to a new thread. runNextFlow is called after the
     * lock is released, even when no flow was running, so the queue advances whether or not
     * anything was delivered.
     */
    private void updateResult(final StatusCode statusCode, final BaseMessage msg) {
        gLogger.d(TAG, "updateResult");

        synchronized (this.mLorvevelHmSDK.mFlowQueue) {

            if (this.mLorvevelHmSDK.mRunningFlow != null) {
                if(statusCode == StatusCode.STATUS_SUCCESS && msg != null) {
                    // Converting before the thread starts means listeners see app ids on success;
                    // on failure the content may not be a list, so it is left alone.
                    convertLorvevelEqIndexToHarmanEqId(msg);
                }

                // The flow is captured while the lock is held because mRunningFlow may change once
                // runNextFlow is called, before this thread runs.
                final FlowObj _f = this.mLorvevelHmSDK.mRunningFlow;

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            switch (_f.getFlowEnum()) {
                                // Read flows go to onGlobalRead and then the caller's onRead;
                                // SET_EQ_SETTINGS goes to onGlobalChanged and then onChanged; any
                                // other flow kind delivers nothing.
                                case GET_RUNNING_EQ_SETTINGS:
                                case GET_ALL_EQ_SETTINGS:{
                                    onGlobalRead(statusCode, msg);
                                    gLogger.d(TAG, "updateOnRead: " + _f.getFlowEnum());
                                    if(_f.getListener() != null)
                                        _f.getListener().onRead(mHmDevice, statusCode, msg);
                                    break;
                                }
                                case SET_EQ_SETTINGS:{
                                    onGlobalChanged(statusCode, msg);
                                    gLogger.d(TAG, "updateOnChanged: " + _f.getFlowEnum());
                                    if(_f.getListener() != null)
                                        _f.getListener().onChanged(mHmDevice, statusCode, msg);
                                    break;
                                }
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            gLogger.e(e);
                        }
                    }
                }).start();
            }
        }

        this.mLorvevelHmSDK.runNextFlow();
    }

    /**
     * Maps device indexes back to app ids in place, undoing the +1 that execFlow applies to ids 0
     * to 99: 1 becomes 0, 100 becomes 99, 0 or below becomes -1, CUSTOM_EQ_INDEX becomes
     * CUSTOMIZED_EQ, and 101, 102 or anything above 103 stays as is. The content must be a
     * LinkedList of EQSettings2, or a ClassCastException is thrown.
     */
    void convertLorvevelEqIndexToHarmanEqId(BaseMessage msg){
        for(EQSettings2 eqSettings2 : (LinkedList<EQSettings2>)msg.getMsgContent()){
            int index = eqSettings2.getCategory();
            if(index <= 0)
                eqSettings2.setCategory(-1);
            else if(index <= 100)
                eqSettings2.setCategory(--index);
            else if(index == CUSTOM_EQ_INDEX)
                eqSettings2.setCategory(EQSettings2.CUSTOMIZED_EQ);
            else
                eqSettings2.setCategory(index);
        }
    }
}
