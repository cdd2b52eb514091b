/*
 * Sends the charging case display settings as one fixed 11-byte command and reports success to the
 * device status control. genRacePackets flattens the ChargingCaseDisplayInfo fields into the
 * payload in a fixed order. parsePayloadAndCheckCompeted checks the id, the length and the status
 * against the same packet, looked up by TAG.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.ChargingCaseDisplayInfo;

public class MmiStage_SetChargingCaseDisplaySetting extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;

    ChargingCaseDisplayInfo mInfo;
    public MmiStage_SetChargingCaseDisplaySetting(LorvevelMmiMgr LorvevelMmiMgr, ChargingCaseDisplayInfo info, LorvevelDeviceStatusControl lorvevelDeviceStatusControl) {
        super(LorvevelMmiMgr);

        TAG = "MmiStage_SetChargingCaseDisplaySetting";
        mRaceId = 128;
        mRaceRespType = 91;
        mInfo = info;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelDeviceStatusControl = lorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // Each setting is cut to its low 8 bits, so values above 255 wrap.
        byte brightnessLevel = (byte) mInfo.getBrightnessLevel();
        byte messageNotification = (byte) mInfo.getMessageNotification();

        byte messagePreview = (byte) mInfo.getMessagePreview();
        byte screenSaverIndex = (byte) mInfo.getScreenSaverIndex();
        byte screenSaverTime = (byte) mInfo.getScreenSaverTime();
        byte customizeScreenSaverStatus = (byte) mInfo.getCustomizeScreenSaverStatus();
        int field = mInfo.getDfuCRC32();
        // The int is split into four bytes in the order Converter.intToBytes returns them and
        // placed at offsets 6 to 9.
        byte[]fieldB = Converter.intToBytes(field);

        // The language is sent as the enum ordinal, so reordering or inserting constants in that
        // enum changes the byte sent for existing languages.
        byte languageType = (byte)mInfo.getCaseLanguageType().ordinal();


        // Offsets: 0 brightness, 1 message notification, 2 preview, 3 screen saver index, 4 screen
        // saver time, 5 custom screen saver status, 6 to 9 the int field, 10 language.
        byte[] payload = {
                brightnessLevel,
                messageNotification,
                messagePreview,
                screenSaverIndex,
                screenSaverTime,
                customizeScreenSaverStatus,
                fieldB[0],
                fieldB[1],
                fieldB[2],
                fieldB[3],

                languageType,
        };

        RacePacket rcpPacket = new RacePacket((byte) 90, mRaceId, payload);

        mCmdPacketQueue.offer(rcpPacket);
        mCmdPacketMap.put(TAG, rcpPacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        RacePacket rcpPacket = mCmdPacketMap.get(TAG);
        // A wrong id or fewer than 7 response bytes marks the packet NotSend with status code -1.
        if (raceId != mRaceId || payload.length < 7) {
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
            return;
        }
        // A nonzero status marks the packet Error with code -1 and leaves mIsRespSuccess
        // untouched.
        if (status != 0){
            rcpPacket.setPacketStatusEnum(PacketStatusEnum.Error);
            mStatusCode = -1;
            return;
        }
        rcpPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        mIsRespSuccess = true;
        mStatusCode = 0;
        // The listener gets the zero status and null as its second argument, not the settings that
        // were sent.
        mLorvevelDeviceStatusControl.notifyChargingCaseDisplaySetting(status, null);
    }
}
