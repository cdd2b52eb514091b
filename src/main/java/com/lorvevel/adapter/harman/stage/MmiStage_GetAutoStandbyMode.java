/*
 * Sends a request of type 0x5A with race id 2560 and a four-byte payload, then reports the byte at
 * payload index 8 of the reply to LorvevelDeviceStatusControl. In relay mode the same request is
 * wrapped by createWrappedRelayPacket. The stage then expects race id 3329 and reply type 0x5D,
 * and keeps 2560 and 0x5B as the relay ids. The reply handler accepts only race type 2560. It
 * marks the packet by payload length and then notifies either the byte at index 8 or 0xFF markers.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_GetAutoStandbyMode extends MmiStage {

    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    /**
     * is_relay chooses between the direct request and the wrapped one; it also sets the middle
     * argument of every notification.
     */
    public MmiStage_GetAutoStandbyMode(LorvevelMmiMgr lorvevelMmiMgr, LorvevelDeviceStatusControl statusControl, boolean is_relay) {
        super(lorvevelMmiMgr);
        mIsRelay = is_relay;
        if (mIsRelay) {
            TAG = "MmiStage_GetAutoStandbyMode_Relay";
            mRaceId = 3329;
            mRaceRespType = 0x5D;
            mRelayRaceId = 2560;
            mRelayRaceRespType = 0x5B;
        } else {
            TAG = "MmiStage_GetAutoStandbyMode";
            mRaceId = 2560;
            mRaceRespType = 0x5B;
        }
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = statusControl;
    }

    @Override
    public void genRacePackets() {

        short offset = -2792;

        // payload: offset (2 bytes) followed by offset_bar (2 bytes)
        byte[] offset_byte = Converter.shortToBytes(offset);
        short offset_bar = (short) 2;
        byte[] offset_bar_byte = Converter.shortToBytes(offset_bar);

        byte[] payload = new byte[4];

        payload[0] = offset_byte[0];
        payload[1] = offset_byte[1];

        payload[2] = offset_bar_byte[0];
        payload[3] = offset_bar_byte[1];

        RacePacket packet;
        // Both branches build the same inner packet, type 0x5A and id 2560; only the wrapper
        // differs.
        if (!mIsRelay) {
            packet = new RacePacket((byte) 0x5A, 2560, payload);
        } else {
            RacePacket subPkt = new RacePacket((byte) 0x5A, 2560, payload);
            packet = createWrappedRelayPacket(subPkt);
        }
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);

    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceRespType, byte[] payload, byte status, int seqNo) {
        gLogger.d(TAG, "MmiStage_GetAutoStandbyMode" + (mIsRelay ? "_Relay" : "") + " resp packet: " + Converter.byte2HexStr(payload));
        // The check uses 2560 in both modes, so the inner id is what must match.
        if (raceRespType != 2560)
            return;  //不是自訂指令不管

        //get sent packet
        RacePacket pkt = mCmdPacketMap.get(TAG);


        // Fewer than 8 bytes marks the packet NotSend with no notification. Otherwise Success is
        // set before the length field is read.
        if (payload.length < 8) {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        } else {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            mIsRespSuccess = true;
            mStatusCode = 0;
        }

        // The length comes from bytes 6 and 7, with payload[7] passed first.
        short length = Converter.bytesToShort(payload[7], payload[6]);
        gLogger.d(TAG, "MmiStage_GetAutoStandbyMode resp length: " + length);

        //no setting data returned
        if (length == 0 || payload.length < 10) {
            //Error
            gLogger.d(TAG, "It doesn't exist auto standby mode setting.");
            // The packet stays Success here. The first and third arguments are 0xFF, and the
            // second is 0x01 in relay mode and 0x00 otherwise.
            mLorvevelDeviceStatusControl.notifyGetAutoStandbyMode((byte) 0xFF, mIsRelay ? (byte) 0x01 : (byte) 0x00, (byte) 0xFF);
            return;
        }

        //get status
        byte earphone_mode = payload[8];
        //notify result
        mLorvevelDeviceStatusControl.notifyGetAutoStandbyMode((byte) 0x00, mIsRelay ? (byte) 0x01 : (byte) 0x00, earphone_mode);
    }
}
