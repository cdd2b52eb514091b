/*
 * Runs a repeating BLE scan on the main looper and turns advertisements that carry the vendor
 * payload into FoundedItem events. startScan sets the scanning flag and posts MSG_RESCAN. The
 * handler then alternates: stop, a 1 s pause, start, an 8 s scan window, until stopScan removes
 * the pending cycle messages. Each scan result is filtered by device, name, payload, a
 * listener-approved pid and CRC checks. A match is posted as MSG_DEVICE_FOUNDED, and handling it
 * stops the scan before onFound is called.
 */
package com.quavorio.scan;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelUuid;
import android.util.SparseArray;

import com.quavorio.access.BtUtil;
import com.quavorio.log.Logger;
import com.quavorio.utils.CRC16;
import com.quavorio.utils.LibUtils;

import java.util.List;
import java.util.Map;

public class LeLollipopScanner extends BaseScanner {
    private static final int MSG_DEVICE_FOUNDED = 0;
    private static final int MSG_RESCAN = 1;
    private static final int MSG_RESCAN_START = 2;

    private static final String TAG = "LeLollipopScanner";

    /**
     * This handler is bound to the main looper, so cycle steps and onFound delivery are handled on
     * the main thread.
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
                case MSG_DEVICE_FOUNDED:
                    // Stopping first clears the flag and the pending cycle messages, so the
                    // listener sees onScanFinish before onFound. A startScan made from inside
                    // onFound is therefore not rejected as already scanning.
                    stopScan();
                    FoundedItem item = (FoundedItem) msg.obj;
                    Logger.d(TAG, "handle found device message do onFound");
                    onFound(item);
                    Logger.d(TAG, "handle found device message do onFound done");
                    break;

                case MSG_RESCAN:
                    Logger.d(TAG, " <--------------- scanning...------------>");
                    stopBleScan();
                    // The radio stays off for a 1000 ms pause before restarting. The cycle runs
                    // MSG_RESCAN, stop, MSG_RESCAN_START, start, then MSG_RESCAN again 8 s later.
                    leHandler.sendEmptyMessageDelayed(MSG_RESCAN_START, 1000);
                    break;

                case MSG_RESCAN_START:
                    Logger.d(TAG, " <---------------rescan cycle scanning...------------>");
                    startBleScan();
                    // Each scan window lasts 8000 ms, and the loop ends only when stopScan removes
                    // both message kinds.
                    leHandler.sendEmptyMessageDelayed(MSG_RESCAN, 8 * 1000);
            }
        }
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanFailed(int errorCode) {
            Logger.e(TAG, "on scan failed, le scan callback, erorr code: " + errorCode);
            // Failure is only logged. The cycle keeps running and calls startBleScan again on its
            // next pass.
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                if (result.getDevice() == null) {
                    Logger.e(TAG, "onScanResult skip, reason - No Device");
                    return;
                }
                if (result.getScanRecord() == null) {
                    Logger.e(TAG, "onScanResult skip, reason - No ScanRecord");
                    return;
                }
                if (result.getDevice().getName() == null) {
                    Logger.e(TAG, "onScanResult skip, reason - No DeviceName, " + printLog(result));
                    return;
                }

                String tempScanDeviceName = result.getDevice().getName();

                Logger.i(TAG, "onScanResult " + tempScanDeviceName + "" + "-------------------> " + result);
                // This value comes from the listener. With no listener it is false, so filtering
                // continues.
                boolean allDeviceConnected = isAllDeviceConnected();
                if (allDeviceConnected) {
                    Logger.e(TAG, "onScanResult " + tempScanDeviceName + ",skip, reason - Already connected --");
                    // When every device is connected, the whole cycle is stopped instead of only
                    // skipping this result.
                    stopScan();
                    return;
                }
                // The manufacturer block under the vendor id is preferred, and the service data
                // block is read only as a fallback.
                byte[] vendorData = result.getScanRecord().getManufacturerSpecificData(HARMAN_VENDOR_ID);
                if (vendorData == null) {
                    vendorData = result.getScanRecord().getServiceData(SERVICE_DATA);
                }

                if (vendorData == null) {
                    Logger.e(TAG, "onScanResult " + tempScanDeviceName + ",skip, reason - No vendorData, deviceName: " + result.getDevice().getName() + ", " + printLog(result));
                    return;
                }

                // Only an empty payload is rejected here. A payload too short for the index reads
                // below throws ArrayIndexOutOfBoundsException, which the catch block logs before
                // the result is dropped.
                if (vendorData.length < 1) {
                    String manufacturerSpecificData = printLog(result);
                    Logger.e(TAG, "onScanResult " + tempScanDeviceName + ",skip, reason - VendorData.length is 0, deviceName: " + result.getDevice().getName() + ", " + manufacturerSpecificData);
                    return;
                }
                String manufacturerSpecificData = printLog(result);
                Logger.i(TAG, "onScanResult " + tempScanDeviceName + ", support deviceName: " + result.getDevice().getName() + ", " + manufacturerSpecificData);
                // Each two-byte field is stored low byte first, so the pair is swapped before use.
                // For example, payload bytes 0x34,0x12 give pid bytes 0x12,0x34. Byte 2 is mid,
                // bytes 3-4 are the primary CRC, 5-6 an optional second CRC and 7-8 an optional
                // address CRC.
                byte[] pid = new byte[]{vendorData[1], vendorData[0]};
                // PID 判断是否支持
                String pidStr = LibUtils.bytesToHex(pid);

                if (!isDevSupportAndUsingBLE(pidStr)) {
                    Logger.e(TAG, "onScanResult " + tempScanDeviceName + ",skip, reason - Not support this pid: " + pidStr);
                    return;
                }

                // Masking makes the byte unsigned, so 0xF0 yields 240 rather than -16.
                int mid = vendorData[2] & 0xff;
                Logger.i(TAG, "onScanResult " + tempScanDeviceName + ", support this pid: " + pidStr + ", mid: " + mid);

                // 先判断优先使用的CRC
                byte[] crcB0 = new byte[]{(vendorData[4]), (vendorData[3])};
                final boolean isCrc0Pass = CRC16.compareCRC(crcB0);
                Logger.i(TAG, "onScanResult " + tempScanDeviceName + ", support crc0: " + LibUtils.bytesToHex(crcB0) + ",isCrc0Pass:" + (isCrc0Pass));

                boolean isCrc1Pass = false;
                byte[] crcB1 = new byte[2];
                // The second CRC is read only when the payload has at least 7 bytes. Otherwise
                // isCrc1Pass stays false, and the unfilled crcB1 is never chosen below.
                if (vendorData.length >= 7) {
                    crcB1 = new byte[]{(vendorData[6]), (vendorData[5])};
                    isCrc1Pass = CRC16.compareCRC(crcB1);
                    Logger.i(TAG, "onScanResult " + tempScanDeviceName + ", support crc1: " + LibUtils.bytesToHex(crcB1) + ",isCrc1Pass:" + (isCrc1Pass));
                }

                FoundedItem item = new FoundedItem();
                item.bluetoothDevice = result.getDevice();
                item.pid = pidStr;
                item.mid = mid;

                // With 9 or more bytes, bytes 8 and 7 are passed to CRC16.getCRC. Shorter payloads
                // keep the empty default.
                if (vendorData.length >= 9) {
                    item.btAddressCrc = CRC16.getCRC(new byte[]{(vendorData[8]), (vendorData[7])});
                }

                // 判断CRC, 1. 看CRC是否支持， 2. 看是否校验通过
                if (!isCrc0Pass && !isCrc1Pass) {
                    Logger.e(TAG, "onScanResult " + tempScanDeviceName + ",skip, reason - CRC Not pass");
                    onCRCStatus(item, false);

                    return;
                }

                String crc = "";
                // When both CRCs pass the primary one wins. The second is used only when the first
                // fails.
                if (isCrc0Pass) {
                    crc = LibUtils.bytesToHex(crcB0);
                } else {
                    crc = LibUtils.bytesToHex(crcB1);
                }
                Logger.i(TAG, "onScanResult " + tempScanDeviceName + ", support crc-" + crc + " is right, found a device " + result.getDevice().getName() + ", current CRC: " + crc);

                item.crc = crc;
                onCRCStatus(item, true);
                // Dropping any pending found message means only the latest match is delivered when
                // several arrive before the handler runs.
                leHandler.removeMessages(MSG_DEVICE_FOUNDED);
                Message message = new Message();
                message.what = MSG_DEVICE_FOUNDED;
                message.obj = item;
                Logger.d(TAG, "onScanResult " + tempScanDeviceName + ", support foundedItem: " + item);
                leHandler.sendMessage(message);
            } catch (Exception e) {
                // Any exception while parsing is logged and the result is dropped, so one
                // malformed advertisement does not escape the callback.
                Logger.e(TAG, "onScanResult skip, reason - exception appear: " + e.getMessage());
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {

        }
    };

    private BluetoothLeScanner mLeScanner;

    public LeLollipopScanner(Context context) {
        super(context);
        // The LE scanner may be null here. startBleScan fetches it again before it is used.
        mLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
    }

    @Override
    public boolean isScanning() {
        return super.isScanning();
    }

    @Override
    public void startScan(ScanListener scanListener) {
        // The listener is replaced even when a scan is already running, so a repeat call changes
        // who receives events without restarting the cycle.
        super.startScan(scanListener);
        if (isScanning()) {
            Logger.w(TAG, "startScan already scanning...");
            return;
        }
        Logger.d(TAG, "startScan");
        // The flag is set before the first cycle message is handled, so repeat calls return early.
        onScanStart();
        // The cycle begins with MSG_RESCAN, so the first radio scan starts only after the 1 s
        // pause.
        leHandler.sendEmptyMessage(MSG_RESCAN);
    }

    @Override
    public void stopScan() {
        try {
            if (!isScanning()) {
                Logger.w(TAG, "stopScan already stopped scanning...");
                return;
            }
            Logger.d(TAG, "stopScan");
            stopBleScan();
            // Both cycle messages are removed so that no delayed MSG_RESCAN_START can restart the
            // radio. A queued MSG_DEVICE_FOUNDED is left in place.
            leHandler.removeMessages(MSG_RESCAN);
            leHandler.removeMessages(MSG_RESCAN_START);
            onScanFinish();
        } catch (Exception e) {
            Logger.e(TAG,"Exception:"+e.getLocalizedMessage());
        }
    }

    private void startBleScan() {
        // Skipping here does not end the loop. The handler still schedules the next MSG_RESCAN, so
        // the start is retried on every cycle.
        if (!BtUtil.INSTANCE.isBtEnabled()) {
            Logger.d(TAG, "startBleScan failed Bt is not enabled");
            return;
        }
        Logger.d(TAG, "startBleScan");
        try {
            ScanSettings settings ;
            // From API 31 onward the callback type is left at its default, while earlier versions
            // set CALLBACK_TYPE_ALL_MATCHES. Both use low-latency mode.
            if (Build.VERSION.SDK_INT >= 31) {
                settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            } else {
                settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES).build();
            }

            if (mLeScanner == null) {
                mLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
            }
            // A null filter list delivers every advertisement, and onScanResult does all the
            // filtering.
            mLeScanner.startScan(null, settings, scanCallback);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        }
    }

    private void stopBleScan() {
        try {
            Logger.d(TAG, "stopBleScan");
            if (mLeScanner != null) {
                mLeScanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            Logger.d(TAG, e.toString());
        }
    }

    /**
     * Builds a debug string listing each non-empty manufacturer entry as hex id=[hex bytes] and
     * each service data entry as UUID=[hex bytes]. Each section has its own try block, so a
     * failure in one still leaves the other in the output.
     */
    private String printLog(ScanResult result) {


        StringBuilder sb = new StringBuilder();
        sb.append("Manufacture{");

        try {
            SparseArray<byte[]> manufacturerSpecificData = result.getScanRecord().getManufacturerSpecificData();
            for (int i = 0; i < manufacturerSpecificData.size(); i++) {
                int key = manufacturerSpecificData.keyAt(i);
                byte[] value = manufacturerSpecificData.valueAt(i);
                if (value.length > 0) {
                    sb.append(Integer.toHexString(key)).append("=[").append(LibUtils.bytesToHex(value)).append("] ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        sb.append("}, ServiceData{");
        try {
            Map<ParcelUuid, byte[]> serviceData = result.getScanRecord().getServiceData();
            for (Map.Entry<ParcelUuid, byte[]> entry : serviceData.entrySet()) {
                ParcelUuid key = entry.getKey();
                byte[] value = entry.getValue();
                if (value.length > 0) {
                    sb.append(key.getUuid().toString()).append("=[").append(LibUtils.bytesToHex(value)).append("] ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sb.append("}");

        return sb.toString();
    }

    @Override
    public void close() {

    }

}
