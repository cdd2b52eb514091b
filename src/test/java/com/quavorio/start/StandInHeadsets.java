package com.quavorio.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.lorvevel.standin.LorvevelStandInHeadset;
import com.lorvevel.standin.StandInRfcommDevice;
import com.quavorio.bluetooth.standin.BesStandInGatt;
import com.quavorio.bluetooth.standin.StandInA2dp;
import com.quavorio.utils.CRC16;
import com.zentanex.standin.ZentanexStandInHeadset;
import com.zentanex.standin.ZentanexStandInLink;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Puts the stand-in headset that ./start names in reach of the phone, one per chip path: bonded,
 * playing audio (A2DP connected) and, for the BLE products, advertising its product id the way a
 * headset does, so that the app's own scan finds it.
 */
final class StandInHeadsets {
    private static final String MAC = "12:34:56:78:9A:BC";

    /**
     * These stay null and zero until advertise runs, and they are static, so they last for the
     * rest of the JVM's run.
     */
    private static BluetoothDevice advertising;
    private static String advertisedName;
    private static int advertisedPid;

    private StandInHeadsets() {
    }

    static void putInReach(Application app, String name) throws Exception {
        // StartApp passes an empty string when -Dstart.headset is unset, and then nothing is
        // granted, enabled or installed.
        if (name.isEmpty()) {
            return;
        }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Location is switched on together with the permissions, since an Android BLE scan may
        // need both to report results.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        switch (name) {
            case "N700NCM2":
                // the stand-in advertises itself
                BesStandInGatt.install("AKG N700NCM2", MAC, 0xaaf0);
                StandInA2dp.install();
                break;
            case "N9NC":
                StandInRfcommDevice.serve(MAC,
                        new LorvevelStandInHeadset("AB1568", "1001", "AKG N9 HYBRID", "1.0.0", 0x0ecb, 0x20d8));
                // Bonding the device makes its address one of the adapter's bonded devices, the
                // set that CRC16.compareCRC checks an advertised CRC against.
                shadowOf(adapter).setBondedDevices(Collections.singleton(device));
                shadowOf(device).setName("AKG N9 HYBRID");
                shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, StandInRfcommDevice.a2dp());
                // This is the only case that stores an advertisement, so advertiseToScans stays
                // silent for the other two names.
                advertise(device, "AKG N9 HYBRID", 0x20d8);
                break;
            case "N700NC":
                ZentanexStandInLink.install(new ZentanexStandInHeadset("AKG N700NC", MAC, "ZX70012345"));
                StandInA2dp.install();
                break;
            default:
                throw new IllegalArgumentException("no stand-in headset named " + name
                        + " (N700NCM2, N9NC or N700NC)");
        }
    }

    /** The headset's advertisement reaches every BLE scan the app has running. */
    static void advertiseToScans() {
        if (advertising == null) {
            return;
        }
        ShadowBluetoothLeScanner scanner =
                Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // A new result is built on every call with an RSSI of -50 and the current time, so each
        // settle pass delivers a fresh sighting.
        ScanResult result = new ScanResult(advertising, record(), -50, System.nanoTime());
        // The loop walks a copy of the callback list, so a callback that stops or starts a scan
        // while it handles the result does not change the list being iterated.
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    private static void advertise(BluetoothDevice device, String name, int pid) {
        advertising = device;
        advertisedName = name;
        advertisedPid = pid;
    }

    /** Flags, the name, and under the vendor id the pid, colour id and CRC of the address, low bytes first. */
    private static ScanRecord record() {
        int crc = CRC16.crcOfAddress(advertising.getAddress());
        // For pid 0x20d8 this gives the bytes CB 0E D8 20 01 followed by the CRC's low and then
        // high byte, seven bytes in all.
        byte[] vendor = {(byte) 0xCB, 0x0E, (byte) advertisedPid, (byte) (advertisedPid >> 8), 1,
                (byte) crc, (byte) (crc >> 8)};
        byte[] nameBytes = advertisedName.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Each advertising structure starts with a length byte that counts its type byte plus its
        // data. Flags take 2, 1, 6, and for "AKG N9 HYBRID" (13 bytes) the name header is 14, 9.
        bytes.write(new byte[]{2, 1, 6, (byte) (nameBytes.length + 1), 9}, 0, 5);
        bytes.write(nameBytes, 0, nameBytes.length);
        // The length is 8, the seven vendor bytes plus the 0xFF type byte for
        // manufacturer-specific data.
        bytes.write(new byte[]{(byte) (vendor.length + 1), (byte) 0xFF}, 0, 2);
        bytes.write(vendor, 0, vendor.length);
        return ScanRecord.parseFromBytes(bytes.toByteArray());
    }
}
