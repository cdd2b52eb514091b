package com.lorvevel.standin;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import com.quavorio.bluetooth.standin.StandInA2dp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Robolectric's BluetoothDevice, whose RFCOMM sockets lead to the stand-in headset serving that
 * address: the app's socket output is the headset's input and the other way round. Each socket is
 * a new one, as Android gives (Robolectric hands out one socket object, which stays closed once
 * closed). A headset out of reach or switched off (or failing its next link) refuses the connection, and the phone's A2DP profile ({@link #a2dp()})
 * reports the headsets in reach and on as playing audio. A headset's restart is reported as going
 * out of reach and back is: A2DP disconnected, then connected.
 */
@Implements(BluetoothDevice.class)
public class StandInRfcommDevice extends ShadowBluetoothDevice {
    private static final Map<String, LorvevelStandInHeadset> HEADSETS = new ConcurrentHashMap<>();
    private static final Set<String> OUT_OF_REACH = ConcurrentHashMap.newKeySet();
    private static final Set<String> FAIL_NEXT_LINK = ConcurrentHashMap.newKeySet();

    @RealObject
    private BluetoothDevice realDevice;

    public static void serve(String address, LorvevelStandInHeadset headset) {
        HEADSETS.put(address, headset);
        OUT_OF_REACH.remove(address);
        headset.setRadio(on -> announceA2dp(address, on));
    }

    public static void clear() {
        // A headset still restarting reports nothing to the next test's phone.
        for (LorvevelStandInHeadset headset : HEADSETS.values())
            headset.setRadio(null);
        HEADSETS.clear();
        OUT_OF_REACH.clear();
        FAIL_NEXT_LINK.clear();
    }

    /** The headset's next link fails to open, as one does while the headset is still starting its services. */
    public static void failNextLink(String address) {
        FAIL_NEXT_LINK.add(address);
    }

    public static boolean failsNextLink(String address) {
        return FAIL_NEXT_LINK.contains(address);
    }

    /**
     * The headset goes out of reach or comes back, as Android reports it for a real one: going, its
     * link closes and A2DP disconnects; coming back, A2DP connects.
     */
    public static void setInReach(String address, boolean inReach) {
        if (inReach) {
            OUT_OF_REACH.remove(address);
        } else {
            OUT_OF_REACH.add(address);
            HEADSETS.get(address).closeLink();
        }
        announceA2dp(address, inReach);
    }

    /** The phone's A2DP profile reports the headset connected or disconnected. */
    private static void announceA2dp(String address, boolean connected) {
        int state = connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, connected ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)));
    }

    /**
     * The phone's A2DP profile: the served headsets in reach are connected for audio. Android gives
     * each getProfileProxy caller a proxy of its own, so one caller closing its proxy leaves the
     * profile to the next; Robolectric's adapter hands out the one proxy set and forgets it when it
     * is closed, so this one equals no proxy, the closed one included.
     */
    public static BluetoothProfile a2dp() {
        return StandInA2dp.proxy(() -> {
            List<String> playing = new ArrayList<>();
            for (Map.Entry<String, LorvevelStandInHeadset> served : HEADSETS.entrySet()) {
                if (!OUT_OF_REACH.contains(served.getKey()) && served.getValue().isOn())
                    playing.add(served.getKey());
            }
            return playing;
        });
    }

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        LorvevelStandInHeadset headset = HEADSETS.get(realDevice.getAddress());
        if (headset == null)
            return super.createRfcommSocketToServiceRecord(uuid);
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        if (OUT_OF_REACH.contains(realDevice.getAddress()) || !headset.isOn() || FAIL_NEXT_LINK.remove(realDevice.getAddress())) {
            // Robolectric's socket throws the set exception on connect once it is closed.
            shadow.setConnectException(new IOException("read failed, socket might closed or timeout"));
            socket.close();
        } else
            headset.attach(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
        return socket;
    }
}
