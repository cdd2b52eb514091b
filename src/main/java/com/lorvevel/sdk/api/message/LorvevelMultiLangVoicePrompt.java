/*
 * Describes a voice prompt package and the progress of updating it: the prompt kind, a language
 * code, a file path, a version, a progress value and an update status. Every field can be changed
 * through a setter with no validation. Gson names are given per field, and updateStatus is stored
 * under the key "status".
 */
package com.lorvevel.sdk.api.message;

import com.google.gson.annotations.SerializedName;

public class LorvevelMultiLangVoicePrompt {
    /**
     * Language codes run from 1 (ENGLISH) to 11 (SPANISH), and -1 marks an invalid value;
     * languageType is a plain int that is never checked against them.
     */
    public static final int INVALID_VALUE = -1;

    public static final int ENGLISH = 1;
    public static final int NETHERLANDS = 2;
    public static final int FRENCH = 3;
    public static final int GERMAN = 4;
    public static final int ITALIAN = 5;
    public static final int JAPANESE = 6;
    public static final int KOREAN = 7;
    public static final int PORTUGUESE = 8;
    public static final int RUSSIAN = 9;
    public static final int SIMPLIFIED_CHINESE = 10;
    public static final int SPANISH = 11;

    @SerializedName("updateProgress")
    private double updateProgress = 0.0;

    @SerializedName("status")
    private UpdateStatus updateStatus = UpdateStatus.IDLE;

    @SerializedName("voiceType")
    private VoiceType voiceType = VoiceType.NONE;

    /**
     * The no-argument constructor leaves this at 0, which matches neither a language code nor
     * INVALID_VALUE.
     */
    @SerializedName("languageType")
    private int languageType;

    @SerializedName("langFilePath")
    private String langFilePath;

    @SerializedName("version")
    private String version;

    public LorvevelMultiLangVoicePrompt() {
    }

    /**
     * Sets only language and version. Progress, status and voice type keep their defaults of 0.0,
     * IDLE and NONE, and the file path stays null.
     */
    public LorvevelMultiLangVoicePrompt(int langType, String version) {
        this.languageType = langType;
        this.version = version;
    }

    public VoiceType getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(VoiceType voiceType) {
        this.voiceType = voiceType;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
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

    /**
     * No range is enforced, so the scale of the progress value is up to the caller.
     */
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
        return "MultiLangVoicePrompt{" +
                "updateProgress=" + updateProgress +
                ", updateStatus=" + updateStatus +
                ", voiceType=" + voiceType +
                ", languageType=" + languageType +
                ", langFilePath='" + langFilePath + '\'' +
                ", version='" + version + '\'' +
                '}';
    }

    public enum VoiceType {
        NONE,
        TONE,
        LANGUAGE
    }

    /**
     * Nothing in this class enforces an order between these states, and setUpdateStatus accepts
     * any of them at any time.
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
}
