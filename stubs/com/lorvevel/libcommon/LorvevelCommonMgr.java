// Stand-in for the chip vendor's binary library (libcommon): reads what the device says about
// itself (chip name, device type, NVDM version, role, model name), on the MMI manager's stage
// queue. Race ids below; the stand-in headset answers them.
package com.lorvevel.libcommon;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelRaceMgrBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LorvevelCommonMgr extends LorvevelRaceMgrBase {
    public static final int RACE_GET_CHIP_NAME = 0x0301;
    public static final int RACE_GET_DEVICE_TYPE = 0x0302;
    public static final int RACE_GET_NVDM_VERSION = 0x0303;
    public static final int RACE_GET_DEVICE_ROLE = 0x0304;
    public static final int RACE_GET_MODEL_NAME = 0x0305;

    private final LinkedHashMap<String, LorvevelCommonListener> mCommonListeners = new LinkedHashMap<>();
    private String mChipType = "";

    public LorvevelCommonMgr(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    public synchronized void addListener(String key, LorvevelCommonListener l) {
        mCommonListeners.put(key, l);
    }

    public synchronized void removeListener(String key) {
        mCommonListeners.remove(key);
    }

    private synchronized List<LorvevelCommonListener> commonListeners() {
        return new ArrayList<>(mCommonListeners.values());
    }

    public void setChipType(String chipType) {
        mChipType = chipType;
    }

    public String getChipType() {
        return mChipType;
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this) {
            mCommonListeners.clear();
        }
    }

    @Override
    protected void onStageSucceeded(String stageName) {
        for (LorvevelCommonListener l : commonListeners())
            l.OnRespSuccess(stageName);
    }

    @Override
    protected void onAllStagesDone(String stageName) {
    }

    @Override
    protected void onStageFailed(String stageName, boolean timeout) {
        for (LorvevelCommonListener l : commonListeners()) {
            if (timeout)
                l.onResponseTimeout();
            else
                l.onStopped(stageName);
        }
    }

    public void readChipName() {
        startStages(builtIn("StageReadChipName", RACE_GET_CHIP_NAME, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            String name = ascii(data(p, 1));
            for (LorvevelCommonListener l : commonListeners())
                l.onNotifyReadChipName(true, name);
            return true;
        }));
    }

    public void getDeviceType() {
        startStages(builtIn("StageGetDeviceType", RACE_GET_DEVICE_TYPE, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelCommonListener l : commonListeners())
                l.onNotifyReadDeviceType(at(p, 1), at(p, 2));
            return true;
        }));
    }

    public void getNvdmVersion() {
        startStages(builtIn("StageGetNvdmVersion", RACE_GET_NVDM_VERSION, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelCommonListener l : commonListeners())
                l.onNotifyReadNvdmVersion(true, at(p, 1));
            return true;
        }));
    }

    public void getDeviceRole() {
        startStages(builtIn("StageGetDeviceRole", RACE_GET_DEVICE_ROLE, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelCommonListener l : commonListeners())
                l.onNotifyReadDeviceRole(true, at(p, 1));
            return true;
        }));
    }

    public void getModelName() {
        startStages(builtIn("StageGetModelName", RACE_GET_MODEL_NAME, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            String name = ascii(data(p, 1));
            for (LorvevelCommonListener l : commonListeners())
                l.onNotifyReadModelName(true, name);
            return true;
        }));
    }
}
