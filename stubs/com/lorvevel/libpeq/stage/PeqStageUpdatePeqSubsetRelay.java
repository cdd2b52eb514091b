// Stand-in for the chip vendor's binary library (libpeq): writes the PEQ subset back to the partner, with a record for the coefficients just saved when it has none yet.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageUpdatePeqSubsetRelay extends PeqStage {

    public PeqStageUpdatePeqSubsetRelay(LorvevelPeqMgr mgr) {
        super(mgr, true);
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
