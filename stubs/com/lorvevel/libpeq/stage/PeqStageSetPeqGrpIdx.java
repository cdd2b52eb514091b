// Stand-in for the chip vendor's binary library (libpeq): selects the running EQ (1-based position in the subset, 0 is off).
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSetPeqGrpIdx extends PeqStage {
    private final byte mIndex;

    public PeqStageSetPeqGrpIdx(LorvevelPeqMgr mgr, byte index) {
        super(mgr, false);
        mIndex = index;
    }

    @Override
    protected int raceId() {
        return RACE_PEQ_SET_GROUP_IDX;
    }

    @Override
    protected byte[] payload() {
        return new byte[]{mIndex};
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
