// Stand-in for the chip vendor's binary library (libpeq): tells the device partner to reload its saved audio settings.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqStageHostAudioSaveStatusRelay extends PeqStage {

    public PeqStageHostAudioSaveStatusRelay(LorvevelPeqMgr mgr) {
        super(mgr, true);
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
