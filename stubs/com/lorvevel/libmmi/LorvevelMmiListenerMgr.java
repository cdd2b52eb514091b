// Stand-in for the chip vendor's binary library (libmmi): lets a stage report to the MMI
// listeners of the manager it runs on.
package com.lorvevel.libmmi;

import java.util.Collections;
import java.util.List;

public class LorvevelMmiListenerMgr {
    private final LorvevelRaceMgrBase mMgr;

    public LorvevelMmiListenerMgr(LorvevelRaceMgrBase mgr) {
        mMgr = mgr;
    }

    private List<LorvevelMmiListener> listeners() {
        if (mMgr instanceof LorvevelMmiMgr)
            return ((LorvevelMmiMgr) mMgr).listeners();
        return Collections.emptyList();
    }

    /** The device reloaded its NV values on one side; status 0 is success. */
    public void notifyReloadNv(byte role, byte status) {
        for (LorvevelMmiListener l : listeners())
            l.notifyReloadNv(role, status == 0);
    }

    /** A key map write on one side finished; status 0 is success. */
    public void notifySetKeyMap(byte role, byte status) {
        for (LorvevelMmiListener l : listeners())
            l.notifySetKeyMap(role, status == 0);
    }
}
