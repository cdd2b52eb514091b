// Stand-in for the chip vendor's binary library (libpeq): writes the extra EQ data of a custom EQ to the partner.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageSaveUiExtDataRelay extends PeqStage {

    public PeqStageSaveUiExtDataRelay(LorvevelPeqMgr mgr) {
        super(mgr, true);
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
