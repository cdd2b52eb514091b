/*
 * Wraps a reply as command and sub-command ids, a push flag and an untyped payload obj that
 * readers must cast. toString prints enumCmdId without a label.
 */
package com.quavorio.bluetooth.retimp;

import com.quavorio.bluetooth.constantsimp.EnumCmdId;

public class RetResponse {
    public EnumCmdId enumCmdId;
    public EnumCmdId enumSubCmdId;
    public boolean isPush;
    public Object obj;

    @Override
    public String toString() {
        return "RetResponse{" +
                enumCmdId +
                ", enumSubCmdId=" + enumSubCmdId +
                ", isPush=" + isPush +
                ", object=" + obj +
                '}';
    }
}
