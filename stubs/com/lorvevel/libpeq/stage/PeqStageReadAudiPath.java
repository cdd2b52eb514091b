// Stand-in for the chip vendor's binary library (libpeq): reads the audio path NV key, which names the NV key of the PEQ subset in use.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageReadAudiPath extends PeqStage {

    public PeqStageReadAudiPath(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_NV_READ;
    }

    @Override
    protected byte[] payload() {
        return nvReadPayload(LorvevelPeqMgr.NVKEY_AUDIO_PATH);
    }

    @Override
    protected boolean onResp(byte[] resp) {
        byte[] data = nvReadData(resp);
        if (data == null || data.length < 2)
            return false;
        mData.setAudioPathGroupNvKey((data[0] & 0xFF) | ((data[1] & 0xFF) << 8));
        return true;
    }
}
