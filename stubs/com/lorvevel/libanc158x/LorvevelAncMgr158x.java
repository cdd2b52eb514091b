// Stand-in for the chip vendor's binary library (libanc158x): full adaptive ANC on the MMI
// manager's stage queue (race 0x0E0B; get: sub 0x01; set: sub 0x02 and the settings; reply:
// status, sub, mode, power saving mode, active rate, passive rate, freeze engineering mode).
package com.lorvevel.libanc158x;

import com.lorvevel.libanc158x.model.FullAdaptiveAncInfo;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LorvevelAncMgr158x extends LorvevelRaceMgrBase {
    public static final int RACE_FULL_ADAPTIVE_ANC = 0x0E0B;
    public static final byte SUB_GET = 0x01;
    public static final byte SUB_SET = 0x02;

    private final LinkedHashMap<String, LorvevelAncListener158x> mAncListeners = new LinkedHashMap<>();

    public LorvevelAncMgr158x(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    public synchronized void addListener(String key, LorvevelAncListener158x l) {
        mAncListeners.put(key, l);
    }

    private synchronized List<LorvevelAncListener158x> ancListeners() {
        return new ArrayList<>(mAncListeners.values());
    }

    @Override
    protected void onStageSucceeded(String stageName) {
    }

    @Override
    protected void onAllStagesDone(String stageName) {
    }

    @Override
    protected void onStageFailed(String stageName, boolean timeout) {
        for (LorvevelAncListener158x l : ancListeners()) {
            if (timeout)
                l.onResponseTimeout();
            else
                l.onStopped(stageName);
        }
    }

    private boolean report(byte[] p, byte s) {
        FullAdaptiveAncInfo info = new FullAdaptiveAncInfo(at(p, 2), at(p, 3), at(p, 4), at(p, 5), at(p, 6));
        for (LorvevelAncListener158x l : ancListeners())
            l.notifyFullAdaptiveAncStatus(s, info);
        return true;
    }

    public void getFullAdaptiveAncStatus() {
        startStages(builtIn("StageGetFullAdaptiveAnc", RACE_FULL_ADAPTIVE_ANC, new byte[]{SUB_GET}, this::report));
    }

    public void setFullAdaptiveAncStatus(byte index, byte mode, byte powerSavingMode, byte activeRate, byte passiveRate, byte freezeEngineeringMode) {
        startStages(builtIn("StageSetFullAdaptiveAnc", RACE_FULL_ADAPTIVE_ANC,
                new byte[]{SUB_SET, index, mode, powerSavingMode, activeRate, passiveRate, freezeEngineeringMode}, this::report));
    }
}
