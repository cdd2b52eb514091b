package com.quavorio.cmdctrl.imp.control.u3.lorvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvevel.standin.LorvevelStandInHeadset;
import com.lorvevel.standin.StandInRfcommDevice;
import com.quavorio.akg.headphone.cmdctrl.N5NCControl;
import com.quavorio.akg.headphone.cmdctrl.N9NCControl;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.sdk.cst.FirmwareType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQSettings2;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import static org.robolectric.Shadows.shadowOf;

/**
 * The chip-vendor path from CmdCtrl (the app's N9NCControl) to the stand-in headset over an RFCOMM socket: connect, ANC
 * and a custom EQ set and read back, then a firmware update that ends with the new version; with two headsets connected,
 * an EQ set for one reaches that one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {StandInRfcommDevice.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LorvevelControlPathTest {
    private static final String MAC = "00:1A:7D:DA:71:13";
    // The listener writes to this list while waitFor iterates it, and the copy-on-write list lets
    // both happen without a ConcurrentModificationException. JUnit makes a new test instance for
    // each test, so each test starts with an empty list.
    private final List<BaseMessage> received = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        // Runs after each test, including a failed one, so StandInRfcommDevice is cleared before
        // the next test serves headsets on the same MAC.
        StandInRfcommDevice.clear();
    }

    @Test
    public void connectSetAncAndEqReadBackAndUpdateFirmware() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants the runtime Bluetooth permissions on the Robolectric application, so code that
        // checks them during connect sees them granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        LorvevelStandInHeadset headset = new LorvevelStandInHeadset("AB1568", "1001", "Stand-in headset", "1.0.0", 0x0A5C, 0x4010);
        StandInRfcommDevice.serve(MAC, headset);

        HmDevice device = new HmDevice();
        device.setDeviceMAC(MAC);
        device.setDeviceName("Stand-in headset");
        device.setDevicePid("4010");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        CmdCtrl.INSTANCE.init(device, N9NCControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));

        CmdCtrl.INSTANCE.connect(app, device);
        // Waits for a CONNECT_STATUS carrying TRUE; a FALSE report does not match, and the wait
        // would run on to its 20 second limit.
        waitFor("connected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.TRUE.equals(m.getMsgContent()));
        assertTrue(CmdCtrl.INSTANCE.isConnected(device));

        // ANC on, saved as the card UI's ANC cards send it, then read back from the headset
        AncSettings anc = new AncSettings();
        anc.setFilter(1);
        CmdCtrl.INSTANCE.setAncSetting(device, anc, 1);
        waitFor("ANC set", m -> m.getMsgID() == MessageID.ANC_STATUS);
        // Checks that the headset itself took filter 1, not just that an ANC_STATUS came back.
        assertEquals(1, headset.getAncFilter());
        // The ANC_STATUS that answered the set is still in the list; without this clear, waitFor
        // would return it as the read's answer.
        received.clear();
        CmdCtrl.INSTANCE.getAncSetting(device);
        BaseMessage ancRead = waitFor("ANC read", m -> m.getMsgID() == MessageID.ANC_STATUS);
        assertEquals(1, ((AncSettings) ancRead.getMsgContent()).getFilter());

        // A preset from the app's list for this product (categories 1, 2, 3, 19, 20), then read back
        EQSettings2 preset = new EQSettings2();
        preset.setCategory(20);
        preset.setSampleRate(48000);    // as the card UI sends every EQ
        received.clear();
        CmdCtrl.INSTANCE.setEQSettings2(device, preset, false);
        CmdCtrl.INSTANCE.getEQSettings2(device, 255);
        // The instanceof check passes over any EQ_SETTINGS2 message whose content is not an
        // EQSettings2, so only an answer carrying settings can match.
        BaseMessage presetRead = waitFor("preset EQ read", m -> m.getMsgID() == MessageID.EQ_SETTINGS2 && m.getMsgContent() instanceof EQSettings2);
        assertEquals(20, ((EQSettings2) presetRead.getMsgContent()).getCategory());

        // A custom EQ of three bands, then the running EQ read back
        EQSettings2 eq = new EQSettings2();
        eq.setCategory(EQSettings2.CUSTOMIZED_EQ);   // the card UI's custom EQ
        eq.setSampleRate(48000);
        eq.setBandCount(3);
        LinkedList<EQIDParam> bands = new LinkedList<>();
        // Each row is one band as frequency, gain and Q, in the order the setters below use; the
        // read-back is compared row by row with a tolerance of 0.01.
        float[][] values = {{100f, 4f, 1f}, {1000f, -3f, 2f}, {8000f, 6f, 1.5f}};
        for (float[] v : values) {
            EQIDParam band = new EQIDParam();
            band.setFrequency(v[0]);
            band.setGainValue(v[1]);
            band.setQValue(v[2]);
            bands.add(band);
        }
        eq.setIirParams(bands);
        // Clears the preset's messages so that the EQ read found below cannot be the preset's
        // answer with category 20.
        received.clear();
        CmdCtrl.INSTANCE.setEQSettings2(device, eq, false);
        // The read is queued behind the write, so it answers with what the write stored.
        CmdCtrl.INSTANCE.getEQSettings2(device, 255);
        BaseMessage eqRead = waitFor("EQ read", m -> m.getMsgID() == MessageID.EQ_SETTINGS2 && m.getMsgContent() instanceof EQSettings2);
        EQSettings2 running = (EQSettings2) eqRead.getMsgContent();
        assertEquals(EQSettings2.CUSTOMIZED_EQ, running.getCategory());
        assertEquals(3, running.getIirParams().size());
        // The bands must come back in the order they were sent, since index i is compared with row
        // i.
        for (int i = 0; i < 3; i++) {
            assertEquals(values[i][0], running.getIirParams().get(i).getFrequency(), 0.01f);
            assertEquals(values[i][1], running.getIirParams().get(i).getGainValue(), 0.01f);
            assertEquals(values[i][2], running.getIirParams().get(i).getQValue(), 0.01f);
        }

        // Firmware update from a small file
        File image = File.createTempFile("fota", ".bin");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The body bytes follow i * 7 cut to a byte, so i = 40 gives 280, stored as 24; the
            // 1500 bytes come after a one-line ASCII version header.
            byte[] body = new byte[1500];
            for (int i = 0; i < body.length; i++)
                body[i] = (byte) (i * 7);
            out.write("version=2.0.0\n".getBytes(StandardCharsets.US_ASCII));
            out.write(body);
        }
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(image.getAbsolutePath());
        // The config version matches the header line and the version the headset must report
        // afterwards.
        config.setVersion("2.0.0");
        received.clear();
        CmdCtrl.INSTANCE.startOta(device, new OTADfuInfo("1.0.0"), config);
        // Intermediate OTA_STATUS reports do not match, so the wait ends only on STATUS_SUCCEED or
        // after 20 seconds.
        waitFor("FOTA succeeded", m -> m.getMsgID() == MessageID.OTA_STATUS && m.getMsgContent() == OTAStatus.STATUS_SUCCEED);
        assertEquals("2.0.0", headset.getFirmwareVersion());
        // and the app reads the new version from the headset
        received.clear();
        // Asks for the headset's version only; the answer's content is a map keyed by
        // FirmwareType.
        CmdCtrl.INSTANCE.getFirmwareVer(device, new ArrayList<>(Collections.singletonList(FirmwareType.Headset)));
        BaseMessage version = waitFor("firmware version", m -> m.getMsgID() == MessageID.FIRMWARE_STATUS);
        assertEquals("2.0.0", ((Map<?, ?>) version.getMsgContent()).get(FirmwareType.Headset));
    }

    @Test
    public void ancCardSettingAfterTheDashboardReadsReachesTheHeadset() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        LorvevelStandInHeadset headset = new LorvevelStandInHeadset("AB1568", "1001", "AKG N5 Hybrid", "1.0.0", 0x0A5C, 0x20B9);
        StandInRfcommDevice.serve(MAC, headset);
        HmDevice device = new HmDevice();
        device.setDeviceMAC(MAC);
        device.setDevicePid("20B9");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        CmdCtrl.INSTANCE.init(device, N5NCControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));
        CmdCtrl.INSTANCE.connect(app, device);
        waitFor("connected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.TRUE.equals(m.getMsgContent()));

        // The dashboard's reads (among them the voice prompt language, which this chip can't read)
        // must not hold up the ANC card's setting behind them.
        CmdCtrl.INSTANCE.getAllDashboardCommands(device);
        AncSettings anc = new AncSettings();
        anc.setFilter(1);
        CmdCtrl.INSTANCE.setAncSetting(device, anc, 1);
        // Polls the headset's filter directly rather than the messages, idling the main looper
        // each 20 ms round and stopping after 20 seconds either way; the assert below then fails
        // if the set never landed.
        long end = System.currentTimeMillis() + 20000;
        while (headset.getAncFilter() != 1 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, headset.getAncFilter());
        // and the dashboard's firmware version read got the headset's version, not another read's answer
        BaseMessage version = waitFor("firmware version", m -> m.getMsgID() == MessageID.FIRMWARE_STATUS && !((Map<?, ?>) m.getMsgContent()).isEmpty());
        assertEquals("1.0.0", ((Map<?, ?>) version.getMsgContent()).get(FirmwareType.Headset));
    }

    @Test
    public void firmwareUpdateIsRefusedOnLowBattery() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        LorvevelStandInHeadset headset = new LorvevelStandInHeadset("AB1552", "1001", "Stand-in headset", "1.0.0", 0x0A5C, 0x4010);
        headset.setBattery(20);
        StandInRfcommDevice.serve(MAC, headset);
        HmDevice device = new HmDevice();
        device.setDeviceMAC(MAC);
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        CmdCtrl.INSTANCE.init(device, N9NCControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));
        CmdCtrl.INSTANCE.connect(app, device);
        waitFor("connected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.TRUE.equals(m.getMsgContent()));

        File image = File.createTempFile("fota", ".bin");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Only the version header is written and no body, since the update has to stop before
            // any transfer.
            out.write("version=2.0.0\n".getBytes(StandardCharsets.US_ASCII));
        }
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(image.getAbsolutePath());
        config.setVersion("2.0.0");
        received.clear();
        CmdCtrl.INSTANCE.startOta(device, new OTADfuInfo("1.0.0"), config);
        // The transfer needs 50 % battery; below that it fails before any image byte is sent.
        waitFor("FOTA failed", m -> m.getMsgID() == MessageID.OTA_STATUS && m.getMsgContent() == OTAStatus.STATUS_FAILED);
        // The headset keeps 1.0.0, which shows that nothing was committed.
        assertEquals("1.0.0", headset.getFirmwareVersion());
    }

    @Test
    public void eqSetForTheSecondOfTwoHeadsetsReachesThatOneOnly() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // One listener serves both devices and the message's device is not checked, so the clears
        // before each connect and each request are what tie a match to the latest call.
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));
        HmDevice[] devices = new HmDevice[2];
        String[] macs = {MAC, "00:1A:7D:DA:71:14"};
        for (int i = 0; i < 2; i++) {
            StandInRfcommDevice.serve(macs[i], new LorvevelStandInHeadset("AB1568", "1001", "Stand-in headset", "1.0.0", 0x0A5C, 0x4010));
            devices[i] = new HmDevice();
            devices[i].setDeviceMAC(macs[i]);
            devices[i].setDevicePid("4010");
            devices[i].setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
            CmdCtrl.INSTANCE.init(devices[i], N9NCControl.class.getName());
            received.clear();
            CmdCtrl.INSTANCE.connect(app, devices[i]);
            waitFor("connected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.TRUE.equals(m.getMsgContent()));
        }

        // A preset for the second headset, read back from it; the first keeps its own EQ
        EQSettings2 preset = new EQSettings2();
        preset.setCategory(20);
        preset.setSampleRate(48000);
        received.clear();
        CmdCtrl.INSTANCE.setEQSettings2(devices[1], preset, false);
        CmdCtrl.INSTANCE.getEQSettings2(devices[1], 255);
        BaseMessage secondRead = waitFor("second's EQ read", m -> m.getMsgID() == MessageID.EQ_SETTINGS2 && m.getMsgContent() instanceof EQSettings2);
        assertEquals(20, ((EQSettings2) secondRead.getMsgContent()).getCategory());
        received.clear();
        CmdCtrl.INSTANCE.getEQSettings2(devices[0], 255);
        BaseMessage firstRead = waitFor("first's EQ read", m -> m.getMsgID() == MessageID.EQ_SETTINGS2 && m.getMsgContent() instanceof EQSettings2);
        // The first headset was never sent the preset, so its category must differ from 20.
        assertNotEquals(20, ((EQSettings2) firstRead.getMsgContent()).getCategory());
    }

    // Polls for at most 20 seconds. Each round idles the paused main looper so posted callbacks
    // run, scans received in order, and returns the first match without removing it. On timeout,
    // the error names what was awaited and lists every message received.
    private BaseMessage waitFor(String what, Predicate<BaseMessage> test) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (BaseMessage m : received) {
                if (test.test(m))
                    return m;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what + "; got " + received);
    }
}
