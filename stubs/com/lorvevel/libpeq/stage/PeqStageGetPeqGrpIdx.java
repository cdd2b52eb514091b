// Stand-in for the chip vendor's binary library (libpeq): reads the running EQ position.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageGetPeqGrpIdx extends PeqStage {

    public PeqStageGetPeqGrpIdx(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_PEQ_GET_GROUP_IDX;
    }

    @Override
    protected byte[] payload() {
        return new byte[0];
    }

    @Override
    protected boolean onResp(byte[] resp) {
        if (!statusOk(resp) || resp.length < 2)
            return false;
        mData.mPEQIdx = resp[1];
        return true;
    }
}
