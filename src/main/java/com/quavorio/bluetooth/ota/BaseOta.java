/*
 * Base BLE firmware-upgrade handler that binds to DevMgr's current BLE device, registers itself as
 * that device's listener, and reports status and progress to a single OTATask.StatusListener. The
 * expected order is setLeDevice, then addListener, then startBleOtaUpgrading. requestUpgradeStatus
 * asks the device for its upgrade state, and parseUpgradeStatus acts on the reply. Most
 * BleListener callbacks are empty here.
 */
package com.quavorio.bluetooth.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quavorio.bluetooth.constantsimp.EnumOtaState;
import com.quavorio.bluetooth.imp.data.CmdData;
import com.quavorio.bluetooth.imp.mgr.BleDevice;
import com.quavorio.bluetooth.imp.mgr.DevMgr;
import com.quavorio.bluetooth.listenerimp.BleListener;
import com.quavorio.bluetooth.reqimp.CmdGen;
import com.quavorio.bluetooth.utilsimp.SPHelper;
import com.quavorio.log.Logger;
import com.quavorio.sdk.message.DevStatus;
import com.quavorio.sdk.message.EnumDeviceStatusType;
import com.quavorio.sdk.ota.OTADfuInfo;
import com.quavorio.sdk.ota.OTATask;
import com.quavorio.sdk.ota.RemoteOTAConfig;
import com.quavorio.sdk.utils.OTAStatus;

public class BaseOta implements BleListener {
    private static final String TAG = "BaseOta";
    /**
     * Holds an EnumOtaState ordinal rather than the enum itself, starting at Unknown.
     */
    public int status = EnumOtaState.Unknown.ordinal();
    public BleDevice mLeDevice;
    /**
     * This is a single listener, not a list, so addListener replaces any earlier one. The notify
     * methods call it without a null check, so it must be set before any of them run.
     */
    public OTATask.StatusListener mListeners;
    public int mMtu;
    public String mFile;

    /**
     * Persists values through SPHelper and fetches the context from DevMgr on every call instead
     * of caching it.
     */
    public StoreListener mStoreListener = new StoreListener() {
        @Override
        public void putPreference(String name, Object value) {
            Context context = DevMgr.getInstance().getContext();
            SPHelper.putPreference(context, name, value);
        }

        @Override
        public Object getPreference(String name, Object defaultValue) {
            Context context = DevMgr.getInstance().getContext();
            return SPHelper.getPreference(context, name, defaultValue);
        }
    };
    /**
     * Serializes listener callbacks so that status and progress notifications are never delivered
     * concurrently.
     */
    public final Object mOtaLock = new Object();
    /**
     * Set only when the device reports status 0 in parseUpgradeStatus, and never reset in this
     * class.
     */
    public boolean isBegin = false;

    public void addListener(OTATask.StatusListener listener) {
        this.mListeners = listener;
    }

    enum UpgradingStatus {
        START, TRANSFER, TRANSFER_DONE, REBOOT, SUCCESS, FAILED
    }

    public BaseOta() {
    }

    public void setLeDevice() {
        // Looks up the device by the BLE address of DevMgr's current device and casts it to
        // BleDevice. This must run before any method that dereferences mLeDevice.
        mLeDevice = (BleDevice) DevMgr.getInstance().getDevice(DevMgr.getInstance().getHmDevice().getBleAddress());
    }

    public boolean isBle() {
        return true;
    }

    public void startBleOtaUpgrading(RemoteOTAConfig remoteOtaConfig, OTADfuInfo otaDfuInfo) {
        try {
            // Registering first means device callbacks reach this object before STARTED is
            // reported. A null device or null listener throws here, and the exception is only
            // printed.
            mLeDevice.setBesListener(this);
            notifyOTAStatus(OTAStatus.STATUS_STARTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int sendData(byte[] data) {
        return mLeDevice.writeOTA(data);
    }

    public int getMtu() {
        return mMtu;
    }

    public void stopOTA() {

    }

    @Override
    public boolean onReceived(byte[] received) {
        return true;
    }

    @Override
    public void onWritten(int length) {

    }

    @Override
    public void onOTAReady() {

    }

    @Override
    public void onMtuChanged(int mtu) {

    }

    public void requestUpgradeStatus() {
        // Marks the device as waiting on an OTA status request before the get-status command is
        // written.
        mLeDevice.setOTARequestAIStatus(true);
        CmdData cmdData = new CmdData();
        cmdData.setData(new CmdGen().generateGetStatusCmd(EnumDeviceStatusType.OTA_UPGRADE_STATUS));
        mLeDevice.write(cmdData);
    }

    public void notifyOTAStatus(OTAStatus status) {
        synchronized (mOtaLock) {
            mListeners.onOTAStatusChanged(status);
        }
    }

    public void notifyOTAProgress(int progress) {
        synchronized (mOtaLock) {
            mListeners.onOTAProgressChanged(progress);
        }
    }

    public void notifyOtaConnection(BluetoothDevice device, boolean isConnected) {
        synchronized (mOtaLock) {
        }
    }

    public void onOtaFailed() {
        // The null check lets this run even before setLeDevice. It clears both the request flag
        // and the transferring flag.
        if (mLeDevice != null) {
            mLeDevice.setOTARequestAIStatus(false);
            mLeDevice.setTransferring(false);
        }
    }

    @Override
    public void onLeConnectStatus(BluetoothDevice bluetoothDevice, boolean isConnected) {

    }

    @Override
    public void parseUpgradeStatus(DevStatus devStatus) {
        // Only OTA upgrade status reports are handled, matched by enum ordinal. Other report types
        // are ignored, as are upgrade values other than 0, 1 and 2.
        if (devStatus.getType() == EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal()) {
            int upgradingStatus = devStatus.getUpgradingStatus();
            switch (upgradingStatus) {
                case 0: {
                    isBegin = true;
                    Logger.i(TAG, "parseUpgradeStatus UPGRADE_AVAILABLE getOtaWriteCharacter");
                    // Status 0 means the upgrade can proceed, so the OTA write characteristic is
                    // fetched.
                    mLeDevice.getOtaWriteCharacter();
                }
                break;
                case 1: {
                    Logger.e(TAG, "parseUpgradeStatus JBL_IS_UPGRADING: " + OTACode.JBL_IS_TAKING_UPGRADE);
                    // Statuses 1 and 2 only report an error, and no cleanup such as onOtaFailed
                    // runs here.
                    notifyOTAStatus(OTAStatus.ERR_JBL_IS_TAKING_UPGRADING);
                }
                break;
                case 2: {
                    Logger.e(TAG, "parseUpgradeStatus GA_IS_UPGRADING: " + OTACode.GA_IS_TAKING_UPGRADE);
                    notifyOTAStatus(OTAStatus.ERR_GA_IS_TAKING_UPGRADING);
                }
                break;
            }
        }
    }

}
