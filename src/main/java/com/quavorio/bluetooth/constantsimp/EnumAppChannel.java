/*
 * Picks no channel, or the stereo left or right channel.
 */
package com.quavorio.bluetooth.constantsimp;

public enum EnumAppChannel {
    NONE_CHANNEL, STEREO_LEFT, STEREO_RIGHT,
}
