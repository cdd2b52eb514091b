// Stand-in for the chip vendor's binary library (libpeq): loads the EQ UI data of a custom EQ.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqUiDataStru;

public class PeqStageLoadUiData extends PeqStage {
    private final int mNvKey;

    public PeqStageLoadUiData(LorvevelPeqMgr mgr, int nvKey) {
        super(mgr, false);
        mNvKey = nvKey;
    }

    @Override
    protected int raceId() {
        return RACE_NV_READ;
    }

    @Override
    protected byte[] payload() {
        return nvReadPayload(mNvKey);
    }

    @Override
    protected boolean onResp(byte[] resp) {
        byte[] data = nvReadData(resp);
        // A custom EQ never saved has no UI data: the load fails there (one error, the chain stops).
        if (data == null || data.length == 0)
            return false;
        mPeqMgr.gLorvevelPeqListenerMgr.OnLoadPeqUiData(new PeqUiDataStru(data));
        return true;
    }
}
