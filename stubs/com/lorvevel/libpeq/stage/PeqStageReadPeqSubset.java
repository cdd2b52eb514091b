// Stand-in for the chip vendor's binary library (libpeq): reads the PEQ subset (the EQ records) named by the audio path.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageReadPeqSubset extends PeqStage {

    public PeqStageReadPeqSubset(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_READ;
    }

    @Override
    protected byte[] payload() {
        return nvReadPayload(mData.getAudioPathGroupNvKey());
    }

    @Override
    protected boolean onResp(byte[] resp) {
        byte[] data = nvReadData(resp);
        if (data == null || data.length < 2)
            return false;
        mData.setWriteBackPeqSubsetContent(data);
        return true;
    }
}
