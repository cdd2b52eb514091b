package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

/**
 * Writes this earbud's own gesture table (LorvevelHmGestureInfo1568 entries) to NV key 0xF2E6 with one RACE
 * command; the peer table (0xF2EF) is written by the subclass. Without relay the command goes to
 * the agent; with relay the same command is wrapped and forwarded to the partner. The entries have
 * the v3 table's layout and states, so only the list and the NV key differ from that stage.
 */
public class MmiStage_SetGesture_1568 extends MmiStage_SetGesture_1568_v3 {

    public MmiStage_SetGesture_1568( LorvevelMmiMgr pMmiMgr,  LorvevelDeviceStatusControl pLorvevelDeviceStatusControl, boolean isRelay) {
        super(pMmiMgr, pLorvevelDeviceStatusControl, isRelay);
        TAG = isRelay ? "MmiStage_SetGesture_1568_Relay" : "MmiStage_SetGesture_1568";
    }

    @Override
    protected List<GestureInfo> getToSetGestureSetting() {
        return LorvevelHmGestureInfo1568.gToSetGestureSetting;
    }

    @Override
    protected byte getNvKeyIdLow() {
        return (byte) 0xE6;
    }
}
