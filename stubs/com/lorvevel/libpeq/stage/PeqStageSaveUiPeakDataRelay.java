// Stand-in for the chip vendor's binary library (libpeq): writes the peak gain of a custom EQ to the partner.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveUiPeakDataRelay extends PeqStage {

    public PeqStageSaveUiPeakDataRelay(LorvevelPeqMgr mgr) {
        super(mgr, true);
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
