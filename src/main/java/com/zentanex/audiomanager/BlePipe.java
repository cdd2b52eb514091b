/*
 * Finds one BLE accessory by the service UUID it advertises, connects to it, and runs a chain of
 * GATT steps in which each callback starts the next: connect, MTU request, service discovery,
 * notification setup, then a read of the info characteristic that reports Ready to the delegate.
 * start must be called first, because it stores the context and delegate that the callbacks use.
 * After setup, sendCommand writes bytes to the second discovered characteristic. The write
 * callback passes those bytes to the delegate and reads that characteristic back, and values read
 * from readPipe are also passed on as commands.
 */
package com.zentanex.audiomanager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Holds one connection at a time: mGatt is set when the connection comes up, charcs is set at
 * service discovery, and sendCommand reads both.
 */
class BlePipe {

    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * startScan fetches the scanner again, so each scan uses the adapter's current scanner rather
     * than this initial one.
     */
    private BluetoothLeScanner mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
    private BleDelegate mDelegate;
    private String TAG = "BLE: ";

    private Context mContext = null;
    /**
     * LAM2Uuid is matched against advertisements by the scan filter, while the UUIDs below are
     * looked up in the connected device's GATT table.
     */
    private ParcelUuid LAM2Uuid = ParcelUuid.fromString("58622534-68B7-4304-AEF2-0DE6F02E2018");
    private UUID lam2Service = UUID.fromString("6BCEBEE0-FCF8-4ED7-88C6-B41C1F240B86");
    private UUID infoPipe = UUID.fromString("6BCEBEE1-FCF8-4ED7-88C6-B41C1F240B86");
    private UUID readPipe = UUID.fromString("6BCEBEE2-FCF8-4ED7-88C6-B41C1F240B86");
    private UUID writePipe = UUID.fromString("6BCEBEE3-FCF8-4ED7-88C6-B41C1F240B86");
    private UUID notifyPipe = UUID.fromString("6BCEBEE4-FCF8-4ED7-88C6-B41C1F240B86");
    private UUID flashPipe = UUID.fromString("6BCEBEE5-FCF8-4ED7-88C6-B41C1F240B86");

    /**
     * This is the standard Client Characteristic Configuration Descriptor; writing to it tells the
     * peripheral to start sending notifications.
     */
    private UUID descUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Keeps the order the stack returned at discovery. Code elsewhere picks entries by position,
     * and index 1 serves both for notifications and for sendCommand.
     */
    private List<BluetoothGattCharacteristic> charcs = null;
    private BluetoothGatt mGatt = null;
    /**
     * Set by the first scan result and cleared on disconnect, so each connection cycle handles one
     * onScanResult.
     */
    private boolean discovered = false;

    /**
     * Stores the context and delegate before scanning, since every later callback uses them.
     */
    public void start(Context context, BleDelegate delegate) {
        mContext = context;
        mDelegate = delegate;
        startScan();
    }

    private void startScan() {
        // Only devices advertising LAM2Uuid get through, and low-latency mode trades battery for a
        // faster first result.
        ScanFilter filter = new ScanFilter.Builder().setServiceUuid(LAM2Uuid).build();
        ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>();
        filters.add(filter);
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        mBluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
        mBluetoothLeScanner.startScan(filters, settings, mScanCallback);
    }

    private void stopScan() {
        mBluetoothLeScanner.stopScan(mScanCallback);
    }

    /**
     * receiveCommand gets bytes from reads of readPipe and the bytes just written by sendCommand;
     * bleStatus gets Ready after the info read.
     */
    public interface BleDelegate {
        void receiveCommand(byte[] data);
        void bleStatus(BleStatus status);
    }

    private ScanCallback mScanCallback = new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (!discovered) {
                Log.d(TAG, "onScanResult - discovered our Accessory");
                discovered = true;
                // The scan stops before connecting, so later advertisements from the same device
                // don't start more connections.
                stopScan();
                processResult(result);
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            Log.d(TAG, "onBatchScanResults: " + results.size() + " results");
            // Each result in a batch goes straight to processResult; this path doesn't check the
            // discovered flag.
            for (ScanResult result : results) {
                processResult(result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failure is only logged, so nothing connects until startScan runs again.
            Log.w(TAG, "LE Scan Failed: " + errorCode);
        }

        private void processResult(ScanResult result) {
            BluetoothDevice device = result.getDevice();
            Log.i(TAG, "New LE Device: " + device.getName() + " @ " + result.getRssi());
            // autoConnect is false, so this is a direct attempt, and the outcome arrives in
            // onConnectionStateChange.
            device.connectGatt(mContext, false, gattCallback);
        }

        public List<String> split(byte[] info) {
            for (int i = 1; i < info.length; i++) {
                if (info[i] == 0) {
                    try {
                        List<String> re = null;
                        String s = new String(info, i, i);
                        re.add(s);
                        return re;
                    } catch (Exception e) {
                        Log.e(TAG, "split: ", e);
                    }
                }
            }
            return null;
        }

        private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // Only CONNECTED moves the setup forward. A disconnect closes the client and scans
                // again, and mGatt and charcs keep their last values.
                switch (newState) {
                    case BluetoothProfile.STATE_DISCONNECTED:
                        Log.e(TAG, "onConnectionStateChange: Disconnected");
                        gatt.close();
                        discovered = false;
                        startScan();
                        break;
                    case BluetoothProfile.STATE_CONNECTED:
                        Log.e(TAG, "onConnectionStateChange: Connected");
                        mGatt = gatt;
                        // MTU negotiation comes first; its reply in onMtuChanged starts service
                        // discovery.
                        gatt.requestMtu(256);
                        break;
                    default:
                        Log.e(TAG, "onConnectionStateChange: Some other state - " + newState);
                        break;
                }
            }

            @Override
            public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
                Log.e(TAG, "onMtuChanged: " + mtu);
                // Discovery starts whatever MTU was agreed, so the next step doesn't depend on
                // getting 256.
                gatt.discoverServices();
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // This runs when the CCCD write completes and starts the last setup step, the info
                // read.
                gatt.readCharacteristic(gatt.getService(lam2Service).getCharacteristic(infoPipe));
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                switch (status) {
                    case BluetoothGatt.GATT_SUCCESS:
                        Log.e(TAG, "onServicesDiscovered: Services discovered");

                        BluetoothGattService s = gatt.getService(lam2Service);
                        charcs = s.getCharacteristics();

                        // Chosen by list position, not by UUID, so the notification target depends
                        // on the order the device lists its characteristics.
                        BluetoothGattCharacteristic notifyCharc = charcs.get(1);

                        // setCharacteristicNotification only enables delivery on the phone's side;
                        // the descriptor write below turns notifications on at the peripheral.
                        boolean b = gatt.setCharacteristicNotification(notifyCharc,true);
                        BluetoothGattDescriptor descriptor = notifyCharc.getDescriptor(descUuid);
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        gatt.writeDescriptor(descriptor);
                        Log.e(TAG, "onServicesDiscovered: " + b );


                        BluetoothGattCharacteristic info = s.getCharacteristic(infoPipe);
                        Log.e(TAG, "onServicesDiscovered: c" + info );
                        // The read is issued in onDescriptorWrite once the descriptor write ends,
                        // because only one GATT operation may be outstanding at a time.

                        break;
                    default:
                        Log.e(TAG, "onServicesDiscovered: Error" + status);
                        break;

                }
            }


            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic charc, int status) {
                UUID uuid = charc.getUuid();

                if (uuid.equals(infoPipe)) {
                    byte[] infoB = charc.getValue();
                    ByteBuffer wrapped = ByteBuffer.wrap(infoB);
                    // The model bytes start at offset 4. A value shorter than 4 bytes makes
                    // copyOfRange throw, and Ready is never reported.
                    byte[] modelB = Arrays.copyOfRange(infoB, 4, infoB.length );

                    Log.e(TAG, "onCharacteristicRead:Info: " );

                    // Setup is finished here, and only from this point may the delegate call
                    // sendCommand.
                    mDelegate.bleStatus(BleStatus.Ready);

                } else if (uuid.equals(readPipe)) {
                    byte[] a = charc.getValue();
                    Log.e(TAG, "onCharacteristicRead:Read: " + a);
                    // Bytes read from readPipe are handed over unchanged as an incoming command.
                    mDelegate.receiveCommand(a);
                } else if (uuid.equals((writePipe))) {
                    byte[] a = charc.getValue();
                    Log.e(TAG, "onCharacteristicRead:Write: " + Arrays.toString(a));
                } else if (uuid.equals(notifyPipe)) {

                }

            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                Log.e(TAG, "onCharacteristicWrite: Charc written");
                byte[] b = characteristic.getValue();
                Log.e(TAG, "onCharacteristicWrite: " + Arrays.toString(b));
                // The delegate gets back the bytes that were just written, before any reply is
                // read.
                mDelegate.receiveCommand(b);

                try {
                    // Waits 100 ms on the callback thread before the read-back is issued.
                    Thread.sleep(100, 0);
                } catch (InterruptedException e) {
                    Log.e(TAG, "onCharacteristicWrite: Error" );

                }

                // Reads the same characteristic that sendCommand wrote. Its result goes to
                // onCharacteristicRead, where only readPipe or infoPipe values reach the delegate.
                gatt.readCharacteristic( charcs.get(1));

            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                // Notification values are logged but not passed to the delegate.
                byte[] b = characteristic.getValue();
                Log.e(TAG, "onCharacteristicChanged: " + Arrays.toString(b));
            }
        };


    };

    public void sendCommand(byte[] data){
        // Needs charcs and mGatt, which are both set only after service discovery, so calling this
        // earlier fails on null.
        BluetoothGattCharacteristic p = charcs.get(1);
        p.setValue(data);
        // Completion comes in onCharacteristicWrite, which hands the bytes to the delegate and
        // starts the read-back.
        mGatt.writeCharacteristic(p);
    }

}
