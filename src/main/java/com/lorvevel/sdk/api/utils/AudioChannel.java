/*
 * Audio channel of a device; the constants carry no values beyond their ordinals.
 */
package com.lorvevel.sdk.api.utils;

public enum AudioChannel {
    NONE,
    STEREO_LEFT,
    STEREO_RIGHT
}
