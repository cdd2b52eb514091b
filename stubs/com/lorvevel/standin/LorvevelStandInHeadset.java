// Stand-in headset for the chip-vendor path: an AB155x-family headset that answers RACE commands
// over an SPP byte stream (the socket streams Robolectric's BluetoothSocket gives). It keeps the
// state the commands set (ANC and ambient level, PEQ, gestures, standby and auto-off, find-me,
// voice prompts, voice aware, PersoniFi, battery, name, firmware) in its fields and NV store, and
// accepts a FOTA image, which becomes its firmware version once committed, or a voice prompt
// package sent the same way, whose language becomes its prompt language. Nothing is canned: every
// answer is read from that state. It answers as the product it stands for: a headband owning both
// sides, or one bud of a true-wireless pair (reported as earbuds) with its partner; either way the
// other side answers relayed commands, and both sides keep one state. It reports battery changes
// as the device's own indications. A factory reset restarts it: it answers, its link drops and it
// is off for a few seconds (its radio tells the phone, which reports A2DP disconnected), then it is
// back on (A2DP connected) and takes a new link. Committed firmware runs once it has restarted the
// same way; a prompt package is taken into use without a restart.
package com.lorvevel.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.CRC32;

public class LorvevelStandInHeadset {
    // NV keys the PEQ manager and the MMI stages use.
    public static final int NVKEY_AUDIO_PATH = 62003;
    public static final int NVKEY_AUDIO_GROUP_BASE = 62004;
    public static final int NVKEY_AUDIO_COEF_BASE = 62048;
    public static final int NVKEY_PEQ_BACKUP = NVKEY_AUDIO_GROUP_BASE + 0x40;
    public static final int NVKEY_STANDBY_MODE = 0xF518;
    public static final int NVKEY_ANC = 57740;
    /** The running EQ's UI data and its extension (category first), as the app saves and reads them. */
    public static final int NVKEY_PEQ_UI_DATA = 0xEF00;
    public static final int NVKEY_PEQ_UI_EXT_DATA = 0xEF10;
    /** Module id of the PersoniFi hearing test status indication. */
    public static final int NOTIFY_PERSONIFI_HEARING_TEST_STATUS = 24;
    public static final int NOTIFY_ANC_STATUS = 1;
    public static final int NOTIFY_AGENT_BATTERY = 2;
    public static final int NOTIFY_PARTNER_BATTERY = 3;

    /** How long a restart keeps the headset off. */
    private static final long RESTART_MILLIS = 3000;
    /** How long taking a new prompt package into use keeps the headset from answering its commit. */
    private static final long PROMPTS_APPLY_MILLIS = 1000;
    /** How long storing one FOTA data packet (firmware or prompts) takes the headset before it answers. */
    private static final long FOTA_PACKET_MILLIS = 10;
    /** The MMI state it reports: no call (the app counts 0x04 to 0x0a as a call), as it takes none. */
    private static final byte MMI_STATE_NO_CALL = 0x03;

    /** A headband (both sides in one device) or one bud of a true-wireless pair. */
    public enum Form { HEADBAND, TRUE_WIRELESS }

    /** The phone's side of the headset's radio: told when a restart takes the headset off and brings it back. */
    public interface Radio {
        void powered(boolean on);
    }

    private final String mChipName;
    private final String mModelName;
    private final int mVid;
    private final int mPid;
    private final Form mForm;

    // state
    private String mName;
    private String mFirmwareVersion;
    private int mBattery;
    private int mAncFilter;             // chip filter index: 0 off, 1-4 ANC, 5-7 pass-through
    private int mAncGain;               // hundredths of dB
    private int mPassThruGain;
    private int mAaLevel;               // ambient aware level (steps)
    private int mPeqGroupIdx;           // 1-based position in the PEQ subset, 0 off
    private final Map<Integer, byte[]> mNv = new HashMap<>();
    private final Map<Integer, byte[]> mFactoryNv = new HashMap<>();   // what a factory reset puts back
    private final List<int[]> mKeyMap = new ArrayList<>();
    /**
     * The gestures an N5 or N9 Hybrid (these pids) ships with, gesture id and action id: the app's
     * gesture configuration of both (product_list.json) names no factory choice, so each side's
     * single and double tap do nothing (action 0), left 1 and 3, right 2 and 4: the map the app
     * shows as "None". For another product the app names no gestures; it ships with none.
     */
    private static final int[][] FACTORY_KEY_MAP = {{1, 0}, {3, 0}, {2, 0}, {4, 0}};
    private static final List<Integer> FACTORY_KEY_MAP_PIDS = Arrays.asList(0x20B9, 0x20BA, 0x20D8, 0x20D9);
    private int mVaIndex;
    private boolean mGameMode;
    private boolean mAutoPlayPause;
    private int mFindMeTone;
    private int mVpLanguageIndex = 1;  // what the last prompt set chose: -1 tone, 0 off, else the language
    private int mVpLanguage = 1;       // the prompt language (1 English ... 11 Spanish)
    private String mVpVersion;         // the version of its prompt package
    private int mAutoPowerOff;          // 1 on
    private int mAutoPowerOffMinutes;
    private int mAutoCompensation;
    private boolean mSidetoneOn;        // voice aware (the 1568 series' sidetone) and its level
    private int mSidetoneLevel;
    private final byte[] mPersoniFi = new byte[4];  // on/off, hearing test step, test file, side
    private byte[] mPersoniFiEq = new byte[0];      // band count, gain, then type, frequency, gain, Q per band
    private boolean mEnvDetectionOn = true;
    private int mNoiseLevel = 30;                   // dB of stationary noise at each side's microphones
    private byte[] mRealtimeCoefs = new byte[0];
    private byte[] mSyncedUiData = new byte[0];
    // FOTA
    private int mFotaSize = -1;
    private int mFotaCrc;
    private ByteArrayOutputStream mFotaImage;
    private byte[] mFotaPending;
    private String mFirmwareNext;       // committed firmware, run from the next restart

    private volatile LinkedBlockingQueue<byte[]> mOutQueue = new LinkedBlockingQueue<>();   // the link's answers
    private volatile boolean mRunning;
    private volatile boolean mOn = true;
    private int mLink;                  // counts the links served; a closed link's threads end
    private volatile Radio mRadio;
    private byte[] mRelayReply;         // while a relayed command is handled: the partner's reply

    /** A headband. */
    public LorvevelStandInHeadset(String chipName, String modelName, String name, String firmwareVersion, int vid, int pid) {
        this(chipName, modelName, name, firmwareVersion, vid, pid, Form.HEADBAND);
    }

    public LorvevelStandInHeadset(String chipName, String modelName, String name, String firmwareVersion, int vid, int pid, Form form) {
        mForm = form;
        mChipName = chipName;
        mModelName = modelName;
        mName = name;
        mFirmwareVersion = firmwareVersion;
        mVpVersion = firmwareVersion;
        mVid = vid;
        mPid = pid;
        mBattery = 80;
        // The app's preset lists name categories up to 20, sent as subset positions up to 21: so
        // 21 preset EQs in the subset, the first one running; the factory copy is the same.
        byte[] subset = presetSubset(21);
        nvPut(NVKEY_AUDIO_PATH, new byte[]{(byte) NVKEY_AUDIO_GROUP_BASE, (byte) (NVKEY_AUDIO_GROUP_BASE >> 8)});
        nvPut(NVKEY_AUDIO_GROUP_BASE, subset);
        nvPut(NVKEY_PEQ_BACKUP, subset.clone());
        mPeqGroupIdx = 1;
        // The UI data of that first one, category 1 (the app's EQ off), no bands: what the app
        // reads as the running EQ until it saves its own.
        nvPut(NVKEY_PEQ_UI_DATA, new byte[]{0});
        byte[] ext = new byte[18];
        ext[0] = 1;
        nvPut(NVKEY_PEQ_UI_EXT_DATA, ext);
        nvPut(NVKEY_STANDBY_MODE, new byte[]{0, 0});
        nvPut(NVKEY_ANC, new byte[6]);
        mFactoryNv.putAll(mNv);
        factoryKeyMap();
    }

    private synchronized void factoryKeyMap() {
        mKeyMap.clear();
        for (int[] e : FACTORY_KEY_MAP_PIDS.contains(mPid) ? FACTORY_KEY_MAP : new int[0][])
            mKeyMap.add(e.clone());
    }

    private static byte[] presetSubset(int count) {
        byte[] out = new byte[2 + count * 6];
        out[0] = (byte) count;
        for (int i = 0; i < count; i++) {
            int pos = 2 + i * 6;
            int key = NVKEY_AUDIO_COEF_BASE + i;
            out[pos] = 1;
            out[pos + 4] = (byte) key;
            out[pos + 5] = (byte) (key >> 8);
        }
        return out;
    }

    // ------------------------------------------------------------------ link

    /** Serves a new link: reads commands from the app's output, writes answers to the app's input. */
    public synchronized void attach(InputStream fromApp, OutputStream toApp) {
        int link = ++mLink;
        LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
        mOutQueue = queue;
        mRunning = true;
        Thread reader = new Thread(() -> readLoop(fromApp, link), "StandInHeadset-rx");
        reader.setDaemon(true);
        reader.start();
        Thread writer = new Thread(() -> writeLoop(toApp, queue, link), "StandInHeadset-tx");
        writer.setDaemon(true);
        writer.start();
    }

    /** The headset switches off: it stops answering, its end of the link closes, and it takes no new link. */
    public void powerOff() {
        mOn = false;
        closeLink();
    }

    public boolean isOn() {
        return mOn;
    }

    public void setRadio(Radio radio) {
        mRadio = radio;
    }

    private void radio(boolean on) {
        Radio radio = mRadio;
        if (radio != null)
            radio.powered(on);
    }

    /**
     * The headset restarts, as a real one does after a factory reset or a firmware commit: its answer
     * goes out first, then it is off (its link closes, its radio reports it gone) and a few seconds
     * later on again.
     */
    private void restart() {
        Thread t = new Thread(() -> {
            sleep(1000);
            mOn = false;
            closeLink();
            radio(false);
            synchronized (this) {
                if (mFirmwareNext != null)
                    mFirmwareVersion = mFirmwareNext;
                mFirmwareNext = null;
            }
            sleep(RESTART_MILLIS);
            mOn = true;
            radio(true);
        }, "StandInHeadset-restart");
        t.setDaemon(true);
        t.start();
    }

    /** The link ends (the headset went out of reach): it stops answering and its end closes. */
    public void closeLink() {
        mRunning = false;
        mOutQueue.add(new byte[0]);
    }

    private synchronized boolean serving(int link) {
        return mRunning && link == mLink;
    }

    private void writeLoop(OutputStream out, LinkedBlockingQueue<byte[]> queue, int link) {
        try {
            while (serving(link)) {
                byte[] raw = queue.take();
                if (raw.length == 0)
                    break;
                out.write(raw);
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            synchronized (this) {
                if (link == mLink)
                    mRunning = false;
            }
        }
        try {
            out.close();
        } catch (IOException ignored) {
            // already closed by the app
        }
    }

    private void readLoop(InputStream in, int link) {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (serving(link)) {
            int n;
            try {
                n = in.read(chunk);
            } catch (IOException e) {
                // A pipe reports its writer's end as dead once the thread that last wrote has
                // ended; the app writes from many short-lived threads, so wait for the next write.
                if (!serving(link))
                    break;
                sleep(5);
                continue;
            }
            if (n < 0)
                break;
            buf.write(chunk, 0, n);
            byte[] data = buf.toByteArray();
            int pos = 0;
            while (data.length - pos >= 6) {
                if (data[pos] != 0x05) {
                    pos++;
                    continue;
                }
                int len = (data[pos + 2] & 0xFF) | ((data[pos + 3] & 0xFF) << 8);
                if (data.length - pos < 4 + len)
                    break;
                byte[] packet = Arrays.copyOfRange(data, pos, pos + 4 + len);
                pos += 4 + len;
                try {
                    handle(packet);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            buf.reset();
            buf.write(data, pos, data.length - pos);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] packet(int type, int raceId, byte[] payload) {
        int len = 2 + payload.length;
        byte[] raw = new byte[6 + payload.length];
        raw[0] = 0x05;
        raw[1] = (byte) type;
        raw[2] = (byte) len;
        raw[3] = (byte) (len >> 8);
        raw[4] = (byte) raceId;
        raw[5] = (byte) (raceId >> 8);
        System.arraycopy(payload, 0, raw, 6, payload.length);
        return raw;
    }

    private void send(int type, int raceId, byte[] payload) {
        mOutQueue.add(packet(type, raceId, payload));
    }

    private void reply(int raceId, byte... payload) {
        if (mRelayReply != null)
            mRelayReply = packet(0x5B, raceId, payload);
        else
            send(0x5B, raceId, payload);
    }

    /** An indication the device sends on its own: module id, then a 4-byte status. */
    public void notifyStatus(int moduleId, int status) {
        send(0x5D, 0x0D0B, new byte[]{(byte) moduleId, 0, (byte) status, (byte) (status >> 8), (byte) (status >> 16), (byte) (status >> 24)});
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte[] p : parts)
            bos.write(p, 0, p.length);
        return bos.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static int u16(byte[] p, int i) {
        return (p[i] & 0xFF) | ((p[i + 1] & 0xFF) << 8);
    }

    private static int i32(byte[] p, int i) {
        return (p[i] & 0xFF) | ((p[i + 1] & 0xFF) << 8) | ((p[i + 2] & 0xFF) << 16) | ((p[i + 3] & 0xFF) << 24);
    }

    private synchronized void nvPut(int key, byte[] value) {
        mNv.put(key & 0xFFFF, value);
    }

    private synchronized byte[] nvGet(int key) {
        return mNv.get(key & 0xFFFF);
    }

    // ------------------------------------------------------------------ commands

    private void handle(byte[] packet) {
        int type = packet[1] & 0xFF;
        int id = u16(packet, 4);
        byte[] p = Arrays.copyOfRange(packet, 6, packet.length);
        if (type != 0x5A && type != 0x5C)
            return;
        switch (id) {
            // identity
            case 0x0301: reply(id, concat(new byte[]{0}, ascii(mChipName))); break;
            case 0x0302: reply(id, (byte) 0, (byte) (mForm == Form.TRUE_WIRELESS ? 1 : 0), (byte) 0); break; // attr 1: earbuds
            case 0x0303: reply(id, (byte) 0, (byte) 1); break;
            case 0x0304: reply(id, (byte) 0, (byte) 0x40); break;
            case 0x0305: reply(id, concat(new byte[]{0}, ascii(mModelName))); break;
            // MMI
            case 0x0CD6: reply(id, (byte) 0, p[0], (byte) mBattery); break;
            case 0x1C07: reply(id, concat(new byte[]{0, p[0]}, ascii(mFirmwareVersion))); break;
            case 0x1C08: reply(id, (byte) 0, p[0], (byte) mVid, (byte) (mVid >> 8), (byte) mPid, (byte) (mPid >> 8)); break;
            case 0x0D00: reply(id, (byte) 0, (byte) 1); break;                       // the other side: the partner bud, or the headband's own
            case 0x0D01: relay(id, p); break;
            case 0x0D03: reply(id, (byte) 0, (byte) 1); break;                       // the agent is the right side
            case 0x0D10: reply(id, (byte) 0, (byte) 0x05, (byte) 0x04); break;      // the other side as relay destination
            case 0x0C00: reply(id, concat(new byte[]{0, p[0], 0}, ascii(mName))); break;
            case 0x0C01: mName = new String(p, StandardCharsets.UTF_8); reply(id, (byte) 0); break;
            case 0x2C00: mFindMeTone = p[1]; reply(id, (byte) 0); break;
            case 0x0E06: anc(id, p); break;
            case 0x0C20: keyMapGet(id, p); break;
            case 0x0C21: keyMapSet(id, p); break;
            case 0x0C30: reply(id, (byte) 0, role(), (byte) mVaIndex); break;
            case 0x0C31: mVaIndex = p[0]; reply(id, (byte) 0, role()); break;
            case 0x0C40: reply(id, (byte) 0, (byte) (mGameMode ? 1 : 0)); break;
            case 0x0C41: mGameMode = p[0] != 0; reply(id, (byte) 0); break;
            case 0x0C50: reply(id, (byte) 0, (byte) (mAutoPlayPause ? 1 : 0)); break;
            case 0x0C51: mAutoPlayPause = p[0] != 0; reply(id, (byte) 0); break;
            case 0x0C60: factoryReset(); reply(id, (byte) 0); restart(); break;
            case 0x0C61: reply(id, (byte) 0); break;
            case 0x0C70: reply(id, concat(new byte[]{0}, ascii("standin-" + mFirmwareVersion))); break;
            // NV
            case 0x0A00: nvRead(id, p); break;
            case 0x0A01: nvWrite(id, p); break;
            case 0x0A02: reply(id, (byte) 0); break;                                 // NV reload
            // product commands of the MMI stages
            case 0x2C82: voicePromptSet(id, p); break;
            case 0x0C9B: voicePromptGet(id); break;
            case 0x0063: personiFi(id, p); break;
            case 0x0071: synchronized (this) { mPersoniFiEq = p; } reply(id, (byte) 0); break;
            case 0x0E0A: ancExt(id, p); break;
            case 0x0007: mAutoPowerOff = p[0]; mAutoPowerOffMinutes = u16(p, 2); reply(id, (byte) 0); break;
            case 0x0E13: mAutoCompensation = p[1]; reply(id, (byte) 0, p[0], p[1]); break;
            case 0x0C94: reply(id, (byte) 0, (byte) (mSidetoneOn ? 1 : 0)); break;
            case 0x0C95: mSidetoneOn = p[0] != 0; reply(id, (byte) 0); break;
            case 0x0C96: reply(id, (byte) 0, (byte) mSidetoneLevel, (byte) (mSidetoneLevel >> 8)); break;
            case 0x0C97: mSidetoneLevel = u16(p, 0); reply(id, (byte) 0); break;
            case 0x0C9A: reply(id, (byte) 0, MMI_STATE_NO_CALL); break;
            // PEQ
            case 0x0E02: mRealtimeCoefs = p; reply(id, (byte) 0); break;
            case 0x0E03: reply(id, (byte) 0, (byte) mPeqGroupIdx); break;
            case 0x0E04: mPeqGroupIdx = p[0] & 0xFF; reply(id, (byte) 0); break;
            case 0x0E07: reply(id, (byte) 0); break;
            case 0x0E2B: mSyncedUiData = p; reply(id, (byte) 0); break;
            // FOTA
            case 0x1C01: reply(id, concat(new byte[]{0, p[0]}, ascii(mFirmwareVersion))); break;    // either side: one firmware
            case 0x1C02: reply(id, (byte) 0, p[0], (byte) mBattery); break;
            case 0x1C03: fotaStart(id, p); break;
            case 0x1C04: fotaData(id, p); break;
            case 0x1C05: fotaEnd(id, p); break;
            case 0x1C06: mFotaImage = null; mFotaPending = null; mFotaSize = -1; reply(id, (byte) 0); break;
            case 0x1C0A: fotaCommit(id); break;
            default:
                reply(id, (byte) 0xFF);     // unknown command
                break;
        }
    }

    private void anc(int id, byte[] p) {
        byte sub = p[1];
        switch (sub) {
            case 0x01:
                reply(id, (byte) 0, sub, (byte) mAncFilter, (byte) mAncGain, (byte) (mAncGain >> 8));
                break;
            case 0x0A:
                mAncFilter = p[2];
                reply(id, (byte) 0, sub, (byte) (mAncFilter >= 5 ? 1 : 0));
                notifyStatus(NOTIFY_ANC_STATUS, mAncFilter);
                break;
            case 0x0B:
                mAncFilter = 0;
                reply(id, (byte) 0, sub);
                notifyStatus(NOTIFY_ANC_STATUS, 0);
                break;
            case 0x0C: {
                int gain = (short) u16(p, 2);
                if (mAncFilter >= 5)
                    mPassThruGain = gain;
                else
                    mAncGain = gain;
                reply(id, (byte) 0, sub);
                break;
            }
            case 0x0D: {
                int gain = mAncFilter >= 5 ? mPassThruGain : mAncGain;
                reply(id, (byte) 0, sub, (byte) gain, (byte) (gain >> 8));
                break;
            }
            case 0x0E:
                reply(id, concat(new byte[]{0, sub}, nvGet(NVKEY_ANC)));
                break;
            case 0x0F:
                nvPut(u16(p, 2), Arrays.copyOfRange(p, 4, p.length));
                reply(id, (byte) 0, sub);
                break;
            case 0x10:
                // Leakage check: finished, sealed on the single side of a headset.
                reply(id, (byte) 0, sub, (byte) 0, (byte) 1, (byte) 0, (byte) 0);
                break;
            case 0x1E:
                mAaLevel = (short) u16(p, 2);
                reply(id, (byte) 0, sub);
                break;
            case 0x1F:
                reply(id, (byte) 0, sub, (byte) mAaLevel, (byte) (mAaLevel >> 8));
                break;
            default:
                reply(id, (byte) 1, sub);
        }
    }

    /** The role of the side answering: the partner (0x04) answers relayed commands, else the agent. */
    private byte role() {
        return (byte) (mRelayReply != null ? 0x04 : 0);
    }

    /**
     * Each side answers with its own gestures when asked for a pair (payload 1): the agent is the
     * right side (even gesture ids), the other side the left (odd ids).
     */
    private synchronized void keyMapGet(int id, byte[] p) {
        List<int[]> side = new ArrayList<>();
        for (int[] e : mKeyMap) {
            if (mRelayReply != null ? e[0] % 2 == 1 : p.length == 0 || p[0] == 0 || e[0] % 2 == 0)
                side.add(e);
        }
        byte[] out = new byte[3 + side.size() * 2];
        out[0] = 0;
        out[1] = role();
        out[2] = (byte) side.size();
        for (int i = 0; i < side.size(); i++) {
            out[3 + 2 * i] = (byte) side.get(i)[0];
            out[4 + 2 * i] = (byte) side.get(i)[1];
        }
        reply(id, out);
    }

    private synchronized void keyMapSet(int id, byte[] p) {
        int n = p[0] & 0xFF;
        for (int i = 0; i < n; i++) {
            int gesture = p[1 + 2 * i] & 0xFF;
            int action = p[2 + 2 * i] & 0xFF;
            mKeyMap.removeIf(e -> e[0] == gesture);
            mKeyMap.add(new int[]{gesture, action});
        }
        reply(id, (byte) 0, role());
    }

    private void nvRead(int id, byte[] p) {
        byte[] value = nvGet(u16(p, 0));
        if (value == null)
            value = new byte[0];
        reply(id, concat(new byte[]{(byte) value.length, (byte) (value.length >> 8)}, value));
    }

    private void nvWrite(int id, byte[] p) {
        nvPut(u16(p, 0), Arrays.copyOfRange(p, 2, p.length));
        reply(id, (byte) 0);
    }

    /**
     * A command relayed to the other side (destination type and id, then the packet): the partner
     * bud of a pair, or the headband's other side. Both sides keep one state, so the other side
     * answers from it; its reply comes back inside a relay indication.
     */
    private void relay(int id, byte[] p) {
        if (p.length < 8) {
            reply(id, (byte) 1);
            return;
        }
        mRelayReply = new byte[0];
        try {
            handle(Arrays.copyOfRange(p, 2, p.length));
        } finally {
            byte[] inner = mRelayReply;
            mRelayReply = null;
            send(0x5D, id, concat(new byte[]{p[0], p[1]}, inner));
        }
    }

    private static final String[] VP_LANGUAGES = {"", "English", "Netherlands", "French", "German", "Italian",
            "Japanese", "Korean", "Portuguese", "Russian", "Simplified_Chinese", "Spanish"};

    /** Module id, 0, index: -1 switches to tone prompts, 0 prompts off, a language number to that language. */
    private synchronized void voicePromptSet(int id, byte[] p) {
        int index = p[2];
        if (index < -1 || index >= VP_LANGUAGES.length) {
            reply(id, (byte) 1, p[0], (byte) 0);
            return;
        }
        mVpLanguageIndex = index;
        if (index > 0)
            mVpLanguage = index;
        reply(id, (byte) 0, p[0], (byte) 0);
    }

    /** Status, index (-1 tone, 0 off), language name (NUL-ended), then the prompt pack's version. */
    private synchronized void voicePromptGet(int id) {
        reply(id, concat(new byte[]{0, (byte) mVpLanguageIndex}, ascii(VP_LANGUAGES[mVpLanguage]), new byte[]{0},
                ascii(mVpVersion)));
    }

    /** A field sent as 0xFF stays as it is. */
    private void personiFi(int id, byte[] p) {
        for (int i = 0; i < Math.min(4, p.length); i++)
            if (p[i] != (byte) 0xFF)
                mPersoniFi[i] = p[i];
        reply(id, concat(new byte[]{0}, mPersoniFi));
        // A hearing test step that was set reports its progress as the device's own indication.
        if (p.length > 1 && p[1] != (byte) 0xFF && p[1] != 0)
            notifyStatus(NOTIFY_PERSONIFI_HEARING_TEST_STATUS, p[1]);
    }

    /** The 1568 series' ANC extension: sub-command, data; answered with status, sub-command, data. */
    private synchronized void ancExt(int id, byte[] p) {
        byte sub = p[0];
        switch (sub) {
            case 0x07:
                reply(id, (byte) 0, sub, (byte) (mEnvDetectionOn ? 1 : 0));
                break;
            case 0x08:
                mEnvDetectionOn = p[1] != 0;
                reply(id, (byte) 0, sub);
                break;
            case 0x09:
                // Level, then the feed-forward and feedback gains of an adaptive filter this
                // headset has none of, then the stationary noise of both sides.
                reply(id, (byte) 0, sub, (byte) mNoiseLevel, (byte) 0, (byte) 0, (byte) mNoiseLevel, (byte) mNoiseLevel);
                break;
            default:
                reply(id, (byte) 1, sub);
        }
    }

    private void factoryReset() {
        synchronized (this) {
            factoryKeyMap();
            // The store goes back to the factory one: the EQs the app saved (subset, UI data,
            // coefficients) go, and the factory EQ comes back.
            mNv.clear();
            for (Map.Entry<Integer, byte[]> e : mFactoryNv.entrySet())
                mNv.put(e.getKey(), e.getValue().clone());
        }
        mAncFilter = 0;
        mVaIndex = 0;
        mAutoPlayPause = false;
        mGameMode = false;
        mAutoPowerOff = 0;
        mAutoPowerOffMinutes = 0;
        mSidetoneOn = false;
        mPeqGroupIdx = 1;
    }

    private void fotaStart(int id, byte[] p) {
        mFotaSize = i32(p, 1);
        mFotaCrc = i32(p, 5);
        mFotaImage = new ByteArrayOutputStream();
        mFotaPending = null;
        reply(id, (byte) 0);
    }

    private void fotaData(int id, byte[] p) {
        int offset = i32(p, 1);
        if (mFotaImage == null || offset != mFotaImage.size()) {
            reply(id, (byte) 1);
            return;
        }
        mFotaImage.write(p, 5, p.length - 5);
        // Writing the packet to its flash takes the headset a moment (this link's reader waits, not the app).
        sleep(FOTA_PACKET_MILLIS);
        reply(id, (byte) 0);
    }

    private void fotaEnd(int id, byte[] p) {
        if (mFotaImage == null) {
            reply(id, (byte) 1);
            return;
        }
        byte[] image = mFotaImage.toByteArray();
        CRC32 crc = new CRC32();
        crc.update(image);
        boolean ok = image.length == mFotaSize && (int) crc.getValue() == mFotaCrc && i32(p, 1) == mFotaCrc;
        mFotaPending = ok ? image : null;
        mFotaImage = null;
        reply(id, (byte) (ok ? 0 : 1));
    }

    /** The text after "key=" in the image, up to white space; null if it has none. */
    private static String field(String text, String key) {
        int at = text.indexOf(key + "=");
        if (at < 0)
            return null;
        int start = at + key.length() + 1;
        int end = start;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end)))
            end++;
        return text.substring(start, end);
    }

    /**
     * Runs the received image. A voice prompt package (the text "prompts=" and the language's name
     * in it) becomes the prompt language, with the package's version, and its prompts play;
     * firmware's version is the text after "version=" in it, or its CRC.
     */
    private void fotaCommit(int id) {
        if (mFotaPending == null) {
            reply(id, (byte) 1);
            return;
        }
        String text = new String(mFotaPending, StandardCharsets.US_ASCII);
        String prompts = field(text, "prompts");
        String version = field(text, "version");
        int language = prompts == null ? -1 : Arrays.asList(VP_LANGUAGES).indexOf(prompts);
        if (prompts != null) {
            if (language < 1 || version == null) {
                mFotaPending = null;
                reply(id, (byte) 1);
                return;
            }
            synchronized (this) {
                mVpLanguage = language;
                mVpLanguageIndex = language;
                mVpVersion = version;
            }
            mFotaPending = null;
            // Taking the prompts into use takes the headset a moment before it answers.
            Thread later = new Thread(() -> {
                sleep(PROMPTS_APPLY_MILLIS);
                reply(id, (byte) 0, (byte) 0);
            }, "StandInHeadset-prompts");
            later.setDaemon(true);
            later.start();
            return;
        } else if (version != null) {
            mFirmwareNext = version;
        } else {
            CRC32 crc = new CRC32();
            crc.update(mFotaPending);
            mFirmwareNext = Long.toHexString(crc.getValue());
        }
        mFotaPending = null;
        // The headset runs the new firmware once it has restarted with it.
        reply(id, (byte) 0, (byte) 1);
        restart();
    }

    // ------------------------------------------------------------------ what a test may look at

    public synchronized String getFirmwareVersion() {
        return mFirmwareVersion;
    }

    public synchronized int getAncFilter() {
        return mAncFilter;
    }

    /** The battery level changes: a linked headset reports it, for both buds of a pair. */
    public void setBattery(int level) {
        synchronized (this) {
            mBattery = level;
        }
        if (mRunning) {
            notifyStatus(NOTIFY_AGENT_BATTERY, level);
            if (mForm == Form.TRUE_WIRELESS)
                notifyStatus(NOTIFY_PARTNER_BATTERY, level);
        }
    }

    /** The stationary noise the headset's microphones hear, in dB. */
    public synchronized void setNoiseLevel(int dB) {
        mNoiseLevel = dB;
    }
}
