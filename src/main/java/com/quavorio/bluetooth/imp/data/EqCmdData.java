/*
 * Splits one EQ command held in data into CmdData packets for the send queue: a 4-byte header,
 * payload packets that each carry up to 79 data bytes after an index byte, and a fixed 3-byte
 * footer. getListQueue builds them in that order and gives all of them cmdMaxPriority, so
 * setCmdMaxPriority must be called first. getAppAck builds a separate acknowledgement with HIGH
 * priority.
 */
package com.quavorio.bluetooth.imp.data;

import com.quavorio.bluetooth.constantsimp.EnumPriority;
import com.quavorio.bluetooth.constantsimp.EnumRequestCmdId;
import com.quavorio.bluetooth.constantsimp.EnumStatusCode;
import com.quavorio.bluetooth.reqimp.CmdGen;
import com.quavorio.bluetooth.reqimp.CommandHeader;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class EqCmdData extends CmdData {

    private static final String TAG = EqCmdData.class.getSimpleName();
    private int cmdMaxPriority = 0;

    public int getCmdMaxPriority() {
        return cmdMaxPriority;
    }

    public void setCmdMaxPriority(int max_cmd_priority){
        this.cmdMaxPriority = max_cmd_priority;
    }

    public List<CmdData> getListQueue(){
        List<CmdData> list = new ArrayList<>();
        list.add(getHeader());
        for (int i=0; i<getCount(); i++){
            list.add(getPayload(i));
        }
        list.add(getFooter());
        return list;
    }

    /**
     * Reads byte 3 as a signed byte, so stored values above 127 come back negative.
     */
    public static int getPacketCount(byte[] data){
        return data[3];
    }

    public CmdData getHeader(){
        byte[] temp = new byte[4];
        // Requires data to hold at least 4 bytes.
        System.arraycopy(getData(), 0, temp, 0, 4);
        CmdData eqCmdData = new CmdData();
        eqCmdData.setData(temp);
        eqCmdData.setPriority(cmdMaxPriority);
        eqCmdData.setPush(false);
        return eqCmdData;
    }

    public CmdData getAppAck(){
        byte[] appAckCommand = new CmdGen().generateAppAck(EnumRequestCmdId.CMD_ID_CUSTOM_EQ,
                EnumStatusCode.SUCCESS);
        CmdData cmd = new CmdData();
        cmd.setData(appAckCommand);
        cmd.setPush(false);
        cmd.setPriority(EnumPriority.HIGH.ordinal());
        return cmd;
    }

    /**
     * Counts payload packets after the 4-byte header: the byte count divided by 79, rounded up,
     * and never less than 1. With 200 bytes that gives 2 full packets plus one of 42, so 3; with 0
     * bytes it still gives 1.
     */
    public int getCount(){
        int count = getData().length - 4;
        int i = count / 79;
        return count > 79 ? (count % 79 > 0 ? i + 1: i) : 1;
    }

    public CmdData getPayload(int index){
        Logger.d(TAG,"index: " + index);
        int cmdLen = getData().length -4;
        int leftBytes = cmdLen % 79;
        byte[] command;
        // check if it is the last packet
        if(cmdLen < (index + 1) * 79){
            // Last, short packet. For index 2 of 200 payload bytes, 200 < 237, so the packet is 43
            // bytes: the index, then the last 42 bytes read from offset 162. When the length is an
            // exact multiple of 79, every index takes the full 80-byte branch.
            command = new byte[leftBytes + 1];
            Logger.d(TAG,"p load len: " + command.length);
            Logger.d(TAG,"cmd load len: " +getData().length);
            Logger.d(TAG,"left bytes len: " +leftBytes);
            command[0] = (byte) index;
            System.arraycopy(getData(), index * 79 + 4, command, 1, leftBytes);
        }else {
            command = new byte[80];
            command[0] = (byte) index;
            Logger.d(TAG,"p load len: " + command.length);
            Logger.d(TAG,"cmd load len: " +getData().length);
            Logger.d(TAG,"left bytes len: " +leftBytes);
            System.arraycopy(getData(), index * 79 + 4, command, 1, 79);
        }
        Logger.d(TAG, "command["+index+"]: " + ArrayUtil.toHexAppendToByteStr(command));
        CmdData cmdData = new CmdData();
        cmdData.setData(command);
        cmdData.setPush(false);
        cmdData.setPriority(cmdMaxPriority);
        return cmdData;
    }

    public CmdData getFooter(){
        byte[] temp = new byte[3];
        System.arraycopy(CommandHeader.SET_APP_FIN_ACK, 0, temp, 0, CommandHeader.SET_APP_FIN_ACK.length);
        // A fixed final byte written right after the copy of SET_APP_FIN_ACK; it fits only if that
        // array has at most 2 bytes.
        temp[CommandHeader.SET_APP_FIN_ACK.length] = 0x41;
        CmdData eqCmdData = new CmdData();
        eqCmdData.setData(temp);
        eqCmdData.setPriority(cmdMaxPriority);
        eqCmdData.setPush(false);
        return eqCmdData;
    }
}
