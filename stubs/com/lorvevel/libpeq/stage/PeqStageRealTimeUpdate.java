// Stand-in for the chip vendor's binary library (libpeq): sends new coefficients to play at once.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.constant.Rate;
import com.lorvevel.libpeq.model.CoefParamStruct;

import java.util.Map;

public class PeqStageRealTimeUpdate extends PeqStage {
    private final Map<Rate, CoefParamStruct> mCoefs;

    /** Count of rates, two reserved bytes, then the coefficients of each rate. */
    private byte[] coefPayload() {
        java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
        bos.write(mCoefs.size());
        bos.write(0);
        bos.write(0);
        bos.write(0);
        for (CoefParamStruct c : mCoefs.values()) {
            byte[] raw = c.getRaw();
            bos.write(raw, 0, raw.length);
        }
        return bos.toByteArray();
    }

    public PeqStageRealTimeUpdate(LorvevelPeqMgr mgr, Map<Rate, CoefParamStruct> coefs) {
        super(mgr, false);
        mCoefs = coefs;
    }

    @Override
    protected int raceId() {
        return RACE_PEQ_REALTIME;
    }

    @Override
    protected byte[] payload() {
        return coefPayload();
    }

    @Override
    protected boolean onResp(byte[] resp) {
        return statusOk(resp);
    }
}
