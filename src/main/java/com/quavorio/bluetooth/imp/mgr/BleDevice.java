/*
 * Runs one BLE GATT link for the SDK's device layer and moves command bytes over it. A connect
 * call copies the target device's fields, opens GATT, and the callbacks then follow a fixed chain:
 * link up, service discovery, locate the write characteristic, request the MTU, then (on the
 * main-looper handler) enable notifications on the read characteristic and report connected.
 * Outgoing commands pass through sendThread, which calls write; each onCharacteristicWrite
 * releases it through notifyCommand. Incoming notifications are wrapped in CmdData and queued to
 * receiveThread, or handed straight to the listener while an OTA transfer is active. A failure
 * along the chain ends in closeGatt, which drops the GATT and reports disconnected unless a reboot
 * is in progress.
 */
package com.quavorio.bluetooth.imp.mgr;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavorio.bluetooth.constantsimp.Constants;
import com.quavorio.bluetooth.constantsimp.EnumPriority;
import com.quavorio.bluetooth.constantsimp.EnumWriteStatus;
import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.listenerimp.BleListener;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.log.Logger;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.utils.DeviceProtocol;
import com.quavorio.sdk.utils.StatusCode;

import java.util.UUID;

/**
 * BLE device
 * create class from BluetoothGattCallback override some LE protocol method and communicate with terminal device
 *
 */
public class BleDevice extends BaseDevice {

    private final String TAG = "BleDevice";

    /**
     * BLE TX & RX atts
     * <p>
     * mCharacteristicTx: BLE write data to device by this att
     */
    private BluetoothGattCharacteristic mCharacteristicTx;
    /**
     * Filled only by getWriteCharacteristic(true, ...) from getOtaWriteCharacter; writeOTA refuses
     * to write until it is set, so OTA writes and normal command writes keep separate targets.
     */
    private BluetoothGattCharacteristic mCharacteristicTxOta;

    /**
     * mBluetoothGatt: BLE root class of send and receive data
     */
    private BluetoothGatt mBluetoothGatt;

    /**
     * Held around the check-and-set in connectGatt and around the state update plus
     * onStatusChanged in notifyConnectionStateChanged. disconnect, closeGatt and the failure
     * branch of connectGatt write mConnectState without it.
     */
    private final Object mStateLock = new Object();
    /**
     * Held around listener calls and around the whole service-discovery handling, so listener
     * callbacks and discovery setup do not interleave.
     */
    private final Object mListenerLock = new Object();
    /**
     * Set through setBesListener; notifyMtuChanged, notifyReceive, notifyOtaParseOtaUpgradeStatus
     * and onCharacteristicWrite skip the call while it is null.
     */
    private BleListener bleListener;

    public void setBesListener(BleListener besListener) {
        this.bleListener = besListener;
    }

    /**
     * LE CallBack codes
     */
    private static final int LE_SUCCESS = 0;
    /**
     * LE_SUCCESS is compared against the raw GATT status ints from the callbacks. LE_ERROR is only
     * passed to notifyMtuChanged, which forwards the mtu and not the status.
     */
    private static final int LE_ERROR = 1;

    /**
     * MTU default value
     */
    private static final int DEFAULT_MTU = 512;

    /**
     * BLE connect state
     */
    public static final int STATE_DISCONNECTED = 0;
    /**
     * CONNECTING is set by connectGatt and kept through discovery, MTU and notification setup.
     * MSG_NOTIFY_CONNECTED promotes to CONNECTED only from CONNECTING.
     */
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    /**
     * Read by connectGatt to refuse a second connection attempt. Every teardown path sets it back
     * to DISCONNECTED.
     */
    private int mConnectState = STATE_DISCONNECTED;

    /**
     * This instance's own record, filled field by field in connect and shared with both worker
     * threads, so the caller's object is not kept.
     */
    private HmDevice hmDevice = new HmDevice();

    // receiveThread handle receive message from device thread
    private final HandleReceive receiveThread = new HandleReceive();

    // sendThread handle send message to device thread
    private final HandleSend sendThread = new HandleSend();

    /**
     * Marks the MTU reply that answers requestMtu. Only that reply starts notification setup; a
     * failed status closes the link whether flagged or not.
     */
    private boolean isMtuRequest = false;

    // last written command data, and whether the next notification answers it
    private byte[] mData = null;
    /**
     * write() sets this true and the next onCharacteristicChanged resets it. A notification that
     * arrives while it is false is marked as a push, but it still carries the last mData, because
     * mData is never cleared.
     */
    private boolean isWritten = false;

    /**
     * ble characteristic call back
     */
    private final BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // Covers the getDevice calls inside the log line as well. An exception is only logged,
            // and the connection state is left as it was.
            try {
                Logger.d(TAG, "onConnectionStateChange status: " + status +
                        " newState: " + newState +
                        " deviceName: " + gatt.getDevice().getName() +
                        " mac: " + gatt.getDevice().getAddress());

                // Discovery is started on mBluetoothGatt, not on the gatt argument. A false return
                // means discovery was never queued, so no onServicesDiscovered will follow, and
                // the link is closed at once.
                if (status == LE_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    Logger.d(TAG, "onConnectionStateChange discoverServices");
                    boolean isSuccess = mBluetoothGatt.discoverServices();
                    // The reboot flag is cleared as soon as the link is back up, so later
                    // closeGatt calls report disconnection again.
                    if (isRebooting()) setRebooting(false);

                    if (!isSuccess) {
                        Logger.e(TAG, "onConnectionStateChange error: can't discoverServices then closeGatt");
                        closeGatt();
                    }

                } else if (status == 257 || status == 19 || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A callback from a GATT object other than the current one only closes that
                    // object. Otherwise a late disconnect from an earlier link would tear down the
                    // current one.
                    if (gatt != mBluetoothGatt) {
                        Logger.e(TAG, "onConnectionStateChange: previous gatt disconnected, close it only");
                        gatt.close();
                        return;
                    }
                    Logger.e(TAG, "onConnectionStateChange error: status: " + status + " then closeGatt");
                    closeGatt();
                }
            } catch (Exception e) {
                Logger.e(TAG, "onConnectionStateChange error: Exception appear - " + e.getLocalizedMessage());
            }

        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Logger.d(TAG, "onServicesDiscovered status: " + status);
            // Discovery handling runs under the listener lock. The normal (non-OTA) write
            // characteristic is located first, and only then is the MTU requested.
            synchronized (mListenerLock) {
                if (status != LE_SUCCESS) {
                    Logger.e(TAG, "onServicesDiscovered error: status != GATT_SUCCESS then closeGatt");
                    closeGatt();
                } else {
                    boolean isSuccess = getWriteCharacteristic(false,
                            Constants.BLE_RX_TX_SERVICE_UUID, Constants.TX_CHAR_UUID);
                    if (!isSuccess) {
                        Logger.e(TAG, "onServicesDiscovered error: getWriteCharacteristic failed, then closeGatt");
                        closeGatt();
                    } else
                        requestMtu();
                }
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            Logger.i(TAG, "onCharacteristicRead status: " + status + ", bytes: " +
                    ArrayUtil.toHexString(characteristic.getValue()));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // When the GATT is already gone, logging and the listener are skipped, but the send
            // thread is still notified below.
            if (mBluetoothGatt != null) {
                byte[] commands = characteristic.getValue();
                Logger.i(TAG, "onCharacteristicWrite[" + mBluetoothGatt.getDevice().getAddress() + "]" +
                        " status: " + status + ","
                        + "commands: " + ArrayUtil.toHexAppendToByteLen30(commands) + ","
                        + "name: " + mBluetoothGatt.getDevice().getName() + ","
                        + "uuid: " + characteristic.getUuid());
                // The listener hears every write completion, including those the send thread is
                // not told about.
                synchronized (mListenerLock) {
                    if (bleListener != null) {
                        bleListener.onWritten(status);
                    }
                }

                // If OTA commands, we don't wait for
                if (commands.length > 2) {
                    // The bytes are masked to 0..255 so they compare with the hex literals;
                    // unmasked, 0xaa would read as -86. Example: {0xaa, 0x42, 0x01} returns before
                    // notifyCommand. The length must exceed 2, so the two bytes {0xaa, 0x42} alone
                    // still notify.
                    int b0 = (commands[0] & 0x0ff);
                    int b1 = (commands[1] & 0x0ff);
                    if (b0 == 0xaa && b1 == 0x42) {
                        return;
                    }
                }
            }
            // receive write callBack status
            sendThread.notifyCommand();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (characteristic == null) {
                Logger.e(TAG, "onCharacteristicChanged error: characteristic is null");
                return;
            }

            if (mBluetoothGatt == null) {
                Logger.e(TAG, "onCharacteristicChanged error: mBluetoothGatt is null");
                return;
            }
            byte[] commands = characteristic.getValue();
            Logger.d(TAG, "onCharacteristicChanged[" + mBluetoothGatt.getDevice().getAddress() + "]: " +
                    ArrayUtil.toHexString(commands));

            // During a transfer, incoming data bypasses the parse queue and mData/isWritten are
            // left untouched. A pending reply flag therefore survives into the next normal
            // notification.
            if (isTransferring()) {
                byte[] data = characteristic.getValue();
                Logger.d(TAG, "onCharacteristicChanged ------>NOW IS DOING OTA");
                notifyReceive(data);
                return;
            }

            // Each notification becomes a separate CmdData paired with the last written command.
            // Example: write() sets isWritten; the first notification gets push=false and clears
            // the flag; a second notification before any new write gets push=true.
            CmdData cmdData = new CmdData();
            cmdData.setSendData(mData);
            cmdData.setPush(!isWritten);
            isWritten = false;
            cmdData.setPriority(EnumPriority.LOW.ordinal());
            cmdData.setData(commands);

            // add to parse queue
            receiveThread.addToParseQueue(cmdData);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            Logger.i(TAG, "onDescriptorWrite status: " + status + " isTransferring: " + isTransferring());
            // Descriptor-write results matter only during an OTA transfer. On the normal path,
            // connected is reported from MSG_NOTIFY_CONNECTED without waiting for this callback.
            if (status == LE_SUCCESS) {
                if (isTransferring()) {
                    synchronized (mListenerLock) {
                        if (mBluetoothGatt != null) {
                            Logger.i(TAG, "onDescriptorWrite onOTAReady");
                            bleListener.onOTAReady();
                        }
                    }
                }
            } else {
                // A failed OTA descriptor write is reported as a connection loss to the listener,
                // but the GATT is not closed here.
                if (isTransferring()) {
                    synchronized (mListenerLock) {
                        if (mBluetoothGatt != null) {
                            Logger.i(TAG, "onDescriptorWrite onLeConnectStatus");
                            bleListener.onLeConnectStatus(mBluetoothGatt.getDevice(), false);
                        }
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtus, int status) {
            Logger.i(TAG, "onMtuChanged mtu: " + mtus + ","
                    + "status: " + status + ", isMtuRequest: " + isMtuRequest);
            if (status == LE_SUCCESS) {

                // The size is stored on every successful change, requested or not, so writers see
                // the negotiated value. It can differ from the 512 asked for.
                setCurrentMTU(mtus);
                if (isMtuRequest) {
                    isMtuRequest = false;
                    notifyMtuChanged(LE_SUCCESS, mtus);
                    Logger.i(TAG, "onMtuChanged requestMTU SUCCESS");
                    // Removing before sending keeps at most one pending setup message. Setup is
                    // moved onto the main looper instead of running in the GATT callback.
                    leHandler.removeMessages(MSG_ON_MTU_CHANGED);
                    leHandler.sendEmptyMessage(MSG_ON_MTU_CHANGED);
                }
            } else {
                // A failed MTU exchange closes the link whether or not this instance asked for it.
                notifyMtuChanged(LE_ERROR, mtus);
                Logger.e(TAG, "onMtuChanged error: status != GATT_SUCCESS then closeGatt");
                closeGatt();
            }
        }
    };

    /**
     * Build the class instance
     */
    public BleDevice() {
        // open send and receiver thread immediately
        receiveThread.start();
        // Both worker threads are started once, here; none of the shown methods start or stop them
        // again.
        sendThread.start();
    }

    /**
     * repeat long data for whole connect
     *
     * @param hmDevice device
     * @param count    number of extra repeats
     * @param data     data to send
     */
    @Override
    public void sendEqData(HmDevice hmDevice, int count, byte[] data) {
        // Queues count + 1 copies of the same data as long commands. For example, count 0 sends it
        // once.
        Logger.d(TAG, "sendEqData" + " count: " + count +
                " hmDevice: " + hmDevice);
        for (int i = 0; i < count + 1; i++) {
            CmdData cmdData = new CmdData();
            // Priorities start at -100 and rise by one per copy. Example: count 2 gives -100, -99
            // and -98, and only the last copy (i == 2) gets setWait(100).
            cmdData.setPriority(i - 100);
            cmdData.setData(data);
            cmdData.setLongCmd(true);
            if (i == count) {
                cmdData.setWait(100);
            }
            addToSendQueue(cmdData);
        }
    }

    /**
     * Clear all commands
     */
    public void clearCommands() {
        // Delegates to the send thread; commands already written to the characteristic are not
        // affected.
        sendThread.clearCommand();
    }

    /**
     * <p>Base message changed</p>
     *
     * @param statusCode  device status code
     * @param baseMessage base message status data
     */
    @Override
    public void onChanged(StatusCode statusCode, BaseMessage baseMessage) {
        Logger.d(TAG, "onChanged statusCode: " + statusCode +
                " baseMessage: " + baseMessage);
        // Solicited and pushed changes take the same route into onRead; only the log line differs.
        onRead(statusCode, baseMessage);
    }

    /**
     * <p>Base message changed</p>
     *
     * @param statusCode  device status code
     * @param baseMessage base message status data
     */
    @Override
    public void onPushChanged(StatusCode statusCode, BaseMessage baseMessage) {
        Logger.d(TAG, "onPushChanged statusCode: " + statusCode +
                " baseMessage: " + baseMessage);
        onRead(statusCode, baseMessage);
    }

    @Override
    public void connect(Context context, HmDevice hmDevice) {
        // The base class is told first, then the fields are copied into this instance's record
        // before either thread sees it.
        super.connect(context, hmDevice);
        this.hmDevice.setDevicePid(hmDevice.getDevicePid());
        this.hmDevice.setDeviceMAC(hmDevice.getDeviceMAC());
        this.hmDevice.setDeviceMid(hmDevice.getDeviceMid());
        this.hmDevice.setDeviceName(hmDevice.getDeviceName());
        this.hmDevice.setPreferredProtocol(hmDevice.getPreferredProtocol());
        this.hmDevice.setCrc(hmDevice.getCrc());
        this.hmDevice.setBleAddress(hmDevice.getBleAddress());

        Logger.i(TAG, "connect HmDevice: " + hmDevice);
        sendThread.setCurrentHmDevice(this.hmDevice);
        receiveThread.setCurrentHmDevice(this.hmDevice);
        // The boolean result is dropped, so a failed start shows only in the log and in the state
        // staying DISCONNECTED.
        connect(context, hmDevice.getBleAddress());
    }

    /**
     * <p>Connect ble address</p>
     */
    private boolean connect(Context context, String address) {
        // A missing default adapter or an address the platform rejects surfaces as an exception
        // here, is logged, and gives false.
        try {
            Logger.i(TAG, "connect address: " + address);
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            return connectGatt(context, device);
        } catch (Exception e) {
            Logger.e(TAG, "connect error: exception - " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * <p>Connect Gatt</p>
     *
     * @param device ble device
     * @return connect status
     */
    private boolean connectGatt(Context context, BluetoothDevice device) {
        Logger.i(TAG, "connectGatt " + device.getAddress() + ", connect state: " + mConnectState);
        synchronized (mStateLock) {
            // A repeated connect while connecting or connected returns true without opening a
            // second GATT.
            if (mConnectState != STATE_DISCONNECTED || isConnected()) {
                Logger.e(TAG, "connectGatt error: mConnectState != STATE_DISCONNECTED or isConnected");
                return true;
            }

            // Set under the lock so a concurrent caller sees CONNECTING and backs off.
            mConnectState = STATE_CONNECTING;
        }

        // autoConnect is false and the LE transport is forced, so a single direct attempt is made
        // to this address.
        mBluetoothGatt = device.connectGatt(context, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE);

        if (mBluetoothGatt == null) {
            Logger.e(TAG, "connectGatt error: mBluetoothGatt is null ");
            // Reset so a later connect call can try again.
            mConnectState = STATE_DISCONNECTED;
            return false;
        }

        Logger.i(TAG, "connectGatt requestConnectionPriority");
        // Asked for right after the GATT is created, before the link is reported up.
        mBluetoothGatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        return true;
    }

    /**
     * <p> request MTU value
     */
    private void requestMtu() {
        // Reached from discovery and from getOtaWriteCharacter. Without a GATT there is no
        // callback to wait for, so the link is torn down.
        if (mBluetoothGatt == null) {
            Logger.e(TAG, "requestMtu error: mBluetoothGatt is null");
            closeGatt();
            return;
        }

        Logger.i(TAG, "requestMtu DEFAULT_MTU: " + DEFAULT_MTU);
        // Set before the request so onMtuChanged can tell this reply from an unrequested one.
        isMtuRequest = true;
        mBluetoothGatt.requestMtu(DEFAULT_MTU);
    }

    /**
     * <p>Disconnect</p>
     */
    @Override
    public void disconnect() {
        // Only asks the stack to disconnect; closing happens later, when onConnectionStateChange
        // reports DISCONNECTED and calls closeGatt. State and the transfer flag are cleared right
        // away either way.
        Logger.i(TAG, "disconnect");
        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.disconnect();
            }
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
        mConnectState = STATE_DISCONNECTED;
        setTransferring(false);
    }

    /**
     * Close GATT
     */
    private void closeGatt() {

        // State drops first, so a connect arriving during teardown is no longer blocked.
        mConnectState = STATE_DISCONNECTED;

        String mac = null;

        if (mBluetoothGatt != null) {
            /**
             * close Gatt
             */
            Logger.d(TAG, "closeGatt");
            // The address is read before close because the GATT reference is nulled afterwards.
            BluetoothDevice device = mBluetoothGatt.getDevice();
            if (device != null) {
                mac = device.getAddress();
            }
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }

        // While rebooting, no disconnect is reported, so listeners see no drop across the restart.
        // onConnectionStateChange clears the flag on reconnect.
        if (!isRebooting()) {
            Logger.d(TAG, "closeGatt notifyConnectionStateChanged STATE_DISCONNECTED bleMac: " + mac);

            // A second closeGatt finds mBluetoothGatt null, so mac stays null and no duplicate
            // disconnect is reported.
            if (null != mac && mac.length() > 0) {
                notifyConnectionStateChanged(mac, STATE_DISCONNECTED);
            }
        }

    }

    /**
     * <p>isConnected</p>
     *
     * @return connect status
     */
    public boolean isConnected() {
        // True only after MSG_NOTIFY_CONNECTED or notifyConnectionStateChanged has set CONNECTED.
        return mConnectState == STATE_CONNECTED;
    }

    /**
     * <p>getConnectState</p>
     *
     * @return STATE
     */
    public int getConnectState() {
        return mConnectState;

    }

    /**
     * <p> get write characteristic
     *
     * @return true if the characteristic was found
     */
    private boolean getWriteCharacteristic(boolean isDoingOta, UUID serviceUUID, UUID txUUID) {

        // Looks up the service, then the characteristic, giving false at the first missing step.
        // The flag chooses which field receives the result, and the write type is set to default
        // on the one found.
        if (mBluetoothGatt == null) {
            Logger.e(TAG, "getWriteCharacteristic error: getService is null");
            return false;
        }

        BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);

        if (service == null) {
            Logger.e(TAG, "getWriteCharacteristic error: getService is null");
            return false;
        }

        BluetoothGattCharacteristic mTxCharacteristic = service.getCharacteristic(txUUID);

        if (mTxCharacteristic == null) {
            Logger.e(TAG, "getWriteCharacteristic error: getCharacteristic is null");
            return false;
        }

        if (isDoingOta) {
            mCharacteristicTxOta = mTxCharacteristic;
        } else {
            mCharacteristicTx = mTxCharacteristic;
        }
        mTxCharacteristic.setWriteType(
                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        Logger.i(TAG, "getWriteCharacteristic SUCCESS - isDoingOta: " + isDoingOta);
        return true;
    }

    /**
     * get read characteristic and enable its notifications
     *
     * @return true if notifications were enabled
     */
    private synchronized boolean getReadCharacteristic(UUID serviceUUID, UUID txUUID, UUID notifyUUID) {
        // Synchronized on the instance, like the write methods, so subscribing never overlaps a
        // write. It enables local notification on the characteristic passed as txUUID, then writes
        // ENABLE_NOTIFICATION_VALUE into its notifyUUID descriptor. True only means the descriptor
        // write was queued; its outcome arrives in onDescriptorWrite.
        try {
            if (mBluetoothGatt == null) {
                Logger.e(TAG, "getReadCharacteristic error: mBluetoothGatt is null");
                return false;
            }

            BluetoothGattService service = mBluetoothGatt.getService(serviceUUID);

            if (service == null) {
                Logger.e(TAG, "getReadCharacteristic error: getService is null");
                return false;
            }

            BluetoothGattCharacteristic mNotifyCharacteristic = service
                    .getCharacteristic(txUUID);

            if (mNotifyCharacteristic == null) {
                Logger.e(TAG, "getReadCharacteristic error: getCharacteristic is null");
                return false;
            }

            boolean isSuccess = mBluetoothGatt.setCharacteristicNotification(mNotifyCharacteristic, true);

            if (isSuccess) {
                BluetoothGattDescriptor clientConfig = mNotifyCharacteristic
                        .getDescriptor(notifyUUID);
                if (clientConfig == null) {
                    Logger.e(TAG, "getReadCharacteristic error: getDescriptor failed");
                    return false;
                } else {
                    if (!clientConfig.setValue(
                            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                        Logger.e(TAG, "getReadCharacteristic error: setValue failed");
                        return false;
                    }

                    if (!mBluetoothGatt.writeDescriptor(clientConfig)) {
                        Logger.e(TAG, "getReadCharacteristic error: writeDescriptor failed");
                        return false;
                    }

                    Logger.i(TAG, "getReadCharacteristic SUCCESS - characteristicUUID: " + txUUID);
                    return true;
                }
            } else {
                Logger.e(TAG, "getReadCharacteristic error: setCharacteristicNotification failed");
                return false;
            }

        } catch (Exception e) {
            Logger.e(TAG, "getReadCharacteristic error: Exception - " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * get cmd max priority (from low to high, low < high)
     *
     * @return priority
     */
    @Override
    public int getCmdMaxPriority() {
        // Delegates to the send thread's queue.
        return sendThread.getMaxPriority();
    }

    /**
     * Intentionally empty: the send thread is released from onCharacteristicWrite instead.
     */
    @Override
    public void notifyCommandDone() {
        // do nothing
    }

    /**
     * add cmd data to send queue
     *
     * @param cmdData cmd data
     */
    @Override
    public void addToSendQueue(CmdData cmdData) {
        // All queued commands, including sendEqData copies, go through the send thread and reach
        // write from there.
        Logger.i(TAG, "addToSendQueue CmdData: " + cmdData);
        sendThread.addCommand(cmdData);
    }

    /**
     * <p>BLE write data</p>
     *
     * @param cmdData write data
     * @return write status
     */
    public synchronized boolean writeByte(byte[] cmdData) {
        // Raw write that leaves mData and isWritten unchanged, so a reply to it is treated as a
        // push unless a write() flag is still pending.
        try {
            if (cmdData == null || cmdData.length <= 0) {
                Logger.e(TAG, "writeByte error: data is null or length is 0");
                return false;
            }

            if (mBluetoothGatt == null || mCharacteristicTx == null || mCharacteristicTx.getService() == null) {
                Logger.e(TAG, "writeByte error: mBluetoothGatt is null or mCharacteristicTx is null" +
                        " or mCharacteristicTx.getService is null");
                return false;
            }

            Logger.i(TAG, "writeByte cmdData: " + ArrayUtil.toHexAppendToByteLen30(cmdData));

            if (mCharacteristicTx.setValue(cmdData)) {
                mCharacteristicTx.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // Local notification on the TX characteristic is re-enabled before every write.
                mBluetoothGatt.setCharacteristicNotification(mCharacteristicTx, true);
                boolean isWriteSuccess = mBluetoothGatt.writeCharacteristic(mCharacteristicTx);
                Logger.i(TAG, "writeByte cmdData isWriteSuccess: " + isWriteSuccess);
                // True means the write was queued; completion arrives in onCharacteristicWrite.
                return isWriteSuccess;
            }
        } catch (Exception e) {
            Logger.e(TAG, "writeByte error: exception - " + e.getLocalizedMessage());
        }

        // Also reached after an exception, so the log text covers both cases.
        Logger.e(TAG, "writeByte error: setValue failed");
        return false;
    }

    /**
     * <p>BLE write data</p>
     *
     * @param cmdData write data
     * @return write status
     */
    public synchronized int writeOTA(byte[] cmdData) {
        // Returns an EnumWriteStatus ordinal. The GATT and characteristic are checked before the
        // data, so empty data with no GATT yields FAILED_GATT_IS_NULL, not FAILED_TRY_RESEND.
        try {
            if (mBluetoothGatt == null || mCharacteristicTxOta == null || mCharacteristicTxOta.getService() == null) {
                Logger.e(TAG, "writeOTA error: mBluetoothGatt is null or mCharacteristicTx is null" +
                        " or mCharacteristicTx.getService is null");
                return EnumWriteStatus.FAILED_GATT_IS_NULL.ordinal();
            }

            if (cmdData == null || cmdData.length <= 0) {
                Logger.e(TAG, "writeOTA error: data is null or length is 0");
                return EnumWriteStatus.FAILED_TRY_RESEND.ordinal();
            }

            if (mCharacteristicTxOta.setValue(cmdData)) {
                mCharacteristicTxOta.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                mBluetoothGatt.setCharacteristicNotification(mCharacteristicTxOta, true);
                boolean isSuccess = mBluetoothGatt.writeCharacteristic(mCharacteristicTxOta);
                Logger.i(TAG, "writeOTA: " + ArrayUtil.toHexAppendToByteStr(cmdData)
                        + "\uff0c isSuccess: " + isSuccess);
                return isSuccess ? EnumWriteStatus.SUCCESS.ordinal() : EnumWriteStatus.FAILED_TRY_RESEND.ordinal();
            }
        } catch (Exception e) {
            Logger.e(TAG, "writeOTA error: exception - " + e.getLocalizedMessage());
        }

        Logger.e(TAG, "writeOTA error: setValue failed");
        return EnumWriteStatus.FAILED_TRY_RESEND.ordinal();
    }

    /**
     * <p>BLE write data</p>
     *
     * @param cmdData write data
     * @return write status
     */
    @Override
    public synchronized boolean write(CmdData cmdData) {
        // Null data inside a non-null CmdData throws inside the try and ends as a logged false.
        try {
            if (cmdData == null || cmdData.getData().length <= 0) {
                Logger.e(TAG, "write error: data is null or length is 0");
                return false;
            }

            if (mBluetoothGatt == null || mCharacteristicTx == null || mCharacteristicTx.getService() == null) {
                Logger.e(TAG, "write error: mBluetoothGatt is null or mCharacteristicTx is null" +
                        " or mCharacteristicTx.getService is null");
                return false;
            }

            if (mCharacteristicTx.setValue(cmdData.getData())) {
                mCharacteristicTx.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                mBluetoothGatt.setCharacteristicNotification(mCharacteristicTx, true);

                /**
                 * remember the sent data and mark the next notification as a reply to it
                 */
                mData = cmdData.getData();
                // The reply flag is set before the write is issued, so a notification that arrives
                // ahead of the write callback is still matched to this command.
                isWritten = true;

                Logger.i(TAG, "write writeCharacteristic" +
                        "[" + cmdData.getData().length + "-" + cmdData.getPriority() + "]:" +
                        ArrayUtil.toHexAppendToByteLen30(cmdData.getData()));

                boolean isWriteSuccess = mBluetoothGatt.writeCharacteristic(mCharacteristicTx);
                Logger.i(TAG, "write writeCharacteristic isWriteSuccess: " + isWriteSuccess);

                return isWriteSuccess;
            }
        } catch (Exception e) {
            Logger.e(TAG, "write error: exception - " + e.getLocalizedMessage());
        }

        Logger.e(TAG, "write error: setValue failed");
        return false;
    }

    private static final int MSG_ON_MTU_CHANGED = 0;
    private static final int MSG_ON_CHAR_CHANGE = 2;
    private static final int MSG_NOTIFY_CONNECTED = 4;
    private static final int MSG_GATT_CLOSE = 5;
    /**
     * Bound to the main looper, so characteristic setup and the connected report run on the main
     * thread in posting order.
     */
    private LeHandler leHandler = new LeHandler(Looper.getMainLooper());

    private class LeHandler extends Handler {

        LeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_ON_MTU_CHANGED:
                    // An OTA transfer subscribes to the OTA characteristic instead and skips the
                    // connected report.
                    if (isTransferring()) {
                        Logger.i(TAG, "handleMessage MSG_ON_MTU_CHANGED getOtaReadCharacter");
                        getOtaReadCharacter();
                    } else {
                        Logger.i(TAG, "handleMessage MSG_ON_MTU_CHANGED getReadCharacteristic");
                        if (!getReadCharacteristic(Constants.BLE_RX_TX_SERVICE_UUID,
                                Constants.RX_CHAR_UUID,
                                Constants.BES_DESCRIPTOR_UUID)) {
                            Logger.e(TAG, "handleMessage MSG_ON_MTU_CHANGED error: getReadCharacteristic failed," +
                                    " then closeGatt");
                            // Closes only while a GATT with a device exists; otherwise it just
                            // returns.
                            if (mBluetoothGatt != null && mBluetoothGatt.getDevice() != null) {
                                closeGatt();
                                Logger.e(TAG, "handleMessage MSG_ON_MTU_CHANGED error: closeGatt");
                            }
                            return;
                        }
                        // The connected report is posted as its own message, right after the
                        // notification descriptor write was queued.
                        leHandler.removeMessages(MSG_NOTIFY_CONNECTED);
                        leHandler.sendEmptyMessage(MSG_NOTIFY_CONNECTED);
                    }
                    Logger.i(TAG, "handleMessage MSG_ON_MTU_CHANGED get all characters, done success");
                    break;
                case MSG_ON_CHAR_CHANGE:
                    CmdData cmdData = (CmdData) msg.obj;
                    receiveThread.addToParseQueue(cmdData);
                    break;
                case MSG_NOTIFY_CONNECTED:
                    Logger.d(TAG, "handleMessage mBluetoothGatt = " + mBluetoothGatt + ", mConnectState = " + mConnectState);
                    // Promotes only from CONNECTING. If disconnect or closeGatt changed the state
                    // meanwhile, or the GATT is gone, the link is closed instead.
                    if (mBluetoothGatt != null && mBluetoothGatt.getDevice() != null && mConnectState == STATE_CONNECTING) {
                        Logger.d(TAG, "handleMessage STATE_CONNECTING CONNECTED notifyConnectionStateChanged ===================");
                        notifyConnectionStateChanged(mBluetoothGatt.getDevice().getAddress(), STATE_CONNECTED);
                    } else {
                        Logger.e(TAG, "handleMessage MSG_NOTIFY_CONNECTED error: mBluetoothGatt is null or mConnectState != STATE_CONNECTING, then closeGatt");
                        closeGatt();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * notifyConnectionStateChanged
     *
     * @param mac              mac address
     * @param connectionStatus connect status
     */
    private void notifyConnectionStateChanged(String mac, int connectionStatus) {
        // The state change and onStatusChanged run under the state lock, so connectGatt cannot
        // slip in between them.
        synchronized (mStateLock) {
            Logger.i(TAG, "notifyConnectionStateChanged bleMac:" + mac + " status : " + connectionStatus + " mConnectState: " + mConnectState);
            mConnectState = connectionStatus;
            onStatusChanged(mac, connectionStatus, DeviceProtocol.PROTOCOL_BLE);
        }
    }

    /**
     * The status argument is not forwarded; the listener gets only the mtu, and only while a GATT
     * exists.
     */
    private void notifyMtuChanged(int status, int mtu) {
        synchronized (mListenerLock) {
            if (mBluetoothGatt != null) {
                /**
                 * notify MTU changed
                 */
                if (bleListener != null) {
                    bleListener.onMtuChanged(mtu);
                }
            }
        }
    }

    /**
     * <p>notifyReceive</p>
     *
     * @param data device response data
     */
    public void notifyReceive(byte[] data) {
        // Used for OTA traffic from onCharacteristicChanged; delivery stops once the GATT has been
        // closed.
        synchronized (mListenerLock) {
            if (mBluetoothGatt != null) {
                if (bleListener != null) {
                    bleListener.onReceived(data);
                }
            }
        }
    }

    /**
     * Forwards upgrade status to the listener under the same GATT and listener checks.
     */
    @Override
    public void notifyOtaParseOtaUpgradeStatus(DevStatus devStatus) {
        synchronized (mListenerLock) {
            if (mBluetoothGatt != null) {
                if (bleListener != null) {
                    bleListener.parseUpgradeStatus(devStatus);
                }
            }
        }
    }

    /**
     * Starts at 80 and changes only on a successful onMtuChanged; closing the link does not reset
     * it.
     */
    private int currentMTU = 80;

    public int getCurrentMTU() {
        return currentMTU;
    }

    private void setCurrentMTU(int currentMTU) {
        this.currentMTU = currentMTU;
    }


    /**
     * interacting with OTA: Connect ota characteristic
     */
    public void getOtaWriteCharacter() {
        // Order matters: the OTA characteristic is found, the transfer flag is set, and then the
        // MTU request sends onMtuChanged to getOtaReadCharacter through the handler. On failure it
        // only logs; the flag stays unset and the link stays open.
        boolean isSuccess = getWriteCharacteristic(true,
                Constants.OTA_SERVICE_OTA_UUID, Constants.OTA_CHARACTERISTIC_OTA_UUID);

        if (isSuccess) {
            Logger.i(TAG, "getOtaWriteCharacter success" + " isTransferring: " + isTransferring());
            setTransferring(true);
            requestMtu();
        } else
            Logger.e(TAG, "getOtaWriteCharacter error: failed then closeGatt");
    }

    /**
     * interacting with OTA: Connect ota notify
     */
    private void getOtaReadCharacter() {
        // On success, onDescriptorWrite later reports onOTAReady to the listener because the
        // transfer flag is set. On failure the link is closed.
        boolean isSuccess = getReadCharacteristic(Constants.OTA_SERVICE_OTA_UUID,
                Constants.OTA_CHARACTERISTIC_OTA_UUID,
                Constants.OTA_DESCRIPTOR_OTA_UUID);

        if (isSuccess) {
            Logger.i(TAG, "getOtaReadCharacter success");
        } else {
            Logger.e(TAG, "getOtaReadCharacter error: failed then closeGatt");
            closeGatt();
        }
    }
}
