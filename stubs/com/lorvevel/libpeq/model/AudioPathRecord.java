// Stand-in for the chip vendor's binary library (libpeq): one EQ of the device's PEQ subset.
package com.lorvevel.libpeq.model;

public class AudioPathRecord {
    public int catID;
    public int offset;
    public int eqCoefNvID;
    public boolean isCustom;
}
