/*
 * Tests ScanHelper's two discovery routes against Robolectric's shadow Bluetooth adapter. setUp
 * grants the scan and connect permissions, enables the adapter and bonds one classic headset named
 * AKG N9. It also registers a listener that records every found item and every A2DP map. The BLE
 * test starts a scan, then pushes crafted advertisements straight into the scanner's registered
 * callbacks through deliver. The A2DP test installs a profile proxy that reports the bonded
 * headset as connected.
 */
package com.quavorio.cmdctrl.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.scan.FoundedItem;
import com.quavorio.scan.ScanListener;
import com.quavorio.utils.CRC16;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanHelperTest {
    /**
     * This is the address of the bonded classic headset. Its CRC16 is what a BLE advertisement
     * must carry to be matched.
     */
    private static final String CLASSIC_MAC = "00:1A:7D:DA:71:13";

    private final List<FoundedItem> found = new ArrayList<>();
    private final List<Map<String, FoundedItem>> a2dpFound = new ArrayList<>();
    private BluetoothAdapter adapter;
    private BluetoothDevice classic;
    private ScanHelper helper;

    private final ScanListener listener = new ScanListener() {
        @Override public boolean isAllDeviceConnected() { return false; }
        // Only PID 1234 is reported as supported, which is the PID the advertisements below
        // encode.
        @Override public boolean isDevSupportAndUsingBLE(String pid) { return "1234".equals(pid); }
        @Override public boolean isCasePidSupport(String pid) { return false; }
        @Override public boolean isCaseBleAddressSupport(String bleAddress) { return false; }
        @Override public void onFound(FoundedItem foundedItem) { found.add(foundedItem); }
        @Override public void onCRCStatus(FoundedItem foundedItem, boolean isPass) { }
        @Override public void onScanStart() { }
        @Override public void onScanFinish() { }
        @Override public void onA2DPFound(Map<String, FoundedItem> map) { a2dpFound.add(map); }
    };

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        // These runtime permissions are granted up front so the helper's Bluetooth calls are
        // allowed under the shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        classic = adapter.getRemoteDevice(CLASSIC_MAC);
        shadowOf(classic).setName("AKG N9");
        shadowOf(adapter).setBondedDevices(Collections.singleton(classic));
        helper = new ScanHelper(app);
        helper.registerListener(listener);
    }

    private ScanResult advertisement(String bleMac, byte[] vendorData) {
        BluetoothDevice ble = adapter.getRemoteDevice(bleMac);
        shadowOf(ble).setName("AKG N9 LE");
        // The advertisement is one AD structure: a length byte, type 0xFF, the two vendor id
        // bytes, then the vendor data. The length counts every byte after itself, so 5 vendor
        // bytes give a length of 8 in a 9-byte array.
        byte[] adv = new byte[vendorData.length + 4];
        adv[0] = (byte) (vendorData.length + 3);
        adv[1] = (byte) 0xFF;           // manufacturer specific data
        adv[2] = (byte) 0xCB;           // vendor id 3787, little endian
        adv[3] = (byte) 0x0E;
        System.arraycopy(vendorData, 0, adv, 4, vendorData.length);
        return new ScanResult(ble, ScanRecord.parseFromBytes(adv), -50, 0L);
    }

    /**
     * Calls every ScanCallback the helper registered with the shadow LE scanner, then runs the
     * main looper so that any work posted in response has run before the assertions.
     */
    private void deliver(ScanResult result) {
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettingsCallbackType.ALL_MATCHES, result);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Holds 1, the platform's value for ScanSettings.CALLBACK_TYPE_ALL_MATCHES, which is passed as
     * the callback type with each delivered result.
     */
    private static final class ScanSettingsCallbackType {
        static final int ALL_MATCHES = 1;
    }

    @Test
    public void bleAdvertisementOfABondedHeadsetIsFound() {
        helper.startBleScan();
        assertTrue(helper.isScanning());
        // Runs the main-looper tasks due within the next second after the scan starts, before any
        // result is delivered.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        // The vendor data is PID 0x1234 low byte first (0x34, 0x12), then MID 2, then the bonded
        // address's CRC low byte first. In the rejected case only the low byte changes, to crc +
        // 1. The two-byte value then differs from crc even when that byte wraps from 0xFF to 0x00.
        int crc = CRC16.crcOfAddress(CLASSIC_MAC);
        // Another phone's headset: the CRC matches no bonded device, so nothing is found.
        deliver(advertisement("F0:11:22:33:44:56",
                new byte[]{0x34, 0x12, 0x02, (byte) (crc + 1), (byte) (crc >> 8)}));
        assertTrue(found.isEmpty());

        deliver(advertisement("F0:11:22:33:44:55",
                new byte[]{0x34, 0x12, 0x02, (byte) crc, (byte) (crc >> 8)}));

        assertEquals(1, found.size());
        FoundedItem item = found.get(0);
        assertEquals("1234", item.pid);
        assertEquals(2, item.mid);
        // The CRC is compared as four upper-case hex digits, so 0x0A3F would give "0A3F".
        assertEquals(String.format("%04X", crc), item.crc);
        assertEquals("F0:11:22:33:44:55", item.bluetoothDevice.getAddress());
        assertFalse(helper.isScanning());
    }

    @Test
    public void a2dpConnectedHeadsetsAreReportedByAddress() {
        // The proxy reports the bonded headset as the only connected A2DP device, whatever
        // connection states are asked for.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, new BluetoothProfile() {
            @Override public List<BluetoothDevice> getConnectedDevices() { return Collections.singletonList(classic); }
            @Override public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) { return getConnectedDevices(); }
            @Override public int getConnectionState(BluetoothDevice device) { return STATE_CONNECTED; }
            @Override public void onServiceConnected(android.os.IBinder service) { }
            @Override public void onServiceDisconnected() { }
            @Override public BluetoothAdapter getAdapter() { return adapter; }
        });

        helper.startA2DP();
        ShadowLooper.idleMainLooper();

        // One map arrives, keyed by MAC, and its name and MAC come from the bonded device from
        // setUp.
        assertEquals(1, a2dpFound.size());
        FoundedItem item = a2dpFound.get(0).get(CLASSIC_MAC);
        assertEquals("AKG N9", item.deviceName);
        assertEquals(CLASSIC_MAC, item.deviceMAC);
        helper.stopA2DP();
    }
}
