// Stand-in for the chip vendor's binary library (libpeq): writes the coefficients of a custom EQ.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveCoef extends PeqStage {

    public PeqStageSaveCoef(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_WRITE;
    }

    @Override
    protected byte[] payload() {
        return nvWritePayload(mData.getPeqCoefTargetNvKey(), mData.mSaveCoefPaload);
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
