/*
 * Holds an auto-off setting as an on/off flag plus a time value, both public and set by the
 * constructor.
 */
package com.quavorio.bluetooth.retimp;

public class RetAutoOff {
    public boolean isOnOff;
    public int time;

    public RetAutoOff(boolean isOnOff, int time) {
        this.isOnOff = isOnOff;
        this.time = time;
    }

    @Override
    public String toString() {
        return "RetAutoOff{" +
                "isOnOff=" + isOnOff +
                ", time=" + time +
                '}';
    }
}
