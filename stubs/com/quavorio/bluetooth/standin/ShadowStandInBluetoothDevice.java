package com.quavorio.bluetooth.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric shadow of BluetoothDevice for the stand-in headsets (test double of the phone's
 * Bluetooth stack, which can't be had here): Robolectric's ShadowBluetoothDevice plus
 * createInsecureRfcommSocketToServiceRecord, which Robolectric leaves to the framework. The socket
 * it returns is a Robolectric socket whose far end is handed to the stand-in registered for the
 * device's address, so the app's RFCOMM (SPP) links reach it. Used where the configuration names
 * it among the shadows.
 */
@Implements(BluetoothDevice.class)
public class ShadowStandInBluetoothDevice extends ShadowBluetoothDevice {

    /** The device end of RFCOMM sockets opened to one address. */
    public interface RfcommHost {
        void onSocket(UUID uuid, BluetoothSocket socket);
    }

    private static final Map<String, RfcommHost> HOSTS = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice realDevice;

    public static void register(String address, RfcommHost host) {
        HOSTS.put(address.toUpperCase(), host);
    }

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        RfcommHost host = HOSTS.get(realDevice.getAddress().toUpperCase());
        if (host != null) {
            host.onSocket(uuid, socket);
        }
        return socket;
    }

    @Resetter
    public static void reset() {
        HOSTS.clear();
        ShadowBluetoothDevice.reset();
    }
}
