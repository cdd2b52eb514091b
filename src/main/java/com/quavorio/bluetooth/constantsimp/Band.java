/*
 * Holds one filter band's type, gain, fc and q as public mutable fields, and orders bands by fc
 * ascending so a list of them can be sorted.
 */
package com.quavorio.bluetooth.constantsimp;

public class Band implements Comparable<Band> {

    public int type;    //filter type
    public float gain;  //gain
    public float fc;    //fc value
    public float q;     //q value

    public Band(int type, float gain, float fc, float q) {
        this.type = type;
        this.gain = gain;
        this.fc = fc;
        this.q = q;
    }

    @Override
    public String toString() {
        return "\nBand{" +
                "type=" + type +
                ", gain=" + gain +
                ", fc=" + fc +
                ", q=" + q +
                '}';
    }

    /**
     * Bands with equal fc compare as 0 even if type, gain or q differ; a NaN fc on either side
     * yields 1.
     */
    @Override
    public int compareTo(Band that) {
        int result;
        if (this.fc < that.fc) {
            result = -1;
        } else if (this.fc == that.fc) {
            result = 0;
        } else {
            result = 1;
        }
        return result;
    }
}
