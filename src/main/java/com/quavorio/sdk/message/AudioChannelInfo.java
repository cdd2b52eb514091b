/*
 * A serializable holder with one channel value, which Gson reads and writes under the key
 * audioChannel.
 */
package com.quavorio.sdk.message;

import com.google.gson.annotations.SerializedName;
import com.quavorio.sdk.utils.AudioChannel;

import java.io.Serializable;

/*
    Holds the audio output channel setting.
*/
public class AudioChannelInfo implements Serializable {
    @SerializedName("audioChannel")
    private AudioChannel channel;

    /**
     * Returns null until setChannel is called or JSON supplies the key.
     */
    public AudioChannel getChannel() {
        return channel;
    }

    public void setChannel(AudioChannel channel) {
        this.channel = channel;
    }

    @Override
    public String toString() {
        return "AudioChannelInfo{" +
                "channel=" + channel +
                '}';
    }
}
