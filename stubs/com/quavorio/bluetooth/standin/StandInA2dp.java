package com.quavorio.bluetooth.standin;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * The phone's A2DP profile toward the stand-in headsets (test double of Android's Bluetooth stack,
 * which can't be had here): a stand-in headset that is on plays audio to the phone; one that
 * restarts drops its audio link and makes it again, which the phone reports as Android does
 * (ACTION_CONNECTION_STATE_CHANGED on the main thread, the adapter's A2DP state, the profile's
 * connected devices). Each getProfileProxy caller gets a proxy of its own, as on Android.
 */
public final class StandInA2dp {
    private static final Set<String> PLAYING = ConcurrentHashMap.newKeySet();
    /** Each test's phone (application) starts with no headset playing. */
    private static Object phone;

    private StandInA2dp() {
    }

    /** The headset at this address is on and plays audio (it was so before the phone looked). */
    public static void playing(String address) {
        synchronized (PLAYING) {
            if (phone != RuntimeEnvironment.getApplication()) {
                phone = RuntimeEnvironment.getApplication();
                PLAYING.clear();
            }
        }
        PLAYING.add(address);
        adapter().setProfileConnectionState(BluetoothProfile.A2DP, BluetoothProfile.STATE_CONNECTED);
    }

    /** The headset's audio link comes or goes, as the phone reports it. */
    public static void setConnected(String address, boolean connected) {
        if (connected) {
            PLAYING.add(address);
        } else {
            PLAYING.remove(address);
        }
        adapter().setProfileConnectionState(BluetoothProfile.A2DP,
                PLAYING.isEmpty() ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED);
        int state = connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED;
        Intent intent = new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE,
                        connected ? BluetoothProfile.STATE_DISCONNECTED : BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        new Handler(Looper.getMainLooper()).post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    /** Puts the profile on the default adapter, for whoever asks for it with getProfileProxy. */
    public static void install() {
        adapter().setProfileProxy(BluetoothProfile.A2DP, proxy());
    }

    /** The profile as one caller sees it, with the headsets that play audio here. */
    public static BluetoothProfile proxy() {
        return proxy(() -> PLAYING);
    }

    /**
     * The profile as one caller sees it, {@code playing} naming the headsets that play audio.
     * Robolectric's adapter hands out the one proxy set and forgets it once a caller closes it;
     * this one equals no proxy, the closed one included, so it stays for the next caller.
     */
    public static BluetoothProfile proxy(Supplier<Collection<String>> playing) {
        return new BluetoothProfile() {
            @Override
            public boolean equals(Object other) {
                return false;
            }

            @Override
            public int hashCode() {
                return 0;
            }

            @Override
            public List<BluetoothDevice> getConnectedDevices() {
                List<BluetoothDevice> out = new ArrayList<>();
                for (String address : playing.get()) {
                    out.add(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                }
                return out;
            }

            @Override
            public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) {
                for (int state : states) {
                    if (state == STATE_CONNECTED) {
                        return getConnectedDevices();
                    }
                }
                return new ArrayList<>();
            }

            @Override
            public int getConnectionState(BluetoothDevice device) {
                return playing.get().contains(device.getAddress()) ? STATE_CONNECTED : STATE_DISCONNECTED;
            }

            public void onServiceConnected(IBinder service) {
            }

            public void onServiceDisconnected() {
            }

            public BluetoothAdapter getAdapter() {
                return BluetoothAdapter.getDefaultAdapter();
            }
        };
    }

    private static ShadowBluetoothAdapter adapter() {
        return Shadow.extract(BluetoothAdapter.getDefaultAdapter());
    }
}
