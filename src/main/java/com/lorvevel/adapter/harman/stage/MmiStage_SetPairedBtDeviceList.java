/*
 * Sends the paired Bluetooth device list in one packet and reports a successful reply to the
 * status control. genRacePackets first sizes the payload. It then writes a count byte followed by
 * one record per device: the MAC in reversed byte order, a name length byte, the UTF-8 name and
 * five state bytes. parsePayloadAndCheckCompeted looks the packet up by TAG, so genRacePackets
 * must run first.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelDeviceStatusControl;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;
import com.quavorio.sdk.message.BluetoothDeviceInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class MmiStage_SetPairedBtDeviceList extends MmiStage {
    LorvevelDeviceStatusControl mLorvevelDeviceStatusControl;
    /**
     * Kept by reference and read on each genRacePackets call, so changes to the list before that
     * call are sent.
     */
    List<BluetoothDeviceInfo> mList;

    public MmiStage_SetPairedBtDeviceList(LorvevelMmiMgr pMmiMgr, List<BluetoothDeviceInfo> pList,  LorvevelDeviceStatusControl pLorvevelDeviceStatusControl) {
        super(pMmiMgr);

        TAG = "MmiStage_SetPairedBtDeviceList";

        mRaceId = 103;
        mRaceRespType = 91;

        mList = pList;

        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;

        mLorvevelDeviceStatusControl = pLorvevelDeviceStatusControl;
    }

    @Override
    public void genRacePackets() {
        // The size is 1 for the count, plus 12 fixed bytes per device (6 MAC, 1 length, 5 state),
        // plus the name's UTF-8 length. Example: one device named "abc" needs 1 + 7 + 5 + 3 = 16
        // bytes.
        int payloadSize = 1;
        for (BluetoothDeviceInfo bluetoothDeviceInfo: mList)
        {
            payloadSize = payloadSize+7+(5+bluetoothDeviceInfo.getName().getBytes(StandardCharsets.UTF_8).length);
        }
        // The count in byte 0 keeps only the low 8 bits of the list size, and the name length byte
        // below is cast the same way.
        byte[] payload = new byte[payloadSize];
        //device count
        payload[0] =(byte) mList.size();
        int tmpIndex=1;
        for (BluetoothDeviceInfo bluetoothDeviceInfo: mList)
        {
            // The MAC must yield at least 6 bytes once its colons are removed. The loop writes its
            // byte 5 first and byte 0 last.
            byte[] dstMac = Converter.hexStringToByteArray( bluetoothDeviceInfo.getMacAddress().replace(":", ""));
            // MAC address in reversed byte order
            for (int j = 0; j < 6; j += 1) {
                payload[tmpIndex + j] = dstMac[5 - j];
            }
            byte[] b = bluetoothDeviceInfo.getName().getBytes(StandardCharsets.UTF_8);
            //name size
            payload[tmpIndex + 6]= (byte) b.length;
            tmpIndex += 7;
            for(int j=0;j < b.length;j++)
            {
                payload[tmpIndex + j] =b[j] ;
            }
            tmpIndex += b.length;
            // The status is sent as its enum ordinal, so reordering that enum changes the value
            // sent. The four booleans follow as 1 or 0.
            payload[tmpIndex]= (byte) bluetoothDeviceInfo.getStatus().ordinal();
            payload[tmpIndex + 1]= (byte) (bluetoothDeviceInfo.isActiveAudioSource() ? 0x01:0x00);
            payload[tmpIndex + 2]= (byte) (bluetoothDeviceInfo.getCanBeDisconnected() ? 0x01:0x00);
            payload[tmpIndex + 3]= (byte) (bluetoothDeviceInfo.isLeDevice() ? 0x01:0x00);
            payload[tmpIndex + 4]= (byte) (bluetoothDeviceInfo.getNeedPassword() ? 0x01:0x00);
            tmpIndex += 5;
        }


        RacePacket packet = new RacePacket((byte) 0x5A, mRaceId, payload);
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);
    }

    /**
     * A reply counts only if it has the same id and at least 7 payload bytes. Status 0 marks
     * Success and notifies the status control with status 0. Another status marks Error and sets
     * mStatusCode to -1, leaving mIsRespSuccess as it was. A mismatch marks NotSend, clears
     * mIsRespSuccess and sets -1.
     */
    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int type) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));

        boolean checkResult = false;

        RacePacket packet = mCmdPacketMap.get(TAG);
        if (raceId == mRaceId) {
            if (payload.length >= 7) {
                checkResult = true;
            }
        }

        if (checkResult) {

            if (statusCode == 0) {
                packet.setPacketStatusEnum(PacketStatusEnum.Success);
                mIsRespSuccess = true;
                mStatusCode = 0;

                mLorvevelDeviceStatusControl.notifyAudioSourceStatus(statusCode , null);
            } else {
                packet.setPacketStatusEnum(PacketStatusEnum.Error);
                mStatusCode = -1;
            }
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            mIsRespSuccess = false;
            mStatusCode = -1;
        }
    }
}
