// Stand-in for the chip vendor's binary library (libpeq): asks the device whether the partner can be reached for relayed PEQ writes.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageGetAvaDst extends PeqStage {

    public PeqStageGetAvaDst(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_GET_AVA_DST;
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }

    @Override
    protected boolean onResp(byte[] resp) {
        // status, then destination type and id; a partner must be reachable
        return statusOk(resp) && resp.length >= 3;
    }
}
