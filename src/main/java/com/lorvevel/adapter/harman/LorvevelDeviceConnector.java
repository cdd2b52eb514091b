/*
 * Bridges Harman-side connection requests to the Lorvevel connector and reports connection status
 * back. connect turns an HmDevice into a LorvevelDevice carrying its MAC and preferred protocol,
 * announces CONNECTING and hands the device to the Lorvevel connector. Status from the Lorvevel
 * side arrives in ConnectionStatusListener, which sets up the SDK's controls on CONNECTED and
 * tears down managers on DISCONNECTED. It then forwards the status unless a role switch or
 * firmware apply is in progress. mHmDevice is shared state read by notification and by getDevice,
 * and the listener queue is the lock around connect, disconnect, registration and notification.
 */
package com.lorvevel.adapter.harman;

import android.content.Context;
import android.os.SystemClock;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;
import com.lorvevel.sdk.LorvevelConnector;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.quavorio.sdk.connect.DeviceConnector;
import com.quavorio.sdk.device.HmDevice;
import com.quavorio.sdk.utils.DeviceProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Adapts the Lorvevel connector to the Harman DeviceConnector. Status goes to two places: the
 * registered queue, and a single listener from connect(hmDevice, listener), where each call
 * replaces the previous one.
 */
public class LorvevelDeviceConnector implements DeviceConnector {

    String TAG = "LorvevelDeviceConnector";
    LorvevelLogger gLogger = LorvevelLogger.getInstance();

    LorvevelHmSDK mLorvevelHmSDK = null;
    LorvevelConnector mLorvevelConnector = null;
    List<DeviceProtocol> mSupportedProtocols = null;
    /**
     * Null until the first connect, and notifications sent while it is null carry no device and no
     * protocol.
     */
    HmDevice mHmDevice = null;
    DeviceConnector.ConnectionListener mConnectionListener;
    ConcurrentLinkedQueue<DeviceConnector.ConnectionListener> mConnectionListenerQueue;

    /**
     * The codes are offsets from 1000: WAITING_CONNECTABLE is 1003, CONNECTING 1011, CONNECTED
     * 1012, DISCONNECTING 1021 and DISCONNECTED 1022. ConnectionStatusListener compares incoming
     * Lorvevel statuses against these same values.
     */
    public static final int CONNECTION_STATUS_BASE = 1000;
    public static final int WAITING_CONNECTABLE = CONNECTION_STATUS_BASE + 3;
    public static final int CONNECTING = CONNECTION_STATUS_BASE + 11;
    public static final int CONNECTED = CONNECTION_STATUS_BASE + 12;
    public static final int DISCONNECTING = CONNECTION_STATUS_BASE + 21;
    public static final int DISCONNECTED = CONNECTION_STATUS_BASE + 22;

    /**
     * Registers for Lorvevel status changes at construction, so the SDK's mLorvevelSDK must already be
     * set.
     */
    LorvevelDeviceConnector(LorvevelHmSDK lorvevelHmSDK, Context context) {
        mLorvevelHmSDK = lorvevelHmSDK;

        // isProtocolSupported answers true only for these two protocols.
        mSupportedProtocols = new ArrayList<DeviceProtocol>();
        mSupportedProtocols.add(DeviceProtocol.PROTOCOL_BLE);
        mSupportedProtocols.add(DeviceProtocol.PROTOCOL_SPP);

        mConnectionListenerQueue = new ConcurrentLinkedQueue<ConnectionListener>();

        mLorvevelConnector = mLorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceConnector();
        mLorvevelConnector.registerConnectionListener(new ConnectionStatusListener());
    }

    @Override
    public List<DeviceProtocol> getSupportedProtocols() {
        // Returns the same list instance that isProtocolSupported checks, so a caller that changes
        // it changes those answers too.
        return mSupportedProtocols;
    }

    @Override
    public boolean isProtocolSupported(DeviceProtocol deviceProtocol) {
        if(mSupportedProtocols.contains(deviceProtocol)) {
            return true;
        } else {
            return false;
        }
    }

    public HmDevice getDevice() {
        return mHmDevice;
    }

    @Override
    public void connect(HmDevice hmDevice) {

        // Switches to a per-device logger keyed by the MAC, or by the BLE address when the MAC is
        // null, and gives it to the SDK so both log under the same device.
        gLogger = LorvevelLoggerMgr.getInst().getLogger(hmDevice.getDeviceMAC() != null ? hmDevice.getDeviceMAC() : hmDevice.getBleAddress());
        mLorvevelHmSDK.gLogger = gLogger;

        gLogger.d(TAG, "connect");

        synchronized (mConnectionListenerQueue) {
            // Fires before mHmDevice is assigned. On a first connect, listeners get CONNECTING
            // with a null device and protocol; on a later connect they get the previously stored
            // device.
            notifyConnectionStatus(CONNECTING);

            mHmDevice = hmDevice;

            // Only the first connected device is recorded on the SDK, and later connects leave
            // that field unchanged.
            if (mLorvevelHmSDK.mHmDevice == null)
                mLorvevelHmSDK.mHmDevice = mHmDevice;

            LorvevelDevice lorvevelDevice = new LorvevelDevice();
            // Only the MAC becomes the target address; the BLE address used as the logger key is
            // not passed on.
            lorvevelDevice.setTargetAddr(mHmDevice.getDeviceMAC());
            // The preferred protocol must be non-null, since switching on a null enum throws.
            // Other protocols leave the Lorvevel device's protocol unset.
            switch (mHmDevice.getPreferredProtocol()) {
                case PROTOCOL_SPP:
                    lorvevelDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_SPP);
                    break;
                case PROTOCOL_BLE:
                    lorvevelDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE);
                    break;
                case PROTOCOL_BLE_DONGLE:
                    lorvevelDevice.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE_DONGLE);
                    break;
            }

            mLorvevelHmSDK.mLorvevelSDK.getLorvevelDeviceConnector().connect(lorvevelDevice);
        }

    }

    @Override
    public void connect(HmDevice hmDevice, ConnectionListener connectionListener) {

        synchronized (mConnectionListenerQueue) {
            // The listener is stored before connect runs, so it already receives CONNECTING. The
            // synchronized block inside connect re-enters the same monitor on this thread.
            mConnectionListener = connectionListener;
            connect(hmDevice);
        }

    }

    @Override
    public void disconnect(HmDevice hmDevice) {
        gLogger.d(TAG, "disconnect");

        synchronized (mConnectionListenerQueue) {
            // Without a prior connect, nothing is disconnected and no DISCONNECTING is reported.
            if (mHmDevice == null)
                return;

            mHmDevice = hmDevice;
            notifyConnectionStatus(DISCONNECTING);
            mLorvevelConnector.disconnect();
        }
    }

    @Override
    public void registerConnectionListener(ConnectionListener connectionListener) {
        synchronized (mConnectionListenerQueue) {
            // The equals-based check keeps a listener from being queued twice, and the queue keeps
            // insertion order for delivery.
            if (!mConnectionListenerQueue.contains(connectionListener)) {
                mConnectionListenerQueue.add(connectionListener);
            }
        }
    }

    @Override
    public void unregisterConnectionListener(ConnectionListener connectionListener) {
        synchronized (mConnectionListenerQueue) {
            if (mConnectionListenerQueue.contains(connectionListener)) {
                mConnectionListenerQueue.remove(connectionListener);
            }
        }
    }

    private void notifyConnectionStatus(int connectionStatus) {
        gLogger.d(TAG, "notifyConnectionStatus: " + connectionStatus);

        synchronized (mConnectionListenerQueue) {
            if (mHmDevice == null) {
                // Queued listeners are told first and the single connect listener last, in both
                // branches.
                for (ConnectionListener connectionListener : mConnectionListenerQueue) {
                    connectionListener.onStatusChanged(null, connectionStatus, null);
                }

                if (mConnectionListener != null)
                    mConnectionListener.onStatusChanged(null, connectionStatus, null);
            } else {
                for (ConnectionListener connectionListener : mConnectionListenerQueue) {
                    connectionListener.onStatusChanged(mHmDevice, connectionStatus, mHmDevice.getPreferredProtocol());
                }
                if (mConnectionListener != null)
                    mConnectionListener.onStatusChanged(mHmDevice, connectionStatus, mHmDevice.getPreferredProtocol());
            }
        }
    }

    class ConnectionStatusListener implements LorvevelConnector.LorvevelConnectionListener {
        @Override
        public void onStatusChanged(int connectionStatus) {

            // Controls and flow are set up before the status is forwarded below, so listeners that
            // see CONNECTED find them already initialized.
            if (connectionStatus == CONNECTED) {
                // init controller when connected
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        SystemClock.sleep(10);

                        mLorvevelHmSDK.initControl();
                        mLorvevelHmSDK.initFlow();

                        // Chip types other than AB155x and AB1568 leave the SDK's mChipType as it
                        // was.
                        if (mLorvevelHmSDK.mLorvevelSDK.mChipType == ChipType.AB155x)
                            mLorvevelHmSDK.mChipType = LorvevelHmSDK.CHIP_TYPE.AB155x;
                        else if (mLorvevelHmSDK.mLorvevelSDK.mChipType == ChipType.AB1568)
                            mLorvevelHmSDK.mChipType = LorvevelHmSDK.CHIP_TYPE.AB1568;


                        gLogger.d (TAG, "mLorvevelHmSDK.mLorvevelSDK.getDeviceType() = " + mLorvevelHmSDK.mLorvevelSDK.getDeviceType());
                        gLogger.d (TAG, "mLorvevelHmSDK.mLorvevelSDK.getModelName() = " + mLorvevelHmSDK.mLorvevelSDK.getModelName());
                        // Dongles and the model named 2089, compared ignoring case, skip both
                        // enabling device push status and the TWS connection query.
                        if ((mLorvevelHmSDK.mLorvevelSDK.getDeviceType() != DeviceType.DONGLE) && (!mLorvevelHmSDK.mLorvevelSDK.getModelName().equalsIgnoreCase("2089"))) {
                            ((LorvevelDeviceStatusControl) mLorvevelHmSDK.getLorvevelDeviceControl()).setDevicePushStatusOnOff(true);
                            mLorvevelHmSDK.getLorvevelDeviceControl().getTwsConnectStatus(null, null);
                        }
                    }
                }).run();

            } else if (connectionStatus == DISCONNECTED) {
                // Managers are torn down even when the notification below is suppressed.
                mLorvevelHmSDK.destroyMgr();
            }

            // During a role switch or firmware apply, the status is still acted on above, but no
            // listener is told about it.
            if (mLorvevelHmSDK.mLorvevelSDK.isRoleSwitching() || mLorvevelHmSDK.mIsFotaApplying) {
                return;
            }
            notifyConnectionStatus(connectionStatus);
        }
        @Override
        public void onDataReceived(LorvevelBaseMsg dataReceived) { }
    }

}
