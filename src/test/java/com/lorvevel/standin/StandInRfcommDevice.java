package com.lorvevel.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's BluetoothDevice, whose RFCOMM sockets lead to the stand-in headset serving that
 * address: the app's socket output is the headset's input and the other way round.
 */
@Implements(BluetoothDevice.class)
public class StandInRfcommDevice extends ShadowBluetoothDevice {
    private static final Map<String, LorvevelStandInHeadset> HEADSETS = new ConcurrentHashMap<>();
    /** Robolectric hands out one socket object again and again; each is served once. */
    private static final Set<BluetoothSocket> SERVED = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    @RealObject
    private BluetoothDevice realDevice;

    public static void serve(String address, LorvevelStandInHeadset headset) {
        HEADSETS.put(address, headset);
    }

    public static void clear() {
        HEADSETS.clear();
        SERVED.clear();
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = super.createRfcommSocketToServiceRecord(uuid);
        LorvevelStandInHeadset headset = HEADSETS.get(realDevice.getAddress());
        if (headset != null && SERVED.add(socket)) {
            ShadowBluetoothSocket shadow = Shadow.extract(socket);
            headset.attach(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        }
        return socket;
    }
}
