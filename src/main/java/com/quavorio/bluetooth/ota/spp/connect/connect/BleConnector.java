/*
 * Runs one Bluetooth GATT connection at a time for a process-wide singleton and reports progress
 * to connection listeners as status codes 666 or 444. A connect call picks an address and
 * transport, and each later step starts from the previous GATT callback: connection state, service
 * discovery, MTU request, notification enable, descriptor write. The service, characteristic and
 * descriptor UUIDs come from stored preferences, with SDK constants as fallbacks. Incoming
 * notifications are wrapped in BaseMessage objects for all listeners, and write results go to the
 * static BesBaseConnectListener. Any failed step ends in close(), which tears the GATT down and
 * reports 444.
 */
package com.quavorio.bluetooth.ota.spp.connect.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.quavorio.bluetooth.ota.spp.cst.BesSdkConstants;
import com.quavorio.bluetooth.ota.spp.service.base.BesBaseConnectListener;
import com.quavorio.bluetooth.utilsimp.ArrayUtil;
import com.quavorio.utils.BtHelper;
import com.quavorio.bluetooth.utilsimp.SPHelper;
import com.quavorio.log.Logger;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.message.BaseMessage;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Only getsConnector creates an instance. Most state lives on the singleton, but the context, the
 * listener list and the write-result listener are static and shared by every caller.
 */
public class BleConnector implements DeviceConnector {

    protected final String TAG = getClass().getSimpleName();

    private HmDevice mHmDevice;
    private BluetoothDevice mDevice;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Overwritten by every getsConnector call. connect() and LOG() do nothing while it is null.
     */
    private static Context mContext;
    /**
     * Created once, together with the singleton. register and unregister expect getsConnector to
     * have run first.
     */
    private static List<ConnectionListener> mConnectListeners;
    private static volatile BleConnector sConnector;
    /**
     * Descriptor UUID from the last notification enable. onDescriptorWrite reports only writes to
     * this descriptor.
     */
    private UUID mDescriptor;
    /**
     * Target of write() and writeWithoutResponse(). It is set by setWriteCharacteristic after
     * service discovery and is shared, so a write type set on it persists.
     */
    private BluetoothGattCharacteristic mCharacteristicTx;
    /**
     * Last MTU confirmed by a successful onMtuChanged.
     */
    private int mMtu;
    /**
     * Primary listener, notified before the registered list. It is replaced only when a non-null
     * listener is passed, so connect(device) keeps the previous one.
     */
    ConnectionListener mConnectionListener;
    private Object mStateLock = new Object();
    private Object mListenerLock = new Object();
    /**
     * Receives only characteristic write results: 667 on success, 445 otherwise. A null argument
     * to getsConnector leaves the earlier listener in place.
     */
    static BesBaseConnectListener mBesBaseConnectListener;


    /**
     * Uses double-checked locking on the volatile sConnector so only one instance and one listener
     * list are ever built. The context and listener are stored before that check, so later calls
     * can still replace them.
     */
    public static BleConnector getsConnector(Context context, BesBaseConnectListener besBaseConnectListener) {
        mContext = context;
        if (besBaseConnectListener!=null){
            mBesBaseConnectListener=besBaseConnectListener;
        }
        if (sConnector == null) {
            synchronized (BleConnector.class) {
                if (sConnector == null) {
                    sConnector = new BleConnector();
                    mConnectListeners = new ArrayList<>();
                }
            }
        }
        return sConnector;
    }

    /**
     * Returns a new list each call. Devices preferring PROTOCOL_GATT_BR_EDR are also connected
     * here, but all status callbacks still name PROTOCOL_BLE.
     */
    @Override
    public List<DeviceProtocol> getSupportedProtocols() {
        List<DeviceProtocol> protocols = new ArrayList<>();
        protocols.add(DeviceProtocol.PROTOCOL_BLE);
        return protocols;
    }

    @Override
    public boolean isProtocolSupported(DeviceProtocol protocol) {
        return protocol == DeviceProtocol.PROTOCOL_BLE;
    }

    /**
     * Connects without replacing the primary listener, and returns silently if the device is null
     * or no context has been stored.
     */
    @Override
    public void connect(HmDevice device) {
        if (device == null || mContext == null) {
            return;
        }
        mHmDevice = device;
        connectWithListener(null);
    }

    @Override
    public void connect(HmDevice device, ConnectionListener listener) {
        if (device == null || listener == null || mContext == null) {
            return;
        }
        mHmDevice = device;
        connectWithListener(listener);
    }

    private void connectWithListener(ConnectionListener listener) {
        if (listener != null) {
            mConnectionListener = listener;
        }
        // BR/EDR-preferred devices are reached at their classic MAC, and all others at their BLE
        // address.
        String address;
        if (mHmDevice.getPreferredProtocol() == DeviceProtocol.PROTOCOL_GATT_BR_EDR) {
            address = mHmDevice.getDeviceMAC();
        } else {
            address = mHmDevice.getBleAddress();
        }
        LOG(TAG, "connect: -----" + address);
        // A null adapter or an invalid address string would throw here, before any GATT object
        // exists.
        mDevice = BtHelper.getBluetoothAdapter(mContext).getRemoteDevice(address);
        startConnect();
    }

    /**
     * Closes any earlier GATT client first, so callbacks from an old connection cannot mix with
     * the new one. autoConnect is false in every branch, so each call makes one direct connection
     * attempt.
     */
    private void startConnect() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        if (mHmDevice.getPreferredProtocol() == DeviceProtocol.PROTOCOL_GATT_BR_EDR) {
            mBluetoothGatt = mDevice.connectGatt(mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_BREDR);
        } else {
            // BES_USE_PHY_2M defaults to true. The 2M PHY path needs API 26 or later, adapter
            // support and this preference; otherwise the default transport and 1M PHY are used.
            boolean handleHighSpeed = (boolean) SPHelper.getPreference(mContext, "BES_USE_PHY_2M", true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    && BtHelper.getBluetoothAdapter(mContext).isLe2MPhySupported() && handleHighSpeed) {
                Logger.i(TAG, "startConnect: -------PHY_LE_2M_MASK");

                LOG(TAG, "startConnect: -------PHY_LE_2M_MASK");

                mBluetoothGatt = mDevice.connectGatt(mContext, false, mBluetoothGattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK, null);
                // Asks for 2M on both TX and RX right after connectGatt. The callbacks below ask
                // again whenever the adapter supports it.
                mBluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, 0);
            } else {
                Logger.i(TAG, "startConnect: -------PHY_LE_1M_MASK");
                LOG(TAG, "startConnect: -------PHY_LE_1M_MASK");
                mBluetoothGatt = mDevice.connectGatt(mContext, false, mBluetoothGattCallback);
            }
        }
    }

    /**
     * The callbacks drive the connect sequence: a connected state starts discovery, discovery
     * finds the write characteristic and requests the MTU, the MTU result enables notifications,
     * and the descriptor write reports the final status.
     */
    private BluetoothGattCallback mBluetoothGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Keeps the field pointing at the GATT object the stack reports, which later steps
            // such as discoverServices use.
            mBluetoothGatt = gatt;
            // Requests 2M PHY on every state change when the adapter supports it, whatever
            // BES_USE_PHY_2M says.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 2Mphy设置
                if (BtHelper.getBluetoothAdapter(mContext).isLe2MPhySupported()) {
                    mBluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, 0);
                }
            }
            LOG(TAG, "onConnectionStateChange: -----");
            // Any other combination closes the connection, which reports 444 to listeners. This
            // covers a disconnect, and also a connect attempt that ends with a non-success status.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                notifyConnectionStateChanged(true);
            } else {
                close();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            LOG(TAG, "onServicesDiscovered status: -----" + status);

            mBluetoothGatt = gatt;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 2Mphy设置
                if (BtHelper.getBluetoothAdapter(mContext).isLe2MPhySupported()) {
                    mBluetoothGatt.setPreferredPhy(BluetoothDevice.PHY_LE_2M_MASK, BluetoothDevice.PHY_LE_2M_MASK, 0);
                }
            }
            // notifyServicesDiscovered treats both codes alike and only logs them, so the
            // characteristic lookup and MTU request run even on failure before refresh and close.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyServicesDiscovered(666);
            } else {
                notifyServicesDiscovered(444);
                /**
                 * @param status
                 * GATT_SUCCESS 方法操作成功
                 * GATT_CONNECTION_CONGESTED 连接已拥堵，因为服务器限制 congested
                 * GATT_FAILURE 因为内部GATT错误失败
                 * GATT_INSUFFICIENT_AUTHENTICATION 此操作因为设备未经身份验证而无法
                 * GATT_INSUFFICIENT_ENCRYPTION 该操作不能完成，因为对设备的连接未加密。
                 * GATT_INVALID_ATTRIBUTE_LENGTH 一个读或者写操作企图读或者写时 超过了最大长度
                 * GATT_INVALID_OFFSET 一个读或者写操作企图读或者写时 超出属性的开始位置
                 * GATT_READ_NOT_PERMITTED Read operation that cannot be performed
                 * GATT_REQUEST_NOT_SUPPORTED BLE请求不支持。
                 * GATT_WRITE_NOT_PERMITTED Write operation that cannot be performed
                 */
                refresh();
                close();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // Reports straight to the static listener set through getsConnector. It is called
            // whether the write came from write() or writeWithoutResponse().
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mBesBaseConnectListener.notifyWrite(667);
            } else {
                mBesBaseConnectListener.notifyWrite(445);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            LOG(TAG, "onCharacteristicChanged: -----");
            if (characteristic == null) {
                Logger.i(TAG, "onCharacteristicChanged: -----characteristic == null");
                return;
            }
            notifyReceive(characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LOG(TAG, "onDescriptorWrite: -----");
            // Only the descriptor written by enableCharacteristicNotification counts. Its write
            // result becomes the final connect status: 666 on GATT_SUCCESS, 444 otherwise.
            if (descriptor.getUuid().equals(mDescriptor)) {
                if (mConnectionListener != null) {
                    mConnectionListener.onStatusChanged(mHmDevice, status == BluetoothGatt.GATT_SUCCESS ?
                            666 : 444, DeviceProtocol.PROTOCOL_BLE);
                }
                synchronized (mListenerLock) {
                    for (ConnectionListener listener : mConnectListeners) {
                        listener.onStatusChanged(mHmDevice, status == BluetoothGatt.GATT_SUCCESS ?
                                666 : 444, DeviceProtocol.PROTOCOL_BLE);
                    }
                }
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            LOG(TAG, "onMtuChanged: -----" + mtu);
            // Only a successful MTU change moves on to notification setup. Other statuses stop the
            // sequence here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mMtu = mtu;
                enableCharacteristicNotification();
            }
        }
    };

    private boolean discoverServices() {
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.discoverServices();
        }
        return false;
    }

    private void notifyServicesDiscovered(int status) {
        LOG(TAG, "onServicesDiscovered: -----" + status);
        // Uses the stored CONNECT_SERVICE and BES_CONNECT_CHARACTERISTIC UUIDs, falling back to
        // the OTA constants. If either is not found, nothing more happens and no status is
        // reported.
        if (setWriteCharacteristic(
                UUID.fromString((String) SPHelper.getPreference(mContext, "CONNECT_SERVICE", BesSdkConstants.BES_OTA_SERVICE_OTA_UUID.toString())),
                UUID.fromString((String) SPHelper.getPreference(mContext, "BES_CONNECT_CHARACTERISTIC", BesSdkConstants.BES_OTA_CHARACTERISTIC_OTA_UUID.toString())))) {

            // requestMtu(512) returns whether the request was queued. If it was not, notifications
            // are enabled at once. If it was, BR/EDR also continues at once, while LE waits for
            // onMtuChanged.
            if (!requestMtu(512)) {
                enableCharacteristicNotification();
            } else {
                if (mHmDevice.getPreferredProtocol() == DeviceProtocol.PROTOCOL_GATT_BR_EDR) {
                    enableCharacteristicNotification();
                }
            }
        }
    }

    private void enableCharacteristicNotification() {
        // The fallback for CONNECT_SERVICE here is BES_SERVICE_UUID, unlike the OTA fallback
        // above. With no stored value, the comparison matches and 666 goes to the primary listener
        // without any descriptor write.
        if (UUID.fromString((String) SPHelper.getPreference(mContext, "CONNECT_SERVICE", BesSdkConstants.BES_SERVICE_UUID.toString())).equals(BesSdkConstants.BES_SERVICE_UUID)) {
            if (mConnectionListener != null) {
                mConnectionListener.onStatusChanged(
                        mHmDevice, 666, DeviceProtocol.PROTOCOL_BLE
                );
            }
        } else {
            // Any missing service, characteristic or descriptor, or a rejected call, returns
            // false. That leads to the refresh and close below.
            if (enableCharacteristicNotification(
                    UUID.fromString(
                            (String) SPHelper.getPreference(
                                    mContext,
                                    "CONNECT_SERVICE",
                                    BesSdkConstants.BES_OTA_SERVICE_OTA_UUID.toString())),
                    UUID.fromString((String)
                            SPHelper.getPreference(mContext, "BES_CONNECT_CHARACTERISTIC",
                                    BesSdkConstants.BES_OTA_CHARACTERISTIC_OTA_UUID.toString())),
                    UUID.fromString((String) SPHelper.getPreference(
                            mContext,
                            "BES_CONNECT_DESCRIPTOR",
                            BesSdkConstants.BES_OTA_DESCRIPTOR_OTA_UUID.toString())))) {
                LOG(TAG, "enableCharacteristicNotification: -----true");
            } else {
                refresh();
                close();
            }
        }
    }

    /**
     * Both lookups return false if the GATT object or service is missing. A found characteristic
     * stays in mCharacteristicTx for all later writes.
     */
    private boolean setWriteCharacteristic(UUID service, UUID characteristic) {
        LOG(TAG, "setWriteCharacteristic service----- " + service.toString() + "; characteristic " + characteristic.toString());
        if (mBluetoothGatt == null) {
            return false;
        }
        BluetoothGattService sevice = mBluetoothGatt.getService(service);
        if (sevice == null) {
            return false;
        }
        mCharacteristicTx = sevice.getCharacteristic(characteristic);
        if (mCharacteristicTx == null) {
            return false;
        }
        return true;
    }

    private boolean requestMtu(int mtu) {
        if (mBluetoothGatt != null) {
            return mBluetoothGatt.requestMtu(mtu);
        }
        return false;
    }

    /**
     * Enables notification locally and then writes ENABLE_NOTIFICATION_VALUE to the descriptor.
     * The remote side starts sending only after the descriptor write, whose result arrives in
     * onDescriptorWrite.
     */
    private boolean enableCharacteristicNotification(UUID serviceUUid, UUID characteristicUUid, UUID descriptorUUid) {
        if (mBluetoothGatt != null) {
            BluetoothGattService service = mBluetoothGatt.getService(serviceUUid);

            if (service == null) {
                return false;
            }
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUid);
            if (characteristic == null) {
                return false;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUid);
            if (descriptor == null) {
                return false;
            }
            // First call setCharacteristicNotification to enable notification.
            if (!mBluetoothGatt.setCharacteristicNotification(characteristic, true)) {
                return false;
            }
            // Then write ENABLE_NOTIFICATION_VALUE to the descriptor.
            if (!descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                return false;
            }
            // Stored before writeDescriptor so onDescriptorWrite can match the callback to this
            // request.
            mDescriptor = descriptorUUid;
            return mBluetoothGatt.writeDescriptor(descriptor);
        }
        return false;
    }

    /**
     * Holds mStateLock so a discovery start and a 444 report cannot interleave. A connected state
     * only starts discovery, and success is reported later by the descriptor or service check.
     */
    private void notifyConnectionStateChanged(boolean stateConnected) {
        synchronized (mStateLock) {
            if (stateConnected) {
                Logger.i(TAG, "notifyConnectionStateChanged: -----true");
                // A false return is only logged, so the connection stays open with no status
                // reported.
                if (discoverServices()) {
                    LOG(TAG, "discoverServices: -----true");
                } else {
                    LOG(TAG, "discoverServices: -----false");
                }
            } else {
                LOG(TAG, "notifyConnectionStateChanged: -----false");
                if (mConnectionListener != null) {
                    mConnectionListener.onStatusChanged(mHmDevice, 444, DeviceProtocol.PROTOCOL_BLE);
                }
                synchronized (mListenerLock) {
                    for (ConnectionListener listener : mConnectListeners) {
                        listener.onStatusChanged(mHmDevice, 444, DeviceProtocol.PROTOCOL_BLE);
                    }
                }
            }
        }
    }


    /**
     * Expects setWriteCharacteristic to have found mCharacteristicTx. The write type used is
     * whatever the characteristic currently holds, including NO_RESPONSE left by
     * writeWithoutResponse.
     */
    public boolean write(byte[] data) {
        LOG(TAG, "write: ------" + ArrayUtil.toHex(data));
        if (mBluetoothGatt != null) {
            mCharacteristicTx.setValue(data);
            return mBluetoothGatt.writeCharacteristic(mCharacteristicTx);
        }
        return false;
    }

    public boolean writeWithoutResponse(byte[] data) {
        LOG(TAG, "writeWithoutResponse: -------" + data.length);
        if (mBluetoothGatt != null) {
            // This type stays on the shared characteristic, so later write() calls also go out
            // without response.
            mCharacteristicTx.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mCharacteristicTx.setValue(data);
            return mBluetoothGatt.writeCharacteristic(mCharacteristicTx);
        }
        return false;
    }

    /**
     * Each notification becomes a push BaseMessage. The same instance goes to the primary listener
     * and then to every registered one.
     */
    private void notifyReceive(byte[] data) {
        LOG(TAG, "ble onReceive: ------" + ArrayUtil.toHex(data));
        BaseMessage msg = new BaseMessage();
        msg.setPush(true);
        msg.setMsgContent(data);
        if (mConnectionListener != null) {
            mConnectionListener.onDataReceived(msg);
        }
        synchronized (mListenerLock) {
            for (ConnectionListener listener : mConnectListeners) {
                listener.onDataReceived(msg);
            }
        }
    }


    /**
     * Disconnects and closes the client, reports 444, then drops the reference so the next connect
     * starts fresh. It runs even with no GATT object, so listeners get 444 either way.
     */
    public void close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        notifyConnectionStateChanged(false);
        mBluetoothGatt = null;
    }

    /**
     * Calls BluetoothGatt's non-public refresh method by reflection. Any reflection failure is
     * printed and gives false, and so does a missing GATT object.
     */
    private boolean refresh() {
        try {
            BluetoothGatt localBluetoothGatt = mBluetoothGatt;
            if (localBluetoothGatt != null) {
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh");
                return (Boolean) localMethod.invoke(mBluetoothGatt);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The device argument is ignored; the single current connection is always closed.
     */
    @Override
    public void disconnect(HmDevice connection) {
        close();
    }

    @Override
    public void registerConnectionListener(ConnectionListener listener) {
        synchronized (mListenerLock) {
            // Ignores duplicates, so a listener registered twice is notified once.
            if (!mConnectListeners.contains(listener)) {
                mConnectListeners.add(listener);
            }
        }
    }

    @Override
    public void unregisterConnectionListener(ConnectionListener listener) {
        synchronized (mListenerLock) {
            if (mConnectListeners.contains(listener)) {
                mConnectListeners.remove(listener);
            }
        }
    }

    /**
     * Every message goes to Logger.d once a context is set. With mContext null, nothing is logged.
     */
    public void LOG(String s, String message){
        if (mContext == null) {
            return;
        }
        String name = (String) SPHelper.getPreference(mContext, "BES_SAVE_LOG_NAME", "");
        if (((boolean) SPHelper.getPreference(mContext, "BES_SAVE_LOG", true))
                && (!name.equals("BESOTA.txt"))) {
            name.length();
        }
        Logger.d(s, message);
    }

}
