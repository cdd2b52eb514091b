/*
 * Enumerates OTA upgrade states and error reasons, each constant pairing a numeric code with a
 * readable label set once by the constructor.
 */
package com.quavorio.sdk.utils;

public enum OTAStatus {
    STATUS_UNKNOWN(-1,"Status Unknown"),
    STATUS_STARTED(0,"Status Started"),
    STATUS_CANCELED(1,"Status Canceled"),
    STATUS_FAILED(2,"Status Failed"),
    STATUS_SUCCEED(3,"Status Succeed"),
    STATUS_REBOOT(4,"Status Reboot"),
    STATUS_TRANSFER_DONE(5,"Status Transfer done"),
    STATUS_CONNECTION(6,"Status Transfer done"),
    /**
     * Codes from 101 to 104 report that another assistant or app is already upgrading.
     */
    ERR_GA_IS_TAKING_UPGRADING(101,"GA is taking upgrade "),
    ERR_AMA_IS_TAKING_UPGRADING(102,"AMA is taking upgrading"),
    ERR_XW_IS_TAKING_UPGRADING(103,"XiaoWei is taking upgrading"),
    ERR_JBL_IS_TAKING_UPGRADING(104,"JBL is upgrading"),
    ERR_AI_APP_IS_TAKING_UPGRADING(104,"AI app is upgrading"),
    STATUS_NOT_ALLOWED(1001, "Status OTA not allowed for GVA reason");

    private int mValue;
    private String mName;
    OTAStatus(int value,String name) {
        mValue = value;
        mName = name;
    }
    /**
     * Returns the numeric code given at construction; getName returns the matching label.
     */
    public int getValue() { return mValue; }
    public String getName() {return mName;}
}
