/*
 * Drives the connection to one device through a LorvevelLinker and reports its progress to
 * listeners as integer status codes. The connect overloads choose BLE/GATT, dongle GATT or SPP
 * link parameters from the device's preferred protocol, then hand mHostStateListener to the
 * linker. When the host reports it is initialized, a chain of read callbacks asks for chip
 * settings, an optional NVDM version, the device type, an optional role and the model name. Each
 * result is stored on the shared LorvevelSDK, and the chain ends with CONNECTED or a failure
 * status. Connect, disconnect, listener registration and notification all synchronize on the
 * mConnectionListenerQueue monitor, which is reentrant, so the overloads can nest.
 */
package com.lorvevel.sdk;

import android.content.Context;

import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.constant.UuidTable;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.liblogger.LorvevelLoggerMgr;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.ConnectionUUID;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LorvevelConnector {

    String TAG = "LorvevelConnector";
    /**
     * Device from the most recent connect call; host callbacks read its address and preferred
     * protocol from here, so they expect it to be non-null.
     */
    LorvevelDevice mLorvevelDevice;
    /**
     * Listeners added through registerConnectionListener. Its monitor also serves as the lock for
     * connection state.
     */
    ConcurrentLinkedQueue<LorvevelConnectionListener> mConnectionListenerQueue;
    /**
     * Single listener set by the connect overloads that take one; each such call replaces the
     * previous one, and it is notified after the queued listeners.
     */
    LorvevelConnectionListener mLorvevelConnectionListener;
    LorvevelLinker mLorvevelLinker;
    /**
     * Starts as the shared instance; connect(LorvevelDevice) replaces it with a logger keyed by
     * the target address.
     */
    LorvevelLogger gLogger = LorvevelLogger.getInstance();
    LorvevelSDK mLorvevelSDK;
    /**
     * When true, a host disconnect reopens the same host instead of tearing down the SDK managers.
     */
    boolean mReopenFlag = false;
    /**
     * Bit mask of ConnectionProtocol values; the constructor fixes it to BLE and SPP.
     */
    int mSupportedProtocols;

    /**
     * Status codes passed to onStatusChanged are offsets from this base; for example, CONNECTING
     * is 1000 + 11 = 1011 and CONNECTED is 1012.
     */
    public static final int CONNECTION_STATUS_BASE = 1000;
    public static final int WAITING_CONNECTABLE = CONNECTION_STATUS_BASE + 1;
    public static final int CONNECTING = CONNECTION_STATUS_BASE + 11;
    public static final int CONNECTED = CONNECTION_STATUS_BASE + 12;
    public static final int DISCONNECTING = CONNECTION_STATUS_BASE + 21;
    public static final int DISCONNECTED = CONNECTION_STATUS_BASE + 22;
    public static final int CONNECTION_ERROR = CONNECTION_STATUS_BASE + 31;
    public static final int INITIALIZATION_FAILED = CONNECTION_STATUS_BASE + 32;
    public static final int CONNECTED_WRONG_ROLE = CONNECTION_STATUS_BASE + 33;

    /**
     * Receives the status codes above from notifyConnectionStatus, which calls it while holding
     * the connector's lock.
     */
    public interface LorvevelConnectionListener {

        void onStatusChanged(int status);

        void onDataReceived(LorvevelBaseMsg msg);
    }

    /**
     * Each connector owns a LorvevelLinker built on the given Context; the SDK reference is used
     * later for setup and teardown.
     */
    public LorvevelConnector(LorvevelSDK lorvevelSDK, Context context) {

        this.mLorvevelSDK = lorvevelSDK;

        this.mLorvevelLinker = new LorvevelLinker(context);

        this.mSupportedProtocols = ConnectionProtocol.PROTOCOL_BLE.getValue()
                | ConnectionProtocol.PROTOCOL_SPP.getValue();

        this.mConnectionListenerQueue = new ConcurrentLinkedQueue<>();
    }

    public void setReopenFlag(boolean flag) {
        this.mReopenFlag = flag;
    }

    public LorvevelLinker getLorvevelLinker() {
        return this.mLorvevelLinker;
    }

    public int getSupportedProtocols() {
        return this.mSupportedProtocols;
    }

    /**
     * True when the protocol's bits overlap the mask; with the constructor's mask, BLE and SPP
     * report true, and any protocol sharing no bit with them reports false.
     */
    public boolean isProtocolSupported(ConnectionProtocol protocol) {

        return ((protocol.getValue() & mSupportedProtocols) != 0);
    }

    public LorvevelDevice getDevice() {
        return this.mLorvevelDevice;
    }

    /* --------------------------------------------------- */

    public void connect(LorvevelDevice lorvevelDevice) {

        // From here on, log lines from both the connector and the SDK go to the per-address
        // logger; the UUID overload does not make this swap.
        this.gLogger = LorvevelLoggerMgr.getInst().getLogger(lorvevelDevice.getTargetAddr());
        this.mLorvevelSDK.gLogger = this.gLogger;

        gLogger.d(TAG, "function = connect(): " + lorvevelDevice.getTargetAddr());

        // Holding the lock makes the CONNECTING notice, the device swap and the link call one step
        // for other threads using this monitor.
        synchronized (this.mConnectionListenerQueue) {
            // CONNECTING is notified before mLorvevelDevice is replaced.
            notifyConnectionStatus(CONNECTING);

            // The device is stored before linking because the host callbacks read its address and
            // protocol from this field.
            this.mLorvevelDevice = lorvevelDevice;
            // The linker takes named host-state listeners; this connector registers under its TAG
            // key.
            HashMap<String, HostStateListener> hostStateListenerHashMap = new HashMap<>();
            hostStateListenerHashMap.put(TAG, mHostStateListener);

            AbstractHost connectResult;

            // LE Audio uses the same default GATT link as plain BLE; only the dongle gets its own
            // service and characteristic UUIDs.
            if (lorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE
                    || lorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                gLogger.d(TAG, "state = " + lorvevelDevice.getPreferredProtocol().getName());
                GattLinkParam gattLinkParam = new GattLinkParam(this.mLorvevelDevice.getTargetAddr());

                connectResult = this.mLorvevelLinker.connect(gattLinkParam, hostStateListenerHashMap);
            } else if (lorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE_DONGLE) {
                gLogger.d(TAG, "state = PROTOCOL_BLE_DONGLE");

                GattLinkParam gattLinkParam = new GattLinkParam(this.mLorvevelDevice.getTargetAddr(),
                        UuidTable.LORVEVEL_DONGLE_GATT_SERVICE_UUID,
                        UuidTable.LORVEVEL_DONGLE_GATT_TX_UUID,
                        UuidTable.LORVEVEL_DONGLE_GATT_RX_UUID);

                connectResult = this.mLorvevelLinker.connect(gattLinkParam, hostStateListenerHashMap);
            } else {
                gLogger.d(TAG, "state = ROTOCOL_SPP");
                // Any other preferred protocol, SPP included, falls through to an SPP link with
                // default parameters.
                SppLinkParam sppLinkParam = new SppLinkParam(this.mLorvevelDevice.getTargetAddr());

                connectResult = this.mLorvevelLinker.connect(sppLinkParam, hostStateListenerHashMap);
            }

            // If the linker returns no host, the flag is left alone. Hosts start with reopen
            // disabled whatever mReopenFlag holds; mReopenFlag is only read in onHostDisconnected.
            if (connectResult != null)
                connectResult.setReopenFlag(false);
        }
    }

    /**
     * Same flow as connect(LorvevelDevice) but with caller-supplied UUIDs. Only BLE is treated as
     * GATT here, so LEA and dongle devices take the SPP branch.
     */
    public void connect(LorvevelDevice lorvevelDevice, ConnectionUUID connectionUUID) {

        gLogger.d(TAG, "function = connect(): " + lorvevelDevice.getTargetAddr());

        synchronized (this.mConnectionListenerQueue) {
            notifyConnectionStatus(CONNECTING);

            this.mLorvevelDevice = lorvevelDevice;
            HashMap<String, HostStateListener> hostStateListenerHashMap = new HashMap<>();
            hostStateListenerHashMap.put(TAG, mHostStateListener);

            AbstractHost lorvevelHostBase;

            if (lorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE) {
                gLogger.d(TAG, "state = PROTOCOL_BLE");
                // A missing UUID ends the call after logging; by then CONNECTING has been sent and
                // mLorvevelDevice replaced, and no link is opened.
                if (connectionUUID.getBleServiceUUID() == null) {
                    gLogger.d(TAG, "error = BLE Service UUID is null");
                    return;
                }

                if (connectionUUID.getBleTxUUID() == null) {
                    gLogger.d(TAG, "error = BLE Tx UUID is null");
                    return;
                }

                if (connectionUUID.getBleRxUUID() == null) {
                    gLogger.d(TAG, "error = BLE Rx UUID is null");
                    return;
                }

                GattLinkParam gattLinkParam = new GattLinkParam(
                        this.mLorvevelDevice.getTargetAddr(),
                        connectionUUID.getBleServiceUUID(),
                        connectionUUID.getBleTxUUID(),
                        connectionUUID.getBleRxUUID());

                lorvevelHostBase = this.mLorvevelLinker.connect(gattLinkParam, hostStateListenerHashMap);
            } else {
                gLogger.d(TAG, "state = PROTOCOL_SPP");
                if (connectionUUID.getSppUUID() == null) {
                    gLogger.d(TAG, "error = SPP UUID is null");
                    return;
                }

                SppLinkParam sppLinkParam = new SppLinkParam(this.mLorvevelDevice.getTargetAddr(),
                        connectionUUID.getSppUUID());

                lorvevelHostBase = this.mLorvevelLinker.connect(sppLinkParam, hostStateListenerHashMap);
            }

            if (lorvevelHostBase != null)
                lorvevelHostBase.setReopenFlag(false);
        }
    }

    /**
     * The single listener is set before delegating, so it already receives the CONNECTING notice;
     * the nested connect re-enters the same monitor without blocking.
     */
    public void connect(LorvevelDevice lorvevelDevice, LorvevelConnectionListener connectionListener) {

        gLogger.d(TAG, "function = connect(): " + lorvevelDevice.getTargetAddr());

        synchronized (this.mConnectionListenerQueue) {
            this.mLorvevelConnectionListener = connectionListener;
            connect(lorvevelDevice);
        }
    }

    public void connect(LorvevelDevice lorvevelDevice, ConnectionUUID connectionUUID, LorvevelConnectionListener connectionListener) {

        gLogger.d(TAG, "function = connect(): " + lorvevelDevice.getTargetAddr());

        synchronized (this.mConnectionListenerQueue) {
            this.mLorvevelConnectionListener = connectionListener;
            connect(lorvevelDevice, connectionUUID);
        }
    }

    /**
     * Needs a prior connect; with no device it only logs. DISCONNECTED arrives later through
     * onHostDisconnected.
     */
    public void disconnect() {
        gLogger.d(TAG, "function = disconnect()");

        synchronized (this.mConnectionListenerQueue) {
            if (this.mLorvevelDevice == null) {
                gLogger.d(TAG, "state = mLorvevelDevice is null");
                return;
            }

            notifyConnectionStatus(DISCONNECTING);

            this.mLorvevelLinker.disconnect(this.mLorvevelDevice.getTargetAddr());
        }
    }

    /**
     * Drops both kinds of listener, so later host callbacks notify no one, then asks the linker to
     * release its resources.
     */
    public void destroy() {
        gLogger.d(TAG, "function = destroy()");

        mLorvevelConnectionListener = null;
        synchronized (this.mConnectionListenerQueue) {
            this.mConnectionListenerQueue.clear();
        }

        this.mLorvevelLinker.releaseAllResource();
    }

    /**
     * contains compares with equals, so registering the same listener twice keeps a single entry.
     */
    public void registerConnectionListener(LorvevelConnectionListener lorvevelConnectionListener) {
        gLogger.d(TAG, "function = registerConnectionListener()");

        synchronized (this.mConnectionListenerQueue) {
            if (!this.mConnectionListenerQueue.contains(lorvevelConnectionListener))
                this.mConnectionListenerQueue.add(lorvevelConnectionListener);
        }
    }

    public void unregisterConnectionListener(LorvevelConnectionListener lorvevelConnectionListener) {
        gLogger.d(TAG, "function = unregisterConnectionListener()");

        synchronized (this.mConnectionListenerQueue) {
            if (this.mConnectionListenerQueue.contains(lorvevelConnectionListener))
                this.mConnectionListenerQueue.remove(lorvevelConnectionListener);
        }
    }

    /**
     * Queued listeners are called in insertion order, then the single connect listener; a listener
     * that throws stops the remaining calls.
     */
    private void notifyConnectionStatus(int status) {
        gLogger.d(TAG, "function = notifyConnectionStatus: " + status);

        synchronized (this.mConnectionListenerQueue) {

            for (LorvevelConnectionListener connectionListener : this.mConnectionListenerQueue) {

                connectionListener.onStatusChanged(status);
            }

            if (this.mLorvevelConnectionListener != null)
                mLorvevelConnectionListener.onStatusChanged(status);
        }
    }

    /**
     * Host callbacks from the linker. onHostConnected and onHostInitialized start the setup chain;
     * the other callbacks map host events to status codes.
     */
    private HostStateListener mHostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {

            // Control and flow queue are created before the linker is initialized;
            // onHostInitialized then uses getLorvevelCommonControl() for its first request.
            mLorvevelSDK.initControl();
            mLorvevelSDK.initFlowQueue();

            mLorvevelLinker.init(mLorvevelDevice.getTargetAddr());
        }

        @Override
        public void onHostDisconnected() {
            // Listeners hear DISCONNECTED before either the reopen or the SDK teardown happens.
            notifyConnectionStatus(DISCONNECTED);

            if (mReopenFlag) {
                // Reopens the existing host for the same address instead of calling connect again,
                // so no CONNECTING notice is sent.
                AbstractHost lorvevelHostBase = mLorvevelLinker.getHost(mLorvevelDevice.getTargetAddr());
                lorvevelHostBase.reopen();
            } else {
                mLorvevelSDK.destroyMgr();
            }
        }

        @Override
        public void onHostWaitingConnectable() {
            notifyConnectionStatus(WAITING_CONNECTABLE);
        }

        @Override
        public void onHostInitialized() {
            // First request of the setup chain; its reply arrives in mGetChipNameListener.
            mLorvevelSDK.getLorvevelCommonControl().getChipSettings(mGetChipNameListener);
        }

        @Override
        public void onHostError(int error) {
            gLogger.e(TAG, "function = onHostError: " + error);

            if (mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
                // on LE Audio, host error 3031 is answered by querying the device role
                if (error == 3031) {
                    mLorvevelSDK.getLorvevelCommonControl().getDeviceRole(mGetDeviceRoleListener);
                    return;
                }
            }

            // Any other error code, and every error on protocols other than LEA, becomes
            // CONNECTION_ERROR.
            notifyConnectionStatus(CONNECTION_ERROR);
        }
    };

    /* -------------------------------------------------- */

    LorvevelDeviceListener mGetChipNameListener = new LorvevelDeviceListener() {

        // Maps the chip name to a ChipType. The order of tests matters because they use contains
        // and startsWith, and one name can match several patterns.
        @Override
        public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

            if (status == LorvevelStatusCode.STATUS_SUCCESS) {

                // Upper-casing makes every pattern below case-insensitive; the same string is kept
                // as mProductCategory for the DONGLE check in mGetDeviceTypeListener.
                String chipName = ((String) baseMsg.getMsgContent()).toUpperCase();

                mLorvevelSDK.mProductCategory = chipName;
                gLogger.d(TAG, String.format("variable = ChipName = %s", chipName));

                //parse chip name
                if (chipName.contains("AB1562E")) {
                    // AB1562E is tested before AB1562 because "AB1562E" also contains "AB1562".
                    mLorvevelSDK.mChipType = ChipType.AB1562E;
                } else if (chipName.contains("AB1562")) {
                    mLorvevelSDK.mChipType = ChipType.AB1562;
                } else if (chipName.contains("AB1565_DUAL_CHIP")) {
                    // Dual-chip names are tested before the plain AB1565/AB1568 branch, which
                    // would otherwise claim "AB1565_DUAL_CHIP". These families detour through the
                    // NVDM version read, which then continues to the device type.
                    mLorvevelSDK.mChipType = ChipType.AB1565_DUAL;
                    mLorvevelSDK.getLorvevelCommonControl().getNvdmVersion(mGetNvdmVersionListener);
                    return;
                } else if (chipName.contains("AB1568_DUAL_CHIP")) {
                    mLorvevelSDK.mChipType = ChipType.AB1568_DUAL;
                    mLorvevelSDK.getLorvevelCommonControl().getNvdmVersion(mGetNvdmVersionListener);
                    return;
                } else if (chipName.startsWith("AB158") || chipName.startsWith("AB157") || chipName.startsWith("MT283")) {
                    // A name such as "MT2833" starts with MT283 and lands here, before the broader
                    // startsWith("MT") test sends other MT names to AB1568.
                    mLorvevelSDK.mChipType = ChipType.AB158x;
                } else if (chipName.contains("AB1565") || chipName.contains("AB1568") || chipName.startsWith("MT")) {
                    mLorvevelSDK.mChipType = ChipType.AB1568;
                    mLorvevelSDK.getLorvevelCommonControl().getNvdmVersion(mGetNvdmVersionListener);
                    return;
                } else {
                    // A name matching none of the patterns is treated as AB155x.
                    mLorvevelSDK.mChipType = ChipType.AB155x;
                }

                mLorvevelSDK.getLorvevelCommonControl().getDeviceType(mGetDeviceTypeListener);
            } else {
                // A failed read ends setup: listeners get INITIALIZATION_FAILED, then disconnect
                // sends DISCONNECTING and closes the link.
                notifyConnectionStatus(INITIALIZATION_FAILED);
                disconnect();
            }
        }

        // Only read replies drive setup; change notifications on these listeners are ignored.
        @Override
        public void onChanged(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

        }
    };

    LorvevelDeviceListener mGetDeviceTypeListener = new LorvevelDeviceListener() {

        @Override
        public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

            if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                // The chip-name string overrides the reply: any category containing DONGLE yields
                // DONGLE without using the reply content.
                if (mLorvevelSDK.mProductCategory.contains("DONGLE")) {
                    mLorvevelSDK.mDeviceType = DeviceType.DONGLE;
                } else {
                    mLorvevelSDK.mDeviceType = (DeviceType) baseMsg.getMsgContent();
                }

                gLogger.d(TAG, String.format(
                        "variable = ChipType = %s; DeviceType = %s"
                        , mLorvevelSDK.getChipType().getName()
                        , mLorvevelSDK.getDeviceType().getName())
                );

                // Dongles finish here with no role or model-name read, and gIsChipInitialized is
                // set before CONNECTED is sent.
                if (mLorvevelSDK.mDeviceType == DeviceType.DONGLE) {
                    mLorvevelSDK.gIsChipInitialized = true;
                    notifyConnectionStatus(CONNECTED);
                } else {
                    // LE Audio earbuds must pass the role check before the model name is read; all
                    // other non-dongle devices go straight to the model name.
                    if ((mLorvevelDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA)
                            && mLorvevelSDK.mDeviceType == DeviceType.EARBUDS) {
                        mLorvevelSDK.getLorvevelCommonControl().getDeviceRole(mGetDeviceRoleListener);
                    } else {
                        mLorvevelSDK.getLorvevelCommonControl().getModelName(mGetModelNameListener);
                    }
                }

            } else {
                notifyConnectionStatus(INITIALIZATION_FAILED);
                disconnect();
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

        }
    };

    LorvevelDeviceListener mGetModelNameListener = new LorvevelDeviceListener() {

        @Override
        public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

            if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                String modelName = (String) baseMsg.getMsgContent();

                gLogger.d(TAG, String.format("variable = Model_Name: %s", modelName));
                mLorvevelSDK.gModelName = modelName;
                // Setup is marked complete before CONNECTED is sent, so listeners reacting to it
                // see an initialized chip.
                mLorvevelSDK.gIsChipInitialized = true;

                notifyConnectionStatus(CONNECTED);
            } else {
                notifyConnectionStatus(INITIALIZATION_FAILED);
                disconnect();
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

        }
    };

    LorvevelDeviceListener mGetDeviceRoleListener = new LorvevelDeviceListener() {

        @Override
        public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

            if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                // The reply content is unboxed from a Byte here.
                byte role = (Byte) baseMsg.getMsgContent();

                gLogger.d(TAG, String.format("variable = Role: %d", role));

                // only role 0x40 may continue initialization
                if (role == 64) {
                    mLorvevelSDK.getLorvevelCommonControl().getModelName(mGetModelNameListener);
                } else {
                    // Any other role is reported as CONNECTED_WRONG_ROLE, as is a failed role
                    // read, and the link is then dropped.
                    notifyConnectionStatus(CONNECTED_WRONG_ROLE);
                    disconnect();
                }
            } else {
                notifyConnectionStatus(CONNECTED_WRONG_ROLE);
                disconnect();
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

        }
    };

    LorvevelDeviceListener mGetNvdmVersionListener = new LorvevelDeviceListener() {

        @Override
        public void onRead(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

            if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                byte ver = (Byte) baseMsg.getMsgContent();

                gLogger.d(TAG, String.format("variable = NvdmVersion: %s", (int) ver));

                // Versions above 1 upgrade the three NVDM-checked types to their V3 variants; for
                // example, AB1568 with version 2 becomes AB1568_V3, while version 1 leaves it as
                // AB1568.
                if ( ver > 1) {
                    if (mLorvevelSDK.mChipType == ChipType.AB1568) {
                        mLorvevelSDK.mChipType = ChipType.AB1568_V3;
                    } else if (mLorvevelSDK.mChipType == ChipType.AB1565_DUAL) {
                        mLorvevelSDK.mChipType = ChipType.AB1565_DUAL_V3;
                    } else if (mLorvevelSDK.mChipType == ChipType.AB1568_DUAL) {
                        mLorvevelSDK.mChipType = ChipType.AB1568_DUAL_V3;
                    }
                }

                // With or without an upgrade, setup rejoins the common path at the device-type
                // read.
                mLorvevelSDK.getLorvevelCommonControl().getDeviceType(mGetDeviceTypeListener);

            } else {
                notifyConnectionStatus(INITIALIZATION_FAILED);
                disconnect();
            }
        }

        @Override
        public void onChanged(LorvevelStatusCode status, LorvevelBaseMsg baseMsg) {

        }
    };
}
