package com.zentanex.standin;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for the headset of the third chip path (test double of the real device, which can't be
 * had here): the device side of the serial (SPP) protocol the app's BluetoothController/BluePipe
 * speak. A frame is FF 5A 00 00 00 len, the command, and a checksum that makes all bytes sum to 0.
 * A command is: module id (0x43 for the application commands, else the bootloader commands),
 * opcode (0x80 buffered, low bits the action), result, then for direct commands the command id
 * (4), group (5) and four data bytes from 8, and for buffered commands the address (4..6, group
 * at 6), command id (7), buffer size (8) and the buffer from 12. The answer repeats the header
 * with the result code and carries the data read.
 *
 * It keeps what the commands set: smart button (noise cancelling), auto-off, EQ band gains per
 * preset, firmware update state, battery, firmware version, execution mode (application or
 * bootloader), authorization, and a flash with two image sets. Reads are answered from that
 * state. Application and flash authorization are challenges the app must answer: the expected
 * key is the challenge XOR the low byte of the serial number's byte sum; a wrong key is refused,
 * and jumping to the bootloader and every flash write need it. Image writes are checked with
 * CRC-32 per 4 KB block; a committed image becomes part of the image table, and the version the
 * app sets after the update is what the headset reports. A reset restarts the headset, which drops
 * its link.
 */
public class ZentanexStandInHeadset {

    /** Where the headset's frames go, one frame at a time, in order. */
    public interface Link {
        void send(byte[] frame);

        /** The headset restarts: the link drops. */
        void restart();
    }

    private static final int APP_MODULE = 0x43;
    private static final int RESULT_OK = 0, RESULT_FAILED = 1, RESULT_NOT_FOUND = 3, RESULT_NOT_SUPPORTED = 4;
    private static final int SECTOR = 4096;

    // application commands: group << 8 | id
    private static final int SMART_BUTTON = 0x0101, AUTO_OFF = 0x0102, BATTERY = 0x0201, FIRMWARE_VERSION = 0x0202,
            UPDATE_STATE = 0x0301, GRAPHIC_EQ = 0x0401;
    // bootloader commands
    private static final int ACC_HW_VERSION = 0x70, ACC_FW_VERSION = 0x71, APP_AUTH_STATUS = 0x72,
            FLASH_ACCESS_STATUS = 0x73, FLASH_ERASE = 0x74, JUMP_TO_BOOTLOADER = 0x75, COMMIT_CONFIG = 0x76,
            FLASH_ZERO = 0x77, RESET = 0x7F, MANUFACTURER = 0xA0, PRODUCT_NAME = 0xA1, MODEL_NAME = 0xA2,
            APP_SERIAL = 0xA3, SERIAL = 0xA4, APP_CHALLENGE = 0xA5, APP_RESPONSE = 0xA6, FLASH_CHALLENGE = 0xA7,
            FLASH_RESPONSE = 0xA8, EXEC_MODE = 0xA9, IMAGE_SET_SELECT = 0xAA, BOOT_CONTROL = 0xAB,
            FLASH_WRITE = 0xAC, FLASH_COMMIT = 0xAD, FLASH_VERIFY = 0xAE, IMAGE_INFO = 0xAF, ACC_SERIAL = 0xB0,
            IMAGE_TYPE = 0xB1;

    private final String name;
    private final String address;
    private final String serialNumber;
    private final SecureRandom random = new SecureRandom();
    private Link link;

    // state set by commands
    private int smartButton = 0;
    private boolean autoOff = true;
    private int battery = 80;
    private int updateState = 0;
    private final Map<Integer, short[]> eqGains = new HashMap<>();
    private int firmwareVersion = 0x010000;
    private final int hardwareVersion = 0x010000;
    private boolean runningApp = true;
    private boolean runAppOnStart = true;
    private boolean appAuthorized = false;
    private boolean flashAuthorized = false;
    private byte[] appChallenge;
    private byte[] flashChallenge;

    // flash: 4 KB sectors by address, and per image set and section: address, size (4 KB units), version, valid
    private final Map<Integer, byte[]> flash = new HashMap<>();
    private final int[][][] images = new int[2][4][4];

    public ZentanexStandInHeadset(String name, String address, String serialNumber) {
        this.name = name;
        this.address = address;
        this.serialNumber = serialNumber;
        for (int set = 0; set < 2; set++) {
            int base = set * 0x100000;
            setImage(set, 1, base + 0x040000, 1, 0x010000);
            setImage(set, 2, base + 0x0C0000, 16, 0x010000);
            setImage(set, 3, base + 0x080000, 8, 0x010000);
        }
    }

    private void setImage(int set, int section, int addr, int size, int version) {
        images[set][section] = new int[]{addr, size, version, 1};
    }

    public synchronized void setLink(Link link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** Firmware version as major.minor.patch. */
    public synchronized String getFirmwareVersion() {
        return ((firmwareVersion >> 16) & 0xFF) + "." + ((firmwareVersion >> 8) & 0xFF) + "." + (firmwareVersion & 0xFF);
    }

    public synchronized void setBattery(int level) {
        battery = level;
    }

    public synchronized boolean isRunningApp() {
        return runningApp;
    }

    /** Address, size (4 KB units), version and validity of an image section (1 parameters, 2 firmware, 3 data). */
    public synchronized int[] getImage(int set, int section) {
        return images[set][section].clone();
    }

    /** Takes one frame written by the app and answers it. */
    public synchronized void onFrame(byte[] frame) {
        if (frame.length < 8 || (frame[0] & 0xFF) != 0xFF || (frame[1] & 0xFF) != 0x5A) return;
        int len = frame[5] & 0xFF;
        if (len != frame.length) return;
        int sum = 0;
        for (byte b : frame) sum += b;
        if ((sum & 0xFF) != 0) return;
        byte[] answer = handle(Arrays.copyOfRange(frame, 6, frame.length - 1));
        if (answer != null && link != null) {
            link.send(frame(answer));
        }
    }

    private static byte[] frame(byte[] payload) {
        byte[] out = new byte[payload.length + 7];
        out[0] = (byte) 0xFF;
        out[1] = (byte) 0x5A;
        System.arraycopy(payload, 0, out, 6, payload.length);
        out[5] = (byte) out.length;
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) sum += out[i];
        out[out.length - 1] = (byte) -sum;
        return out;
    }

    private byte[] handle(byte[] cmd) {
        if (cmd.length < 12) return null;
        boolean buffered = (cmd[2] & 0x80) != 0;
        int action = cmd[2] & 0x07;
        boolean set = action == 1 || action == 3;
        int id = (buffered ? cmd[7] : cmd[4]) & 0xFF;
        int group = (buffered ? cmd[6] : cmd[5]) & 0xFF;
        Answer a = new Answer(cmd, buffered);
        if ((cmd[0] & 0xFF) == APP_MODULE) {
            application((group << 8) | id, set, cmd, a);
        } else {
            if (id == RESET) {
                reset();
                return null;        // a resetting headset does not answer
            }
            bootloader(id, set, cmd, a);
        }
        return a.bytes();
    }

    private void application(int command, boolean set, byte[] cmd, Answer a) {
        switch (command) {
            case SMART_BUTTON:
                if (set) smartButton = cmd[8] & 0xFF;
                else a.data(smartButton);
                break;
            case AUTO_OFF:
                if (set) autoOff = cmd[8] != 0;
                else a.data(autoOff ? 1 : 0);
                break;
            case BATTERY:
                if (set) a.result(RESULT_NOT_SUPPORTED);
                else a.data(battery);
                break;
            case FIRMWARE_VERSION:
                if (set) a.result(RESULT_NOT_SUPPORTED);
                else a.data(le(firmwareVersion, 4));
                break;
            case UPDATE_STATE:
                if (set) updateState = cmd[8] & 0xFF;
                else a.data(updateState);
                break;
            case GRAPHIC_EQ: {
                int preset = cmd[12] & 0xFF;
                if (set) {
                    int count = Math.min(cmd[13] & 0xFF, 10);
                    short[] gains = new short[10];
                    for (int i = 0; i < count && 14 + 2 * i + 1 < cmd.length; i++) {
                        gains[i] = (short) ((cmd[14 + 2 * i] & 0xFF) | ((cmd[15 + 2 * i] & 0xFF) << 8));
                    }
                    eqGains.put(preset, gains);
                } else {
                    short[] gains = eqGains.containsKey(preset) ? eqGains.get(preset) : new short[10];
                    byte[] d = new byte[2 + 2 * gains.length];
                    d[0] = (byte) preset;
                    d[1] = (byte) gains.length;
                    for (int i = 0; i < gains.length; i++) {
                        d[2 + 2 * i] = (byte) gains[i];
                        d[3 + 2 * i] = (byte) (gains[i] >> 8);
                    }
                    a.data(d);
                }
                break;
            }
            default:
                a.result(RESULT_NOT_FOUND);
        }
    }

    private void bootloader(int command, boolean set, byte[] cmd, Answer a) {
        switch (command) {
            case ACC_HW_VERSION:
                a.data(le(hardwareVersion, 4));
                break;
            case ACC_FW_VERSION:
                if (set) firmwareVersion = leInt(cmd, 8, 4);
                else a.data(le(firmwareVersion, 4));
                break;
            case APP_AUTH_STATUS:
                a.data(appAuthorized ? 1 : 0);
                break;
            case FLASH_ACCESS_STATUS:
                a.data(flashAuthorized ? 1 : 0);
                break;
            case MANUFACTURER:
                a.data(text("Stand-in"));
                break;
            case PRODUCT_NAME:
            case MODEL_NAME:
                a.data(text(name));
                break;
            case APP_SERIAL:
            case SERIAL:
            case ACC_SERIAL:
                a.data(text(serialNumber));
                break;
            case APP_CHALLENGE:
                appChallenge = challenge();
                a.data(appChallenge);
                break;
            case FLASH_CHALLENGE:
                flashChallenge = challenge();
                a.data(flashChallenge);
                break;
            case APP_RESPONSE:
                appAuthorized = keyMatches(appChallenge, cmd);
                appChallenge = null;
                if (!appAuthorized) a.result(RESULT_FAILED);
                break;
            case FLASH_RESPONSE:
                flashAuthorized = keyMatches(flashChallenge, cmd);
                flashChallenge = null;
                if (!flashAuthorized) a.result(RESULT_FAILED);
                break;
            case EXEC_MODE:
            case IMAGE_TYPE:
                a.data(runningApp ? 1 : 0);
                break;
            case IMAGE_SET_SELECT:
                a.data((images[0][2][3] << 3) | (images[1][2][3] << 4));
                break;
            case JUMP_TO_BOOTLOADER:
                if (appAuthorized) runningApp = false;
                else a.result(RESULT_FAILED);
                break;
            case BOOT_CONTROL:
                if (set && cmd.length > 16) runAppOnStart = cmd[16] != 0;
                a.data(1);
                break;
            case COMMIT_CONFIG:
            case FLASH_ZERO:
                break;
            case FLASH_ERASE: {
                if (!flashOpen()) {
                    a.result(RESULT_FAILED);
                    break;
                }
                int block = leInt(cmd, 8, 4);
                int start = (block & 0x7FFF) << 12;
                int size = (block & 0x8000) != 0 ? 0x10000 : SECTOR;
                for (int s = start; s < start + size; s += SECTOR) flash.remove(s);
                break;
            }
            case FLASH_WRITE: {
                if (!flashOpen()) {
                    a.result(RESULT_FAILED);
                    break;
                }
                int addr = leInt(cmd, 4, 3);
                int len = Math.min(cmd[8] & 0xFF, cmd.length - 12);
                for (int i = 0; i < len; i++) writeByte(addr + i, cmd[12 + i]);
                break;
            }
            case FLASH_VERIFY: {
                int addr = leInt(cmd, 4, 3) & ~(SECTOR - 1);
                CRC32 crc = new CRC32();
                crc.update(sector(addr));
                int register = (int) ~crc.getValue();      // CRC-32 register before its final inversion
                if (register != leInt(cmd, 12, 4)) a.result(RESULT_FAILED);
                break;
            }
            case FLASH_COMMIT:
                if (set) {
                    if (!flashOpen()) {
                        a.result(RESULT_FAILED);
                        break;
                    }
                    commit(cmd);
                } else {
                    a.data(imageInfo(cmd[6]));
                }
                break;
            case IMAGE_INFO:
                a.data(imageInfo(cmd[6]));
                break;
            default:
                a.result(RESULT_NOT_FOUND);
        }
    }

    private boolean flashOpen() {
        return flashAuthorized && !runningApp;
    }

    private void reset() {
        runningApp = runAppOnStart;
        appAuthorized = false;
        flashAuthorized = false;
        if (link != null) {
            link.restart();
        }
    }

    private void commit(byte[] cmd) {
        int addr = leInt(cmd, 4, 3);
        int section = cmd[12] & 0x0F;
        int set = (cmd[12] >> 4) & 0x01;
        int size = cmd[13] & 0xFF;
        int version = ((cmd[14] & 0xFF) << 16) | ((cmd[15] & 0xFF) << 8) | (cmd[16] & 0xFF);
        if (section < 1 || section > 3) return;
        int[] image = images[set][section];
        if (size == 0) {
            image[3] = 0;               // invalidated until the new image is committed
        } else {
            images[set][section] = new int[]{addr, size, version, 1};
        }
    }

    private byte[] imageInfo(byte select) {
        int set = (select >> 4) & 0x01;
        int section = select & 0x03;
        int[] image = section == 0 ? new int[4] : images[set][section];
        byte[] d = new byte[11];
        System.arraycopy(le(image[0], 4), 0, d, 0, 4);
        System.arraycopy(le(image[1], 4), 0, d, 4, 4);
        System.arraycopy(le(image[2], 3), 0, d, 8, 3);
        return d;
    }

    private byte[] challenge() {
        byte[] c = new byte[16];
        random.nextBytes(c);
        return c;
    }

    private boolean keyMatches(byte[] challenge, byte[] cmd) {
        if (challenge == null || cmd.length < 28) return false;
        int sum = 0;
        for (byte b : serialNumber.getBytes(StandardCharsets.US_ASCII)) sum += b;
        for (int i = 0; i < 16; i++) {
            if (cmd[12 + i] != (byte) (challenge[i] ^ sum)) return false;
        }
        return true;
    }

    private void writeByte(int addr, byte b) {
        sector(addr & ~(SECTOR - 1))[addr & (SECTOR - 1)] = b;
    }

    private byte[] sector(int start) {
        byte[] s = flash.get(start);
        if (s == null) {
            s = new byte[SECTOR];
            Arrays.fill(s, (byte) 0xFF);
            flash.put(start, s);
        }
        return s;
    }

    private static byte[] text(String s) {
        byte[] d = new byte[32];
        byte[] t = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(t, 0, d, 0, Math.min(t.length, 31));
        return d;
    }

    private static byte[] le(int value, int n) {
        byte[] d = new byte[n];
        for (int i = 0; i < n; i++) d[i] = (byte) (value >> (8 * i));
        return d;
    }

    private static int leInt(byte[] b, int from, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v |= (b[from + i] & 0xFF) << (8 * i);
        return v;
    }

    /** The answer to one command: its 12-byte header with the result, and the data read. */
    private static final class Answer {
        private final byte[] header;
        private final boolean buffered;
        private byte[] data = new byte[0];

        Answer(byte[] cmd, boolean buffered) {
            this.header = Arrays.copyOf(cmd, 12);
            this.buffered = buffered;
            if (!buffered) data = Arrays.copyOfRange(cmd, 8, 12);
            else header[8] = 0;
            header[3] = RESULT_OK;
        }

        void result(int code) {
            header[3] = (byte) code;
        }

        void data(int value) {
            data(new byte[]{(byte) value, 0, 0, 0});
        }

        void data(byte[] d) {
            data = d;
        }

        byte[] bytes() {
            if (buffered) {
                header[8] = (byte) data.length;
                byte[] out = Arrays.copyOf(header, 12 + data.length);
                System.arraycopy(data, 0, out, 12, data.length);
                return out;
            }
            byte[] out = Arrays.copyOf(header, Math.max(12, 8 + data.length));
            System.arraycopy(data, 0, out, 8, data.length);
            return out;
        }
    }
}
