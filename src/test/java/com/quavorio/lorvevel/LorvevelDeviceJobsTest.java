/*
 * connect runs before each test: it registers the headset object for MAC with StandInRfcommDevice,
 * has CmdCtrl build a LorvevelControl for an HmDevice with that MAC, adds a listener that puts
 * every message into received, connects, and waits for the connected status. Each test then sends
 * one command through the control's base or EQ part and uses waitFor to pick the answer out of
 * received while running the paused main looper. The listener must be added before connect, or the
 * connected status would be missed.
 */
package com.quavorio.lorvevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.lorvevel.standin.LorvevelStandInHeadset;
import com.lorvevel.standin.StandInRfcommDevice;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.imp.control.u3.lorvevel.LorvevelControl;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.BatteryInfo;
import com.quavorio.sdk.message.GestureInfo;
import com.quavorio.sdk.message.MultiLangVoicePrompt;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.message.PersoniFi2Info;
import com.quavorio.sdk.message.StandbyMode;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.MessageID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The device jobs of the chip-vendor path against the stand-in headset, each from the product's
 * control through the SDK and the RACE link and back: battery, gestures, standby mode,
 * find-my-buds, voice prompt language, the PersoniFi hearing test steps, the factory reset, and the
 * link dropping.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {StandInRfcommDevice.class})
@LooperMode(LooperMode.Mode.PAUSED)
public class LorvevelDeviceJobsTest {
    // The same string registers the headset and names the device, so the link CmdCtrl opens to the
    // device reaches this headset.
    private static final String MAC = "00:1A:7D:DA:71:14";
    // A copy-on-write list lets waitFor iterate over it while the listener appends, with no
    // ConcurrentModificationException.
    private final List<BaseMessage> received = new CopyOnWriteArrayList<>();
    private LorvevelStandInHeadset headset;
    private HmDevice device;
    private LorvevelControl control;

    @Before
    public void connect() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        // Grants the Bluetooth connect permission that Android checks before an RFCOMM link may be
        // opened.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        headset = new LorvevelStandInHeadset("AB1552", "1001", "Stand-in headset", "1.0.0", 0x0A5C, 0x4010);
        StandInRfcommDevice.serve(MAC, headset);
        device = new HmDevice();
        device.setDeviceMAC(MAC);
        device.setDeviceName("Stand-in headset");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        // CmdCtrl creates the control from its class name and returns it; the cast holds only
        // because that name is given.
        control = (LorvevelControl) CmdCtrl.INSTANCE.init(device, LorvevelControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));
        CmdCtrl.INSTANCE.connect(app, device);
        waitFor("connected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.TRUE.equals(m.getMsgContent()));
        // Drops the connection messages, so the tests see only the answers to their own commands.
        received.clear();
    }

    @After
    public void tearDown() {
        StandInRfcommDevice.clear();
    }

    @Test
    public void batteryLevelComesFromTheHeadset() throws InterruptedException {
        headset.setBattery(57);
        control.getBaseDeviceControl().getBatteryInfo(device, null);
        BaseMessage msg = waitFor("battery", m -> m.getMsgID() == MessageID.BATTERY_STATUS);
        // The level set on the headset object (57) comes back as the master level of the
        // BATTERY_STATUS content.
        assertEquals(57, ((BatteryInfo) msg.getMsgContent()).getMasterLevel());
    }

    @Test
    public void gestureSetIsReadBack() throws InterruptedException {
        // Even gesture ids belong to the right side, which is where this headset's agent is.
        List<GestureInfo> gestures = new ArrayList<>();
        gestures.add(new GestureInfo(2, 7));
        control.getBaseDeviceControl().setGestureStatus(device, gestures, null);
        // The set also answers with GESTURE_STATUS; clearing afterwards keeps waitFor from
        // returning that answer for the read.
        waitFor("gesture set", m -> m.getMsgID() == MessageID.GESTURE_STATUS);
        received.clear();
        control.getBaseDeviceControl().getGestureStatus(device, 0xFF, null);
        BaseMessage msg = waitFor("gesture read", m -> m.getMsgID() == MessageID.GESTURE_STATUS);
        @SuppressWarnings("unchecked")
        List<GestureInfo> read = (List<GestureInfo>) msg.getMsgContent();
        assertEquals(1, read.size());
        assertEquals(2, read.get(0).getGestureId());
        assertEquals(7, read.get(0).getActionId());
    }

    @Test
    public void standbyModeSetIsReadBack() throws InterruptedException {
        // The mode is passed as the ordinal of its enum value.
        control.getBaseDeviceControl().setAutoStandbyMode(device, StandbyMode.ModeType.KeepAncMode.ordinal(), null);
        waitFor("standby set", m -> m.getMsgID() == MessageID.SET_STANDBY_MODE);
        control.getBaseDeviceControl().getAutoStandbyMode(device, null);
        BaseMessage msg = waitFor("standby read", m -> m.getMsgID() == MessageID.REQ_STANDBY_MODE);
        @SuppressWarnings("unchecked")
        List<StandbyMode> modes = (List<StandbyMode>) msg.getMsgContent();
        for (StandbyMode mode : modes)
            assertEquals(mode.getMode() == StandbyMode.ModeType.KeepAncMode ? 1 : 0, mode.getModeStatus());
    }

    @Test
    public void ancLevelWithAFractionIsReadBack() throws InterruptedException {
        // the headset keeps the level in hundredths
        AncSettings anc = new AncSettings();
        anc.setFilter(1);
        // With the level in hundredths, 1.5 is kept as 150 and must read back as 1.5 within 0.001.
        anc.setLevel(1.5f);
        control.getBaseDeviceControl().setAncSetting(device, anc, true, null);
        waitFor("ANC set", m -> m.getMsgID() == MessageID.ANC_STATUS);
        received.clear();
        control.getBaseDeviceControl().getAncSetting(device, null);
        // Pushes are skipped, so the message checked is the answer to the read and not a change
        // the headset reports by itself.
        BaseMessage msg = waitFor("ANC read", m -> m.getMsgID() == MessageID.ANC_STATUS && !m.isPush());
        assertEquals(1.5f, ((AncSettings) msg.getMsgContent()).getLevel(), 0.001f);
    }

    @Test
    public void findMyBudsRingsAndIsReported() throws InterruptedException {
        MyBudsInfo ring = new MyBudsInfo();
        ring.setLeftBeeping(1);
        control.getBaseDeviceControl().setFindMyBuds(device, ring, null);
        BaseMessage msg = waitFor("find my buds", m -> m.getMsgID() == MessageID.FIND_ME_STATUS);
        // The echo reports the left bud beeping with the value sent, 1.
        assertEquals(1, ((MyBudsInfo) msg.getMsgContent()).getLeftBeeping());
    }

    @Test
    public void voicePromptLanguageIsSet() throws InterruptedException {
        MultiLangVoicePrompt prompt = new MultiLangVoicePrompt();
        prompt.setVoiceType(MultiLangVoicePrompt.VoiceType.LANGUAGE);
        prompt.setLanguageType(MultiLangVoicePrompt.FRENCH);
        control.getBaseDeviceControl().setVoicePromptsStatus(device, prompt, null);
        BaseMessage msg = waitFor("voice prompt", m -> m.getMsgID() == MessageID.SET_MULTI_LANG_STATUS);
        // The content of SET_MULTI_LANG_STATUS is the language constant itself.
        assertEquals(MultiLangVoicePrompt.FRENCH, msg.getMsgContent());
    }

    @Test
    public void personiFiHearingTestStepIsReported() throws InterruptedException {
        PersoniFi2Info step = new PersoniFi2Info();
        step.setPersoniFiStatus(1);
        step.setHearingTestStatus(2);
        step.setHearingTestFile(3);
        step.setHearingTestFileSide(1);
        // PersoniFi goes through the EQ control, not the base device control.
        control.getEqControl().setPersoniFiStatus(device, step, null);
        BaseMessage echo = waitFor("PersoniFi set", m -> m.getMsgID() == MessageID.PERSONIFI2_STATUS
                && ((PersoniFi2Info) m.getMsgContent()).getPersoniFiStatus() == 1);
        assertEquals(3, ((PersoniFi2Info) echo.getMsgContent()).getHearingTestFile());
        // The headset then reports the test step as its own change
        waitFor("hearing test step", m -> m.getMsgID() == MessageID.PERSONIFI2_STATUS && m.isPush()
                && ((PersoniFi2Info) m.getMsgContent()).getHearingTestStatus() == 2);
        // At least the echo and the pushed step are in received.
        assertTrue(received.size() >= 2);
    }

    @Test
    public void factoryResetAnswerLetsTheNextCommandThroughBeforeTheHeadsetRestarts() throws InterruptedException {
        // The reset and the next command are sent back to back; the test needs the standby answer
        // first and the disconnect after it.
        control.getBaseDeviceControl().setFactoryReset(device, null);
        control.getBaseDeviceControl().getAutoStandbyMode(device, null);
        waitFor("the next command's answer", m -> m.getMsgID() == MessageID.REQ_STANDBY_MODE);
        waitFor("disconnected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.FALSE.equals(m.getMsgContent()));
    }

    @Test
    public void headsetSwitchedOffIsReportedDisconnected() throws InterruptedException {
        headset.powerOff();
        waitFor("disconnected", m -> m.getMsgID() == MessageID.CONNECT_STATUS && Boolean.FALSE.equals(m.getMsgContent()));
        // CmdCtrl also reports the device as not connected after the headset object powers off.
        assertFalse(CmdCtrl.INSTANCE.isConnected(device));
    }

    // Polls for up to 15 s and returns the first recorded message that matches, which may be older
    // than the last command; hence the clears after set steps. Under the paused looper mode,
    // posted main-thread work runs only when the looper is idled, so each pass idles it before
    // looking and sleeps 20 ms after. On timeout, the error lists everything received.
    private BaseMessage waitFor(String what, Predicate<BaseMessage> test) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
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
