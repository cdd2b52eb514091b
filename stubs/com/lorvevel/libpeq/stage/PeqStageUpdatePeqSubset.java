// Stand-in for the chip vendor's binary library (libpeq): writes the PEQ subset back, with a record for the coefficients just saved when it has none yet.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageUpdatePeqSubset extends PeqStage {

    public PeqStageUpdatePeqSubset(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_WRITE;
    }

    @Override
    protected byte[] payload() {
        return nvWritePayload(mData.getAudioPathGroupNvKey(), withTargetRecord(mData.getWriteBackPeqSubsetContent(), mData.getPeqCoefTargetNvKey()));
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
