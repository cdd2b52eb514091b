// Stand-in for the chip vendor's binary library (libpeq): reads the factory copy of the PEQ subset, for a reset.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageReadBackupSubsetContent extends PeqStage {
    /** The factory copy of the PEQ subset is kept at this offset from the group base. */
    public static final int BACKUP_OFFSET = 0x40;

    public PeqStageReadBackupSubsetContent(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_READ;
    }

    @Override
    protected byte[] payload() {
        return nvReadPayload(LorvevelPeqMgr.NVKEY_AUDIO_GROUP_BASE + BACKUP_OFFSET);
    }

    @Override
    protected boolean onResp(byte[] resp) {
        byte[] data = nvReadData(resp);
        if (data == null || data.length < 2)
            return false;
        mData.setBackupPeqSubsetContent(data);
        mPeqMgr.gLorvevelPeqListenerMgr.OnLoadBackupPeqSubContent();
        return true;
    }
}
