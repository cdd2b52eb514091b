/*
 * One Robolectric test runs a BES product end to end through the CmdCtrl object, which delivers
 * every result as a message into received rather than as a return value. Each step sends a command
 * and then calls await, which scans received for the first message with the wanted ID whose
 * content passes a predicate. The headset returned by BesStandInGatt.install supplies the starting
 * firmware version for the update. received is cleared before the second connect, so only replies
 * from the new link count.
 */
package com.quavorio.cmdctrl.imp.bes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.bluetooth.standin.BesStandInHeadset;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.cst.ConnectType;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.EQIDParam;
import com.quavorio.sdk.message.EQPayload;
import com.quavorio.sdk.message.EQSettings;
import com.quavorio.sdk.message.EqCatIndex;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * A BES product through CmdCtrl (init with its control class, connect over BLE) to the stand-in
 * headset: ANC and custom EQ set and read back, then a firmware update to its final status and the
 * new version reported by the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BesSdkControlTest {
    private static final String MAC = "0C:AE:7D:11:22:33";

    /**
     * Filled by the CmdCtrl listener. A CopyOnWriteArrayList lets await iterate it while messages
     * are appended from whichever thread delivers them.
     */
    private final List<BaseMessage> received = new CopyOnWriteArrayList<>();

    /**
     * Returns the first matching message in arrival order, so older messages that fail the
     * predicate, such as a CONNECT_STATUS of false, are skipped rather than failing. Between scans
     * it runs the main looper's pending tasks and sleeps 10 ms. After 15 seconds it fails with "no
     * " followed by the ID.
     */
    private BaseMessage await(MessageID id, Predicate<Object> content) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            for (BaseMessage m : received) {
                if (m.getMsgID() == id && content.test(m.getMsgContent())) {
                    return m;
                }
            }
            assertTrue("no " + id, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The band type is fixed at 1 here, and only gain, frequency and Q vary per band.
     */
    private static EQIDParam band(float gain, float fc, float q) {
        EQIDParam p = new EQIDParam();
        p.setBandType(1);
        p.setGainValue(gain);
        p.setFrequency(fc);
        p.setQValue(q);
        return p;
    }

    @Test
    public void connectsSetsAncAndEqReadsThemBackAndUpdatesFirmware() throws Exception {
        BesStandInHeadset headset = BesStandInGatt.install("AKG N700NCM2", MAC, 0xaa41);
        Context context = ApplicationProvider.getApplicationContext();
        HmDevice device = new HmDevice();
        device.setBleAddress(MAC);
        device.setDeviceMAC(MAC);
        device.setDeviceName("AKG N700NCM2");
        device.setDevicePid("AA41");
        device.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE);
        // init pairs the device with BesSdkControl by class name, before any register, connect or
        // command call on CmdCtrl.
        CmdCtrl.INSTANCE.init(device, BesSdkControl.class.getName());
        CmdCtrl.INSTANCE.registerListener((d, msg) -> received.add(msg));
        CmdCtrl.INSTANCE.connect(ConnectType.BLE, context, MAC, "AKG N700NCM2", "AA41");
        // The connect result arrives as a CONNECT_STATUS message with Boolean content, and TRUE is
        // awaited here.
        await(MessageID.CONNECT_STATUS, Boolean.TRUE::equals);
        assertTrue(CmdCtrl.INSTANCE.isConnected(device));

        AncSettings anc = new AncSettings();
        anc.setFilter(1);
        CmdCtrl.INSTANCE.setAncSetting(device, anc, 1);
        CmdCtrl.INSTANCE.getAncSetting(device);
        // ANC_STATUS content is an AncSettings, and the wait passes once the filter set above, 1,
        // is read back.
        await(MessageID.ANC_STATUS, c -> ((AncSettings) c).getFilter() == 1);

        EQPayload payload = new EQPayload();
        LinkedList<EQIDParam> bands = new LinkedList<>();
        bands.add(band(3f, 250f, 1.2f));
        bands.add(band(-2.5f, 4000f, 0.9f));
        payload.setIirParams(bands);
        // The band count is set to match the list, which holds 2 bands.
        payload.setBandCount(bands.size());
        EQSettings custom = new EQSettings();
        custom.setCategoryId(EqCatIndex.CUSTOM_EQ.getValue());
        custom.setEqPayload(payload);
        CmdCtrl.INSTANCE.setEQSetting(device, custom, true);
        CmdCtrl.INSTANCE.getRunningEQSetting(device, EqCatIndex.CUSTOM_EQ.getValue());
        // Any RUNNING_EQ_STATUS reply is accepted. The assertions then check the category, the
        // band count and that order is kept: band 1 has gain -2.5 and band 0 has frequency 250.
        EQSettings eq = (EQSettings) await(MessageID.RUNNING_EQ_STATUS, c -> true).getMsgContent();
        assertEquals(EqCatIndex.CUSTOM_EQ.getValue(), eq.getCategoryId());
        assertEquals(2, eq.getEqPayload().getIirParams().size());
        assertEquals(-2.5f, eq.getEqPayload().getIirParams().get(1).getGainValue(), 0f);
        assertEquals(250f, eq.getEqPayload().getIirParams().get(0).getFrequency(), 0f);

        byte[] image = new byte[5000];
        new Random(3).nextBytes(image);
        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        RemoteOTAConfig config = new RemoteOTAConfig();
        config.setLocalPath(file.getPath());
        config.setVersion("3.0.2");
        // The current version comes from the installed headset's own report, and the target is
        // 3.0.2.
        OTADfuInfo dfuInfo = new OTADfuInfo(headset.getFirmwareVersion());
        dfuInfo.setDeviceProtocol("HmOtaMgr");
        dfuInfo.setFwFileType(1);
        CmdCtrl.INSTANCE.startOta(device, dfuInfo, config);
        // Waiting for REBOOT alone would pass even if FAILED arrived earlier, so the next check
        // requires that no FAILED status was delivered on the way.
        await(MessageID.OTA_STATUS, OTAStatus.STATUS_REBOOT::equals);
        assertTrue(received.stream().noneMatch(m -> m.getMsgID() == MessageID.OTA_STATUS
                && m.getMsgContent() == OTAStatus.STATUS_FAILED));

        // The headset restarts with the new firmware; connected again, it reports the new version.
        await(MessageID.CONNECT_STATUS, Boolean.FALSE::equals);
        // it plays audio again once it has started
        long back = System.currentTimeMillis() + 15_000;
        // After the link drops, this polls the default adapter's A2DP state with plain sleeps for
        // up to 15 seconds, until it reports connected, before connecting again.
        while (!(BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED)) {
            assertTrue("not back", System.currentTimeMillis() < back);
            Thread.sleep(10);
        }
        // Clearing drops the first link's CONNECT_STATUS TRUE and the old replies, so the waits
        // below can only match messages from the new link.
        received.clear();
        CmdCtrl.INSTANCE.connect(ConnectType.BLE, context, MAC, "AKG N700NCM2", "AA41");
        await(MessageID.CONNECT_STATUS, Boolean.TRUE::equals);
        // DEVICE_INFO content is an HmDevice, and its firmware version must equal 3.0.2, the
        // version in the OTA config.
        CmdCtrl.INSTANCE.getDeviceInfo(device);
        await(MessageID.DEVICE_INFO, c -> "3.0.2".equals(((HmDevice) c).getFirmwareVer()));
    }
}
