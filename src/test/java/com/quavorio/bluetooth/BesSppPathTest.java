/*
 * Two Robolectric tests drive the BES classes against the headset set up by
 * BesStandInGatt.install, and each step waits on listener callbacks rather than on return values.
 * The first test passes one HmDevice and one status listener through BesDeviceConnector,
 * BesDeviceStatusControl and BesOTATask in turn, then builds a fresh connector and control for the
 * second link. The second test calls SppConnector.connect twice on one device and checks which of
 * the two sockets stays connected. The sockets are captured through
 * ShadowStandInBluetoothDevice.register. Shared lists collect the callbacks, and waitFor polls
 * them while running the main looper.
 */
package com.quavorio.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.bluetooth.imp.connect.BesDeviceConnector;
import com.quavorio.bluetooth.imp.control.BesDeviceStatusControl;
import com.quavorio.bluetooth.imp.control.BesOTATask;
import com.quavorio.bluetooth.ota.spp.connect.connect.SppConnector;
import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.bluetooth.standin.ShadowStandInBluetoothDevice;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.control.DeviceListener;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.ProtocolVersion;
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
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The BES path over SPP (RFCOMM) to the stand-in headset: connect, ANC set and read back, and a
 * firmware update through BesOTATask's SPP service to its reboot, after which the device reports
 * the new version; and the update's SPP link connected again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, shadows = ShadowStandInBluetoothDevice.class)
public class BesSppPathTest {
    /**
     * The same address goes to BesStandInGatt.install and is set as both the BLE address and the
     * device MAC, so the connect calls target the installed device.
     */
    private static final String MAC = "12:34:56:78:9A:CD";

    /**
     * Polls the condition until it holds, and fails the test after 20 seconds of wall-clock time.
     * Each round runs main-looper tasks due within 10 ms and also sleeps 10 ms for real, so work
     * posted to the looper and work on other threads both get time to advance. An interrupt
     * becomes an AssertionError, so it fails the test instead of being swallowed.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void ancAndFirmwareUpdateOverSpp() throws Exception {
        BesStandInGatt.install("AKG N400NC", MAC, 0xaa40);
        Context context = ApplicationProvider.getApplicationContext();
        HmDevice device = new HmDevice();
        device.setBleAddress(MAC);
        device.setDeviceMAC(MAC);
        device.setDeviceName("AKG N400NC");
        // PROTOCOL_SPP is what separates this path from BesSdkControlTest, which sets PROTOCOL_BLE
        // on its device.
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP);
        // A CopyOnWriteArrayList lets waitFor iterate the statuses on the test thread while the
        // listener appends to them from whichever thread calls back.
        List<Integer> linkStatus = new CopyOnWriteArrayList<>();
        DeviceConnector.ConnectionListener connection = statusInto(linkStatus);
        BesDeviceConnector connector = new BesDeviceConnector(context);
        connector.registerConnectionListener(connection);
        // The listener is both registered and passed to connect. The waits use contains rather
        // than exact lists, so it does not matter whether one or both routes report a status.
        connector.connect(device, connection);
        waitFor(() -> linkStatus.contains(2));

        List<BaseMessage> received = new CopyOnWriteArrayList<>();
        BesDeviceStatusControl control = new BesDeviceStatusControl();
        control.registerGlobalListener(new DeviceListener() {
            @Override
            public void onRead(HmDevice hmDevice, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }

            @Override
            public void onChanged(HmDevice hmDevice, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }
        });
        // Filter 2 is set and then read back with a separate ANC_STATUS request. The wait passes
        // only once a reply carries filter 2, so an earlier reply with another filter is skipped
        // rather than failing.
        AncSettings talkThru = new AncSettings();
        talkThru.setFilter(2);
        talkThru.setVersion(ProtocolVersion.VERSION_NEW.ordinal());
        control.setAncSetting(device, talkThru, true, null);
        BaseMessage getAnc = new BaseMessage();
        getAnc.setMessageId(MessageID.ANC_STATUS);
        // The get request carries the protocol version ordinal as its content, the same version
        // given to the setting above.
        getAnc.setMsgContent(ProtocolVersion.VERSION_NEW.ordinal());
        control.send(device, getAnc, null);
        waitFor(() -> received.stream().anyMatch(m -> m.getMsgID() == MessageID.ANC_STATUS
                && ((AncSettings) m.getMsgContent()).getFilter() == 2));

        // A 3000-byte image from a fixed seed gives the same bytes on every run. It is written to
        // a temp file because RemoteOTAConfig takes a local path.
        byte[] image = new byte[3000];
        new Random(11).nextBytes(image);
        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(file.getPath());
        config.setVersion("1.4.0");
        // The current version 1.0.0 differs from the target 1.4.0. The 1.4.0 set on the config is
        // what the device must report after it restarts.
        OTADfuInfo dfuInfo = new OTADfuInfo("1.0.0");
        dfuInfo.setDeviceProtocol("BesOtaService");
        dfuInfo.setFwFileType(1);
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
            public void onOTAProgressChanged(int progress) {
            }
        });
        // Stopping on FAILED as well as REBOOT ends the wait early when the update fails. The
        // exact-list assertion then shows the whole sequence, such as [STARTED, FAILED], instead
        // of a timeout.
        waitFor(() -> statuses.contains(OTAStatus.STATUS_REBOOT) || statuses.contains(OTAStatus.STATUS_FAILED));
        assertEquals(List.of(OTAStatus.STATUS_STARTED, OTAStatus.STATUS_TRANSFER_DONE, OTAStatus.STATUS_REBOOT),
                statuses);

        // The headset restarts with the new firmware: the link drops; connected again, it reports it.
        waitFor(() -> linkStatus.contains(0));
        // Both lists are cleared so that the earlier status 2 and the earlier replies cannot
        // satisfy the waits after reconnecting.
        linkStatus.clear();
        received.clear();
        // The second link uses a new connector and a new status control, with the same device and
        // listener as before.
        BesDeviceConnector reconnector = new BesDeviceConnector(context);
        reconnector.registerConnectionListener(connection);
        reconnector.connect(device, connection);
        waitFor(() -> linkStatus.contains(2));
        BesDeviceStatusControl again = new BesDeviceStatusControl();
        again.registerGlobalListener(new DeviceListener() {
            @Override
            public void onRead(HmDevice hmDevice, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }

            @Override
            public void onChanged(HmDevice hmDevice, StatusCode code, BaseMessage msg) {
                received.add(msg);
            }
        });
        // A DEVICE_INFO reply carries an HmDevice, and its firmware version must now equal the
        // 1.4.0 from the OTA config.
        BaseMessage getInfo = new BaseMessage();
        getInfo.setMessageId(MessageID.DEVICE_INFO);
        again.send(device, getInfo, null);
        waitFor(() -> received.stream().anyMatch(m -> m.getMsgID() == MessageID.DEVICE_INFO
                && "1.4.0".equals(((HmDevice) m.getMsgContent()).getFirmwareVer())));
    }

    @Test
    public void updateLinkConnectedAgainClosesTheEarlierSocket() {
        String mac = "12:34:56:78:9A:CE";
        List<BluetoothSocket> sockets = new CopyOnWriteArrayList<>();
        // The callback keeps each socket it is handed for this MAC in arrival order, so index 0 is
        // from the first connect and index 1 from the second.
        ShadowStandInBluetoothDevice.register(mac, (uuid, socket) -> sockets.add(socket));
        HmDevice device = new HmDevice();
        device.setDeviceMAC(mac);
        List<Integer> linkStatus = new CopyOnWriteArrayList<>();
        DeviceConnector.ConnectionListener listener = statusInto(linkStatus);
        SppConnector spp = SppConnector.getsConnector(ApplicationProvider.getApplicationContext());
        spp.connect(device, listener);
        // Waiting for the first 666 makes sure socket 0 exists before connect is called again.
        waitFor(() -> linkStatus.contains(666));
        spp.connect(device, listener);
        // A size of 2 means each connect reported one status. The list equality then requires both
        // to be 666, and the socket checks require the first socket closed and the second open.
        waitFor(() -> linkStatus.size() == 2);
        assertEquals(List.of(666, 666), linkStatus);
        assertFalse(sockets.get(0).isConnected());
        assertTrue(sockets.get(1).isConnected());
        spp.disconnect();
    }

    /** A link listener that records each status it is told, in order. */
    private static DeviceConnector.ConnectionListener statusInto(List<Integer> linkStatus) {
        return new DeviceConnector.ConnectionListener() {
            @Override
            public void onStatusChanged(HmDevice hmDevice, int status, DeviceProtocol protocol) {
                linkStatus.add(status);
            }

            @Override
            public void onDataReceived(BaseMessage message) {
            }
        };
    }
}
