// Stand-in for the chip vendor's binary library (libpeq): writes the peak gain of a custom EQ.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveUiPeakData extends PeqStage {

    public PeqStageSaveUiPeakData(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_WRITE;
    }

    @Override
    protected byte[] payload() {
        return nvWritePayload(mData.getPeqUiPeakDataNvKey(), mData.getSavePeqUiPeakDataPayload());
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
