package com.quavorio.sdk.control;

import androidx.annotation.Nullable;

import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.message.PersoniFi2Info;

/**
 * EQ of a device: presets, custom EQs and PersoniFi. Answers come to the listener (or the global
 * listeners) as onRead; the methods a chip path doesn't offer do nothing.
 */
public interface EQControl extends BaseControl {

    void getAllEQSettings(HmDevice device, DeviceListener listener);

    void getRunningEQSetting(HmDevice device, DeviceListener listener);

    void setEQSetting(HmDevice device, int categoryId, EQPayload payload, boolean saveOrNot, DeviceListener listener);

    default void getLowEQCompensationStatus(HmDevice device, DeviceListener listener) {}

    void setCombinedEQ(HmDevice device, int[] indexArray, DeviceListener listener);

    /**
     * compensationStatus may be null (nothing to set).
     */
    default void setLowEQCompensationStatus(HmDevice device, @Nullable Integer compensationStatus, DeviceListener listener) {}

    void getCombinedEQIndex(HmDevice device, DeviceListener listener);

    default void getPersoniFiStatus(HmDevice device, DeviceListener listener) {}

    default void setPersoniFiStatus(HmDevice device, PersoniFi2Info personiFi2Info, DeviceListener listener) {}

    void getEQSettings2(HmDevice device, int categoryId, DeviceListener listener);

    void setEQSettings2(HmDevice device, EQSettings2 eqSettings, DeviceListener listener);

    default void getAllEQSettings2(HmDevice sender, DeviceListener listener) {}
}
