/*
 * Upgrade states with int codes 0 to 8, which from decodes back into states.
 */
package com.quavorio.akg.headphone.entity;

public enum UpgradeStatus {

    NONE(0),                    // 无动作
    DOWNLOADING(1),             // 下载中
    DOWNLOAD_FAILED(2),         // 下载失败
    UPGRADING(3),               // 升级中
    UPGRADE_FAILED(4),          // 升级失败
    RESTARTING(5),              // 重新启动
    CONNECTION_FAILED(6),       // 连接失败
    UPGRADE_SUCCESSFUL(7),      // 升级完成
    DEVICE_DISCONNECT(8);       // 设备断开连接

    private final int value;

    UpgradeStatus(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    /**
     * Linear scan of values(); an unknown code such as 9 or -1 falls back to NONE rather than
     * null, so callers cannot tell it from a real 0.
     */
    public static UpgradeStatus from(int value) {
        for (UpgradeStatus upgradeStatus : UpgradeStatus.values()) {
            if (value == upgradeStatus.value)
                return upgradeStatus;
        }
        return NONE;
    }
}
