package com.quavorio.bluetooth.listenerimp;

import com.quavorio.bluetooth.constantsimp.EnumWriteStatus;
import com.quavorio.bluetooth.imp.data.CmdData;

/**
 * Sends commands to the device. Both methods report the outcome as an EnumWriteStatus.
 */
public interface OnCommandListener {

    /**
     * 发送control command
     * @return 发送包
     */
    EnumWriteStatus writeData(CmdData cmdData);

    /**
     * Write data in a segment
     * @param data cmd data
     * @return EnumWriteStatus
     */
    EnumWriteStatus writeDataInSegment(byte[] data);

}
