/*
 * Checks CRC16 against the standard CRC-16/CCITT-FALSE values. It also checks that compareCRC
 * accepts a two-byte CRC only when it matches the address of a bonded device.
 */
package com.quavorio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CRC16Test {

    @Test
    public void crcIsCcittFalse() {
        // The check value of CRC-16/CCITT-FALSE.
        assertEquals("29B1", CRC16.getCRC("123456789".getBytes(StandardCharsets.US_ASCII)));
        // With no input, the result is the algorithm's initial value, 0xFFFF.
        assertEquals("FFFF", CRC16.getCRC(new byte[0]));
    }

    @Test
    public void compareCrcMatchesOnlyBondedAddresses() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice headset = adapter.getRemoteDevice("00:1A:7D:DA:71:13");
        // Only this one address is bonded, so it is the only address whose CRC should match.
        shadowOf(adapter).setBondedDevices(Collections.singleton(headset));

        int crc = CRC16.crcOfAddress("00:1A:7D:DA:71:13");
        // The two bytes are given high byte first here.
        byte[] advertised = {(byte) (crc >> 8), (byte) crc};
        assertTrue(CRC16.compareCRC(advertised));
        byte[] other = {(byte) (crc >> 8), (byte) (crc + 1)};
        // Changing only the low byte is enough to fail the match.
        assertFalse(CRC16.compareCRC(other));
        // A single byte cannot hold a CRC and is rejected.
        assertFalse(CRC16.compareCRC(new byte[]{1}));
    }
}
