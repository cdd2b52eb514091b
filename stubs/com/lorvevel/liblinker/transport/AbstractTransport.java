// Stand-in for the chip vendor's binary library (liblinker): how packets are framed on the link.
package com.lorvevel.liblinker.transport;

public abstract class AbstractTransport {
    public enum Type {
        /** RACE frames as they are (channel byte 0x05 first). */
        H4
    }
}
