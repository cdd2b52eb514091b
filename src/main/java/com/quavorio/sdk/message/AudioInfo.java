package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.cst.AudioType;

import java.io.Serializable;

/**
 * The audio setting of a source: whether it is tuned for music or for calls.
 */
public class AudioInfo implements Serializable {
    @SerializedName("currentAudio")
    private AudioType currentAudio;

    public AudioInfo() {
    }

    public AudioInfo(AudioType currentAudio) {
        this.currentAudio = currentAudio;
    }

    public AudioType getCurrentAudio() {
        return currentAudio;
    }

    public void setCurrentAudio(AudioType currentAudio) {
        this.currentAudio = currentAudio;
    }

    @Override
    public String toString() {
        return "AudioInfo{currentAudio=" + currentAudio + '}';
    }
}
