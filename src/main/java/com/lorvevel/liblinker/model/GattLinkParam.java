/*
 * Holds the settings for one GATT link over LE: service, TX and RX characteristic UUIDs, an MTU
 * passed to the LinkParam base, a connection priority, a target transport and an optional scan
 * record. All five constructors fix the link type to GATT_LE and then call init to store the
 * UUIDs. Constructors without UUID arguments use the UuidTable defaults.
 */
package com.lorvevel.liblinker.model;

import android.bluetooth.BluetoothGatt;

import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.constant.UuidTable;

import java.util.UUID;

public class GattLinkParam extends LinkParam {


    /**
     * Used by every constructor without an mtu argument; 517 is also the upper bound that
     * GattTask.createSetMtuTask clamps to.
     */
    static final int DEFAULT_MTU = 517;

    UUID ServiceUUID;
    UUID TxUUID;
    UUID RxUUID;
    /**
     * Defaults to high priority; only the six-argument constructor and setConnectionPriority
     * replace it.
     */
    int  ConnPriority = BluetoothGatt.CONNECTION_PRIORITY_HIGH;
    /**
     * No constructor sets this, so it stays LE unless setTargetTransport is called.
     */
    TransportEnum TargetTransport = TransportEnum.LE;
    /**
     * Null unless the scan-record constructor is used, so getScanRecord callers must handle null.
     */
    byte[] ScanRecord;

    public GattLinkParam(String targetName)
    {
        super(targetName, LinkTypeEnum.GATT_LE, DEFAULT_MTU);
        init(UuidTable.LORVEVEL_GATT_SERVICE_UUID, UuidTable.LORVEVEL_GATT_TX_UUID, UuidTable.LORVEVEL_GATT_RX_UUID);
    }

    public GattLinkParam(String targetName, UUID serviceUUID, UUID txUUID, UUID rxUUID)
    {
        super(targetName, LinkTypeEnum.GATT_LE, DEFAULT_MTU);
        init(serviceUUID, txUUID, rxUUID);
    }

    public GattLinkParam(String targetName, UUID serviceUUID, UUID txUUID, UUID rxUUID, int mtu)
    {
        super(targetName, LinkTypeEnum.GATT_LE, mtu);
        init(serviceUUID, txUUID, rxUUID);
    }

    public GattLinkParam(String targetName, UUID serviceUUID, UUID txUUID, UUID rxUUID, int mtu, int connPriority)
    {
        super(targetName, LinkTypeEnum.GATT_LE, mtu);
        ConnPriority = connPriority;
        init(serviceUUID, txUUID, rxUUID);
    }

    public GattLinkParam(String targetName, byte[] scanRecord)
    {
        super(targetName, LinkTypeEnum.GATT_LE, DEFAULT_MTU);
        ScanRecord = scanRecord;
        init(UuidTable.LORVEVEL_GATT_SERVICE_UUID, UuidTable.LORVEVEL_GATT_TX_UUID, UuidTable.LORVEVEL_GATT_RX_UUID);
    }

    void init(UUID serviceUUID, UUID txUUID, UUID rxUUID)
    {
        ServiceUUID = serviceUUID;
        TxUUID      = txUUID;
        RxUUID      = rxUUID;
    }

    public UUID getServiceUUID()
    {
        return ServiceUUID;
    }

    public UUID getTxUUID()
    {
        return TxUUID;
    }

    public UUID getRxUUID()
    {
        return RxUUID;
    }

    public int getConnPriority() {
        return ConnPriority;
    }

    public byte[] getScanRecord()
    {
        return ScanRecord;
    }

    public void setConnectionPriority(int connectionPriority)
    {
        ConnPriority = connectionPriority;
    }


    /**
     * The values 0, 1 and 2 match Android's BluetoothDevice TRANSPORT_AUTO, TRANSPORT_BREDR and
     * TRANSPORT_LE, so getValue can be passed where ConnectParam expects an int transport.
     */
    public enum TransportEnum {
        AUTO( 0, "TRANSPORT_AUTO"),
        BREDR(1, "TRANSPORT_BREDR"),
        LE(   2, "TRANSPORT_LE");

        private int mValue;
        private String mDescription;

        TransportEnum(int value, String description) {
            mValue = value;
            mDescription = description;
        }

        public int getValue() {
            return mValue;
        }

        public String getDescription() {
            return mDescription;
        }
    }


    public final TransportEnum getTargetTransport() {
        return TargetTransport;
    }
    public final void setTargetTransport(TransportEnum targetTransport) {
        TargetTransport = targetTransport;
    }
}
