// Stand-in for the chip vendor's binary library (libpeq): writes the extra EQ data of a custom EQ.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveUiExtData extends PeqStage {

    public PeqStageSaveUiExtData(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_WRITE;
    }

    @Override
    protected byte[] payload() {
        return nvWritePayload(mData.getPeqUiExtDataNvKey(), mData.getSavePeqUiExtDataPayload());
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
