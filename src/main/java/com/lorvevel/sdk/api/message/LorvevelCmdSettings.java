package com.lorvevel.sdk.api.message;

import java.io.Serializable;

/**
 * A raw command to send: its RACE type and payload.
 */
public class LorvevelCmdSettings implements Serializable {
    private byte[] command;
    private int respType;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public int getRespType() {
        return respType;
    }

    public void setRespType(int respType) {
        this.respType = respType;
    }
}
