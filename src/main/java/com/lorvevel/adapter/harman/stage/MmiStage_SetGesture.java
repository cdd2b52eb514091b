package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

/**
 * Writes this earbud's own gesture table (LorvevelHmGestureInfo entries) to NV key 0xF2E6 with one RACE
 * command; the peer table (0xF2EF) is written by the subclass. Without relay the command goes to
 * the agent; with relay the same command is wrapped and forwarded to the partner. The entries are
 * the v3 table's (same key types and actions), re-encoded with this table's key id and states.
 */
public class MmiStage_SetGesture extends MmiStage_SetGesture_1568_v3 {

    public MmiStage_SetGesture( LorvevelMmiMgr pMmiMgr,  LorvevelDeviceStatusControl pLorvevelDeviceStatusControl, boolean isRelay) {
        super(pMmiMgr, pLorvevelDeviceStatusControl, isRelay);
        TAG = isRelay ? "MmiStage_SetGesture_Relay" : "MmiStage_SetGesture";
    }

    @Override
    protected List<GestureInfo> getToSetGestureSetting() {
        return LorvevelHmGestureInfo.gToSetGestureSetting;
    }

    @Override
    protected byte getNvKeyIdLow() {
        return (byte) 0xE6;
    }

    @Override
    protected String getGeneralKeyStruct(int key, int action) {
        return reEncode(super.getGeneralKeyStruct(key, action));
    }

    @Override
    protected byte[] genKeyStruct(List<GestureInfo> pGestureInfoList) {
        // The NONE entry written when nothing matched is re-encoded as well.
        return Converter.hexStrToBytes(reEncode(Converter.bytes2HexStrWithoutSeparator(super.genKeyStruct(pGestureInfoList))));
    }

    /** Each 8-byte entry again as a LorvevelHmGestureInfo of the same key type and action. */
    private static String reEncode(String entries) {
        String keyStruct = "";
        for (LorvevelHmGestureInfo1568 entry : LorvevelHmGestureInfo1568.ToStruct(entries))
            keyStruct += new LorvevelHmGestureInfo(entry.keyType, entry.keyEvent).ToString();
        return keyStruct;
    }
}
