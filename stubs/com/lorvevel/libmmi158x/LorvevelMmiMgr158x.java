// Stand-in for the chip vendor's binary library (libmmi158x): the 158x-series and dongle MMI
// commands on the MMI manager's stage queue.
package com.lorvevel.libmmi158x;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiMgr;

import java.util.ArrayList;
import java.util.List;

public class LorvevelMmiMgr158x extends LorvevelMmiMgr {
    public static final int RACE_DONGLE_EDR_ADDRESS = 0x0CA0;
    public static final int RACE_DONGLE_VERSION = 0x0CA1;
    public static final int RACE_DONGLE_ADVERTISING = 0x0CA2;

    public LorvevelMmiMgr158x(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    private List<LorvevelMmiListener158x> listeners158x() {
        List<LorvevelMmiListener158x> out = new ArrayList<>();
        for (LorvevelMmiListener l : listeners()) {
            if (l instanceof LorvevelMmiListener158x)
                out.add((LorvevelMmiListener158x) l);
        }
        return out;
    }

    public void getDongleEdrAddress() {
        startStages(builtIn("MmiStageGetDongleEdrAddress", RACE_DONGLE_EDR_ADDRESS, new byte[0], (p, s) -> {
            byte[] a = data(p, 2);
            StringBuilder sb = new StringBuilder();
            for (int i = a.length - 1; i >= 0; i--)
                sb.append(String.format("%02X", a[i] & 0xFF)).append(i > 0 ? ":" : "");
            for (LorvevelMmiListener158x l : listeners158x())
                l.notifyDongleEdrInfo(s, at(p, 1), sb.toString());
            return s == 0;
        }));
    }

    public void getDongleVersion() {
        startStages(builtIn("MmiStageGetDongleVersion", RACE_DONGLE_VERSION, new byte[0], (p, s) -> {
            String ver = ascii(data(p, 2));
            for (LorvevelMmiListener158x l : listeners158x())
                l.notifyDongleVersion(s, at(p, 1), ver);
            return s == 0;
        }));
    }

    public void setDongleAdvertising() {
        startStages(builtIn("MmiStageSetDongleAdvertising", RACE_DONGLE_ADVERTISING, new byte[0], (p, s) -> {
            for (LorvevelMmiListener158x l : listeners158x())
                l.notifyDongleAdvStatus(s);
            return s == 0;
        }));
    }
}
