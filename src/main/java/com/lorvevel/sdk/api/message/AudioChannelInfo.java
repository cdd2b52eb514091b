/*
 * Serializable holder for one AudioChannel; it reads NONE until setChannel stores a reported side.
 */
package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.AudioChannel;

import java.io.Serializable;

/**
 * The side the connected (agent) device plays.
 */
public class AudioChannelInfo implements Serializable {
    private AudioChannel channel = AudioChannel.NONE;

    public AudioChannel getChannel() {
        return channel;
    }

    public void setChannel(AudioChannel channel) {
        this.channel = channel;
    }
}
