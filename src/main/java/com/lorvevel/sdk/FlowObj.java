/*
 * Bundles one queued request: its flow kind, message ID and listener, plus an optional parameter
 * map. LorvevelSDK queues these objects, and its execFlow routes each one by getFlowEnum() to a
 * control. Neither constructor sets the partner flag, so it starts false.
 */
package com.lorvevel.sdk;

import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.HashMap;

public class FlowObj {

    private LorvevelSDK.FLOW_ENUM FlowEnum;
    private HashMap<String, Object> Parameter;
    private LorvevelDeviceListener Listener;
    private LorvevelMessageID MsgID;

    private boolean IsPartnerExisting;

    public boolean isPartnerExisting() {
        return IsPartnerExisting;
    }

    public void setPartnerExisting(boolean partnerExisting) {
        IsPartnerExisting = partnerExisting;
    }


    /**
     * Leaves Parameter null, so getParameter() returns null for flows built this way, and code
     * that reads parameters must handle that.
     */
    public FlowObj(LorvevelSDK.FLOW_ENUM flowEnum, LorvevelMessageID msgID, LorvevelDeviceListener listener){
        FlowEnum = flowEnum;
        MsgID = msgID;
        Listener = listener;
    }

    public FlowObj(LorvevelSDK.FLOW_ENUM flowEnum, LorvevelMessageID msgID, HashMap<String, Object> param, LorvevelDeviceListener listener){
        FlowEnum = flowEnum;
        MsgID = msgID;
        Listener = listener;
        Parameter = param;
    }

    public LorvevelMessageID getMsgID() {
        return MsgID;
    }

    public LorvevelSDK.FLOW_ENUM getFlowEnum() {
        return FlowEnum;
    }
    public HashMap<String, Object> getParameter() {
        return Parameter;
    }
    public LorvevelDeviceListener getListener() {
        return Listener;
    }
}
