package com.quavorio.bluetooth.standin;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.quavorio.bluetooth.constantsimp.Constants;
import com.quavorio.utils.CRC16;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in headset's radio (test double of the BES headset's Bluetooth side): puts a
 * BesStandInHeadset behind Robolectric's Bluetooth. install() makes the device bonded and
 * reachable by address; when the app opens GATT to it, the headset's command service (write TX,
 * notify RX) and OTA service are offered, writes to TX reach the headset, and its frames come back
 * as RX notifications; writes to the OTA characteristic are answered with notifications on it.
 * Where ShadowStandInBluetoothDevice is among the shadows, RFCOMM (SPP)
 * sockets to the address reach it too: the byte stream is cut into the app's frames and the
 * answers go back on the same socket. While it has no GATT link it advertises over BLE (its
 * name, and under the vendor id its pid, colour id and the CRC of its address), to every scan the
 * phone has running, and it plays audio to the phone (StandInA2dp). When the headset restarts
 * after a firmware update, its GATT link and sockets drop and its audio link goes; a few seconds
 * later it plays audio again and advertises. Write confirmations and notifications are delivered
 * in order on the headset's own thread, a few milliseconds apart, as a radio link would.
 */
public class BesStandInGatt {

    private static final int NOTIFY_GAP_MS = 25;
    private static final int ANNOUNCE_DELAY_MS = 300;
    private static final int RESTART_DELAY_MS = 300;
    /** How long the headset takes to start again after a restart. */
    private static final int RESTART_MS = 3000;
    private static final int ADVERTISE_INTERVAL_MS = 200;

    /** The headset on the air: the one installed last (one advertiser for all). */
    private static volatile BesStandInGatt onTheAir;
    private static Thread advertiser;

    private final BesStandInHeadset headset;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bes-standin-radio");
        t.setDaemon(true);
        return t;
    });

    private final List<OutputStream> rfcommLinks = new CopyOnWriteArrayList<>();
    private volatile ShadowBluetoothGatt gattLink;
    private volatile boolean restarting;
    private final int pid;
    /** The phone (app run) it was put in reach of; a later run's phone doesn't hear it. */
    private final Application phone = RuntimeEnvironment.application;

    private BesStandInGatt(BesStandInHeadset headset, int pid) {
        this.headset = headset;
        this.pid = pid;
        headset.setRebootAction(this::restart);
    }

    /**
     * The headset restarts: after the frames already on their way, every link to the app drops
     * and its audio link goes; it comes back a few seconds later.
     */
    private void restart() {
        radio.execute(() -> {
            try {
                Thread.sleep(RESTART_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            restarting = true;
            StandInA2dp.setConnected(headset.getAddress(), false);
            ShadowBluetoothGatt gatt = gattLink;
            gattLink = null;
            if (gatt != null) {
                gatt.notifyDisconnection(headset.getAddress());
            }
            for (OutputStream toApp : rfcommLinks) {
                try {
                    toApp.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            rfcommLinks.clear();
            Thread back = new Thread(() -> {
                try {
                    Thread.sleep(RESTART_MS);
                } catch (InterruptedException e) {
                    return;
                }
                restarting = false;
                StandInA2dp.setConnected(headset.getAddress(), true);
            }, "bes-standin-restart");
            back.setDaemon(true);
            back.start();
        });
    }

    /** One advertisement, to each BLE scan the phone has running (on the main thread, as Android delivers it). */
    private void advertise() {
        if (RuntimeEnvironment.application != phone) {
            return;
        }
        BluetoothLeScanner leScanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (restarting || gattLink != null || leScanner == null) {
            return;
        }
        ShadowBluetoothLeScanner scanner = Shadow.extract(leScanner);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(headset.getAddress());
        ScanResult result = new ScanResult(device, record(), -50, SystemClock.elapsedRealtimeNanos());
        for (ScanCallback callback : new ArrayList<>(scanner.getScanCallbacks())) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
    }

    /** Flags, the name, and under the vendor id the pid, colour id and CRC of the address, low bytes first. */
    private ScanRecord record() {
        int crc = CRC16.crcOfAddress(headset.getAddress());
        byte[] vendor = {(byte) 0xCB, 0x0E, (byte) pid, (byte) (pid >> 8), 1, (byte) crc, (byte) (crc >> 8)};
        byte[] name = headset.getName().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(new byte[]{2, 1, 6, (byte) (name.length + 1), 9}, 0, 5);
        bytes.write(name, 0, name.length);
        bytes.write(new byte[]{(byte) (vendor.length + 1), (byte) 0xFF}, 0, 2);
        bytes.write(vendor, 0, vendor.length);
        return ScanRecord.parseFromBytes(bytes.toByteArray());
    }

    /** Puts the headset on the air: it advertises every few hundred milliseconds. */
    private static synchronized void putOnTheAir(BesStandInGatt radio) {
        onTheAir = radio;
        if (advertiser != null) {
            return;
        }
        Handler phone = new Handler(Looper.getMainLooper());
        advertiser = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(ADVERTISE_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
                BesStandInGatt on = onTheAir;
                if (on != null) {
                    phone.post(on::advertise);
                }
            }
        }, "bes-standin-advertiser");
        advertiser.setDaemon(true);
        advertiser.start();
    }

    /**
     * Makes the headset a bonded device of the default adapter, found by its address and answering
     * GATT connections.
     */
    public static BesStandInHeadset install(String name, String address, int pid) {
        BesStandInHeadset headset = new BesStandInHeadset(name, address, pid);
        BesStandInGatt radio = new BesStandInGatt(headset, pid);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        shadowDevice.setGattConnectionInterceptor(radio::onNewGatt);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);
        ShadowStandInBluetoothDevice.register(address, radio::onSocket);
        StandInA2dp.playing(address);
        putOnTheAir(radio);
        return headset;
    }

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
        if (restarting) {
            // nothing answers: the attempt fails
            radio.execute(() -> {
                pause();
                shadowGatt.notifyDisconnection(headset.getAddress());
            });
            return;
        }
        BluetoothGattService command = new BluetoothGattService(Constants.BLE_RX_TX_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic tx = new BluetoothGattCharacteristic(Constants.TX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(Constants.RX_CHAR_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        rx.addDescriptor(new BluetoothGattDescriptor(Constants.BES_DESCRIPTOR_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        command.addCharacteristic(tx);
        command.addCharacteristic(rx);

        BluetoothGattService ota = new BluetoothGattService(Constants.OTA_SERVICE_OTA_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic otaChar = new BluetoothGattCharacteristic(Constants.OTA_CHARACTERISTIC_OTA_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        otaChar.addDescriptor(new BluetoothGattDescriptor(Constants.OTA_DESCRIPTOR_OTA_UUID,
                BluetoothGattDescriptor.PERMISSION_WRITE));
        ota.addCharacteristic(otaChar);

        shadowGatt.addDiscoverableService(command);
        shadowGatt.addDiscoverableService(ota);
        shadowGatt.allowCharacteristicNotification(rx);
        shadowGatt.allowCharacteristicNotification(tx);
        shadowGatt.allowCharacteristicNotification(otaChar);

        BluetoothGattCallback app = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new RadioCallback(app, tx, otaChar));
        headset.setLink(frame -> radio.execute(() -> {
            pause();
            rx.setValue(frame);
            app.onCharacteristicChanged(gatt, rx);
        }));
        // The link comes up after connectGatt has returned, as with a real radio.
        gattLink = shadowGatt;
        radio.execute(() -> {
            pause();
            shadowGatt.notifyConnection(headset.getAddress());
        });
    }

    /** An RFCOMM socket opened by the app: read its frames, answer on it. */
    private void onSocket(UUID uuid, BluetoothSocket socket) {
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        OutputStream toApp = shadowSocket.getInputStreamFeeder();
        rfcommLinks.add(toApp);
        BesStandInHeadset.Link link = frame -> radio.execute(() -> {
            pause();
            try {
                toApp.write(frame);
                toApp.flush();
            } catch (IOException e) {
                // the app has closed its end
            }
        });
        Thread reader = new Thread(() -> readFrames(socket, shadowSocket.getOutputStreamSink(), link),
                "bes-standin-rfcomm");
        reader.setDaemon(true);
        reader.start();
    }

    private void readFrames(BluetoothSocket socket, InputStream fromApp, BesStandInHeadset.Link link) {
        FrameSplitter splitter = new FrameSplitter();
        byte[] buffer = new byte[4096];
        boolean opened = false;
        try {
            while (true) {
                // A pipe only wakes its reader on flush or after a second, so poll what has arrived.
                if (fromApp.available() == 0) {
                    if (socket.isConnected()) {
                        opened = true;
                    } else if (opened) {
                        return; // the app has closed the socket
                    }
                    Thread.sleep(2);
                    continue;
                }
                int n = fromApp.read(buffer, 0, Math.min(buffer.length, fromApp.available()));
                if (n < 0) {
                    return;
                }
                for (byte[] frame : splitter.add(buffer, n)) {
                    radio.execute(() -> {
                        pause();
                        if (frame.length > 1 && frame[0] == 0x00 && (frame[1] & 0xFF) == 0x90) {
                            headset.onTota(frame, link);
                        } else {
                            headset.onWrite(frame, link);
                        }
                    });
                }
            }
        } catch (IOException | InterruptedException e) {
            // the app has closed its end
        }
    }

    /**
     * Cuts the RFCOMM byte stream into the frames the app wrote: 0xAA frames with a one-byte
     * length, or a two-byte one for 0xA2, 0xA6, 0xA9 and 0xF0; the custom EQ header 0xAA 0x41
     * (payload length, packet count) followed by its index-led packets of up to 79 bytes; the end
     * mark 0xAA 0x05 0x41; and OTA frames led by 0x00 0x90 with a two-byte length.
     */
    static class FrameSplitter {
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        private final Deque<Integer> eqPackets = new ArrayDeque<>();

        List<byte[]> add(byte[] data, int length) {
            pending.write(data, 0, length);
            byte[] all = pending.toByteArray();
            List<byte[]> frames = new ArrayList<>();
            int pos = 0;
            while (pos < all.length) {
                boolean eqPacket = !eqPackets.isEmpty();
                int size = eqPacket ? eqPackets.peek() : frameSize(all, pos);
                if (size <= 0 || pos + size > all.length) {
                    break;
                }
                if (eqPacket) {
                    eqPackets.poll();
                }
                frames.add(Arrays.copyOfRange(all, pos, pos + size));
                pos += size;
            }
            pending.reset();
            pending.write(all, pos, all.length - pos);
            return frames;
        }

        /** Size of the frame at pos, 0 when more bytes are needed. */
        private int frameSize(byte[] b, int pos) {
            int left = b.length - pos;
            if (left < 2) {
                return 0;
            }
            int first = b[pos] & 0xFF;
            int cmd = b[pos + 1] & 0xFF;
            if (first == 0x00 && cmd == 0x90) {
                return left < 4 ? 0 : 4 + ((b[pos + 2] & 0xFF) | ((b[pos + 3] & 0xFF) << 8));
            }
            if (first != 0xAA) {
                return 1; // not a frame start: skip the byte
            }
            if (cmd == 0x05) {
                return 3;
            }
            if (left < 3) {
                return 0;
            }
            if (cmd == 0xA2 || cmd == 0xA6 || cmd == 0xA9 || cmd == 0xF0) {
                return left < 4 ? 0 : 4 + ((b[pos + 2] & 0xFF) | ((b[pos + 3] & 0xFF) << 8));
            }
            if (cmd == 0x41) {
                if (left < 4) {
                    return 0;
                }
                int len = b[pos + 2] & 0xFF;
                int count = b[pos + 3] & 0xFF;
                for (int i = 0; i < count; i++) {
                    eqPackets.add(1 + Math.max(0, Math.min(79, len - 79 * i)));
                }
                return 4;
            }
            return 3 + (b[pos + 2] & 0xFF);
        }
    }

    private static void pause() {
        try {
            Thread.sleep(NOTIFY_GAP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Passes every callback to the app's; a write is confirmed later and handed to the headset. */
    private class RadioCallback extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic tx;
        private final BluetoothGattCharacteristic ota;

        RadioCallback(BluetoothGattCallback app, BluetoothGattCharacteristic tx, BluetoothGattCharacteristic ota) {
            this.app = app;
            this.tx = tx;
            this.ota = ota;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED && gattLink == Shadow.extract(gatt)) {
                gattLink = null;
            }
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            headset.setMtu(mtu);
            app.onMtuChanged(gatt, mtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(gatt, descriptor, status);
            if (descriptor.getCharacteristic().getUuid().equals(Constants.RX_CHAR_UUID)
                    && Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                // Once the app listens, the headset announces itself with its device info.
                radio.execute(() -> {
                    try {
                        Thread.sleep(ANNOUNCE_DELAY_MS);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    headset.onNotificationsEnabled();
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue() == null ? null : characteristic.getValue().clone();
            radio.execute(() -> {
                pause();
                app.onCharacteristicWrite(gatt, characteristic, status);
                if (characteristic.getUuid().equals(tx.getUuid())) {
                    headset.onWrite(value);
                } else if (characteristic.getUuid().equals(ota.getUuid())) {
                    headset.onOta(value, frame -> radio.execute(() -> {
                        pause();
                        ota.setValue(frame);
                        app.onCharacteristicChanged(gatt, ota);
                    }));
                }
            });
        }
    }
}
