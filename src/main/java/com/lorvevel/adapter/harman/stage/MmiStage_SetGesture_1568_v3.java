/*
 * Builds one gesture-table write for a single side and records the device's reply, either as a
 * direct command or wrapped for relay. genRacePackets takes the list from getToSetGestureSetting
 * and passes it to genKeyStruct, which keeps the gestures whose id parity belongs to this side.
 * Each kept gesture becomes hex entries through getKeyType and getGeneralKeyStruct, and the joined
 * hex is converted to the bytes kept in mNvkeyValue. The packet is queued and also stored in
 * mCmdPacketMap under TAG, where parsePayloadAndCheckCompeted looks it up to mark it, so
 * genRacePackets must run before any reply is parsed. Subclasses can replace the list and the low
 * id byte through the two protected getters.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568v3;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

public class MmiStage_SetGesture_1568_v3 extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    /**
     * Table bytes from the last genRacePackets call, without the two id bytes that come before
     * them in the payload.
     */
    protected byte[] mNvkeyValue;

    public MmiStage_SetGesture_1568_v3( LorvevelMmiMgr pMmiMgr,  LorvevelDeviceStatusControl pLorvevelDeviceStatusControl, boolean isRelay) {
        super(pMmiMgr);
        mIsRelay = isRelay;
        // Relay mode expects an outer reply of 3329/93, while the inner command keeps the 2561/91
        // ids that direct mode uses. parsePayloadAndCheckCompeted only reacts to 2561, which is
        // the id of the inner command in both modes.
        if (mIsRelay) {
            TAG = "MmiStage_SetGesture_Relay_1568_v3";
            mRaceId = 3329;
            mRaceRespType = 93;
            mRelayRaceId = 2561;
            mRelayRaceRespType = 91;
        } else {
            TAG = "MmiStage_SetGesture_1568_v3";
            mRaceId = 2561;
            mRaceRespType = 91;
        }

        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;

        mLorvevelDeviceStatusControl = pLorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // The list is filtered to this side before encoding. An empty result still yields one
        // placeholder entry, so NVKey is never empty.
        byte[] NVKey = genKeyStruct(getToSetGestureSetting());
        mNvkeyValue = NVKey;

        // Payload layout: byte 0 is the low id byte from getNvKeyIdLow, byte 1 is 0xF2, then the
        // table. With 0xD6 the payload starts D6 F2, so a 6-byte table gives an 8-byte payload.
        byte[] partnerPayload = new byte[2 + NVKey.length];
        partnerPayload[0] = getNvKeyIdLow();
        partnerPayload[1] = (byte) 0xF2;

        System.arraycopy(NVKey, 0, partnerPayload, 2, NVKey.length);

        // Both branches build the same inner packet with command id 2561. Relay mode only wraps it
        // with createWrappedRelayPacket, and the wrapped packet is the one queued and stored under
        // TAG.
        if (! mIsRelay) {
            RacePacket packet = new RacePacket((byte) 0x5A, 2561, partnerPayload);
            mCmdPacketQueue.offer(packet);
            mCmdPacketMap.put(TAG, packet);
        } else {
            RacePacket packet = new RacePacket((byte) 0x5A, 2561, partnerPayload);
            RacePacket wrappedPacket = createWrappedRelayPacket(packet);
            mCmdPacketQueue.offer(wrappedPacket);
            mCmdPacketMap.put(TAG, wrappedPacket);
        }
    }

    /** The gestures to write; the stages of the older tables give their own list. */
    protected List<GestureInfo> getToSetGestureSetting() {
        return LorvevelHmGestureInfo1568v3.gToSetGestureSetting;
    }

    /** Low byte of the NV key id 0xF2xx the table goes to (0xF2D6 here; the older tables use 0xF2E6). */
    protected byte getNvKeyIdLow() {
        return (byte) 0xD6;
    }

    /**
     * Turns one gesture into zero or more hex entries. The key picks an entry type through
     * getKeyType, the action picks the values, and each entry's ToString is appended in order.
     * Actions 8, 10 and 166 emit two entries; 161, 164 and 168 emit three; 165, 167 and any
     * unlisted action emit nothing, so the result can be empty. Example: key 4 with action 3 gives
     * type DOUBLE_CLICK and one entry built with 145.
     */
    protected String getGeneralKeyStruct(int key, int action) {
        String keyStruct = "";

        byte keyId = getKeyType(key);

        switch (action) {
            case 1:
                LorvevelHmGestureInfo1568v3 shortClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 10);
                keyStruct += shortClickInfo.ToString();

                break;
            case 2:
                LorvevelHmGestureInfo1568v3 pressAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 11);
                keyStruct += pressAndHoldInfo.ToString();

                break;
            case 3:
                LorvevelHmGestureInfo1568v3 doubleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 145);
                keyStruct += doubleClickInfo.ToString();

                break;
            case 4:
                LorvevelHmGestureInfo1568v3 doubleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4059);
                keyStruct += doubleClickAndHoldInfo.ToString();

                break;
            case 5:
                LorvevelHmGestureInfo1568v3 TripleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 144);
                keyStruct += TripleClickInfo.ToString();

                break;
            case 6:
                LorvevelHmGestureInfo1568v3 TripleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 90);
                keyStruct += TripleClickAndHoldInfo.ToString();

                break;
            case 7:
                LorvevelHmGestureInfo1568v3 QuadrupleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 91);
                keyStruct += QuadrupleClickInfo.ToString();

                break;
            case 8:
                LorvevelHmGestureInfo1568v3 QuadrupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 83);
                keyStruct += QuadrupleClickAndHoldInfo.ToString();

                QuadrupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 85);
                keyStruct += QuadrupleClickAndHoldInfo.ToString();

                break;
            case 9:
                LorvevelHmGestureInfo1568v3 QuintupleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4055);
                keyStruct += QuintupleClickInfo.ToString();

                break;
            case 10:
                LorvevelHmGestureInfo1568v3 QuintupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 87);
                keyStruct += QuintupleClickAndHoldInfo.ToString();

                QuintupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 89);
                keyStruct += QuintupleClickAndHoldInfo.ToString();

                break;
            case 11:
                LorvevelHmGestureInfo1568v3 sextupleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4058);
                keyStruct += sextupleClickInfo.ToString();

                break;
            case 12:
                LorvevelHmGestureInfo1568v3 sextupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4057);
                keyStruct += sextupleClickAndHoldInfo.ToString();

                break;
            case 13:
                LorvevelHmGestureInfo1568v3 septupleClickInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4056);
                keyStruct += septupleClickInfo.ToString();

                break;
            case 14:
                LorvevelHmGestureInfo1568v3 septupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) -4090);
                keyStruct += septupleClickAndHoldInfo.ToString();

                break;
            case 161:
                LorvevelHmGestureInfo1568v3 ANCSInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 32);
                keyStruct += ANCSInfo.ToString();

                // The two follow-up entries use the fixed types SHORT_CLICK and LONG_PRESS_1
                // rather than the key's own type, so they are written whatever key was chosen.
                ANCSInfo = new LorvevelHmGestureInfo1568v3( LorvevelHmGestureInfo1568v3.SHORT_CLICK, (short) 35);
                keyStruct += ANCSInfo.ToString();

                ANCSInfo = new LorvevelHmGestureInfo1568v3( LorvevelHmGestureInfo1568v3.LONG_PRESS_1, (short) 35);
                keyStruct += ANCSInfo.ToString();

                break;
            case 162:
                LorvevelHmGestureInfo1568v3 levelUPInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 260);
                keyStruct += levelUPInfo.ToString();

                break;
            case 163:
                LorvevelHmGestureInfo1568v3 levelDownInfo = new LorvevelHmGestureInfo1568v3(keyId, (short) 258);
                keyStruct += levelDownInfo.ToString();

                break;
            case 164:
                // This action places a PRESS-typed entry before the key's own entry and a
                // RELEASE-typed entry after it.
                LorvevelHmGestureInfo1568v3 voiceInfo = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.PRESS, (short) 256);
                keyStruct += voiceInfo.ToString();

                LorvevelHmGestureInfo1568v3 voiceInfo2 = new LorvevelHmGestureInfo1568v3(keyId, (short) 259);
                keyStruct += voiceInfo2.ToString();

                LorvevelHmGestureInfo1568v3 voiceInfo3 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, (short) 257);
                keyStruct += voiceInfo3.ToString();

                break;
            case 165:
                break;
            case 166:
                LorvevelHmGestureInfo1568v3 pauseInfo1 = new LorvevelHmGestureInfo1568v3(keyId, (short) 282);
                keyStruct += pauseInfo1.ToString();

                LorvevelHmGestureInfo1568v3 pauseInfo2 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, (short) 283);
                keyStruct += pauseInfo2.ToString();

                break;
            case 167:
                break;
            case 168:
                // Three entries, in this order: the key's own type, then RELEASE, then
                // SHORT_CLICK.
                LorvevelHmGestureInfo1568v3 magicBassInfo1 = new LorvevelHmGestureInfo1568v3(keyId, (short) 291);
                keyStruct += magicBassInfo1.ToString();

                LorvevelHmGestureInfo1568v3 magicBassInfo2 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, (short) 292);
                keyStruct += magicBassInfo2.ToString();

                LorvevelHmGestureInfo1568v3 magicBassInfo3 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.SHORT_CLICK, (short) 290);
                keyStruct += magicBassInfo3.ToString();

                break;
        }

        return keyStruct;
    }

    /**
     * Maps a gesture id to an entry type. Ids come in pairs (1/2, 3/4, 5/6, 7/8, 49/50) that share
     * a type and differ only in parity, which genKeyStruct uses to choose the side. Any other id
     * returns -1, which is then used as the type unchanged.
     */
    private byte getKeyType(int key) {
        switch (key) {
            case 1:
            case 2:
                return LorvevelHmGestureInfo1568v3.SHORT_CLICK;
            case 3:
            case 4:
                return LorvevelHmGestureInfo1568v3.DOUBLE_CLICK;
            case 5:
            case 6:
                return LorvevelHmGestureInfo1568v3.LONG_PRESS_2;
            case 7:
            case 8:
                return LorvevelHmGestureInfo1568v3.TRIPLE_CLICK;
            case 49:
            case 50:
                return LorvevelHmGestureInfo1568v3.LONG_PRESS_1;

        }

        return -1;
    }

    /**
     * Joins the entries of the gestures meant for this device and converts the hex string to
     * bytes. When checkAgentIsRight() is true, the non-relay stage takes even ids and the relay
     * stage takes odd ones; when it is false, this is swapped, so each non-negative id lands in
     * exactly one of the two tables. Example: with the agent on the right and ids 3 and 4, the
     * direct stage encodes 4 and the relay stage encodes 3.
     */
    protected byte[] genKeyStruct(List<GestureInfo> pGestureInfoList) {
        String keyStruct = "";

        for (int i = 0; i < pGestureInfoList.size(); i++) {
            GestureInfo gestureInfo = pGestureInfoList.get(i);
            if (! mIsRelay) {
                // Agent
                if ( (mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 0) ||
                     (! mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 1) ) {
                    String strGeneralKeyStruct = getGeneralKeyStruct(gestureInfo.getGestureId(), gestureInfo.getActionId());

                    keyStruct += strGeneralKeyStruct;
                }
            } else {
                // Partner
                if ( (! mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 0) ||
                     (mMmiMgr.checkAgentIsRight() && gestureInfo.getGestureId() % 2 == 1) ) {
                    String strGeneralKeyStruct = getGeneralKeyStruct(gestureInfo.getGestureId(), gestureInfo.getActionId());

                    keyStruct += strGeneralKeyStruct;
                }
            }
        }

        // Reached when no gesture matched, or when every match emitted nothing. A single NONE
        // entry with value 0 is then written, so the device still receives a table.
        if (keyStruct.isEmpty()) {
            keyStruct += new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.NONE, (short) 0).ToString();
        }

        byte[] keyStructArray = Converter.hexStrToBytes(keyStruct);

        return keyStructArray;
    }

    /**
     * Handles only replies with id 2561; any other id is ignored and leaves the packet status
     * untouched. Status 0 marks the packet Success and sets mIsRespSuccess and mStatusCode. Any
     * other status marks it NotSend and leaves those two fields as they were. The listener is told
     * the status in both cases, addressed to the partner in relay mode and to the agent otherwise.
     */
    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int type) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));

        switch (raceId) {
            case 2561:
                // Looked up by TAG, so it exists only after genRacePackets has stored it.
                RacePacket packet = mCmdPacketMap.get(TAG);

                if (statusCode == 0) {
                    packet.setPacketStatusEnum(PacketStatusEnum.Success);
                    mIsRespSuccess = true;
                    mStatusCode = 0;
                } else {
                    packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
                }

                AgentPartnerEnum target = mIsRelay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
                this.gLorvevelMmiListenerMgr.notifySetKeyMap(target.getId(), statusCode);
                break;
        }
    }
}
