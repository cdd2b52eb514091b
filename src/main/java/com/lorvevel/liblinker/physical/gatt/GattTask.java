/*
 * Describes one GATT operation as a TaskType, the BluetoothGatt it acts on, one type-specific
 * parameter object, and timeout and retry settings. Static factories pair each type with its
 * matching parameter class. The typed getters then cast the single Param field, so a caller has to
 * pick the getter that matches getType. Factories that need a device, characteristic or link param
 * return null when it is null, so callers must check the result.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.lorvevel.liblinker.model.GattLinkParam;

import java.util.UUID;

/**
 * T is the parameter class chosen by each factory; the factories return a raw GattTask, so callers
 * get no compile-time check of it.
 */
class GattTask<T> {


    enum TaskType {
        CONNECT,
        DISCONNECT,
        DISCOVER_SERVICES,
        INITIALIZE_TXRX,
        WRITE_CHARACTERISTIC,
        READ_CHARACTERISTIC,
        WRITE_DESCRIPTOR,
        SET_NOTIFICATION,
        SET_MTU,
        SET_CONNECTION_PRIORITY,
        READ_REMOTE_RSSI
    }

    /**
     * Null for CONNECT tasks; every other factory takes it from its caller.
     */
    private BluetoothGatt Gatt;
    public BluetoothGatt getGatt() {
        return Gatt;
    }

    private TaskType Type;
    public TaskType getType() {
        return Type;
    }

    private int TimeoutMs;
    public int getTimeoutMs() {
        return TimeoutMs;
    }

    public void setTimeoutMs(int value) {
        this.TimeoutMs = value;
    }

    /**
     * Starts at 2 from the constructor; this class only stores it and never compares it with
     * RetryCount.
     */
    private int MaxRetryCount;
    public int getMaxRetryCount() {
        return MaxRetryCount;
    }

    public void setMaxRetryCount(int value) {
        this.MaxRetryCount = value;
    }

    /**
     * Starts at 0 and is changed only through setRetryCount.
     */
    private int RetryCount;
    public int getRetryCount() {
        return RetryCount;
    }

    public void setRetryCount(int value) {
        this.RetryCount = value;
    }

    /**
     * Null for DISCONNECT, DISCOVER_SERVICES and READ_REMOTE_RSSI tasks, so every typed getter
     * returns null for them.
     */
    private T Param;

    /**
     * The cast is unchecked here; on a task whose Param is another class, it throws
     * ClassCastException.
     */
    public ConnectParam getConnectParam() {
        return (ConnectParam)Param;
    }

    public MtuParam getMtuParam() {
        return (MtuParam)Param;
    }

    public ConnectionPriorityParam getConnectionPriorityParam() {
        return (ConnectionPriorityParam)Param;
    }

    public NotificationParam getNotificationParam() {
        return (NotificationParam)Param;
    }

    public WriteCharacteristicParam getWriteCharacteristicParam() {
        return (WriteCharacteristicParam)Param;
    }

    public ReadCharacteristicParam getReadCharacteristicParam() {
        return (ReadCharacteristicParam)Param;
    }

    public WriteDescriptorParam getWriteDescriptorParam() {
        return (WriteDescriptorParam)Param;
    }

    public GattLinkParam getGattLinkParam() {
        return (GattLinkParam)Param;
    }

    public GattTask(TaskType type, BluetoothGatt gatt, T param) {
        Type = type;
        Gatt = gatt;
        Param = param;
        // Defaults: a 30000 ms timeout, two retries allowed and none used yet; the setters can
        // change them after creation.
        TimeoutMs = 30000;
        MaxRetryCount = 2;
        RetryCount = 0;
    }

    /**
     * Returns null for a null device; Gatt is left null, and the device and transport travel in
     * ConnectParam instead.
     */
    public static GattTask createConnectTask(BluetoothDevice btDevice, int targetTransport) {
        GattTask task = null;
        if (btDevice != null) {
            task = new GattTask<ConnectParam>(TaskType.CONNECT, null,
                                new ConnectParam(btDevice, targetTransport));
        }
        return task;
    }

    /**
     * Declared with ConnectParam but given a null Param, so only getGatt and getType carry data.
     */
    public static GattTask createDisconnectTask(BluetoothGatt gatt) {
        return new GattTask<ConnectParam>(TaskType.DISCONNECT, gatt, null);
    }

    public static GattTask createDiscoverServiceTask(BluetoothGatt gatt) {
        return new GattTask<ConnectParam>(TaskType.DISCOVER_SERVICES, gatt, null);
    }

    /**
     * Example: an mtu of 10 becomes 23, 600 becomes 517, and 247 passes through unchanged.
     */
    public static GattTask createSetMtuTask(BluetoothGatt gatt, int mtu) {
        // clamp to the valid ATT MTU range
        if (mtu < 23) {
            mtu = 23;
        } else if (mtu > 517) {
            mtu = 517;
        }
        return new GattTask<MtuParam>(TaskType.SET_MTU, gatt,
                                new MtuParam(gatt, mtu));
    }

    public static GattTask createSetConnectionPriorityTask(BluetoothGatt gatt, int connPriority) {
        return new GattTask<ConnectionPriorityParam>(TaskType.SET_CONNECTION_PRIORITY, gatt,
                                new ConnectionPriorityParam(gatt, connPriority));
    }

    /**
     * Returns null for a null characteristic; enable is stored as given, to turn notification on
     * or off.
     */
    public static GattTask createSetNotificationTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean enable) {
        GattTask task = null;
        if (characteristic != null) {
            task = new GattTask<NotificationParam>(TaskType.SET_NOTIFICATION, gatt,
                                new NotificationParam(gatt, characteristic, enable));
        }

        return task;
    }

    /**
     * Returns null for a null characteristic; value is stored without any null or length check.
     */
    public static GattTask createWriteCharacteristicTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        GattTask task = null;
        if (characteristic != null) {
            task = new GattTask<WriteCharacteristicParam>(TaskType.WRITE_CHARACTERISTIC, gatt,
                                new WriteCharacteristicParam(gatt, characteristic, value));
        }

        return task;
    }

    public static GattTask createReadCharacteristicTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        GattTask task = null;
        if (characteristic != null) {
            task = new GattTask<ReadCharacteristicParam>(TaskType.READ_CHARACTERISTIC, gatt,
                                new ReadCharacteristicParam(gatt, characteristic));
        }

        return task;
    }

    /**
     * Returns null only for a null characteristic; descUuid and value are passed on unchecked.
     */
    public static GattTask createWriteDescriptorTask(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, UUID descUuid, byte[] value) {
        GattTask task = null;
        if (characteristic != null) {
            task = new GattTask<WriteDescriptorParam>(TaskType.WRITE_DESCRIPTOR, gatt,
                                new WriteDescriptorParam(gatt, characteristic, descUuid, value));
        }

        return task;
    }

    /**
     * Returns null for a null param; the GattLinkParam itself is the Param, read back through
     * getGattLinkParam.
     */
    public static GattTask createInitTxRxTask(BluetoothGatt gatt, GattLinkParam param) {
        GattTask task = null;
        if (param != null) {
            task = new GattTask<GattLinkParam>(TaskType.INITIALIZE_TXRX, gatt, param);
        }

        return task;
    }

    /**
     * Has no Param; GattLinkParam appears only in the type argument.
     */
    public static GattTask createReadRemoteRssiTask(BluetoothGatt gatt) {
        return new GattTask<GattLinkParam>(TaskType.READ_REMOTE_RSSI, gatt, null);
    }
}
