// Stand-in for the chip vendor's binary library (libpeq): tells the device to reload its saved audio settings.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageHostAudioSaveStatus extends PeqStage {

    public PeqStageHostAudioSaveStatus(LorvevelPeqMgr mgr) {
        super(mgr, false);
    }

    @Override
    protected int raceId() {
        return RACE_PEQ_HOST_AUDIO_SAVE;
    }

    @Override
    protected byte[] payload() {
        return new byte[]{0x01};
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
