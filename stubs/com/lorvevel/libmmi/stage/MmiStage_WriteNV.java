// Stand-in for the chip vendor's binary library (libmmi): the named stage whose class name the
// manager reports in OnRespSuccess.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libmmi.LorvevelMmiMgr;

public class MmiStage_WriteNV extends MmiStageBuiltIn {
    public MmiStage_WriteNV(LorvevelMmiMgr mmiMgr, int raceId, byte[] payload, Handler handler) {
        super(mmiMgr, "MmiStage_WriteNV", raceId, payload, handler);
    }
}
