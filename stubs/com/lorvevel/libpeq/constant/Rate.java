// Stand-in for the chip vendor's binary library (libpeq): sample rates the device keeps
// coefficients for; the value is the rate id written with the coefficients.
package com.lorvevel.libpeq.constant;

public enum Rate {
    R8(0x00),
    R16(0x01),
    R32(0x02),
    R441(0x03),
    R48(0x04),
    R882(0x05),
    R96(0x06);

    private final int mValue;

    Rate(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
