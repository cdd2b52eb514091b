/*
 * Pairs an EnumTuning value with a float gain, both public and set by the constructor; toString
 * prints both.
 */
package com.quavorio.bluetooth.retimp;

import com.quavorio.bluetooth.constantsimp.EnumTuning;

public class RetTuningStatus {
    public EnumTuning enumTuning;
    public float gain;

    public RetTuningStatus(EnumTuning enumTuning, float gain) {
        this.enumTuning = enumTuning;
        this.gain = gain;
    }

    @Override
    public String toString() {
        return "RetTuningStatus{" +
                "enumTuning=" + enumTuning +
                ", gain=" + gain +
                '}';
    }
}
