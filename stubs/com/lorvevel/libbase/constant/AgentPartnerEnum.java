// Stand-in for the chip vendor's binary library (libbase): which side of a pair a command or
// reply belongs to.
package com.lorvevel.libbase.constant;

public enum AgentPartnerEnum {
    AGENT((byte) 0x00),
    PARTNER((byte) 0x04),
    BOTH((byte) 0xFF);

    private final byte mId;

    AgentPartnerEnum(byte id) {
        mId = id;
    }

    public byte getId() {
        return mId;
    }

    public static AgentPartnerEnum fromId(byte id) {
        for (AgentPartnerEnum e : values()) {
            if (e.mId == id)
                return e;
        }
        return AGENT;
    }
}
