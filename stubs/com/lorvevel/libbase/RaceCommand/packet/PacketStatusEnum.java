// Stand-in for the chip vendor's binary library (libbase): state of one queued RACE packet.
package com.lorvevel.libbase.RaceCommand.packet;

public enum PacketStatusEnum {
    NotSend,
    Sent,
    Success,
    Error
}
