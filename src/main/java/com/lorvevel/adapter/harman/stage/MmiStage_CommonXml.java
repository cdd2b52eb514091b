/*
 * Runs one race request whose byte layout and expected reply come from the XML command
 * descriptions. The constructor fetches both formats for a command name and takes the race id and
 * reply type from them. genRacePackets packs the body from fixed slice values or from the caller's
 * parameter map. parsePayloadAndCheckCompeted walks the reply slices over the payload, checking
 * fixed values and capturing the rest into the response format. It then passes that format to the
 * status control on success. The sent packet is kept under TAG so the reply handler can mark its
 * status.
 */
package com.lorvevel.adapter.harman.stage;

import com.lorvevel.adapter.harman.LorvevelQ910DeviceStatusControl;
import com.lorvevel.adapter.harman.command.SlicePackFormat;
import com.lorvevel.adapter.harman.command.SliceProperty;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiMgr;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libutils.Converter;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class MmiStage_CommonXml extends MmiStage {
    String mCmdName;
    /**
     * Hex strings keyed by slice name. They are used for any request slice whose XML value is
     * empty and for every uint8_array slice, so such names must be present or the lookup yields
     * null and the parse throws.
     */
    HashMap<String, String> mParameter;
    SlicePackFormat mCommandFormat, mCommandResponse;
    /**
     * When false, a nonzero reply status is ignored and the reply succeeds if all slice checks
     * pass.
     */
    boolean mCheckStatus = true;//default

    LorvevelQ910DeviceStatusControl mLorvevelQ910DeviceStatusControl;

    public MmiStage_CommonXml(LorvevelMmiMgr lorvevelMmiMgr, String cmd_name, HashMap<String, String> parameter, LorvevelQ910DeviceStatusControl statusControl) {
        super(lorvevelMmiMgr);

        // TAG carries the command name, so each command's packet is stored under its own key in
        // mCmdPacketMap.
        TAG = "MmiStage_CommonXml" + "_" + cmd_name;

        //get command format
        mCommandFormat = statusControl.getQ910CommandFactory().getCommand(cmd_name);
        mCommandResponse = statusControl.getQ910CommandFactory().getResponse(cmd_name);

        //set parameter
        mRaceId = Integer.parseInt(mCommandFormat.getSlice("race_id").value.replace("0x", ""), 16);
        // Byte.parseByte in radix 16 accepts at most 7F, so the reply race_type must lie in
        // 0x00..0x7F. For example, "0x5B" gives 91.
        mRaceRespType = Byte.parseByte(mCommandResponse.getSlice("race_type").value.replace("0x", ""), 16);
        mCmdName = cmd_name;
        mParameter = parameter;
        mFlagStopWhenFail = true;
        mIsCustomizedStage = true;
        mLorvevelQ910DeviceStatusControl = statusControl;
    }

    @Override
    public void genRacePackets() {


        // The request's race_type is read on each generation, with the same 0x00..0x7F limit.
        byte race_id_type = Byte.parseByte(mCommandFormat.getSlice("race_type").value.replace("0x", ""), 16);

        //parse each slice into one byte array
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Slices are written in list order. The four header slices are left out of the body; type
        // and id are given to the RacePacket constructor instead.
        for (SliceProperty p : mCommandFormat.format_list) {
            //skip packet_type , race_type ,packet_len, race_id slice
            if (p.name.equalsIgnoreCase("packet_type")
                    || p.name.equalsIgnoreCase("race_type")
                    || p.name.equalsIgnoreCase("packet_len")
                    || p.name.equalsIgnoreCase("race_id"))
                continue;

            //if need to value soure from user parameter or from myself
            boolean is_need_parameter = (p.value == null || p.value.length() == 0);
            //check type
            switch (p.type) {
                case "uint8":
                    if (is_need_parameter) {
                        // Only the low byte is kept: a parameter "0x1F2" parses to 498 and is
                        // written as 0xF2.
                        body.write((byte) (Integer.parseInt(mParameter.get(p.name).replace("0x", ""), 16) & 0xFF));
                    } else {
                        body.write((byte) (Integer.parseInt(p.value.replace("0x", ""), 16) & 0xFF));
                    }

                    break;

                case "uint16":
                    byte[] result;
                    short value;
                    if (is_need_parameter) {
                        // Masked to 16 bits, so "0x12345" keeps 0x2345.
                        value = (short) (Integer.parseInt(mParameter.get(p.name).replace("0x", ""), 16) & 0xFFFF);
                    } else {
                        value = (short) (Integer.parseInt(p.value.replace("0x", ""), 16) & 0xFFFF);
                    }

                    // Bytes are written in the array order Converter.shortToBytes returns.
                    result = Converter.shortToBytes(value);
                    body.write(result[0]);
                    body.write(result[1]);
                    break;
                case "uint8_array":
                    // Arrays always come from mParameter, even when the XML gives a value.
                    byte[] tmp = Converter.hexStringToByteArray(mParameter.get(p.name).replace("0x", ""));
                    for (byte b : tmp) {
                        body.write(b);
                    }
                    break;
                // A slice of any other type adds no bytes.
                default:

                    break;
            }
        }
        byte[] final_payload = body.toByteArray();

        RacePacket packet = new RacePacket(race_id_type, mRaceId, final_payload);
        // Queued for sending and kept in mCmdPacketMap under TAG, where the reply handler fetches
        // it to set its status.
        mCmdPacketQueue.offer(packet);
        mCmdPacketMap.put(TAG, packet);


    }

    /**
     * Lets a caller accept replies with a nonzero status byte. It only matters if set before the
     * reply is handled.
     */
    public void setCheckStatus(boolean check) {
        this.mCheckStatus = check;
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceRespType, byte[] payload, byte status, int seqNo) {
        gLogger.d(TAG, "resp packet: " + Converter.byte2HexStr(payload));
        //get sent packet
        RacePacket pkt = mCmdPacketMap.get(TAG);

        // parse payload
        int payload_idx = 0;//for parse payload
        // Set by the first failed check, which also stops the slice walk.
        boolean isReadError = false;
        // Reply slices consume the payload in order from index 0 with one running index.
        for (SliceProperty p : mCommandResponse.format_list) {
            //check packet_len
            if (p.name.equalsIgnoreCase("packet_len")) {
                // packet_len is neither checked nor captured; its two bytes are just skipped.
                payload_idx += 2;
                continue;
            }
            //fixed value to check, or value to read from the payload
            boolean is_check_fixed = (p.value != null && p.value.length() != 0);
            boolean is_read_ok = true;
            //check type
            switch (p.type) {

                case "uint8":
                    if (is_check_fixed) {
                        // A fixed value such as "0x5B" passes only when the byte at the index
                        // equals it.
                        if (payload[payload_idx] == Integer.parseInt(p.value.replace("0x", ""), 16))
                            is_read_ok = true;
                        else
                            is_read_ok = false;
                    } else {//relay payload
                        //create new value
                        p.value = "0x" + Converter.byte2HexStr(payload[payload_idx]);
                    }

                    payload_idx += 1;
                    break;

                case "uint16":


                    // Both branches take payload[idx+1] before payload[idx]. The check passes them
                    // to bytesToU16 in that order, and the captured text is built from them in
                    // that order.
                    if (is_check_fixed) {
                        if (Converter.bytesToU16(payload[payload_idx + 1], payload[payload_idx]) == Integer.parseInt(p.value.replace("0x", ""), 16))
                            is_read_ok = true;
                        else
                            is_read_ok = false;
                    } else {//relay payload
                        //create new value
                        p.value = "0x" + Converter.byte2HexStr(new byte[]{payload[payload_idx + 1], payload[payload_idx]});
                    }

                    payload_idx += 2;
                    break;

                case "uint8_array":
                    int length;
                    // "*" takes the rest of the payload: with 12 bytes and the index at 8, four
                    // bytes are copied. Otherwise array_length is hex, so "10" means 16 bytes.
                    if (p.array_length.equalsIgnoreCase("*"))
                        //is rest of length
                        length = payload.length - payload_idx;
                    else
                        length = Integer.parseInt(p.array_length.replace("0x", ""), 16);
                    byte[] out = new byte[length];
                    // arraycopy throws if the length runs past the payload end; nothing here
                    // catches it.
                    System.arraycopy(payload, payload_idx, out, 0, length);

                    //arrays are always read from the payload
                    p.value = "0x" + Converter.byte2HexStr(out);

                    payload_idx += length;
                    break;
                default:
                    break;
            }

            if (!is_read_ok) {
                isReadError = true;
                break;
            }
        }


        // check status
        if (isReadError) {
            //check parameter fail
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
            // A failed slice check sets Error and -1 without looking at the status byte.
            mStatusCode = -1;
        } else {
            // Nonzero status fails the stage only while mCheckStatus is true.
            if (status != 0 && mCheckStatus) {
                //check status fail
                pkt.setPacketStatusEnum(PacketStatusEnum.Error);
                mStatusCode = -1;
            } else {
                pkt.setPacketStatusEnum(PacketStatusEnum.Success);
                mIsRespSuccess = true;
                mStatusCode = 0;
                // Only on success is the status control told, with the command name and the format
                // holding the captured values.
                mLorvevelQ910DeviceStatusControl.notifyResult(mCmdName, mCommandResponse);
            }
        }

    }
}
