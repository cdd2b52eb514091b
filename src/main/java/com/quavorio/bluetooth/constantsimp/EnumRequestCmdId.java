/*
 * Holds one request command identifier, CMD_ID_CUSTOM_EQ.
 */
package com.quavorio.bluetooth.constantsimp;

public enum  EnumRequestCmdId {
    CMD_ID_CUSTOM_EQ // total eq
}
