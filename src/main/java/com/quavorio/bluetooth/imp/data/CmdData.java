/*
 * Holds one outgoing command: its bytes, its queue priority, how long the sender waits for it, and
 * the flags and label carried with it.
 */
package com.quavorio.bluetooth.imp.data;

import com.quavorio.bluetooth.utilsimp.ArrayUtil;

public class CmdData {
    private static final String TAG = "CmdData";
    private int index;
    /**
     * -1 means SendThread's default 4000 ms wait; 0 means wait until notified, with no timeout
     * reported.
     */
    private int wait = -1;
    private byte[] data;
    private byte[] sendData;
    private boolean isPush;
    private boolean isLongCmd;
    /**
     * SendQueue takes lower values first.
     */
    private int priority;
    private String commandStr;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isLongCmd() {
        return isLongCmd;
    }

    /**
     * Returns the same value as isLongCmd.
     */
    public boolean getLongCmd() {
        return isLongCmd;
    }

    public void setLongCmd(boolean longCmd) {
        isLongCmd = longCmd;
    }


    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCommandStr() {
        return commandStr;
    }

    public void setCommandStr(String commandStr) {
        this.commandStr = commandStr;
    }

    public int getWait() {
        return wait;
    }

    public void setWait(int wait) {
        this.wait = wait;
    }

    public byte[] getSendData() {
        return sendData;
    }

    public void setSendData(byte[] sendData) {
        this.sendData = sendData;
    }

    @Override
    public String toString() {
        // Shows data in hex, followed by the priority and commandStr; sendData is not included.
        return ArrayUtil.toHexAppendToByteStr(data) + ",pri: " + priority + "," + commandStr;
    }
}
