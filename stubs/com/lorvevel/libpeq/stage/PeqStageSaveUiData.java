// Stand-in for the chip vendor's binary library (libpeq): writes the EQ UI data of a custom EQ.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveUiData extends PeqStage {

    public PeqStageSaveUiData(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_WRITE;
    }

    @Override
    protected byte[] payload() {
        return nvWritePayload(mData.getPeqUiDataNvKey(), mData.getSavePeqUiDataPayload());
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
