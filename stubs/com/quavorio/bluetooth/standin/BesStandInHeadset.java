package com.quavorio.bluetooth.standin;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stand-in for a BES-chip headset (test double of the real device, which can't be had here): the
 * device side of the command frames the app writes (0xAA, command id, length, payload) and the
 * frames it answers or pushes. It keeps the state that commands set (ANC and ambient modes, ANC
 * tuning, EQ preset, custom EQ and EQ per category, gestures, auto-off, find-my-buds beeping, voice prompt
 * language and switch, PersoniFi switches and hearing-test file, battery, firmware version) and
 * answers reads from that state or from its initial state. A firmware image sent with the DFU
 * frames (0xAA 0xF0), over SPP with the OTA frames (0x00 0x90), or on the OTA characteristic with
 * the opcode-led frames of the older products' update engine (0x8E version, 0x90 apply, 0x8C
 * breakpoint, 0x80 file info, 0x86 config, 0x85 data, 0x82 segment CRC, 0x88 whole CRC, 0x92
 * confirm), is checked against its CRC32 and, once applied, the headset restarts (its links drop)
 * and reports that version. BesStandInGatt carries the frames
 * over Robolectric's Bluetooth (GATT, and RFCOMM where ShadowStandInBluetoothDevice is in use).
 */
public class BesStandInHeadset {

    /** Where answers and notifications go, one frame at a time, in order. */
    public interface Link {
        void send(byte[] frame);
    }

    private static final int HEADER = 0xAA;

    private final String name;
    private final String address;
    private final int pid;
    private Link link;
    private Runnable rebootAction;

    // state set by commands
    private int[] firmware = {1, 0, 0};
    private int masterBattery = 80;
    private int slaveBattery = 76;
    private int caseBattery = 60;
    private boolean charging = false;
    private boolean ancOn = false;
    private int ambientAware = 0;          // old protocol: 0 off, 1 talk-thru, 2 ambient aware
    private final int[] ancModes = new int[4]; // new protocol: slot 1 ANC, 2 ambient aware, 3 talk-thru
    private int ancSubMode = 0;
    private final Map<Integer, byte[]> ancTuning = new HashMap<>(); // per filter: the level, a float, low byte first
    private boolean autoOffOn = true;
    private int autoOffTime = 30;
    private int eqPreset = 0;
    private int multiAi = 0;
    private boolean autoPlayPause = true;
    private int leftBeeping = 0;
    private int rightBeeping = 0;
    private int languageType = 1;
    private final int[] languageVersion = {1, 0, 0};
    private boolean voicePromptOn = true;
    private final Map<Integer, Integer> gestures = new LinkedHashMap<>();
    /** PersoniFi state by index: 1 PersoniFi on, 2 hearing test on, 3 set-up flow step, 4 hearing test file. */
    private final Map<Integer, Integer> personiFi = new LinkedHashMap<>();
    private int noiseLeft = 32;
    private int noiseRight = 34;
    private int earCanalResult = 0;
    private int safeSound = 0;
    /** Custom EQ (0x41 layout less the calibration) per EQ category byte. */
    private final Map<Integer, byte[]> customEqs = new HashMap<>();
    /** EQ body of the 0xA2 / 0xA6 layout, from the category byte on, per category. */
    private final Map<Integer, byte[]> eqSettings2 = new HashMap<>();
    /** Categories whose stored Q bytes are ten times Q (set with sub-command 3). */
    private final Map<Integer, Boolean> qTimes10 = new HashMap<>();

    // frames in progress
    private int customEqPackets = -1;
    private final ByteArrayOutputStream customEqBuffer = new ByteArrayOutputStream();
    private final ByteArrayOutputStream segmentBuffer = new ByteArrayOutputStream();
    private final List<byte[]> pendingSegments = new ArrayList<>();

    // firmware update over SPP
    private byte[] totaImage;
    private long totaCrc;
    private int[] totaVersion;

    // firmware update on the OTA characteristic: the MTU of the link, the code of the transfer the
    // headset keeps for a resume, the size and CRC32 announced, the segments checked so far, the
    // data since the last segment check, the config being received, the image checked whole
    private int mtu = 23;
    private byte[] otaCode;
    private long otaSize = -1;
    private long otaCrc;
    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();
    private final ByteArrayOutputStream otaSegment = new ByteArrayOutputStream();
    private final ByteArrayOutputStream otaConfig = new ByteArrayOutputStream();
    private boolean otaChecked;

    // firmware update
    private int dfuSize = -1;
    private long dfuCrc;
    private int[] dfuVersion;
    private byte[] dfuImage;
    private int dfuReceived;

    public BesStandInHeadset(String name, String address, int pid) {
        this.name = name;
        this.address = address;
        this.pid = pid;
        defaultGestures();
        for (int i = 1; i <= 4; i++) {
            personiFi.put(i, 0);
        }
        // design EQ: a low shelf and a peak, as shipped
        customEqs.put(0, eqBody(0, 0, 48, 0f, 0f, new float[][]{{0, 3f, 100f, 0.7f}, {1, -2f, 3000f, 1.0f}}));
    }

    /** Factory gestures, by gesture type: single and double taps of each bud. */
    private void defaultGestures() {
        gestures.clear();
        gestures.put(0x06, 0x01);
        gestures.put(0x09, 0x02);
        gestures.put(0x07, 0x04);
        gestures.put(0x0a, 0x05);
    }

    /** What the radio does when the headset restarts: drop its links. */
    public synchronized void setRebootAction(Runnable action) {
        rebootAction = action;
    }

    /** A new firmware takes effect on a restart, which ends every link; the app connects again. */
    private void reboot() {
        if (rebootAction != null) {
            rebootAction.run();
        }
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

    public synchronized String getFirmwareVersion() {
        return firmware[0] + "." + firmware[1] + "." + firmware[2];
    }

    /** Ambient noise the buds' microphones hear, in the units the noise check reports. */
    public synchronized void setEnvironmentNoise(int left, int right) {
        noiseLeft = left;
        noiseRight = right;
    }

    public synchronized void setBattery(int master, int slave, int box, boolean isCharging) {
        masterBattery = master;
        slaveBattery = slave;
        caseBattery = box;
        charging = isCharging;
    }

    /** The app has turned on notifications: the headset pushes its device info, as on every connect. */
    public synchronized void onNotificationsEnabled() {
        send(deviceInfo());
    }

    /** One frame written by the app on a link of its own (an RFCOMM socket); answers go back on it. */
    public synchronized void onWrite(byte[] data, Link from) {
        link = from;
        onWrite(data);
    }

    /**
     * One OTA frame of the SPP transfer (0x00 0x90, two-byte length, step, parameters). Each step
     * is confirmed with the same step and 1 (pass) or 0 (fail): the image is taken at the offsets
     * given, each segment and then the whole image are checked against their CRC32, and on the
     * final confirm the version given with the image size becomes the firmware version.
     */
    public synchronized void onTota(byte[] frame, Link from) {
        if (frame.length < 5) {
            return;
        }
        int step = frame[4] & 0xFF;
        byte[] p = new byte[frame.length - 5];
        System.arraycopy(frame, 5, p, 0, p.length);
        boolean pass = true;
        switch (step) {
            case 0x01: // protocol version
            case 0x02: // OTA user
            case 0x04: // normal upgrade
            case 0x05: // fast upgrade
                break;
            case 0x10: // configure: size, CRC32, version
                if (p.length < 11 || readInt(p, 0) <= 0) {
                    pass = false;
                    break;
                }
                totaImage = new byte[(int) readInt(p, 0)];
                totaCrc = readInt(p, 4) & 0xFFFFFFFFL;
                totaVersion = new int[]{p[8] & 0xFF, p[9] & 0xFF, p[10] & 0xFF};
                break;
            case 0x12: { // data at an offset: no answer
                int offset = (int) readInt(p, 0);
                if (totaImage != null && offset >= 0 && offset + p.length - 4 <= totaImage.length) {
                    System.arraycopy(p, 4, totaImage, offset, p.length - 4);
                }
                return;
            }
            case 0x13: { // segment CRC: offset, length, CRC32
                int offset = (int) readInt(p, 0);
                int len = (int) readInt(p, 4);
                pass = totaImage != null && offset >= 0 && offset + len <= totaImage.length
                        && crc32(totaImage, offset, len) == (readInt(p, 8) & 0xFFFFFFFFL);
                break;
            }
            case 0x15: // whole image CRC
                pass = totaImage != null && crc32(totaImage, 0, totaImage.length) == totaCrc;
                break;
            case 0x17: // image over: the new image is the firmware now
                pass = totaImage != null && crc32(totaImage, 0, totaImage.length) == totaCrc;
                if (pass) {
                    firmware = totaVersion;
                    totaImage = null;
                }
                break;
            default:
                pass = false;
                break;
        }
        from.send(new byte[]{0x00, (byte) 0x90, 2, 0, (byte) step, (byte) (pass ? 1 : 0)});
        if (step == 0x17 && pass) {
            reboot();
        }
    }

    /** The MTU the app has negotiated on the GATT link. */
    public synchronized void setMtu(int mtu) {
        this.mtu = mtu;
    }

    /**
     * One frame written on the OTA characteristic, answered on it. The handshakes carry "BEST"
     * after the opcode; sizes and CRC32s are four bytes, low byte first. The headset is one
     * (stereo) device taking one image, whose first three bytes are its version.
     */
    public synchronized void onOta(byte[] d, Link from) {
        if (d == null || d.length == 0) {
            return;
        }
        switch (d[0] & 0xFF) {
            case 0x8E: // firmware version: a stereo device (0), its version
                from.send(new byte[]{(byte) 0x8F, 0x42, 0x45, 0x53, 0x54, 0, (byte) firmware[0], (byte) firmware[1],
                        (byte) firmware[2], 0});
                break;
            case 0x90: // which image to apply: the stereo one (0)
                from.send(new byte[]{(byte) 0x91, (byte) (d.length > 1 && d[1] == 0 ? 1 : 0)});
                break;
            case 0x8C: { // breakpoint: the app's code at 5..36, CRC32 of 5..40 at 41
                boolean known = d.length >= 45 && otaCode != null && crc32(d, 5, 36) == readInt(d, 41)
                        && Arrays.equals(Arrays.copyOfRange(d, 5, 37), otaCode);
                if (!known) { // no transfer of this code kept: start over with a new code
                    otaCode = new byte[32];
                    new SecureRandom().nextBytes(otaCode);
                    otaImage.reset();
                }
                otaSegment.reset();
                int point = otaImage.size();
                byte[] answer = new byte[37];
                answer[0] = (byte) 0x8D;
                answer[1] = (byte) point;
                answer[2] = (byte) (point >> 8);
                answer[3] = (byte) (point >> 16);
                answer[4] = (byte) (point >> 24);
                System.arraycopy(otaCode, 0, answer, 5, 32);
                from.send(answer);
                break;
            }
            case 0x80: // file info: image size, CRC32; answered with the versions and the MTU
                if (d.length < 13) {
                    return;
                }
                otaSize = readInt(d, 5) & 0xFFFFFFFFL;
                otaCrc = readInt(d, 9) & 0xFFFFFFFFL;
                otaSegment.reset();
                otaChecked = false;
                from.send(new byte[]{(byte) 0x81, 0x42, 0x45, 0x53, 0x54, (byte) firmware[1], (byte) firmware[0], 1, 0,
                        (byte) mtu, (byte) (mtu >> 8)});
                break;
            case 0x86: { // config packets: 92 bytes, CRC32 of the first 88 at 88
                otaConfig.write(d, 1, d.length - 1);
                if (otaConfig.size() >= 92) {
                    byte[] config = otaConfig.toByteArray();
                    otaConfig.reset();
                    from.send(new byte[]{(byte) 0x87, (byte) (crc32(config, 0, 88) == readInt(config, 88) ? 1 : 0)});
                }
                break;
            }
            case 0x85: // image data
                otaSegment.write(d, 1, d.length - 1);
                break;
            case 0x82: { // segment CRC32 at 5: the data since the last check is taken or dropped
                byte[] segment = otaSegment.toByteArray();
                otaSegment.reset();
                boolean pass = d.length >= 9 && crc32(segment, 0, segment.length) == readInt(d, 5)
                        && otaImage.size() + segment.length <= otaSize;
                if (pass) {
                    otaImage.write(segment, 0, segment.length);
                }
                from.send(new byte[]{(byte) 0x83, (byte) (pass ? 1 : 0)});
                break;
            }
            case 0x88: { // the whole image against the size and CRC32 announced
                byte[] image = otaImage.toByteArray();
                otaChecked = image.length == otaSize && crc32(image, 0, image.length) == otaCrc;
                from.send(new byte[]{(byte) 0x84, (byte) (otaChecked ? 1 : 0)});
                break;
            }
            case 0x92: // overwrite confirm: the checked image becomes the firmware, then a restart
                from.send(new byte[]{(byte) 0x93, (byte) (otaChecked ? 1 : 0)});
                if (otaChecked) {
                    byte[] image = otaImage.toByteArray();
                    firmware = new int[]{image[0] & 0xFF, image[1] & 0xFF, image[2] & 0xFF};
                    otaImage.reset();
                    otaCode = null;
                    otaChecked = false;
                    reboot();
                }
                break;
            default:
                break;
        }
    }

    private static long crc32(byte[] data, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        return crc.getValue();
    }

    /** One frame written by the app. */
    public synchronized void onWrite(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        if (customEqPackets > 0 && (data[0] & 0xFF) != HEADER) {
            customEqBuffer.write(data, 1, data.length - 1);
            customEqPackets--;
            return;
        }
        if (data.length < 2 || (data[0] & 0xFF) != HEADER) {
            return;
        }
        int cmd = data[1] & 0xFF;
        byte[] p = payload(data, cmd);
        switch (cmd) {
            case 0x01: // app ack: next pending EQ segment, if any
                if ((p.length > 0) && (p[0] & 0xFF) == 0xA6 && !pendingSegments.isEmpty()) {
                    send(pendingSegments.remove(0));
                }
                break;
            case 0x05: // end of the custom EQ packets
                if (customEqPackets >= 0) {
                    storeCustomEq(customEqBuffer.toByteArray());
                    customEqPackets = -1;
                    ack(0x41, 0);
                }
                break;
            case 0x11:
                send(deviceInfo());
                break;
            case 0x21:
                if (p.length > 0) {
                    send(status(p[0] & 0xFF));
                }
                break;
            case 0x23:
                beeping(p);
                break;
            case 0x25:
                send(frame(0x25, 1, charging ? 1 : 0, charging ? 1 : 0, slaveBattery, masterBattery,
                        charging ? 1 : 0, caseBattery, 0x10, 0x0E, 0x20, 0x0E, 0, 0));
                break;
            case 0x31:
                ancOn = p.length > 0 && p[0] != 0;
                if (ancOn) {
                    ambientAware = 0;
                }
                ack(cmd, 0);
                break;
            case 0x32:
                ambientAware = p.length > 0 ? p[0] & 0xFF : 0;
                if (ambientAware != 0) {
                    ancOn = false;
                }
                ack(cmd, 0);
                break;
            case 0x33:
                if (p.length >= 3) {
                    autoOffOn = p[0] != 0;
                    autoOffTime = (p[1] & 0xFF) | ((p[2] & 0xFF) << 8);
                } else if (p.length == 1) {
                    autoOffOn = (p[0] & 0x80) != 0;
                    autoOffTime = p[0] & 0x7F;
                }
                ack(cmd, 0);
                break;
            case 0x34:
                multiAi = p.length > 0 ? p[0] & 0xFF : 0;
                ack(cmd, 0);
                break;
            case 0x35:
                autoPlayPause = p.length > 0 && p[0] != 0;
                ack(cmd, 0);
                break;
            case 0x36:
                if (p.length > 0) {
                    // 0x00 / 0x01 stop the right / left bud, 0x10 / 0x11 start it
                    int type = p[0] & 0xFF;
                    int on = (type & 0x10) != 0 ? 1 : 0;
                    if ((type & 0x01) != 0) {
                        leftBeeping = on;
                    } else {
                        rightBeeping = on;
                    }
                }
                ack(cmd, 0);
                break;
            case 0x40:
                eqPreset = p.length > 0 ? p[0] & 0xFF : 0;
                ack(cmd, 0);
                break;
            case 0x41: // custom EQ header: the packets follow, then 0xAA 0x05 0x41
                customEqBuffer.reset();
                customEqPackets = data.length > 3 ? data[3] & 0xFF : 0;
                break;
            case 0x42:
                sendCustomEq(p.length > 0 ? p[0] & 0xFF : 1);
                break;
            case 0x74: // ANC tuning: filter, level (4 bytes)
                if (p.length >= 5) {
                    ancTuning.put(p[0] & 0xFF, new byte[]{p[1], p[2], p[3], p[4]});
                }
                ack(cmd, 0);
                break;
            case 0x75: // ANC tuning of a filter: answered with 0x76 filter, level
                if (p.length > 0) {
                    byte[] level = ancTuning.getOrDefault(p[0] & 0xFF, new byte[4]);
                    send(frame(0x76, p[0] & 0xFF, level[0] & 0xFF, level[1] & 0xFF, level[2] & 0xFF, level[3] & 0xFF));
                }
                break;
            case 0x61:
            case 0x95:
                ack(cmd, 0);
                break;
            case 0x71: // old gesture set: enable, gesture, function
                if (p.length >= 3) {
                    gestures.put(p[1] & 0xFF, p[2] & 0xFF);
                }
                ack(cmd, 0);
                break;
            case 0x72:
                if (p.length > 0) {
                    Integer fn = gestures.get(p[0] & 0xFF);
                    send(frame(0x73, 1, p[0] & 0xFF, fn == null ? 0 : fn));
                }
                break;
            case 0x77:
                gesturesInBatch(p);
                break;
            case 0x91:
                ancModesFrame(p);
                break;
            case 0x93:
                voicePrompt(p);
                break;
            case 0x99: // environment noise check: left and right level, two bytes each
                send(frame(0x99, 0x02, noiseLeft & 0xFF, (noiseLeft >> 8) & 0xFF, noiseRight & 0xFF,
                        (noiseRight >> 8) & 0xFF));
                break;
            case 0x9A: // ear canal test
                send(frame(0x9A, 0x02, earCanalResult));
                break;
            case 0xA1:
                personiFiFrame(p);
                break;
            case 0xA5: // safe sound: sub 0 sets (feature 1, status), sub 1 asks
                if (p.length >= 3 && p[0] == 0x00) {
                    safeSound = p[2] & 0xFF;
                }
                send(frame(0xA5, 0x02, 0x01, safeSound));
                break;
            case 0xA2: // a request of a category comes with a one-byte length (AA A2 02 01 category)
                eqSettings2Frame(data.length == 5 && data[2] == 0x02 && data[3] == 0x01
                        ? new byte[]{data[3], data[4]} : longPayload(data));
                break;
            case 0xA6:
                segmentEq(longPayload(data));
                break;
            case 0xF0:
                dfu(longPayload(data));
                break;
            default:
                break;
        }
    }

    // ---- frames out

    private void send(byte[] frame) {
        Link l = link;
        if (l != null) {
            l.send(frame);
        }
    }

    private static byte[] frame(int cmd, int... payload) {
        byte[] out = new byte[3 + payload.length];
        out[0] = (byte) HEADER;
        out[1] = (byte) cmd;
        out[2] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            out[3 + i] = (byte) payload[i];
        }
        return out;
    }

    private static byte[] frameLen2(int cmd, byte[] payload) {
        byte[] out = new byte[4 + payload.length];
        out[0] = (byte) HEADER;
        out[1] = (byte) cmd;
        out[2] = (byte) payload.length;
        out[3] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, out, 4, payload.length);
        return out;
    }

    private void ack(int cmd, int status) {
        send(frame(0x00, cmd, status));
    }

    private static byte[] payload(byte[] data, int cmd) {
        if (cmd == 0xA2 || cmd == 0xA6 || cmd == 0xF0 || data.length < 3) {
            return new byte[0];
        }
        int len = Math.min(data[2] & 0xFF, data.length - 3);
        if (cmd == 0x41) {
            return new byte[0];
        }
        byte[] p = new byte[len];
        System.arraycopy(data, 3, p, 0, len);
        return p;
    }

    private static byte[] longPayload(byte[] data) {
        if (data.length < 4) {
            return new byte[0];
        }
        int len = Math.min((data[2] & 0xFF) | ((data[3] & 0xFF) << 8), data.length - 4);
        byte[] p = new byte[len];
        System.arraycopy(data, 4, p, 0, len);
        return p;
    }

    private byte[] deviceInfo() {
        byte[] info = new byte[40];
        info[0] = (byte) HEADER;
        info[1] = 0x12;
        info[2] = (byte) (info.length - 3);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(n, 0, info, 3, Math.min(16, n.length));
        info[19] = (byte) pid;
        info[20] = (byte) (pid >> 8);
        info[21] = 1;
        info[22] = (byte) ((charging ? 0x80 : 0) | (masterBattery & 0x7F));
        String[] mac = address.split(":");
        for (int i = 0; i < 6 && i < mac.length; i++) {
            info[28 - i] = (byte) Integer.parseInt(mac[i], 16);
        }
        info[29] = (byte) firmware[0];
        info[30] = (byte) firmware[1];
        info[31] = (byte) firmware[2];
        info[34] = 0x10;
        info[35] = 0x0E;
        info[36] = 0x20;
        info[37] = 0x0E;
        info[38] = 0x01; // true-wireless, no channel
        info[39] = 0;
        return info;
    }

    private int autoOffByte() {
        return (autoOffOn ? 0x80 : 0) | (Math.min(autoOffTime, 0x7F));
    }

    private byte[] status(int type) {
        switch (type) {
            case 0x30:
                return frame(0x22, 0x30, ancOn ? 1 : 0, ambientAware, autoOffByte(), eqPreset, multiAi, 0,
                        dfuSize >= 0 ? 1 : 0, autoPlayPause ? 1 : 0, 1, autoOffOn ? 1 : 0,
                        autoOffTime & 0xFF, (autoOffTime >> 8) & 0xFF);
            case 0x31:
                return frame(0x22, 0x31, ancOn ? 1 : 0);
            case 0x32:
                return frame(0x22, 0x32, ambientAware);
            case 0x33:
                return frame(0x22, 0x33, autoOffOn ? 1 : 0, autoOffTime & 0xFF, (autoOffTime >> 8) & 0xFF);
            case 0x34:
                return frame(0x22, 0x34, eqPreset);
            case 0x35:
                return frame(0x22, 0x35, multiAi);
            case 0x37:
                return frame(0x22, 0x37, dfuSize >= 0 ? 1 : 0);
            case 0x38:
                return frame(0x22, 0x38, autoPlayPause ? 1 : 0);
            case 0x39:
                return frame(0x22, 0x39, 1);
            case 0x41:
            case 0x42:
                return frame(0x22, type, 1, 1);
            case 0x3a:
                return frame(0x22, 0x3a, 1);
            default:
                return frame(0x22, type, 0);
        }
    }

    private void beeping(byte[] p) {
        if (p.length == 0) { // the older request: 0xAA 0x24, 1 both, 2 right only, 3 left only, 0 none
            int both = leftBeeping == 1 && rightBeeping == 1 ? 1 : rightBeeping == 1 ? 2 : leftBeeping == 1 ? 3 : 0;
            send(frame(0x24, both));
            return;
        }
        if (p[0] == 0x00 && p.length >= 3) {
            if ((p[1] & 0xFF) != 0xFF) {
                leftBeeping = p[1];
            }
            if ((p[2] & 0xFF) != 0xFF) {
                rightBeeping = p[2];
            }
        }
        send(frame(0x23, 0x02, leftBeeping, rightBeeping));
    }

    private void gesturesInBatch(byte[] p) {
        if (p.length == 0) {
            return;
        }
        if (p[0] == 0) {
            if (p.length == 2 && p[1] == 0) { // request of all gestures
                sendGestures(-1);
            } else {
                for (int i = 1; i + 1 < p.length; i += 2) {
                    int id = p[i] & 0xFF;
                    if (id >= 0xFD) { // reset to the factory gestures
                        defaultGestures();
                    } else {
                        gestures.put(id, p[i + 1] & 0xFF);
                    }
                }
                ack(0x77, 0);
            }
        } else if (p.length >= 2) {
            sendGestures((p[1] & 0xFF) >= 0xFD ? -1 : p[1] & 0xFF);
        }
    }

    private void sendGestures(int only) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x01);
        for (Map.Entry<Integer, Integer> e : gestures.entrySet()) {
            if (only < 0 || e.getKey() == only) {
                out.write(e.getKey());
                out.write(e.getValue());
            }
        }
        byte[] p = out.toByteArray();
        int[] ints = new int[p.length];
        for (int i = 0; i < p.length; i++) {
            ints[i] = p[i] & 0xFF;
        }
        send(frame(0x77, ints));
    }

    private void ancModesFrame(byte[] p) {
        if (p.length == 0) {
            return;
        }
        int sub = p[0] & 0xFF;
        switch (sub) {
            case 0x00: // set ANC sub mode
                ancSubMode = p.length > 1 ? p[1] & 0xFF : 0;
                ack(0x91, 0);
                break;
            case 0x01:
                send(frame(0x91, 0x02, ancSubMode));
                break;
            case 0x10: // set modes: (slot, enable) pairs
                for (int i = 1; i + 1 < p.length; i += 2) {
                    int slot = p[i] & 0xFF;
                    if (slot > 0 && slot < ancModes.length) {
                        ancModes[slot] = p[i + 1] & 0xFF;
                    }
                }
                ancOn = ancModes[1] != 0;
                ambientAware = ancModes[2] != 0 ? 2 : ancModes[3] != 0 ? 1 : 0;
                ack(0x91, 0);
                break;
            case 0x11:
                send(frame(0x91, 0x12, 1, ancModes[1], 2, ancModes[2], 3, ancModes[3]));
                break;
            case 0x13: // all modes off
                ancModes[1] = ancModes[2] = ancModes[3] = 0;
                ancOn = false;
                ambientAware = 0;
                ack(0x91, 0);
                break;
            default:
                break;
        }
    }

    /** 0xA1: sub 0 sets (index, value) pairs, sub 1 asks; both are answered with all four pairs. */
    private void personiFiFrame(byte[] p) {
        if (p.length == 0) {
            return;
        }
        if (p[0] == 0x00) {
            for (int i = 1; i + 1 < p.length; i += 2) {
                personiFi.put(p[i] & 0xFF, p[i + 1] & 0xFF);
            }
        }
        int[] reply = new int[1 + 2 * 4];
        reply[0] = 0x02;
        for (int i = 1; i <= 4; i++) {
            reply[2 * i - 1] = i;
            reply[2 * i] = personiFi.get(i);
        }
        send(frame(0xA1, reply));
    }

    private void voicePrompt(byte[] p) {
        if (p.length == 0) {
            return;
        }
        switch (p[0] & 0xFF) {
            case 0x01:
                send(frame(0x93, 0x02, languageType, languageVersion[0], languageVersion[1], languageVersion[2]));
                break;
            case 0x03:
                voicePromptOn = p.length > 1 && p[1] != 0;
                ack(0x93, 0);
                break;
            case 0x04:
                send(frame(0x93, 0x05, voicePromptOn ? 1 : 0));
                break;
            default:
                break;
        }
    }

    // ---- EQ

    /** 0x41 payload: index, category, calib(4), sample rate, gain0(4), gain1(4), count(4), bands(16). */
    private void storeCustomEq(byte[] p) {
        if (p.length < 19) {
            return;
        }
        int category = p[1] & 0xFF;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(p[0]);
        out.write(p[1]);
        out.write(p, 6, p.length - 6); // the read-back leaves out the calibration
        customEqs.put(category, out.toByteArray());
        if (category == 1) {
            eqPreset = 0x04; // the custom EQ is now the running preset
        }
    }

    private static byte[] eqBody(int index, int category, int sampleRate, float gain0, float gain1, float[][] bands) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(index);
        out.write(category);
        out.write(sampleRate);
        writeInt(out, Float.floatToIntBits(gain0));
        writeInt(out, Float.floatToIntBits(gain1));
        writeInt(out, bands.length);
        for (float[] b : bands) {
            writeInt(out, (int) b[0]);
            writeInt(out, Float.floatToIntBits(b[1]));
            writeInt(out, Float.floatToIntBits(b[2]));
            writeInt(out, Float.floatToIntBits(b[3]));
        }
        return out.toByteArray();
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    /**
     * Current EQ of a category: 0xAA 0x43 with the packet count, the packets, then 0xAA 0x04 0x43.
     * Category 4 asks for the user preset, which is the custom (graphic) EQ, category 1.
     */
    private void sendCustomEq(int category) {
        int key = category == 4 ? 1 : category;
        byte[] body = customEqs.get(key);
        if (body == null) { // nothing set yet: a flat EQ of that category
            body = eqBody(0, key, 48, 0f, 0f, new float[0][]);
        }
        int count = (body.length + 78) / 79;
        send(frame(0x43, count));
        for (int i = 0; i < count; i++) {
            int len = Math.min(79, body.length - i * 79);
            byte[] packet = new byte[len + 1];
            packet[0] = (byte) i;
            System.arraycopy(body, i * 79, packet, 1, len);
            send(packet);
        }
        send(new byte[]{(byte) HEADER, 0x04, 0x43});
    }

    /** 0xA2: sub 0/3 set (body from the category on), sub 1 request of a category. */
    private void eqSettings2Frame(byte[] p) {
        if (p.length < 2) {
            return;
        }
        int sub = p[0] & 0xFF;
        int category = p[1] & 0xFF;
        if (sub == 0 || sub == 3) {
            byte[] body = new byte[p.length - 1];
            System.arraycopy(p, 1, body, 0, body.length);
            eqSettings2.put(category, body);
            eqSettings2.put(-1, body);
            qTimes10.put(category, sub == 3);
            qTimes10.put(-1, sub == 3);
            ack(0xA2, 0);
        } else if (sub == 1) {
            Boolean q10 = qTimes10.containsKey(category) ? qTimes10.get(category) : qTimes10.get(-1);
            send(frameLen2(0xA2, eqSettings2Reply(category, Boolean.TRUE.equals(q10) ? 4 : 2)));
        }
    }

    private byte[] eqSettings2Reply(int category, int sub) {
        byte[] body = eqSettings2.get(category);
        if (body == null) {
            body = eqSettings2.get(-1);
        }
        if (body == null) {
            body = new byte[]{(byte) category};
        }
        byte[] out = new byte[1 + body.length];
        out[0] = (byte) sub;
        System.arraycopy(body, 0, out, 1, body.length);
        return out;
    }

    /** 0xA6: segments of an 0xA2 body (sub 0 set, sub 1 request; index, count, chunk). */
    private void segmentEq(byte[] p) {
        if (p.length < 2) {
            return;
        }
        int sub = p[0] & 0xFF;
        if (sub == 0 && p.length >= 3) {
            int index = p[1] & 0xFF;
            int total = p[2] & 0xFF;
            if (index == 0) {
                segmentBuffer.reset();
            }
            segmentBuffer.write(p, 3, p.length - 3);
            if (index + 1 >= total) {
                byte[] body = segmentBuffer.toByteArray();
                if (body.length > 0) {
                    eqSettings2.put(body[0] & 0xFF, body);
                    eqSettings2.put(-1, body);
                    qTimes10.put(body[0] & 0xFF, false);
                    qTimes10.put(-1, false);
                }
                ack(0xA6, 0);
            }
        } else if (sub == 1) {
            byte[] reply = eqSettings2Reply(p[1] & 0xFF, 2);
            byte[] body = new byte[reply.length - 1];
            System.arraycopy(reply, 1, body, 0, body.length);
            int total = Math.max(1, (body.length + 78) / 79);
            pendingSegments.clear();
            for (int i = 0; i < total; i++) {
                int len = Math.min(79, body.length - i * 79);
                byte[] seg = new byte[3 + len];
                seg[0] = 2;
                seg[1] = (byte) i;
                seg[2] = (byte) total;
                System.arraycopy(body, i * 79, seg, 3, len);
                pendingSegments.add(frameLen2(0xA6, seg));
            }
            send(pendingSegments.remove(0));
        }
    }

    // ---- firmware update

    private void dfu(byte[] p) {
        if (p.length == 0) {
            return;
        }
        switch (p[0]) {
            case 0x00: { // start: key/value parameters
                int pos = 1;
                dfuSize = -1;
                dfuVersion = null;
                while (pos < p.length) {
                    int key = p[pos] & 0xFF;
                    int width = key == 3 || key == 4 || key == 7 || key == 8 ? 4 : key == 5 ? 3 : 1;
                    if (pos + width > p.length - 1) {
                        break;
                    }
                    if (key == 3) {
                        dfuCrc = readInt(p, pos + 1) & 0xFFFFFFFFL;
                    } else if (key == 4) {
                        dfuSize = (int) readInt(p, pos + 1);
                    } else if (key == 5) {
                        dfuVersion = new int[]{p[pos + 1] & 0xFF, p[pos + 2] & 0xFF, p[pos + 3] & 0xFF};
                    }
                    pos += 1 + width;
                }
                if (dfuSize <= 0) {
                    dfuStatus(0xFF, 0xD5); // size error
                    return;
                }
                dfuImage = new byte[dfuSize];
                dfuReceived = 0;
                dfuStatus(1, 0); // ready, from offset 0
                break;
            }
            case 0x02: { // data at an offset
                if (dfuImage == null || p.length < 5) {
                    return;
                }
                int offset = (int) readInt(p, 1);
                int len = p.length - 5;
                if (offset == dfuReceived && offset + len <= dfuSize) {
                    System.arraycopy(p, 5, dfuImage, offset, len);
                    dfuReceived += len;
                    if (dfuReceived == dfuSize) {
                        send(frameLen2(0xF0, new byte[]{1, 3})); // transferred
                    } else {
                        dfuStatus(2, dfuReceived);
                    }
                }
                break;
            }
            case 0x03: // cancel
                dfuImage = null;
                dfuSize = -1;
                send(frameLen2(0xF0, new byte[]{1, 4}));
                break;
            case 0x04: { // apply
                if (dfuImage == null || dfuReceived != dfuSize) {
                    dfuStatus(0xFF, 0xD5);
                    return;
                }
                CRC32 crc = new CRC32();
                crc.update(dfuImage, 0, dfuSize);
                if (crc.getValue() != dfuCrc) {
                    dfuStatus(0xFF, 0xD0); // CRC of received data wrong
                } else {
                    if (dfuVersion != null) {
                        firmware = dfuVersion;
                    }
                    send(frameLen2(0xF0, new byte[]{1, 5})); // done
                    reboot();
                }
                dfuImage = null;
                dfuSize = -1;
                break;
            }
            default:
                break;
        }
    }

    private void dfuStatus(int status, int value) {
        send(frameLen2(0xF0, new byte[]{1, (byte) status, (byte) value, (byte) (value >> 8),
                (byte) (value >> 16), (byte) (value >> 24)}));
    }

    private static long readInt(byte[] p, int pos) {
        return (p[pos] & 0xFFL) | ((p[pos + 1] & 0xFFL) << 8) | ((p[pos + 2] & 0xFFL) << 16)
                | ((p[pos + 3] & 0xFFL) << 24);
    }
}
