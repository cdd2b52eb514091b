/*
 * An immutable value set once through the constructor. All five fields are final and only getters
 * are exposed, so a new reading means a new object.
 */
package com.lorvevel.sdk.api.message;

import java.io.Serializable;

/**
 * Environment detection result: noise level, feed-forward and feedback gains, and the stationary
 * noise of the left and right side.
 */
public class LorvevelEnvironmentDetectionInfo implements Serializable {
    private final int level;
    private final double ffGain;
    private final double fbGain;
    private final int leftStationaryNoise;
    private final int rightStationaryNoise;

    /**
     * Arguments are stored as given, in this order. Swapping ffGain with fbGain, or the left and
     * right noise values, still compiles, because each pair shares a type.
     */
    public LorvevelEnvironmentDetectionInfo(int level, double ffGain, double fbGain, int leftStationaryNoise, int rightStationaryNoise) {
        this.level = level;
        this.ffGain = ffGain;
        this.fbGain = fbGain;
        this.leftStationaryNoise = leftStationaryNoise;
        this.rightStationaryNoise = rightStationaryNoise;
    }

    public int getLevel() {
        return level;
    }

    public double getFFGain() {
        return ffGain;
    }

    public double getFBGain() {
        return fbGain;
    }

    public int getLeftStationaryNoise() {
        return leftStationaryNoise;
    }

    public int getRightStationaryNoise() {
        return rightStationaryNoise;
    }
}
