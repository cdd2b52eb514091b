// Stand-in for the chip vendor's binary library (libmmi): the MMI commands, on the engine of
// LorvevelRaceMgrBase; results and the device's indications go to the listeners. Its own commands
// use the race ids below; the stand-in headset in stubs/ answers the same ids.
package com.lorvevel.libmmi;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.libmmi.constant.KeyActionInfo;
import com.lorvevel.libmmi.stage.MmiStageBuiltIn;
import com.lorvevel.libmmi.stage.MmiStageFindMe;
import com.lorvevel.libmmi.stage.MmiStageSendKeyEvent;
import com.lorvevel.libmmi.stage.MmiStageSetClassicDeviceName;
import com.lorvevel.libmmi.stage.MmiStageSetClassicDeviceNameRelay;
import com.lorvevel.libmmi.stage.MmiStage_WriteNV;
import com.lorvevel.libutils.Common.LorvevelGestureInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class LorvevelMmiMgr extends LorvevelRaceMgrBase {
    // Race ids of the manager's own commands.
    public static final int RACE_NV_READ = 0x0A00;
    public static final int RACE_NV_WRITE = 0x0A01;
    /** Makes the device take NV values written before into use. */
    public static final int RACE_NV_RELOAD = 0x0A02;
    public static final int RACE_BATTERY = 0x0CD6;
    public static final int RACE_DEVICE_NAME_GET = 0x0C00;
    public static final int RACE_DEVICE_NAME_SET = 0x0C01;
    public static final int RACE_KEY_MAP_GET = 0x0C20;
    public static final int RACE_KEY_MAP_SET = 0x0C21;
    public static final int RACE_VA_INDEX_GET = 0x0C30;
    public static final int RACE_VA_INDEX_SET = 0x0C31;
    public static final int RACE_GAME_MODE_GET = 0x0C40;
    public static final int RACE_GAME_MODE_SET = 0x0C41;
    public static final int RACE_AUTO_PLAY_PAUSE_GET = 0x0C50;
    public static final int RACE_AUTO_PLAY_PAUSE_SET = 0x0C51;
    public static final int RACE_FACTORY_RESET = 0x0C60;
    public static final int RACE_SHUTDOWN = 0x0C61;
    public static final int RACE_SDK_VERSION = 0x0C70;
    public static final int RACE_CUSTOM = 0x0C80;
    public static final int RACE_PARTNER_EXISTENCE = 0x0D00;
    public static final int RACE_AGENT_CHANNEL = 0x0D03;
    public static final int RACE_DEVICE_NOTIFY = 0x0D0B;
    public static final int RACE_ANC = 0x0E06;
    public static final int RACE_FW_VERSION = 0x1C07;
    public static final int RACE_FW_INFO = 0x1C08;
    public static final int RACE_FIND_ME = 0x2C00;
    // Sub-commands of RACE_ANC (payload: 0x00, sub, data...; reply: status, sub, data...).
    public static final byte ANC_GET_STATUS = 0x01;
    public static final byte ANC_ON = 0x0A;
    public static final byte ANC_OFF = 0x0B;
    public static final byte ANC_SET_GAIN = 0x0C;
    public static final byte ANC_GET_GAIN = 0x0D;
    public static final byte ANC_READ_NV = 0x0E;
    public static final byte ANC_SAVE_NV = 0x0F;
    public static final byte ANC_LEAKAGE = 0x10;

    protected final LinkedHashMap<String, LorvevelMmiListener> mListeners = new LinkedHashMap<>();

    public LorvevelMmiMgr(String bdAddr, AbstractHost host, LinkParam linkParam) {
        super(bdAddr, host, linkParam);
    }

    public synchronized void addListener(String key, LorvevelMmiListener l) {
        mListeners.put(key, l);
    }

    public synchronized void removeListener(String key) {
        mListeners.remove(key);
    }

    protected synchronized List<LorvevelMmiListener> listeners() {
        return new ArrayList<>(mListeners.values());
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this) {
            mListeners.clear();
        }
    }

    @Override
    protected void onStageSucceeded(String stageName) {
        for (LorvevelMmiListener l : listeners())
            l.OnRespSuccess(stageName);
    }

    @Override
    protected void onAllStagesDone(String stageName) {
        for (LorvevelMmiListener l : listeners())
            l.onAllStagesComplete(stageName);
    }

    @Override
    protected void onStageFailed(String stageName, boolean timeout) {
        for (LorvevelMmiListener l : listeners()) {
            if (timeout)
                l.onResponseTimeout();
            else
                l.onStopped(stageName);
        }
    }

    @Override
    protected void onIndication(int raceId, byte[] packet) {
        if (raceId == RACE_DEVICE_NOTIFY)
            handleDeviceNotify(packet);
    }

    /** Indication payload: module id, then either a 4-byte little-endian status or data bytes (flag 1). */
    protected void handleDeviceNotify(byte[] packet) {
        if (packet.length < RacePacket.HEADER_SIZE + 2)
            return;
        int moduleId = packet[RacePacket.HEADER_SIZE] & 0xFF;
        boolean isData = packet[RacePacket.HEADER_SIZE + 1] == 1;
        byte[] rest = Arrays.copyOfRange(packet, RacePacket.HEADER_SIZE + 2, packet.length);
        for (LorvevelMmiListener l : listeners()) {
            if (isData) {
                l.notifyUpdateDeviceData(moduleId, rest);
            } else {
                int v = 0;
                for (int i = Math.min(4, rest.length) - 1; i >= 0; i--)
                    v = (v << 8) | (rest[i] & 0xFF);
                l.notifyUpdateDeviceStatus(moduleId, v);
            }
        }
    }

    private static byte[] anc(byte sub, byte... args) {
        byte[] p = new byte[2 + args.length];
        p[0] = 0;
        p[1] = sub;
        System.arraycopy(args, 0, p, 2, args.length);
        return p;
    }

    // ------------------------------------------------------------------ commands

    public void getBattery(byte role) {
        startStages(builtIn("MmiStageGetBattery", RACE_BATTERY, new byte[]{role}, (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.OnBattery(at(p, 1), at(p, 2));
            return true;
        }));
    }

    public void getFwVersion(AgentPartnerEnum role) {
        startStages(builtIn("MmiStageGetFwVersion", RACE_FW_VERSION, new byte[]{role.getId()}, (p, s) -> {
            if (s != 0)
                return false;
            String ver = ascii(data(p, 2));
            for (LorvevelMmiListener l : listeners())
                l.notifyFwVersion(at(p, 1), ver);
            return true;
        }));
    }

    public void getFwInfo(AgentPartnerEnum role) {
        startStages(builtIn("MmiStageGetFwInfo", RACE_FW_INFO, new byte[]{role.getId()}, (p, s) -> {
            if (s != 0)
                return false;
            String vid = String.format("%02X%02X", at(p, 3), at(p, 2));
            String pid = String.format("%02X%02X", at(p, 5), at(p, 4));
            for (LorvevelMmiListener l : listeners())
                l.notifyFwInfo(at(p, 1), vid, pid);
            return true;
        }));
    }

    public void getSdkFullVersion() {
        startStages(builtIn("MmiStageGetSdkVersion", RACE_SDK_VERSION, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            String ver = ascii(data(p, 1));
            for (LorvevelMmiListener l : listeners())
                l.notifySdkVersion(ver);
            return true;
        }));
    }

    public void checkPartnerExistence() {
        startStages(builtIn("MmiStageCheckPartnerExistence", RACE_PARTNER_EXISTENCE, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            boolean exists = at(p, 1) != 0;
            for (LorvevelMmiListener l : listeners())
                l.notifyPartnerIsExisting(exists);
            return true;
        }));
    }

    public void checkAgentChannel() {
        startStages(builtIn("MmiStageCheckAgentChannel", RACE_AGENT_CHANNEL, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            setAgentIsRight(at(p, 1) == 1);
            for (LorvevelMmiListener l : listeners())
                l.notifyAgentIsRight(checkAgentIsRight());
            return true;
        }));
    }

    public void getClassicDeviceName(AgentPartnerEnum role) {
        startStages(builtIn("MmiStageGetClassicDeviceName", RACE_DEVICE_NAME_GET, new byte[]{role.getId()}, (p, s) -> {
            if (s != 0)
                return false;
            String name = ascii(data(p, 3));
            for (LorvevelMmiListener l : listeners())
                l.notifyDeviceName(at(p, 1), role == AgentPartnerEnum.PARTNER, at(p, 2) != 0, name);
            return true;
        }));
    }

    public void setClassicDeviceName(String name, boolean isPartnerExisting) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        MmiStageBuiltIn.Handler h = (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifySetDeviceName(AgentPartnerEnum.AGENT.getId(), s == 0);
            return s == 0;
        };
        if (isPartnerExisting)
            startStages(new MmiStageSetClassicDeviceNameRelay(this, RACE_DEVICE_NAME_SET, bytes, h));
        else
            startStages(new MmiStageSetClassicDeviceName(this, RACE_DEVICE_NAME_SET, bytes, h));
    }

    public void findMe(byte lightOn, byte toneOn, byte audioChannel) {
        startStages(new MmiStageFindMe(this, RACE_FIND_ME, new byte[]{lightOn, toneOn, audioChannel}, (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.OnFindMeState(toneOn);
            return s == 0;
        }));
    }

    public void getAncStatus() {
        startStages(builtIn("MmiStageGetAncStatus", RACE_ANC, anc(ANC_GET_STATUS), (p, s) -> {
            if (s != 0)
                return false;
            byte filter = at(p, 2);
            short gain = (short) ((at(p, 3) & 0xFF) | ((at(p, 4) & 0xFF) << 8));
            for (LorvevelMmiListener l : listeners())
                l.notifyAncStatus(filter, gain);
            return true;
        }));
    }

    /** Turns on ANC (or pass-through, for filters the device treats so) with a filter index. */
    public void turnAncOn(byte filter) {
        turnAncOn(filter, (byte) 0);
    }

    public void turnAncOn(byte filter, byte mode) {
        startStages(builtIn("MmiStageAncOn", RACE_ANC, anc(ANC_ON, filter, mode), (p, s) -> {
            if (s != 0)
                return false;
            boolean passThrough = at(p, 2) != 0;
            // The reply's status (0): the AB1568 controls end the setting on it, the AB155x ones ignore it.
            for (LorvevelMmiListener l : listeners()) {
                if (passThrough)
                    l.OnPassThrough(s);
                else
                    l.OnAncTurnOn(s);
            }
            return true;
        }));
    }

    public void turnAncOff() {
        startStages(builtIn("MmiStageAncOff", RACE_ANC, anc(ANC_OFF), (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.OnAncTurnOff((byte) 0);
            return true;
        }));
    }

    public void setAncPassThruGain(short gain) {
        startStages(builtIn("MmiStageSetPassThruGain", RACE_ANC, anc(ANC_SET_GAIN, (byte) gain, (byte) (gain >> 8)), (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.notifySetAncPassThruGain(gain);
            return true;
        }));
    }

    public void getPassThruGain() {
        startStages(builtIn("MmiStageGetPassThruGain", RACE_ANC, anc(ANC_GET_GAIN), (p, s) -> {
            if (s != 0)
                return false;
            short gain = (short) ((at(p, 2) & 0xFF) | ((at(p, 3) & 0xFF) << 8));
            for (LorvevelMmiListener l : listeners())
                l.notifyGetPassThruGain(gain);
            return true;
        }));
    }

    public void getAncData() {
        startStages(builtIn("MmiStageReadAncNv", RACE_ANC, anc(ANC_READ_NV), (p, s) -> {
            if (s != 0)
                return false;
            byte[] nv = data(p, 2);
            for (LorvevelMmiListener l : listeners())
                l.notifyReadAncNv(nv);
            return true;
        }));
    }

    public void saveAncData(byte[] ancData, boolean isPartnerExisting, int nvKey) {
        byte[] args = new byte[2 + (ancData == null ? 0 : ancData.length)];
        args[0] = (byte) nvKey;
        args[1] = (byte) (nvKey >> 8);
        if (ancData != null)
            System.arraycopy(ancData, 0, args, 2, ancData.length);
        // The NV write stage, whose success the device controls wait for to end a saved ANC setting.
        startStages(new MmiStage_WriteNV(this, RACE_ANC, anc(ANC_SAVE_NV, args), (p, s) -> s == 0));
    }

    public void doLeakageDetection(boolean start) {
        startStages(builtIn("MmiStageLeakageDetection", RACE_ANC, anc(ANC_LEAKAGE, (byte) (start ? 1 : 0)), (p, s) -> {
            byte finish = at(p, 2);
            byte[] result = data(p, 3);
            for (LorvevelMmiListener l : listeners())
                l.OnAncAdaptiveStatus(s, finish, result, AgentPartnerEnum.AGENT);
            return true;
        }));
    }

    // The key map and the assistant index are kept by each side: with a partner, the agent's stage
    // is followed by the same command relayed to the partner. Replies carry the answering role.

    public void getKeyMap(boolean agent, boolean isPartnerExisting) {
        KeyActionInfo.gGotGestureSetting.clear();
        byte[] payload = {(byte) (isPartnerExisting ? 1 : 0)};
        MmiStageBuiltIn.Handler h = (p, s) -> {
            List<LorvevelGestureInfo> list = new ArrayList<>();
            if (s == 0) {
                int n = at(p, 2) & 0xFF;
                for (int i = 0; i < n; i++)
                    list.add(new LorvevelGestureInfo(at(p, 3 + 2 * i) & 0xFF, at(p, 4 + 2 * i) & 0xFF));
                KeyActionInfo.gGotGestureSetting.addAll(list);
            }
            for (LorvevelMmiListener l : listeners())
                l.notifyGetKeyMap(at(p, 1), s == 0, list);
            return s == 0;
        };
        if (isPartnerExisting)
            startStages(builtIn("MmiStageGetKeyMap", RACE_KEY_MAP_GET, payload, h), relayed("MmiStageGetKeyMapRelay", RACE_KEY_MAP_GET, payload, h));
        else
            startStages(builtIn("MmiStageGetKeyMap", RACE_KEY_MAP_GET, payload, h));
    }

    public void setKeyMap(boolean agent, boolean isPartnerExisting) {
        List<LorvevelGestureInfo> toSet = KeyActionInfo.gToSetGestureSetting;
        byte[] payload = new byte[1 + 2 * toSet.size()];
        payload[0] = (byte) toSet.size();
        for (int i = 0; i < toSet.size(); i++) {
            payload[1 + 2 * i] = (byte) toSet.get(i).getGestureId();
            payload[2 + 2 * i] = (byte) toSet.get(i).getActionId();
        }
        MmiStageBuiltIn.Handler h = (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifySetKeyMap(at(p, 1), s == 0);
            return s == 0;
        };
        if (isPartnerExisting)
            startStages(builtIn("MmiStageSetKeyMap", RACE_KEY_MAP_SET, payload, h), reloadNvStage(false),
                    relayed("MmiStageSetKeyMapRelay", RACE_KEY_MAP_SET, payload, h), reloadNvStage(true));
        else
            startStages(builtIn("MmiStageSetKeyMap", RACE_KEY_MAP_SET, payload, h), reloadNvStage(false));
    }

    public void getVaIndex(boolean agent, boolean isPartnerExisting) {
        MmiStageBuiltIn.Handler h = (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifyGetVaIndex(at(p, 1), s == 0, at(p, 2));
            return s == 0;
        };
        if (isPartnerExisting)
            startStages(builtIn("MmiStageGetVaIndex", RACE_VA_INDEX_GET, new byte[0], h), relayed("MmiStageGetVaIndexRelay", RACE_VA_INDEX_GET, new byte[0], h));
        else
            startStages(builtIn("MmiStageGetVaIndex", RACE_VA_INDEX_GET, new byte[0], h));
    }

    public void setVaIndex(byte index, boolean isPartnerExisting) {
        MmiStageBuiltIn.Handler h = (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifySetVaIndex(at(p, 1), s == 0);
            return s == 0;
        };
        if (isPartnerExisting)
            startStages(builtIn("MmiStageSetVaIndex", RACE_VA_INDEX_SET, new byte[]{index}, h), reloadNvStage(false),
                    relayed("MmiStageSetVaIndexRelay", RACE_VA_INDEX_SET, new byte[]{index}, h), reloadNvStage(true));
        else
            startStages(builtIn("MmiStageSetVaIndex", RACE_VA_INDEX_SET, new byte[]{index}, h), reloadNvStage(false));
    }

    /** The key map and the assistant index are NV values: after writing them a side reloads its NV. */
    private MmiStageBuiltIn reloadNvStage(boolean partner) {
        AgentPartnerEnum role = partner ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
        MmiStageBuiltIn.Handler h = (p, s) -> {
            for (LorvevelMmiListener l : listeners())
                l.notifyReloadNv(role.getId(), s == 0);
            return s == 0;
        };
        byte[] payload = {AgentPartnerEnum.AGENT.getId()};
        return partner ? relayed("MmiStageReloadNvRelay", RACE_NV_RELOAD, payload, h) : builtIn("MmiStageReloadNv", RACE_NV_RELOAD, payload, h);
    }

    private MmiStageBuiltIn relayed(String name, int raceId, byte[] payload, MmiStageBuiltIn.Handler h) {
        return new MmiStageBuiltIn(this, name, raceId, payload, h, true);
    }

    public void getGameModeState() {
        startStages(builtIn("MmiStageGetGameMode", RACE_GAME_MODE_GET, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.notifyGameModeState(at(p, 1));
            return true;
        }));
    }

    public void setGameModeState(boolean on) {
        startStages(builtIn("MmiStageSetGameMode", RACE_GAME_MODE_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.onGameModeStateChanged(on);
            return true;
        }));
    }

    public void getAutoPlayPauseStatus() {
        startStages(builtIn("MmiStageGetAutoPlayPause", RACE_AUTO_PLAY_PAUSE_GET, new byte[0], (p, s) -> {
            if (s != 0)
                return false;
            // The in-ear sensor's on/off is what the device controls read as auto play/pause.
            for (LorvevelMmiListener l : listeners())
                l.notifyIrOnOff(at(p, 1));
            return true;
        }));
    }

    public void setAutoPlayPauseStatus(boolean on) {
        startStages(builtIn("MmiStageSetAutoPlayPause", RACE_AUTO_PLAY_PAUSE_SET, new byte[]{(byte) (on ? 1 : 0)}, (p, s) -> {
            if (s != 0)
                return false;
            for (LorvevelMmiListener l : listeners())
                l.notifyIrOnOff((byte) (on ? 1 : 0));
            return true;
        }));
    }

    public void doFactoryReset(AgentPartnerEnum role, byte[] extra) {
        byte[] payload = new byte[1 + extra.length];
        payload[0] = role.getId();
        System.arraycopy(extra, 0, payload, 1, extra.length);
        startStages(new MmiStageSendKeyEvent(this, RACE_FACTORY_RESET, payload, (p, s) -> s == 0));
    }

    public void doShutdownDevice(AgentPartnerEnum role) {
        startStages(new MmiStageSendKeyEvent(this, RACE_SHUTDOWN, new byte[]{role.getId()}, (p, s) -> s == 0));
    }

    public void sendCustomCommand(byte[] cmd, int respType) {
        startStages(builtIn("MmiStageCustomCommand", RACE_CUSTOM, cmd, (p, s) -> {
            byte[] resp = data(p, 0);
            for (LorvevelMmiListener l : listeners())
                l.notifyCustomResp(resp);
            return true;
        }));
    }
}
