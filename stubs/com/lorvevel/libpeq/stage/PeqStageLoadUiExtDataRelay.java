// Stand-in for the chip vendor's binary library (libpeq): loads the extra EQ data of a custom EQ from the partner.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqUiExtDataStru;

public class PeqStageLoadUiExtDataRelay extends PeqStage {
    private final int mNvKey;
    private final boolean mNotify;

    public PeqStageLoadUiExtDataRelay(LorvevelPeqMgr mgr, int nvKey) {
        this(mgr, nvKey, true);
    }

    public PeqStageLoadUiExtDataRelay(LorvevelPeqMgr mgr, int nvKey, boolean notify) {
        super(mgr, true);
        mNvKey = nvKey;
        mNotify = notify;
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
        if (data == null || data.length < 18)
            return false;
        PeqUiExtDataStru stru = PeqUiExtDataStru.fromRaw(data);
        mData.setBackupPeqUiExtStru(stru);
        if (mNotify)
            mPeqMgr.gLorvevelPeqListenerMgr.OnLoadPeqUiExtData(stru);
        return true;
    }
}
