package com.lorvevel.sdk.api.control;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;

/**
 * EQ requests of the SDK: read all or the running EQ, set, reset and replace a category.
 */
public interface PEQControl extends LorvevelBaseControl {

    void getAllEQSettings(LorvevelDeviceListener lorvevelDeviceListener);

    void getRunningEQSetting(LorvevelDeviceListener lorvevelDeviceListener);

    void setEQSetting(int categoryId, LorvevelEQPayload eqPayload, boolean saveOrNot, LorvevelDeviceListener lorvevelDeviceListener);

    void resetEQSetting(int categoryId, LorvevelDeviceListener lorvevelDeviceListener);

    void replaceEQSetting(int categoryId, int categoryIdTo, LorvevelDeviceListener lorvevelDeviceListener);

    LorvevelPeqMgr getLorvevelPeqMgr();
}
