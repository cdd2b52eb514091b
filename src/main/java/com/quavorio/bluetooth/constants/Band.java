/*
 * Holds one band's type, gain, fc and q as public mutable fields, and orders bands by fc alone, so
 * sorting puts the lowest fc first.
 */
package com.quavorio.bluetooth.constants;

public class Band implements Comparable<Band>
{
	public int type;
	public float gain;
    public float fc;
    public float q;

    public Band(int type, float gain, float fc, float q)
    {
        this.type = type;
        this.gain = gain;
        this.fc = fc;
        this.q = q;
    }

    public String toString()
    {
        return "\nBand{" +
                "type=" + type +
                ", gain=" + gain +
                ", fc=" + fc +
                ", q=" + q +
                '}';
    }

    /**
     * Equal fc returns 0 whatever the gain, type or q; a NaN fc on either side returns 1, since
     * both tests fail.
     */
    public int compareTo(Band b)
    {
        if (fc < b.fc)
        {
            return -1;
        } else if (fc == b.fc)
        {
            return 0;
        }
        return 1;
    }
}
