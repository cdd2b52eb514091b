// Stand-in for the chip vendor's binary library (libmmi1568): the 1568-series MMI commands on the
// MMI manager's stage queue; results go to the listeners that are LorvevelMmiListener1568.
package com.lorvevel.libmmi1568;

import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiMgr;

import java.util.ArrayList;
import java.util.List;

public class LorvevelMmiMgr1568 extends LorvevelMmiMgr {
    public static final int RACE_SHARE_MODE_GET = 0x0C90;
    public static final int RACE_SHARE_MODE_SET = 0x0C91;
    public static final int RACE_AUTO_POWER_OFF_GET = 0x0C92;
    public static final int RACE_AUTO_POWER_OFF_SET = 0x0C93;
    public static final int RACE_SIDETONE_STATE_GET = 0x0C94;
    public static final int RACE_SIDETONE_STATE_SET = 0x0C95;
    public static final int RACE_SIDETONE_LEVEL_GET = 0x0C96;
    public static final int RACE_SIDETONE_LEVEL_SET = 0x0C97;
    public static final int RACE_TOUCH_GET = 0x0C98;
    public static final int RACE_TOUCH_SET = 0x0C99;
    public static final int RACE_MMI_STATE_GET = 0x0C9A;
    public static final int RACE_VP_STATUS_GET = 0x0C9B;

    public LorvevelMmiMgr1568(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    private List<LorvevelMmiListener1568> listeners1568() {
        List<LorvevelMmiListener1568> out = new ArrayList<>();
        for (LorvevelMmiListener l : listeners()) {
            if (l instanceof LorvevelMmiListener1568)
                out.add((LorvevelMmiListener1568) l);
        }
        return out;
    }

    public void getShareModeState() {
        startStages(builtIn("MmiStageGetShareMode", RACE_SHARE_MODE_GET, new byte[0], (p, s) -> {
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifyShareModeState(at(p, 1));
            return s == 0;
        }));
    }

    public void setShareMode(byte mode) {
        startStages(builtIn("MmiStageSetShareMode", RACE_SHARE_MODE_SET, new byte[]{mode}, (p, s) -> {
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifySetShareModeStatus(s);
            return s == 0;
        }));
    }

    public void getAutoPowerOffStatus() {
        startStages(builtIn("MmiStageGetAutoPowerOff", RACE_AUTO_POWER_OFF_GET, new byte[0], (p, s) -> {
            int interval = (at(p, 2) & 0xFF) | ((at(p, 3) & 0xFF) << 8);
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifyAutoPowerOffStatus(at(p, 1), interval);
            return s == 0;
        }));
    }

    public void setAutoPowerOffStatus(boolean enable, int minutes) {
        startStages(builtIn("MmiStageSetAutoPowerOff", RACE_AUTO_POWER_OFF_SET,
                new byte[]{(byte) (enable ? 1 : 0), (byte) minutes, (byte) (minutes >> 8)}, (p, s) -> {
                    for (LorvevelMmiListener1568 l : listeners1568())
                        l.notifySetAutoPowerOffStatus(s);
                    return s == 0;
                }));
    }

    public void getSidetoneState() {
        startStages(builtIn("MmiStageGetSidetoneState", RACE_SIDETONE_STATE_GET, new byte[0], (p, s) -> {
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifySidetoneState(at(p, 1));
            return s == 0;
        }));
    }

    public void setSidetoneState(boolean on) {
        startStages(builtIn("MmiStageSetSidetoneState", RACE_SIDETONE_STATE_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> s == 0));
    }

    public void getSidetoneLevel() {
        startStages(builtIn("MmiStageGetSidetoneLevel", RACE_SIDETONE_LEVEL_GET, new byte[0], (p, s) -> {
            short level = (short) ((at(p, 1) & 0xFF) | ((at(p, 2) & 0xFF) << 8));
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifySidetoneLevel(level);
            return s == 0;
        }));
    }

    public void setSidetoneLevel(short level) {
        startStages(builtIn("MmiStageSetSidetoneLevel", RACE_SIDETONE_LEVEL_SET, new byte[]{(byte) level, (byte) (level >> 8)}, (p, s) -> s == 0));
    }

    public void getTouchStatus() {
        startStages(builtIn("MmiStageGetTouch", RACE_TOUCH_GET, new byte[0], (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifyTouchOnOff(at(p, 1));
            return s == 0;
        }));
    }

    public void setTouchStatus(boolean on) {
        startStages(builtIn("MmiStageSetTouch", RACE_TOUCH_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> s == 0));
    }

    public void getMmiState() {
        startStages(builtIn("MmiStageGetMmiState", RACE_MMI_STATE_GET, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener1568 l : listeners1568())
                l.notifyMmiState(at(p, 1) & 0xFF);
            return true;
        }));
    }

    public void getVoicePromptsStatus() {
        // Reply: status, prompt index (-1 tone), language name (NUL-ended), ROFS (prompt pack) version.
        startStages(builtIn("MmiStageGetVpStatus", RACE_VP_STATUS_GET, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            byte index = at(p, 1);
            String lang = ascii(data(p, 2));
            String rofsVersion = ascii(data(p, 3 + lang.length()));
            for (LorvevelMmiListener1568 l : listeners1568()) {
                l.notifyVpLangIndex(index);
                l.notifyVpLangType(lang);
                l.notifyRofsVersion(rofsVersion);
            }
            return true;
        }));
    }
}
