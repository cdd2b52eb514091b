package com.quavorio.cmdctrl.imp.control.u3.bes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * BesBasicControl, the base of the BES product controls: the link counts as connected only once
 * the headset has announced itself with its device info, and a firmware update asked for before
 * that is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BesBasicControlTest {
    private static final String MAC = "0C:AE:7D:44:55:66";

    @Test
    public void connectedOnlyAfterDeviceInfoAndOtaBeforeThatFails() throws Exception {
        BesStandInGatt.install("AKG Y600", MAC, 0xaa60);
        HmDevice device = new HmDevice();
        device.setBleAddress(MAC);
        device.setDeviceMAC(MAC);
        device.setDeviceName("AKG Y600");
        device.setDevicePid("AA60");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE);
        List<BaseMessage> received = new CopyOnWriteArrayList<>();
        // init has to run before connect and startOta, because it ties this device record to the
        // control class named here.
        CmdCtrl.INSTANCE.init(device, BesBasicControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));

        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath("image.bin");
        CmdCtrl.INSTANCE.startOta(device, new OTADfuInfo("1.0.0"), config);
        // This is read right after startOta with no looper idle, so the failed status must reach
        // the listener inside that call; the clear below keeps it out of the order checks.
        assertEquals(OTAStatus.STATUS_FAILED, received.get(0).getMsgContent());
        received.clear();

        Context context = ApplicationProvider.getApplicationContext();
        CmdCtrl.INSTANCE.connect(context, device);
        // Polls for at most 15 seconds, idling the main looper each round so that callbacks posted
        // to it run.
        long end = System.currentTimeMillis() + 15_000;
        while (received.stream().noneMatch(m -> m.getMsgID() == MessageID.DEVICE_INFO)) {
            assertTrue(System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(CmdCtrl.INSTANCE.isConnected(device));
        // Connected with the device info: its one connect report comes just before it.
        assertEquals(MessageID.DEVICE_INFO, received.get(1).getMsgID());
        assertEquals(MessageID.CONNECT_STATUS, received.get(0).getMsgID());
        assertEquals(Boolean.TRUE, received.get(0).getMsgContent());
        HmDevice info = (HmDevice) received.get(1).getMsgContent();
        // The product id and firmware version come back in the headset's device info, and the pid
        // must match the one set on the device record above.
        assertEquals("AA60", info.getDevicePid());
        assertEquals("1.0.0", info.getFirmwareVer());
    }
}
