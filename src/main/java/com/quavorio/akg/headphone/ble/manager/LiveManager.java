/*
 * Coordinates Bluetooth LE discovery of supported headphones and passes connection events on to UI
 * listeners. A caller first supplies an Activity through checkPermission or setContext.
 * checkPermission verifies runtime permissions and GPS, then posts MSG_START_SCAN to a main-looper
 * Handler, which starts a LeLollipopScanner with this object as its ScanListener. onFound records
 * the found device's address, mid, crc and configured name in DeviceDataMgr, and stops the scan
 * unless a device is already connected or connecting. The connection and disconnection handlers
 * update leStatus and DeviceDataMgr's connected flag, and dispatch the result on the UI thread to
 * each OnLiveListener registered by key.
 */
package com.quavorio.akg.headphone.ble.manager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavorio.akg.headphone.AkgApplication;
import com.quavorio.akg.headphone.ble.entity.EnumCommands;
import com.quavorio.akg.headphone.ble.entity.LeStatus;
import com.quavorio.akg.headphone.ble.listener.OnLiveListener;
import com.quavorio.akg.headphone.manager.AnalyticsManager;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.activity.DashboardActivity;
import com.quavorio.akg.headphone.utils.AppUtils;
import com.quavorio.akg.headphone.xml.CDevice;
import com.quavorio.akg.headphone.xml.DeviceConfigMap;
import com.quavorio.log.Logger;
import com.quavorio.scan.FoundedItem;
import com.quavorio.scan.LeLollipopScanner;
import com.quavorio.scan.ScanListener;
import com.ralteto.cardui.mgr.AppManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveManager implements ScanListener {

    private static final String TAG = "LiveManager";

    /**
     * MSG_START_SCAN is 0, so the sendEmptyMessage(0) and removeMessages(0) calls elsewhere act on
     * this code.
     */
    private static final int MSG_START_SCAN = 0;

    private static final int MSG_DISCONNECT = 1;

    private static final int MSG_CONNECTING_TIME_OUT = 4;

    /**
     * LeHandler accepts this code but treats it as a no-op.
     */
    private static final int MSG_CONNECTING_AVAILABLE_TIME_OUT = 5;

    /**
     * Bound to the main looper, so every message below is handled on the UI thread. It is created
     * once, together with the singleton.
     */
    private LeHandler leHandler = new LeHandler(Looper.getMainLooper());

    /**
     * The permission request and the location-settings launch share this request code, so both
     * results arrive with value 1.
     */
    private static final int PERMISSION_REQUEST_LOCATION = 1;

    private LeLollipopScanner leLollipopScanner;

    /**
     * Fetched lazily by isGPSEnabled from whichever mContext is set at first use, then reused.
     */
    private LocationManager manager;

    /**
     * The last Activity passed to setContext or checkPermission. Scanning, GPS checks, the
     * settings launch and listener notification all dereference it directly, so it must be set
     * first.
     */
    private Activity mContext;

    /**
     * onFound skips stopping the scan while this is CONNECTING, and the connecting timeout tears
     * the link down unless it is CONNECTED.
     */
    private LeStatus leStatus = LeStatus.DISCONNECTED;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds the single LiveManager,
     * on the first getInstance call. Class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static final LiveManager instance = new LiveManager();

    }

    public static LiveManager getInstance() {
        return LiveManager.InstanceHolder.instance;
    }

    /**
     * Serializes add and remove; the notify loops read the map without taking this lock.
     */
    private final Object mLock = new Object();

    /**
     * Keyed by a caller-chosen string, so registering twice with the same key replaces the earlier
     * listener. ConcurrentHashMap lets the UI-thread loops iterate while other threads add or
     * remove entries, without a ConcurrentModificationException.
     */
    private Map<String, OnLiveListener> mOnLiveListeners = new ConcurrentHashMap<>();

    public void addOnLiveListener(String key, OnLiveListener onLiveListener) {
        synchronized (mLock) {
            Logger.d(TAG, "addOnLiveListener: " + onLiveListener);
            mOnLiveListeners.put(key, onLiveListener);
        }
    }

    public void removeOnLiveListener(String key) {
        synchronized (mLock) {
            Logger.d(TAG, "removeOnLiveListener: " + key);
            mOnLiveListeners.remove(key);
        }
    }

    /**
     * Only stores the Activity; it starts no permission check and no scan.
     */
    public void setContext(Activity context) {
        mContext = context;
    }

    /**
     * Android 12 (API 31) and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT, while older
     * versions need coarse and fine location. If either permission of the pair is missing, both
     * are requested and the flow resumes in onRequestPermissionsResult. Otherwise a GPS check
     * decides between posting a scan start and opening location settings.
     */
    public void checkPermission(Activity context) {
        try {
            mContext = context;
            if (Build.VERSION.SDK_INT >= 31) {
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)) {
                    /* For Android 12 the below permission should be enabled */
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}, PERMISSION_REQUEST_LOCATION);
                } else {
                    if (isGPSEnabled()) {
                        Logger.i(TAG, " check permission, then start ble scan");
                        // Message 0 is MSG_START_SCAN; the handler still declines to scan if
                        // DeviceDataMgr reports a connected device.
                        leHandler.sendEmptyMessage(0);
                    } else {
                        openGpsSetting(PERMISSION_REQUEST_LOCATION);
                    }
                }
            } else {
                /* For Android 12 below permission should be enabled */
                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                        || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_LOCATION);
                } else {
                    if (isGPSEnabled()) {
                        Logger.i(TAG, " check permission, then start ble scan");
                        leHandler.sendEmptyMessage(0);
                    } else {
                        openGpsSetting(PERMISSION_REQUEST_LOCATION);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure here leaves no scan scheduled.
            e.printStackTrace();
        }
    }

    /**
     * True only when the GPS provider itself is enabled; false when the location service is
     * unavailable.
     */
    private boolean isGPSEnabled() {
        if (manager == null) {
            manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Only the first grant result is examined. On API 31 and later that is BLUETOOTH_SCAN, and
     * below it is ACCESS_COARSE_LOCATION, following the order used in checkPermission. A denial,
     * or any other request code, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isGPSEnabled()) {
                Logger.i(TAG, " on request permission result, start ble scan");
                // Drops any queued start before posting, so this path leaves at most one
                // MSG_START_SCAN waiting.
                leHandler.removeMessages(0);
                leHandler.sendEmptyMessage(0);
            } else {
                openGpsSetting(requestCode);
            }
        }
    }

    private void openGpsSetting(int requestCode) {
        try {
            if (mContext != null) {
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Launched for a result with the same request code, so the Activity's
                // onActivityResult sees 1. Nothing happens when no Activity is set.
                mContext.startActivityForResult(gpsIntent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBleScan() {
        // Created once with the Activity current at the first scan; later setContext calls do not
        // rebind it.
        if (leLollipopScanner == null) {
            leLollipopScanner = new LeLollipopScanner(mContext);
        }
        Logger.i(TAG, "startBleScan");
        // This manager is the ScanListener, so results come back through onFound, onScanStart and
        // onScanFinish.
        leLollipopScanner.startScan(this);
    }

    /**
     * Delegates to AppUtils with the current Activity.
     */
    @Override
    public boolean isAllDeviceConnected() {
        return AppUtils.isAllConnected(mContext);
    }

    @Override
    public void onFound(FoundedItem foundedItem) {
        Logger.d(TAG, "on found key = " + foundedItem.bluetoothDevice.getAddress() + ", name = "
                + foundedItem.bluetoothDevice.getName());
        // These details are stored before any connected check, so every found device overwrites
        // the address, mid, crc and name held in DeviceDataMgr.
        DeviceDataMgr.INSTANCE.setBleMac(foundedItem.bluetoothDevice.getAddress());
        DeviceDataMgr.INSTANCE.setMid(foundedItem.mid);
        DeviceDataMgr.INSTANCE.setCrc(foundedItem.crc);
        // item.deviceName is read without a null check, so the pid must have a config entry;
        // isDevSupportAndUsingBLE tests exactly that.
        CDevice item = DeviceConfigMap.getInstance().getConfigDeviceByPid(foundedItem.pid);
        DeviceDataMgr.INSTANCE.setDeviceName(item.deviceName);
        if (DeviceDataMgr.INSTANCE.getMDeviceConnected().get()) {
            Logger.i(TAG, "other device is connectted");
            return;
        }
        if (isConnected()) {
            Logger.i(TAG, "on found, ble device is connected");
            return;
        }
        if (leStatus == LeStatus.CONNECTING) {
            Logger.i(TAG, "on found, ble device is connecting");
            return;
        }

        // Reached only when no device is flagged connected and leStatus is not CONNECTING.
        stopScan();
    }

    @Override
    public void onScanStart() {
        Logger.d(TAG, "on scan start");
    }

    @Override
    public void onScanFinish() {
        Logger.d(TAG, "on scan finished");
    }

    @Override
    public boolean isDevSupportAndUsingBLE(String pid) {
        // A pid counts as supported exactly when DeviceConfigMap has an entry for it.
        return DeviceConfigMap.getInstance().getConfigDeviceByPid(pid) != null;
    }

    /**
     * No case product id is reported as supported.
     */
    @Override
    public boolean isCasePidSupport(String pid) {
        return false;
    }

    @Override
    public void onCRCStatus(FoundedItem foundedItem, boolean status) {

    }

    /**
     * No case address is reported as supported.
     */
    @Override
    public boolean isCaseBleAddressSupport(String address) {
        return false;
    }

    private class LeHandler extends Handler {

        LeHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_START_SCAN:
                    // A connected flag in DeviceDataMgr suppresses scanning, so a start request
                    // after connection has no effect.
                    if (DeviceDataMgr.INSTANCE.getMDeviceConnected().get()) {
                        Logger.i(TAG, "msg start scan, device is connected");
                        break;
                    }
                    if (isConnected()) {
                        Logger.d(TAG, "msg start scan, device is connected");
                        break;
                    }
                    startBleScan();
                    Logger.d(TAG, "handle message, in msg start scan, start scan cycle.");
                    break;
                case MSG_DISCONNECT:
                    Logger.d(TAG, "handle message, stop scan.");
                    // Disconnects and marks the state DISCONNECTED without scheduling a new scan,
                    // unlike the timeout path below.
                    disconnectAll();
                    leStatus = LeStatus.DISCONNECTED;
                    break;
                case MSG_CONNECTING_AVAILABLE_TIME_OUT:
                    //do nothing
                    break;
                case MSG_CONNECTING_TIME_OUT:
                    Logger.d(TAG, "handle message, =========================>connecting time out, leStatus = " + leStatus);
                    // Example: if the state is still CONNECTING when the timeout fires, it is set
                    // to DISCONNECTED and a fresh MSG_START_SCAN is posted to retry discovery. If
                    // CONNECTED was reached first, nothing happens.
                    if (leStatus != LeStatus.CONNECTED) {
                        disconnectAll();
                        leStatus = LeStatus.DISCONNECTED;
                        leHandler.sendEmptyMessage(MSG_START_SCAN);
                    }
                    break;
            }
        }
    }

    /**
     * Resets the local status and clears the get_live_battery preference. It then tells listeners
     * false with the device name and reports analytics. Clearing the shared connected flag comes
     * last, and after that MSG_START_SCAN is no longer blocked.
     */
    private void onDeviceDisconnected() {
        this.leStatus = LeStatus.DISCONNECTED;
        PreferenceUtils.setBoolean("get_live_battery", false, mContext);
        notifyConnection(false);
        AnalyticsManager.reportDeviceDisconnect(DeviceDataMgr.INSTANCE.getDeviceName());
        DeviceDataMgr.INSTANCE.getMDeviceConnected().set(false);
    }

    private void onDeviceConnected() {
        Logger.d(TAG, "on device connected, stop scan, leStatus= " + leStatus);
        this.leStatus = LeStatus.CONNECTED;
        // Set before stopScan, so a MSG_START_SCAN handled later sees the device as connected and
        // does not restart scanning.
        DeviceDataMgr.INSTANCE.getMDeviceConnected().set(true);
        stopScan();
        // Removing the pending timeout keeps MSG_CONNECTING_TIME_OUT from tearing down this
        // established link.
        leHandler.removeMessages(MSG_CONNECTING_TIME_OUT);
        PreferenceUtils.setString("device_name", DeviceDataMgr.INSTANCE.getDeviceName(), AkgApplication.getAkgAppContext());
        AnalyticsManager.reportDeviceConnect(DeviceDataMgr.INSTANCE.getDeviceName());
        // The config entry must exist for this name, because item.syncAppStatusVer is read without
        // a null check.
        CDevice item = DeviceConfigMap.getInstance().getConfigDevice(AppUtils.getDeviceName());
        String device_version = PreferenceUtils.getString("device_version", AkgApplication.getAkgAppContext(), "");
        if (AppUtils.verNotLessThan(device_version, item.syncAppStatusVer)) {
            Logger.d(TAG, "on device connected, send cmd sync app status  -----------");
        }
        notifyConnection(true);
        // Unless DeviceDataMgr marks an upgraded-and-connected start, the dashboard is opened from
        // whichever Activity AppManager reports as current.
        if (!DeviceDataMgr.INSTANCE.isUpgradedAndConnectedStart()) {
            Intent intent = new Intent(AppManager.Companion.getAppManager().getActivity(), DashboardActivity.class);
            AppManager.Companion.getAppManager().getActivity().startActivity(intent);
        }
    }

    /**
     * Listeners receive the connected Boolean and then the device name. runOnUiThread runs the
     * block at once when already on the UI thread and posts it otherwise, so delivery may come
     * after the caller's later steps.
     */
    private void notifyConnection(final boolean connected) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (String key : mOnLiveListeners.keySet()) {
                    OnLiveListener onLiveListener = mOnLiveListeners.get(key);
                    // Covers a key removed between the keySet iteration and get.
                    if (onLiveListener != null) {
                        onLiveListener.onConnectionStatus(
                                connected,
                                DeviceDataMgr.INSTANCE.getDeviceName()
                        );
                    }
                }
            }
        });
    }

    // Passes a command and its data to every registered listener on the UI thread
    private void notifyUiUpdate(final EnumCommands enumCommands, Object... objectArr) {
        // The varargs array is given to each listener as the same reference, so a change one
        // listener makes to an element is visible to the next.
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "notifyUiUpdate enumCommands: " + enumCommands);
                for (String key : mOnLiveListeners.keySet()) {
                    Logger.d(TAG, "notifyUiUpdate key: " + key);
                    OnLiveListener onLiveListener = mOnLiveListeners.get(key);
                    if (onLiveListener != null) {
                        onLiveListener.onReceive(
                                enumCommands,
                                objectArr
                        );
                    }
                }
            }
        });
    }

    public void disconnect(String mac) {
        return;
    }

    public void disconnectAll() {
        return;
    }

    public boolean isConnected() {
        return false;
    }

    /**
     * Cancels queued start-scan and connecting-timeout messages first, so a pending message cannot
     * restart scanning or trigger a teardown after the stop. A scanner that was never created is
     * skipped.
     */
    public void stopScan() {
        Logger.d(TAG, "stopScan");
        leHandler.removeMessages(MSG_CONNECTING_TIME_OUT);
        leHandler.removeMessages(MSG_START_SCAN);
        if (leLollipopScanner != null) {
            leLollipopScanner.stopScan();
        }
    }
}
