/*
 * Shared base for the scanners. It holds the adapter fetched at construction, the listener set by
 * startScan and a scanning flag, and it forwards found-device, CRC and start/finish events to that
 * listener. The query methods ask the listener whether devices are connected or supported, and
 * they answer false when no listener is set. Subclasses must call super.startScan before these
 * forwards reach anyone, and onScanStart and onScanFinish are the only code that keeps isScanning
 * accurate.
 */
package com.quavorio.scan;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.ParcelUuid;

import com.quavorio.log.Logger;
import com.quavorio.utils.BtHelper;

public abstract class BaseScanner implements BtScanner {
    private static final String TAG = "BaseScanner";
    /**
     * Subclasses pass this key to getManufacturerSpecificData, and that block is the first source
     * they check for the vendor payload.
     */
    final static int HARMAN_VENDOR_ID = 3787;

    /**
     * Subclasses check this service data UUID only when no manufacturer block exists under the
     * vendor id.
     */
    final static ParcelUuid SERVICE_DATA = ParcelUuid.fromString("0000fddf-0000-1000-8000-00805f9b34fb");
    ScanListener mScanListener;
    /**
     * Only onScanStart sets this and only onScanFinish clears it, so close leaves it unchanged.
     */
    private boolean mScanning =false;
    private BluetoothAdapter mBluetoothAdapter;

    BaseScanner(Context context) {
        mBluetoothAdapter = BtHelper.getBluetoothAdapter(context);
    }

    BluetoothAdapter getBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    @Override
    public void startScan(ScanListener scanListener) {
        mScanListener = scanListener;
    }

    @Override
    public void close() {

        // Only the listener is dropped. Later forwarded events are ignored, the query methods
        // return false and the scanning flag keeps its value.
        mScanListener = null;
    }

    void onFound(FoundedItem foundedItem) {
        Logger.i(TAG, "on Found , mScanListener = " + mScanListener);
        if (mScanListener != null) {
            Logger.i(TAG, "on Found");
            mScanListener.onFound(foundedItem);
        }
    }

    void onCRCStatus(FoundedItem foundedItem, boolean crcPass) {
        if (mScanListener != null) {
            mScanListener.onCRCStatus(foundedItem, crcPass);
        }
    }

    void onScanStart() {
        mScanning = true;
        if (mScanListener != null) {
            mScanListener.onScanStart();
        }
    }

    void onScanFinish() {
        mScanning = false;
        if (mScanListener != null) {
            mScanListener.onScanFinish();
        }
    }

    boolean isAllDeviceConnected() {
        if (mScanListener != null) {
            return mScanListener.isAllDeviceConnected();
        }
        return false;
    }

    boolean isDevSupportAndUsingBLE(String pid) {
        if (mScanListener != null) {
            return mScanListener.isDevSupportAndUsingBLE(pid);
        }
        return false;
    }

    boolean isCasePidSupport(String pid) {
        if (mScanListener != null) {
            return mScanListener.isCasePidSupport(pid);
        }

        return false;
    }

    boolean isCaseBleAddressSupport(String macAddress) {
        if (mScanListener != null) {
            return mScanListener.isCaseBleAddressSupport(macAddress);
        }

        return false;
    }

    boolean isScanning() {
        return mScanning;
    }
}
