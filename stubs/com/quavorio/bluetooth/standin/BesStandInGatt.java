package com.quavorio.bluetooth.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.quavorio.bluetooth.constantsimp.Constants;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in headset's radio (test double of the BES headset's Bluetooth LE side): puts a
 * BesStandInHeadset behind Robolectric's Bluetooth. install() makes the device bonded and
 * reachable by address; when the app opens GATT to it, the headset's command service (write TX,
 * notify RX) and OTA service are offered, writes to TX reach the headset, and its frames come back
 * as RX notifications. Write confirmations and notifications are delivered in order on the
 * headset's own thread, a few milliseconds apart, as a radio link would.
 */
public class BesStandInGatt {

    private static final int NOTIFY_GAP_MS = 25;
    private static final int ANNOUNCE_DELAY_MS = 300;

    private final BesStandInHeadset headset;
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "bes-standin-radio");
        t.setDaemon(true);
        return t;
    });

    private BesStandInGatt(BesStandInHeadset headset) {
        this.headset = headset;
    }

    /**
     * Makes the headset a bonded device of the default adapter, found by its address and answering
     * GATT connections.
     */
    public static BesStandInHeadset install(String name, String address, int pid) {
        BesStandInHeadset headset = new BesStandInHeadset(name, address, pid);
        BesStandInGatt radio = new BesStandInGatt(headset);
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
        return headset;
    }

    private void onNewGatt(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = Shadow.extract(gatt);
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
        shadowGatt.setGattCallback(new RadioCallback(app, tx));
        headset.setLink(frame -> radio.execute(() -> {
            pause();
            rx.setValue(frame);
            app.onCharacteristicChanged(gatt, rx);
        }));
        // The link comes up after connectGatt has returned, as with a real radio.
        radio.execute(() -> {
            pause();
            shadowGatt.notifyConnection(headset.getAddress());
        });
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

        RadioCallback(BluetoothGattCallback app, BluetoothGattCharacteristic tx) {
            this.app = app;
            this.tx = tx;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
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
                }
            });
        }
    }
}
