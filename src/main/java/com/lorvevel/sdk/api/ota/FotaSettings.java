/*
 * Holds the settings for one firmware-over-the-air update: its type, single or dual target, left
 * and right binary paths, a battery level threshold, a mode and a partial flash read length. Type,
 * target and paths are fixed by the constructor, while the other values have setters; the
 * threshold starts at 50, the read length at 512 and the mode unset.
 */
package com.lorvevel.sdk.api.ota;

public class FotaSettings {

    public enum FotaTypeEnum {
        Typical, SpecialUpgrade
    }

    public enum FotaTargetEnum {
        Single, Dual
    }

    public enum FotaModeEnum {
        Background, Active, Adaptive
    }

    private FotaTypeEnum FotaType;
    private FotaTargetEnum FotaTarget;
    private String RightBinFilePath;
    private String LeftBinFilePath;

    /**
     * Defaults to 50; the setter stores any int with no range check.
     */
    private int BatteryLevelThrd = 50;
    private FotaModeEnum FotaMode;

    private int PartialReadFlashLengthKB = 512;   //default 512KB

    public FotaSettings(FotaTypeEnum fotaType, FotaTargetEnum fotaTarget, String leftBinFilePath, String rightBinFilePath) {
        FotaType = fotaType;
        FotaTarget = fotaTarget;
        LeftBinFilePath = leftBinFilePath;
        RightBinFilePath = rightBinFilePath;
    }

    public FotaTypeEnum getFotaType() {
        return FotaType;
    }

    public FotaTargetEnum getFotaTarget() {
        return FotaTarget;
    }

    public String getRightBinFilePath() {
        return RightBinFilePath;
    }

    public String getLeftBinFilePath() {
        return LeftBinFilePath;
    }

    public int getBatteryLevelThrd() {
        return BatteryLevelThrd;
    }

    public void setBatteryLevelThrd(int batteryLevelThrd) {
        BatteryLevelThrd = batteryLevelThrd;
    }

    /**
     * Adaptive counts as background, so this returns true for Background and Adaptive. A mode must
     * be set first, since switching on a null enum throws NullPointerException.
     */
    public boolean isBackgroundFOTA() {
        switch (this.FotaMode) {
            case Background:
            case Adaptive:
                return true;
            case Active:
                return false;
        }
        return false;
    }

    /**
     * Maps true to Background and false to Active, so it never yields Adaptive and overwrites an
     * Adaptive mode set earlier.
     */
    public void setBackgroundFOTA(boolean backgroundFOTA) {
        if (backgroundFOTA) {
            this.FotaMode = FotaModeEnum.Background;
        } else {
            this.FotaMode = FotaModeEnum.Active;
        }
    }

    public FotaModeEnum getFotaMode() {
        return FotaMode;
    }

    public void setFotaMode(FotaModeEnum fotaMode) {
        this.FotaMode = fotaMode;
    }

    public int getPartialReadFlashLengthKB() {
        return PartialReadFlashLengthKB;
    }

    public void setPartialReadFlashLengthKB(int partialReadFlashLengthKB) {
        PartialReadFlashLengthKB = partialReadFlashLengthKB;
    }
}
