package com.quavorio.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.quavorio.bluetooth.engine.EqCalibration;
import com.quavorio.bluetooth.imp.connect.BesDeviceConnector;
import com.quavorio.bluetooth.imp.control.BesDeviceStatusControl;
import com.quavorio.bluetooth.imp.control.BesEQControl;
import com.quavorio.bluetooth.imp.control.BesOTATask;
import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.AutoOff;
import com.quavorio.sdk.message.AutoOffInfo;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.message.EQSettings;
import com.quavorio.sdk.message.EnvironmentNoiseInfo;
import com.quavorio.sdk.message.EqCatIndex;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.PersoniFi2Info;
import com.quavorio.sdk.message.ProtocolVersion;
import com.quavorio.sdk.message.SetGestureParam;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.OTATask;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;
import com.quavorio.sdk.utils.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The BES path against the stand-in headset over Robolectric's GATT: connect, ANC and custom EQ
 * set and read back, firmware update, and the EQ calibration of the native library.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BesDevicePathTest {
    private static final String MAC = "12:34:56:78:9A:BC";

    /**
     * Filled by every control that listen() creates and drained one message at a time by
     * awaitMessage().
     */
    private final List<BaseMessage> received = new CopyOnWriteArrayList<>();
    /**
     * Every status the connector reports, in order. link() waits for 2 in it, and the update test
     * waits for 0 after the restart.
     */
    private final List<Integer> linkStatus = new CopyOnWriteArrayList<>();

    private HmDevice connect() {
        BesStandInGatt.install("AKG N400NC", MAC, 0xaa40);
        return link();
    }

    /**
     * Builds the device by hand with BLE as its preferred protocol and returns only after status 2
     * has arrived. If linkStatus already holds a 2 from an earlier link, the wait passes at once,
     * which is why the update test clears it first.
     */
    private HmDevice link() {
        Context context = ApplicationProvider.getApplicationContext();
        HmDevice device = new HmDevice();
        device.setBleAddress(MAC);
        device.setDeviceMAC(MAC);
        device.setDeviceName("AKG N400NC");
        device.setDevicePid("AA40");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE);
        BesDeviceConnector connector = new BesDeviceConnector(context);
        DeviceConnector.ConnectionListener listener = new DeviceConnector.ConnectionListener() {
            @Override
            public void onStatusChanged(HmDevice hmDevice, int status, DeviceProtocol protocol) {
                linkStatus.add(status);
            }

            @Override
            public void onDataReceived(BaseMessage message) {
            }
        };
        connector.registerConnectionListener(listener);
        connector.connect(device, listener);
        waitFor(() -> linkStatus.contains(2));
        return device;
    }

    /**
     * Each call makes a new control, and its listener adds to the same received list, so after a
     * second call a reply may be added more than once.
     */
    private BesDeviceStatusControl listen() {
        BesDeviceStatusControl control = new BesDeviceStatusControl();
        control.registerGlobalListener(new DeviceListener() {
            @Override
            public void onRead(HmDevice device, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }

            @Override
            public void onChanged(HmDevice device, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }
        });
        return control;
    }

    /**
     * Polls every 10 ms for at most 15 seconds and fails with "timed out". Each round idles the
     * main looper, so callbacks posted there run on the test thread.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The one-element array carries the content out of the lambda. Removing the match from
     * received means a second wait for the same ID, as for FIND_ME_STATUS in the dashboard test,
     * waits for a new reply. The copy-on-write list lets this remove happen while iterating.
     */
    private Object awaitMessage(MessageID id) {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (BaseMessage m : received) {
                if (m.getMsgID() == id) {
                    found[0] = m.getMsgContent();
                    received.remove(m);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Builds one EQ band from a band type, a gain, a centre frequency and a Q value.
     */
    private static EQIDParam band(int type, float gain, float fc, float q) {
        EQIDParam p = new EQIDParam();
        p.setBandType(type);
        p.setGainValue(gain);
        p.setFrequency(fc);
        p.setQValue(q);
        return p;
    }

    @Test
    public void setsAncAndCustomEqAndReadsThemBack() {
        HmDevice device = connect();
        BesDeviceStatusControl control = listen();

        AncSettings ambientAware = new AncSettings();
        // Filter 3 is sent; the read below expects the same 3 back from the headset.
        ambientAware.setFilter(3);
        ambientAware.setVersion(ProtocolVersion.VERSION_NEW.ordinal());
        control.setAncSetting(device, ambientAware, true, null);
        BaseMessage getAnc = new BaseMessage();
        getAnc.setMessageId(MessageID.ANC_STATUS);
        // The ANC status request carries the protocol version ordinal as its content, the same one
        // that was set on the AncSettings.
        getAnc.setMsgContent(ProtocolVersion.VERSION_NEW.ordinal());
        control.send(device, getAnc, null);
        assertEquals(3, ((AncSettings) awaitMessage(MessageID.ANC_STATUS)).getFilter());

        EQPayload payload = new EQPayload();
        LinkedList<EQIDParam> bands = new LinkedList<>();
        bands.add(band(1, 4.5f, 125f, 1.0f));
        bands.add(band(1, -3f, 1000f, 2.0f));
        bands.add(band(1, 2f, 8000f, 0.7f));
        payload.setIirParams(bands);
        payload.setBandCount(bands.size());
        payload.setLeftGain(-1.5f);
        payload.setRightGain(-1.5f);
        BesEQControl eqControl = new BesEQControl();
        // Sends three custom bands with left and right gain -1.5; the read-back below checks the
        // gain, the band count and single fields from the second and third bands.
        eqControl.setEQSetting(device, EqCatIndex.CUSTOM_EQ.getValue(), payload, true, null);
        BaseMessage getEq = new BaseMessage();
        getEq.setMessageId(MessageID.RUNNING_EQ_STATUS);
        getEq.setMsgContent(EqCatIndex.CUSTOM_EQ.getValue());
        eqControl.send(device, getEq, null);

        EQSettings eq = (EQSettings) awaitMessage(MessageID.RUNNING_EQ_STATUS);
        assertEquals(EqCatIndex.CUSTOM_EQ.getValue(), eq.getCategoryId());
        EQPayload back = eq.getEqPayload();
        assertEquals(-1.5f, back.getLeftGain(), 0f);
        assertEquals(3, back.getIirParams().size());
        assertEquals(-3f, back.getIirParams().get(1).getGainValue(), 0f);
        assertEquals(8000f, back.getIirParams().get(2).getFrequency(), 0f);
        assertEquals(0.7f, back.getIirParams().get(2).getQValue(), 0f);
    }

    @Test
    public void segmentedEqSettingsAreSetAndReadBack() {
        // Needs no control of its own, but listen() has to run so that the EQ reply reaches
        // received.
        HmDevice device = connect();
        listen();
        EQPayload designPayload = new EQPayload();
        LinkedList<EQIDParam> designBands = new LinkedList<>();
        designBands.add(band(0, 3f, 100f, 1f));
        designPayload.setIirParams(designBands);
        designPayload.setSampleRate(48);
        designPayload.setCalibration(-2f);
        EQSettings design = new EQSettings();
        design.setCategoryId(EqCatIndex.DESIGN_EQ.getValue());
        design.setEqPayload(designPayload);
        // These two extra-info entries choose the segmented EQ commands and store the design EQ,
        // with calibration -2, as a JSON list of EQSettings.
        device.setExtraInfo(HmDevice.KEY_EQ_CMD_TYPE, "segmentEQ");
        device.setExtraInfo(HmDevice.KEY_DESIGN_EQ, new Gson().toJson(List.of(design)));

        EQSettings2 eq = new EQSettings2();
        // The EQSettings2 sent carries no calibration, so the -2 checked below has to come from
        // the design EQ stored on the device.
        eq.setCategory(230);
        LinkedList<EQIDParam> bands = new LinkedList<>();
        for (int i = 0; i < 10; i++) {
            // Gains run from -5 to 4 and frequencies double from 32 Hz. Example: band 9 has gain 9
            // - 5 = 4 and frequency 32 * 512 = 16384, the two values checked at the end.
            bands.add(band(1, i - 5f, 32f * (1 << i), 2f));
        }
        eq.setIirParams(bands);
        eq.setBandCount(bands.size());
        BesEQControl eqControl = new BesEQControl();
        eqControl.setEQSettings2(device, eq, null);
        eqControl.getEQSettings2(device, 230, null);

        // The getEQSettings2 call for category 230 produces this reply, which must carry the
        // category back.
        EQSettings2 back = (EQSettings2) awaitMessage(MessageID.EQ_SETTINGS2);
        assertEquals(230, back.getCategory());
        assertEquals(-2f, back.getCalibration(), 0f);
        assertEquals(10, back.getIirParams().size());
        assertEquals(4f, back.getIirParams().get(9).getGainValue(), 0f);
        assertEquals(16384f, back.getIirParams().get(9).getFrequency(), 0f);
    }

    @Test
    public void dashboardSettingsKeepWhatWasSet() {
        HmDevice device = connect();
        BesDeviceStatusControl control = listen();

        BaseMessage autoOff = new BaseMessage();
        autoOff.setMessageId(MessageID.SET_AUTO_OFF_POWER_STATUS);
        // Turns auto-off on with a time of 60 in the new protocol version; the device status read
        // below has to show both.
        autoOff.setMsgContent(new AutoOff(ProtocolVersion.VERSION_NEW.ordinal(), true, 60f));
        control.send(device, autoOff, null);
        BaseMessage status = new BaseMessage();
        status.setMessageId(MessageID.DEV_STATUS);
        control.send(device, status, null);
        // The device status reply's content is an HmDevice, and auto-off is read from its status.
        AutoOffInfo off = ((HmDevice) awaitMessage(MessageID.DEV_STATUS)).getDevStatus().getAutoOff();
        assertTrue(off.isOn());
        assertEquals(60, off.getTime());

        MyBudsInfo beep = new MyBudsInfo();
        beep.setLeftBeeping(1);
        beep.setRightBeeping(0);
        BaseMessage findMe = new BaseMessage();
        findMe.setMessageId(MessageID.FIND_ME_STATUS);
        findMe.setMsgContent(beep);
        control.send(device, findMe, null);
        // Only the left bud is set to beep, so the reply shows 1 for left and 0 for right.
        MyBudsInfo beeping = (MyBudsInfo) awaitMessage(MessageID.FIND_ME_STATUS);
        assertEquals(1, beeping.getLeftBeeping());
        assertEquals(0, beeping.getRightBeeping());
        MyBudsInfo both = new MyBudsInfo();
        both.setLeftBeeping(1);
        both.setRightBeeping(1);
        // The same state is set again, now through setFindMyBuds with both buds on; awaitMessage
        // has already taken the first reply, so the next wait sees the new one.
        control.setFindMyBuds(device, both, null);
        control.getFindMyBuds(device, null);
        MyBudsInfo bothBeeping = (MyBudsInfo) awaitMessage(MessageID.FIND_ME_STATUS);
        assertEquals(1, bothBeeping.getLeftBeeping());
        assertEquals(1, bothBeeping.getRightBeeping());

        BaseMessage setGesture = new BaseMessage();
        setGesture.setMessageId(MessageID.SET_GESTURE_CONTROL);
        // Sets one gesture, ID 0x04 with action 0x08, which the batch reply below must contain.
        setGesture.setMsgContent(new SetGestureParam(ProtocolVersion.VERSION_NEW.ordinal(), 1,
                List.of(new GestureInfo(true, 0x04, 0x08))));
        control.send(device, setGesture, null);
        BaseMessage getGesture = new BaseMessage();
        getGesture.setMessageId(MessageID.GESTURE_CONTROL);
        control.send(device, getGesture, null);
        // The request goes out as GESTURE_CONTROL, but the reply arrives as
        // GESTURE_CONTROL_IN_BATCH with a list of GestureInfo as its content.
        @SuppressWarnings("unchecked")
        List<GestureInfo> gestures = (List<GestureInfo>) awaitMessage(MessageID.GESTURE_CONTROL_IN_BATCH);
        assertTrue(gestures.stream().anyMatch(g -> g.getGestureId() == 0x04 && g.getActionId() == 0x08));

        BaseMessage prompts = new BaseMessage();
        prompts.setMessageId(MessageID.SET_VOICE_PROMPTS_STATUS);
        MultiLangVoicePrompt tone = new MultiLangVoicePrompt();
        tone.setVoiceType(MultiLangVoicePrompt.VoiceType.TONE);
        prompts.setMsgContent(tone);
        control.send(device, prompts, null);
        BaseMessage getPrompts = new BaseMessage();
        getPrompts.setMessageId(MessageID.REQ_VOICE_PROMPTS_STATUS);
        control.send(device, getPrompts, null);
        assertEquals(MultiLangVoicePrompt.VoiceType.TONE,
                ((MultiLangVoicePrompt) awaitMessage(MessageID.REQ_VOICE_PROMPTS_STATUS)).getVoiceType());

        control.getBatteryInfo(device, null);
        BatteryInfo battery = (BatteryInfo) awaitMessage(MessageID.BATTERY_STATUS);
        assertEquals(80, battery.getMasterLevel());
        assertEquals(60, battery.getBoxLevel());
    }

    @Test
    public void personiFiStateAndFitChecksComeFromTheHeadset() {
        HmDevice device = connect();
        BesDeviceStatusControl control = listen();
        BesEQControl eqControl = new BesEQControl();
        // Sends status 1, -1 for both hearing-test fields and hearing test file 3; the set reply
        // already carries file 3.
        eqControl.setPersoniFiStatus(device, new PersoniFi2Info(1, -1, -1, 3), null);
        PersoniFi2Info set = (PersoniFi2Info) awaitMessage(MessageID.PERSONIFI2_STATUS);
        assertEquals(3, set.getHearingTestFile());
        eqControl.getPersoniFiStatus(device, null);
        PersoniFi2Info read = (PersoniFi2Info) awaitMessage(MessageID.PERSONIFI2_STATUS);
        assertEquals(1, read.getPersoniFiStatus());
        // The read-back shows hearing test status 0, not the -1 sent, while the status and the
        // file are kept.
        assertEquals(0, read.getHearingTestStatus());
        assertEquals(3, read.getHearingTestFile());

        control.environmentNoiseChecking(device, null);
        EnvironmentNoiseInfo noise = (EnvironmentNoiseInfo) awaitMessage(MessageID.ENVIRONMENT_CHECKING);
        assertEquals(32, noise.getLeftLevel());
        assertEquals(34, noise.getRightLevel());
    }

    @Test
    public void loudEnvironmentNoiseIsReadAsLoud() {
        BesStandInGatt.install("AKG N400NC", MAC, 0xaa40).setEnvironmentNoise(130, 300);
        HmDevice device = link();
        listen().environmentNoiseChecking(device, null);
        EnvironmentNoiseInfo noise = (EnvironmentNoiseInfo) awaitMessage(MessageID.ENVIRONMENT_CHECKING);
        assertEquals(130, noise.getLeftLevel());
        assertEquals(300, noise.getRightLevel());
    }

    @Test
    public void firmwareUpdateReachesRebootAndDeviceReportsNewVersion() throws Exception {
        HmDevice device = connect();
        // A 3000-byte image filled from a Random seeded with 7, so every run writes the same bytes
        // to the temporary file.
        byte[] image = new byte[3000];
        new Random(7).nextBytes(image);
        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(file.getPath());
        config.setVersion("2.1.5");
        OTADfuInfo dfuInfo = new OTADfuInfo("1.0.0");
        dfuInfo.setDeviceProtocol("HmOtaMgr");
        dfuInfo.setFwFileType(1);
        List<OTAStatus> statuses = new CopyOnWriteArrayList<>();
        List<Integer> progress = new CopyOnWriteArrayList<>();
        BesOTATask task = new BesOTATask();
        task.setDevice(device);
        task.setOtaConfig(config);
        task.startDataTransfer(dfuInfo, 50, false, new OTATask.StatusListener() {
            @Override
            public void onOTAStatusChanged(OTAStatus status) {
                statuses.add(status);
            }

            @Override
            public void onOTAProgressChanged(int value) {
                progress.add(value);
            }
        });
        // Ends on either reboot or failure, so a failed update fails the assertions below instead
        // of hitting the 15-second limit.
        waitFor(() -> statuses.contains(OTAStatus.STATUS_REBOOT) || statuses.contains(OTAStatus.STATUS_FAILED));
        // The first status must be STARTED, the transfer must have finished, the last status must
        // be REBOOT, and the last progress value must be 100.
        assertEquals(OTAStatus.STATUS_STARTED, statuses.get(0));
        assertTrue(statuses.contains(OTAStatus.STATUS_TRANSFER_DONE));
        assertEquals(OTAStatus.STATUS_REBOOT, statuses.get(statuses.size() - 1));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));

        // The headset restarts with the new firmware: the link drops, and once connected again the
        // headset announces the new version.
        waitFor(() -> linkStatus.contains(0));
        // it plays audio again once it has started
        waitFor(() -> BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED);
        // Both lists are cleared before linking again: link() would otherwise see the 2 from the
        // first connection and return at once, and old messages could satisfy the wait for the new
        // version.
        received.clear();
        linkStatus.clear();
        link();
        listen();
        // The version the headset reports after the restart must be the 2.1.5 from the OTA config,
        // not the 1.0.0 given as the current one.
        waitFor(() -> received.stream().anyMatch(m -> m.getMsgID() == MessageID.DEVICE_INFO
                && "2.1.5".equals(((HmDevice) m.getMsgContent()).getFirmwareVer())));
    }

    /**
     * The image path points to a file that this test never creates.
     */
    @Test
    public void firmwareUpdateWithoutImageFails() {
        HmDevice device = connect();
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(new File("missing-image.bin").getAbsolutePath());
        config.setVersion("2.0.0");
        OTADfuInfo dfuInfo = new OTADfuInfo("1.0.0");
        dfuInfo.setDeviceProtocol("HmOtaMgr");
        List<OTAStatus> statuses = new CopyOnWriteArrayList<>();
        BesOTATask task = new BesOTATask();
        task.setDevice(device);
        task.setOtaConfig(config);
        task.startDataTransfer(dfuInfo, 50, false, new OTATask.StatusListener() {
            @Override
            public void onOTAStatusChanged(OTAStatus status) {
                statuses.add(status);
            }

            @Override
            public void onOTAProgressChanged(int value) {
            }
        });
        // Checked right after startDataTransfer returns, with no wait, so FAILED has to be
        // reported during that call and be the only status.
        assertEquals(List.of(OTAStatus.STATUS_FAILED), statuses);
    }

    /**
     * Runs EqCalibration on payloads alone, with a design band of gain 2 at 1000 Hz and Q 1.
     */
    @Test
    public void calibrationAttenuatesBoostAboveDesignAndKeepsCutsAtZero() {
        EQPayload design = new EQPayload();
        LinkedList<EQIDParam> designBands = new LinkedList<>();
        designBands.add(band(1, 2f, 1000f, 1f));
        design.setIirParams(designBands);

        EQPayload boost = new EQPayload();
        LinkedList<EQIDParam> boostBands = new LinkedList<>();
        boostBands.add(band(1, 6f, 1000f, 1f));
        boost.setIirParams(boostBands);
        boost.setSampleRate(48000);
        float calib = EqCalibration.getInstance().getCalibration(design, boost);
        // A boost of 6 at the same band is expected to give a calibration of about -6, within 0.2.
        assertEquals(-6f, calib, 0.2f);

        EQPayload cut = new EQPayload();
        LinkedList<EQIDParam> cutBands = new LinkedList<>();
        cutBands.add(band(1, -6f, 1000f, 1f));
        cut.setIirParams(cutBands);
        // A cut of -6 at the same band is expected to give exactly 0.
        assertEquals(0f, EqCalibration.getInstance().getCalibration(design, cut), 0f);
    }
}
