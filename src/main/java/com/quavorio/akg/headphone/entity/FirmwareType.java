/*
 * Firmware parts, each carrying a lowercase key that FirmwareModel.setName matches without regard
 * to case.
 */
package com.quavorio.akg.headphone.entity;

public enum FirmwareType {
    Parameters("params"),//参数
    Data("data"),//数据
    Firmware("firmware"),//固件
    App("app"),//应用
    Boot("boot");//bootloader

    private String name;

    FirmwareType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
