// Stand-in for the chip vendor's binary library (libmmi): the named stage whose class name the
// manager reports in OnRespSuccess.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiMgr;

public class MmiStageSendKeyEvent extends MmiStageBuiltIn {
    public MmiStageSendKeyEvent(LorvevelMmiMgr mmiMgr, int raceId, byte[] payload, Handler handler) {
        super(mmiMgr, "MmiStageSendKeyEvent", raceId, payload, handler);
    }
}
