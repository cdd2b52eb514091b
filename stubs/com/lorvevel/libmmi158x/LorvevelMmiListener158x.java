// Stand-in for the chip vendor's binary library (libmmi158x): results of the 158x-series and
// dongle commands.
package com.lorvevel.libmmi158x;

import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.model.FieldTrialRelatedNV;

public interface LorvevelMmiListener158x extends LorvevelMmiListener {
    void notifyDongleInfo(byte status, byte handleId, String addr);

    void notifyDongleEdrInfo(byte status, byte handleId, String edrAddr);

    void notifyDongleVersion(byte status, byte handleId, String version);

    void notifyDongleAdvStatus(byte status);

    void notifyFieldTrialRelatedNV(byte status, FieldTrialRelatedNV info);

    void notifyUpdateDeviceStatus(int status, byte[] data);
}
