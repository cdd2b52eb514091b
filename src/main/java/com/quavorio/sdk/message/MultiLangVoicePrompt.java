/*
 * Tracks one voice prompt package, with its language code, file path and version, together with
 * the progress and stage of updating it. Gson maps the fields to JSON; the stage is stored under
 * the key status rather than updateStatus, and the enums are written by constant name. Nothing
 * here advances the stage or checks progress against it, so callers set both through the setters.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;

public class MultiLangVoicePrompt {
    /**
     * The language codes run from 0x01 to 0x0B. The no-argument constructor leaves languageType at
     * 0, which matches none of them and differs from INVALID_VALUE.
     */
    public static final int INVALID_VALUE = -1;
    //language flag
    public static final int ENGLISH             = 0x01;
    public static final int NETHERLANDS         = 0x02;
    public static final int FRENCH              = 0x03;
    public static final int GERMAN              = 0x04;
    public static final int ITALIAN             = 0x05;
    public static final int JAPANESE            = 0x06;
    public static final int KOREAN              = 0x07;
    public static final int PORTUGUESE          = 0x08;
    public static final int RUSSIAN             = 0x09;
    public static final int SIMPLIFIED_CHINESE  = 0x0A;
    public static final int SPANISH             = 0x0B;

    @SerializedName("updateProgress")
    private double updateProgress = 0.0;
    @SerializedName("status")
    private UpdateStatus updateStatus = UpdateStatus.IDLE;
    @SerializedName("voiceType")
    private VoiceType voiceType = VoiceType.NONE;
    @SerializedName("languageType")
    private int languageType;
    @SerializedName("langFilePath")
    private String langFilePath;
    @SerializedName("version")
    private String version;


    /**
     * The stages read in order from idle through transfer and device reboot to one of two
     * outcomes, but that order is not enforced, because setUpdateStatus accepts any stage at any
     * time.
     */
    public enum UpdateStatus {
        IDLE,
        TRANSFER_STARTED,
        TRANSFER_COMPLETED,
        DEVICE_REBOOT_STARTED,
        DEVICE_REBOOT_COMPLETED,
        UPDATE_FAILED,
        UPDATE_SUCCEED
    }

    public enum VoiceType {
        NONE,
        TONE,
        LANGUAGE
    }

    public MultiLangVoicePrompt() {
    }

    /**
     * Sets only the language code and version; voiceType stays NONE, updateStatus IDLE,
     * updateProgress 0.0 and langFilePath null.
     */
    public MultiLangVoicePrompt(int languageType, String version) {
        this.languageType = languageType;
        this.version = version;
    }

    public MultiLangVoicePrompt.VoiceType getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(MultiLangVoicePrompt.VoiceType voiceType) {
        this.voiceType = voiceType;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(final int languageType) {
        this.languageType = languageType;
    }

    public String getLangFilePath() {
        return langFilePath;
    }

    public void setLangFilePath(String langFilePath) {
        this.langFilePath = langFilePath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getUpdateProgress() {
        return updateProgress;
    }

    public void setUpdateProgress(double updateProgress) {
        this.updateProgress = updateProgress;
    }

    public UpdateStatus getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(UpdateStatus updateStatus) {
        this.updateStatus = updateStatus;
    }

    @Override
    public String toString() {
        // The path and version are wrapped in single quotes, so a null value prints as 'null'
        // inside the quotes rather than bare.
        return "MultiLangVoicePrompt{" +
                "updateProgress=" + updateProgress +
                ", updateStatus=" + updateStatus +
                ", voiceType=" + voiceType +
                ", languageType=" + languageType +
                ", langFilePath='" + langFilePath + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
