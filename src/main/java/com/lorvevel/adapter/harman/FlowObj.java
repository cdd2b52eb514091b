/*
 * Carries one pending request: a flow kind from LorvevelHmSDK.FLOW_ENUM, the message ID it
 * answers, the listener to report to, an optional parameter map and a partner-existing flag.
 * Values are set through the constructors or the setter and read back through plain getters, with
 * no logic of their own.
 */
package com.lorvevel.adapter.harman;

import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.utils.MessageID;

import java.util.Map;

class FlowObj {
    private LorvevelHmSDK.FLOW_ENUM FlowEnum;
    private Map<String, Object> Parameter;
    private MessageID MsgID;
    private DeviceListener Listener;

    /**
     * Neither constructor sets this, so it stays false until setPartnerExisting is called.
     */
    private boolean IsPartnerExisting;
    public boolean isPartnerExisting() {
        return IsPartnerExisting;
    }
    public void setPartnerExisting(boolean partnerExisting) {
        IsPartnerExisting = partnerExisting;
    }

    /**
     * Leaves Parameter null, so getParameter returns null for flows built this way.
     */
    public FlowObj(LorvevelHmSDK.FLOW_ENUM flowEnum, MessageID msgID, DeviceListener listener) {
        FlowEnum = flowEnum;
        MsgID = msgID;
        Listener = listener;
    }

    public FlowObj(LorvevelHmSDK.FLOW_ENUM flowEnum, MessageID msgID, Map<String, Object> parameter, DeviceListener listener) {
        FlowEnum = flowEnum;
        MsgID = msgID;
        Listener = listener;
        Parameter = parameter;
    }

    public MessageID getMsgID(){
        return MsgID;
    }

    public LorvevelHmSDK.FLOW_ENUM getFlowEnum(){
        return FlowEnum;
    }
    public Map<String, Object> getParameter(){
        return Parameter;
    }

    public DeviceListener getListener(){
        return Listener;
    }
}
