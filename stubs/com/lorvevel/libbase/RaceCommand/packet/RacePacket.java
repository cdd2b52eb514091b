// Stand-in for the chip vendor's binary library (libbase): one RACE packet and its framing.
package com.lorvevel.libbase.RaceCommand.packet;

import java.util.Arrays;

/**
 * A RACE packet on the wire: channel byte 0x05, type byte (0x5A command, 0x5B response,
 * 0x5C command without response, 0x5D indication), 2-byte little-endian length counting the id
 * and the payload, 2-byte little-endian race id, then the payload.
 */
public class RacePacket {
    public static final byte START_CHANNEL = 0x05;
    public static final byte TYPE_CMD = 0x5A;
    public static final byte TYPE_RESPONSE = 0x5B;
    public static final byte TYPE_CMD_NO_RESP = 0x5C;
    public static final byte TYPE_INDICATION = 0x5D;
    public static final int HEADER_SIZE = 6;

    private byte mType;
    private int mRaceId;
    private byte[] mPayload = new byte[0];
    private PacketStatusEnum mPacketStatusEnum = PacketStatusEnum.NotSend;

    public RacePacket(byte type, int raceId) {
        mType = type;
        mRaceId = raceId & 0xFFFF;
    }

    public RacePacket(byte type, int raceId, byte[] payload) {
        this(type, raceId);
        setPayload(payload);
    }

    public void setPayload(byte[] payload) {
        mPayload = payload == null ? new byte[0] : payload.clone();
    }

    public byte[] getPayload() {
        return mPayload.clone();
    }

    public byte getType() {
        return mType;
    }

    public int getRaceId() {
        return mRaceId;
    }

    /** The whole packet as it goes on the wire. */
    public byte[] getRaw() {
        int len = 2 + mPayload.length;
        byte[] raw = new byte[HEADER_SIZE + mPayload.length];
        raw[0] = START_CHANNEL;
        raw[1] = mType;
        raw[2] = (byte) (len & 0xFF);
        raw[3] = (byte) ((len >> 8) & 0xFF);
        raw[4] = (byte) (mRaceId & 0xFF);
        raw[5] = (byte) ((mRaceId >> 8) & 0xFF);
        System.arraycopy(mPayload, 0, raw, HEADER_SIZE, mPayload.length);
        return raw;
    }

    public void setPacketStatusEnum(PacketStatusEnum status) {
        mPacketStatusEnum = status;
    }

    public PacketStatusEnum getPacketStatusEnum() {
        return mPacketStatusEnum;
    }

    /** Length of the complete packet starting at raw[offset], or -1 if the header is not all there. */
    public static int frameLength(byte[] raw, int offset, int available) {
        if (available < 4)
            return -1;
        int len = (raw[offset + 2] & 0xFF) | ((raw[offset + 3] & 0xFF) << 8);
        return 4 + len;
    }

    /** Reads one complete packet (as framed by getRaw) back into a RacePacket. */
    public static RacePacket parse(byte[] raw) {
        int id = (raw[4] & 0xFF) | ((raw[5] & 0xFF) << 8);
        return new RacePacket(raw[1], id, Arrays.copyOfRange(raw, HEADER_SIZE, raw.length));
    }

    @Override
    public String toString() {
        return String.format("RacePacket{type=0x%02X, id=0x%04X, payload=%d bytes, %s}", mType, mRaceId, mPayload.length, mPacketStatusEnum);
    }
}
