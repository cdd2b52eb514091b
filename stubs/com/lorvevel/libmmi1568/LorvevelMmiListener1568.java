// Stand-in for the chip vendor's binary library (libmmi1568): results of the 1568-series commands.
package com.lorvevel.libmmi1568;

import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi1568.model.AdaptiveAncLogInfo;

public interface LorvevelMmiListener1568 extends LorvevelMmiListener {
    void notifySetShareModeStatus(byte s);

    void notifyShareModeState(byte state);

    void notifySetAutoPowerOffStatus(byte status);

    void notifyAutoPowerOffStatus(byte status, int interval);

    void notifySidetoneState(byte status);

    void notifyBtDisconnectInfo(byte[] reason, byte[] valuesOfPlatform);

    void notifySidetoneLevel(short level);

    void notifyMmiState(int state);

    void notifyRofsVersion(String version);

    void notifyVpLangType(String lang);

    void notifyVpLangIndex(byte index);

    void notifyAdaptiveAncLogInfo(AdaptiveAncLogInfo info);

    void notifyLeAudioState(byte state);
}
