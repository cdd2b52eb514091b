/*
 * Mutable holder for received EQ data text, a count and a received flag; curEqData starts as an
 * empty string, not null, so toString prints it without a null.
 */
package com.quavorio.bluetooth.constantsimp;

public class EqRevData {
    public String curEqData;
    public int count;
    public boolean isEqReceived;

    public EqRevData() {
        curEqData = "";
    }

    @Override
    public String toString() {
        return "EqRevData{" +
                "curEqData='" + curEqData + '\'' +
                ", count=" + count +
                ", isEqReceived=" + isEqReceived +
                '}';
    }
}
