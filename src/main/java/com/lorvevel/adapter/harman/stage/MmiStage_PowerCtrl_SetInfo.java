/*
 * Sends one command that sets the auto power-off flag and the power-off delay in minutes, then
 * reports the outcome to the device status control. The constructor stores the flag and the time
 * as bytes. genRacePackets packs them into a four-byte payload, queues the packet and stores it
 * under TAG, where parsePayloadAndCheckCompeted finds it again to mark it. On success the values
 * reported are the ones that were sent; the response payload is only logged.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

public class MmiStage_PowerCtrl_SetInfo extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    /**
     * Two bytes: the flag (1 or 0) followed by a zero byte, so the flag fills the first half of
     * the payload.
     */
    byte[]mIsAutoPowerOff = new byte[2];
    byte[]mPowerOffTimeMinutes;
    public MmiStage_PowerCtrl_SetInfo(LorvevelMmiMgr LorvevelMmiMgr, boolean isAutoPowerOff, short powerOffTimeMinutes, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_PowerCtrl_SetInfo";
        mIsAutoPowerOff[0] = isAutoPowerOff? (byte) 1 : (byte) 0;
        mIsAutoPowerOff[1] = 0;
        mPowerOffTimeMinutes = Converter.shortToBytes(powerOffTimeMinutes);
        mRaceId = 7;

        mRaceRespType = 91;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        int length = 4;
        byte[] payload = new byte[length];
        System.arraycopy(mIsAutoPowerOff,0,payload,0,2);
        // Exactly two bytes are copied from the converted time, landing at payload offsets 2 and 3
        // after the flag and its zero byte.
        System.arraycopy(mPowerOffTimeMinutes,0,payload,2,2);

        RacePacket racePacket = new RacePacket((byte) 90, mRaceId, payload);

        mCmdPacketQueue.offer(racePacket);
        mCmdPacketMap.put(TAG, racePacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, TAG + " resp packet: " + Converter.byte2HexStr(payload));

        // Responses carrying another id are ignored before the packet is looked up, so its state
        // stays unchanged.
        if (raceId != mRaceId) return;

        final RacePacket racePacket = mCmdPacketMap.get(TAG);

        if (status != 0) {
            // On any nonzero status the listener gets -1 for both values in place of the requested
            // settings, and mIsRespSuccess is left as it was.
            mLorvevelDeviceStatusControl.notifyPowerControlInfo((byte) -1, -1);
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        // The short is rebuilt from the two stored bytes, passing index 1 first and index 0
        // second.
        mLorvevelDeviceStatusControl.notifyPowerControlInfo(mIsAutoPowerOff[0], Converter.bytesToShort(mPowerOffTimeMinutes[1], mPowerOffTimeMinutes[0]));
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}
