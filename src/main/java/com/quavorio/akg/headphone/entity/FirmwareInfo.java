package com.quavorio.akg.headphone.entity;

/**
 * Plain holder with no validation; unset fields stay 0 or false.
 */
public class FirmwareInfo {

    public String firmwareType;//固件类型 param、data、app 等
    public int currentFWSet;    //当前使用的FW Set号
    public boolean setOneValid; // 当前数据中Set1数据是否有效
    public boolean setZeroValid;// 当前数据中Set0数据是否有效
    public boolean appActive;//当前软件是否处于激活状态
    public int nextFWSet;    //下一个需要跳转的FW SET
}
