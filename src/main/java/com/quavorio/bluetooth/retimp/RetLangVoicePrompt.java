/*
 * Pairs a voice-prompt language type code with a version string, both public fields set by the
 * constructor; toString quotes the version.
 */
package com.quavorio.bluetooth.retimp;

public class RetLangVoicePrompt {
    public int languageType;
    public String version;

    public RetLangVoicePrompt(int languageType, String version) {
        this.languageType = languageType;
        this.version = version;
    }

    @Override
    public String toString() {
        return "RetLangVoicePrompt{" +
                "languageType=" + languageType +
                ", version='" + version + '\'' +
                '}';
    }
}
