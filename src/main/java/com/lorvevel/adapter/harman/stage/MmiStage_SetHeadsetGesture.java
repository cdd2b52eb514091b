/*
 * Builds one write of the full gesture table under the id in NV_ID and checks that the reply names
 * the same id. genRacePackets encodes every gesture in
 * LorvevelHmGestureInfo1568v3.gToSetGestureSetting through genKeyStruct. In genKeyStruct,
 * getKeyType picks each entry's type and getKeyId tags it with a left or right key byte by id
 * parity. The two id bytes are then prefixed, and one packet is queued under TAG.
 * parsePayloadAndCheckCompeted looks that packet up by TAG and sets its status, so it must only
 * run after genRacePackets.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.adapter.harman.LorvevelHmGestureInfo1568v3;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.GestureInfo;

import java.util.List;

public class MmiStage_SetHeadsetGesture extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    /**
     * Split low byte first both for the request and for the reply check, giving 0xD6 then 0xF2.
     */
    private short NV_ID = (short)0xF2D6;
    /**
     * Key byte placed in each entry to tell the sides apart: 0x7E for odd gesture ids and 0x82
     * (held as -126) for even ones.
     */
    private byte LEFT_KEY_ID = 0x7E;
    private byte RIGHT_KEY_ID = (byte)0x82;

    /**
     * Table bytes from the last genRacePackets call, without the two id bytes.
     */
    protected byte[] mNvkeyValue;

    public MmiStage_SetHeadsetGesture( LorvevelMmiMgr pMmiMgr,  LorvevelDeviceStatusControl pLorvevelDeviceStatusControl) {
        super(pMmiMgr);

        TAG = "MmiStage_SetHeadsetGesture";
        // A single direct command with no relay variant; replies are matched against this id.
        mRaceId = 2573;
        mRaceRespType = 91;

        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;

        mLorvevelDeviceStatusControl = pLorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // No parity filter is applied here. Gestures for both sides go into one table and are told
        // apart by their key byte.
        byte[] NVKey = genKeyStruct(LorvevelHmGestureInfo1568v3.gToSetGestureSetting);

        mNvkeyValue = NVKey;

        // Layout: byte 0 is 0xD6, byte 1 is 0xF2, then the table, so an n-byte table gives an (n +
        // 2)-byte payload.
        byte[] payload = new byte[2 + NVKey.length];
        payload[0] = (byte) (NV_ID & 0xFF);
        payload[1] = (byte) ((NV_ID >> 8) & 0xFF);

        System.arraycopy(NVKey, 0, payload, 2, NVKey.length);

        RacePacket packet = new RacePacket((byte) 0x5A, mRaceId, payload);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);

    }

    /**
     * Maps an action to entries, and each entry also carries the side byte from getKeyId, so left
     * and right entries can share one table. Actions 8, 10 and 166 add two entries; 161, 164 and
     * 168 add three; 165, 167 and unknown actions add none. Example: key 6 with action 1 gives
     * type LONG_PRESS_2, key byte 0x82 and one entry built with 10.
     */
    protected String getGeneralKeyStruct(int key, int action) {
        String keyStruct = "";

        byte keyType = getKeyType(key);
        byte keyId = getKeyId(key);

        switch (action) {
            case 1:
                LorvevelHmGestureInfo1568v3 shortClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 10);
                keyStruct += shortClickInfo.ToString();

                break;
            case 2:
                LorvevelHmGestureInfo1568v3 pressAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 11);
                keyStruct += pressAndHoldInfo.ToString();

                break;
            case 3:
                LorvevelHmGestureInfo1568v3 doubleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 145);
                keyStruct += doubleClickInfo.ToString();

                break;
            case 4:
                LorvevelHmGestureInfo1568v3 doubleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) -4059);
                keyStruct += doubleClickAndHoldInfo.ToString();

                break;
            case 5:
                LorvevelHmGestureInfo1568v3 TripleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 144);
                keyStruct += TripleClickInfo.ToString();

                break;
            case 6:
                LorvevelHmGestureInfo1568v3 TripleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 90);
                keyStruct += TripleClickAndHoldInfo.ToString();

                break;
            case 7:
                LorvevelHmGestureInfo1568v3 QuadrupleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 91);
                keyStruct += QuadrupleClickInfo.ToString();

                break;
            case 8:
                LorvevelHmGestureInfo1568v3 QuadrupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 83);
                keyStruct += QuadrupleClickAndHoldInfo.ToString();

                QuadrupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 85);
                keyStruct += QuadrupleClickAndHoldInfo.ToString();

                break;
            case 9:
                LorvevelHmGestureInfo1568v3 QuintupleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) -4055);
                keyStruct += QuintupleClickInfo.ToString();

                break;
            case 10:
                LorvevelHmGestureInfo1568v3 QuintupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 87);
                keyStruct += QuintupleClickAndHoldInfo.ToString();

                QuintupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 89);
                keyStruct += QuintupleClickAndHoldInfo.ToString();

                break;
            case 11:
                LorvevelHmGestureInfo1568v3 sextupleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) -4058);
                keyStruct += sextupleClickInfo.ToString();

                break;
            case 12:
                LorvevelHmGestureInfo1568v3 sextupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) -4057);
                keyStruct += sextupleClickAndHoldInfo.ToString();

                break;
            case 13:
                LorvevelHmGestureInfo1568v3 septupleClickInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) -4056);
                keyStruct += septupleClickInfo.ToString();

                break;
            case 14:
                LorvevelHmGestureInfo1568v3 septupleClickAndHoldInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 156);
                keyStruct += septupleClickAndHoldInfo.ToString();

                break;
            case 161:
                LorvevelHmGestureInfo1568v3 ANCSInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 32);
                keyStruct += ANCSInfo.ToString();

                // These follow-up entries use fixed types but keep the key's side byte.
                ANCSInfo = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.SHORT_CLICK, keyId, (short) 35);
                keyStruct += ANCSInfo.ToString();

                ANCSInfo = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.LONG_PRESS_1, keyId, (short) 35);
                keyStruct += ANCSInfo.ToString();

                break;
            case 162:
                LorvevelHmGestureInfo1568v3 levelUPInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 260);
                keyStruct += levelUPInfo.ToString();

                break;
            case 163:
                LorvevelHmGestureInfo1568v3 levelDownInfo = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 258);
                keyStruct += levelDownInfo.ToString();

                break;
            case 164:
                // Order: the PRESS entry first, the key's own entry in the middle, the RELEASE
                // entry last, all on the same side.
                LorvevelHmGestureInfo1568v3 voiceInfo = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.PRESS, keyId, (short) 256);
                keyStruct += voiceInfo.ToString();

                LorvevelHmGestureInfo1568v3 voiceInfo2 = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 259);
                keyStruct += voiceInfo2.ToString();

                LorvevelHmGestureInfo1568v3 voiceInfo3 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, keyId, (short) 257);
                keyStruct += voiceInfo3.ToString();

                break;
            case 165:
                break;
            case 166:
                LorvevelHmGestureInfo1568v3 pauseInfo1 = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 282);
                keyStruct += pauseInfo1.ToString();

                LorvevelHmGestureInfo1568v3 pauseInfo2 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, keyId, (short) 283);
                keyStruct += pauseInfo2.ToString();

                break;
            case 167:
                break;
            case 168:
                // Three entries, in order: the key's type, then RELEASE, then SHORT_CLICK, all
                // with the same side byte.
                LorvevelHmGestureInfo1568v3 magicBassInfo1 = new LorvevelHmGestureInfo1568v3(keyType, keyId, (short) 291);
                keyStruct += magicBassInfo1.ToString();

                LorvevelHmGestureInfo1568v3 magicBassInfo2 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.RELEASE, keyId, (short) 292);
                keyStruct += magicBassInfo2.ToString();

                LorvevelHmGestureInfo1568v3 magicBassInfo3 = new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.SHORT_CLICK, keyId, (short) 290);
                keyStruct += magicBassInfo3.ToString();

                break;
        }

        return keyStruct;
    }

    /**
     * Ids in the pairs 1/2, 3/4, 5/6, 7/8 and 49/50 share a type, and the side comes from getKeyId
     * instead. Any other id returns -1, which is used as the type unchanged.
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
            default:
                return -1;
        }
    }

    /**
     * Only a zero remainder selects the right byte, so every odd id, negative ones included, maps
     * to the left byte. Example: id 5 gives 0x7E and id 6 gives 0x82.
     */
    private byte getKeyId(int key) {
        //left:126, right:-126

        if (key % 2 == 0) {
            //RIGHT
            return RIGHT_KEY_ID;
        } else {
            //LEFT
            return LEFT_KEY_ID;
        }
    }

    /**
     * Encodes every gesture in list order and converts the joined hex to bytes. If nothing was
     * emitted, one NONE entry with the left key byte and value 0 keeps the table from being empty.
     */
    protected byte[] genKeyStruct(List<GestureInfo> pGestureInfoList) {
        String keyStruct = "";

        for (int i = 0; i < pGestureInfoList.size(); i++) {
            GestureInfo gestureInfo = pGestureInfoList.get(i);

            String strGeneralKeyStruct = getGeneralKeyStruct(gestureInfo.getGestureId(), gestureInfo.getActionId());

            keyStruct += strGeneralKeyStruct;
        }

        if (keyStruct.isEmpty()) {
            keyStruct += new LorvevelHmGestureInfo1568v3(LorvevelHmGestureInfo1568v3.NONE, LEFT_KEY_ID, (short) 0).ToString();
        }

        byte[] keyStructArray = Converter.hexStrToBytes(keyStruct);

        return keyStructArray;
    }

    /**
     * Accepts a reply only when its id equals mRaceId and bytes 7 and 8 hold 0xD6 and 0xF2, the
     * same low-then-high order used in the request. An accepted reply with status 0 marks the
     * packet Success. With another status it is marked NotSend, and mIsRespSuccess and mStatusCode
     * are left as they were. Any mismatch, including a payload shorter than 9 bytes, marks it
     * NotSend, clears mIsRespSuccess and sets mStatusCode to -1.
     */
    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int type) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        boolean checkResult = false;

        // Looked up before any check, so the packet must already have been stored by
        // genRacePackets.
        RacePacket packet = mCmdPacketMap.get(TAG);
        if (raceId == mRaceId) {
            // This length check guards the reads at indexes 7 and 8.
            if (payload.length >= 9) {
                byte payloadNVId1 = payload[7];
                byte payloadNVId2 = payload[8];
                if (payloadNVId1 == (byte) (NV_ID & 0xFF) && payloadNVId2 == (byte) ((NV_ID >> 8) & 0xFF)) {
                    checkResult = true;
                }
            }
        }

        if (checkResult) {
            if (statusCode == 0) {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
                mIsRespSuccess = true;
                mStatusCode = 0;
            } else {
                packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
        }
    }
}
