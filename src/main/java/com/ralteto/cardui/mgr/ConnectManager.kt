/*
 * Finds the headset that is paired over classic audio Bluetooth, decides how to reach it, and
 * opens a CmdCtrl command channel to it, either directly over SPP or after a BLE scan matches a
 * product config. startScan posts checkPermissionCallback, which asks ScanHelper for an A2DP
 * lookup once Bluetooth, permission and GPS are available. onA2DPFound rebuilds the device list
 * and either connects over SPP or starts a BLE scan, whose hits reach onBleDeviceFound through
 * onFound. onReceived then records CONNECT_STATUS changes in shared state and tells every
 * registered ConnectListener. initManager must run before scanning, and every connect attempt
 * reuses the single mHmDevice descriptor.
 */
package com.ralteto.cardui.mgr

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.quavorio.access.BtUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.api.ScanHelper
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.scan.FoundedItem
import com.quavorio.scan.ScanListener
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.listener.ConnectListener
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.LeStatus
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import java.util.Locale

/**
 * Singleton reached through the companion; it is the ScanHelper listener for scan results and the
 * CmdCtrl listener for connection messages.
 */
class ConnectManager private constructor() : ScanListener, ControlListener {
    private var isInitiative = false
    /**
     * Keeps the permission popup to one showing; only onA2DPFound resets it, when permission and
     * GPS are both available before a BLE scan.
     */
    private var isPermissionShowed = false
    /**
     * Set by stopScan and cleared by startScan, so a permission check still queued after stopScan
     * does nothing.
     */
    private var isStop = false
    /**
     * Assigned on every initManager call; any use before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity
    /**
     * Connection target picked by onA2DPFound; onBleDeviceFound needs it non-null and writes the
     * BLE pid, mid, crc and address into it.
     */
    private var mMyDevice: MyDevice? = null
    private var scanHelper: ScanHelper? = null
    private var specifiedDevice: BluetoothDevice? = null
    /**
     * Bound to the main looper, so posted scans, disconnects, timeouts and the A2DP result
     * handling run on the UI thread.
     */
    private val leHandler: LeHandler
    /**
     * A set, so a listener is stored once; notification order follows hashing, not registration
     * order.
     */
    private val mListeners: HashSet<ConnectListener>
    /**
     * Tracks the BLE connect cycle; CONNECTING blocks a second BLE connect until a status message
     * or the 15 s timeout changes it.
     */
    private var leStatus: LeStatus
    /**
     * Single descriptor handed to CmdCtrl for every connect, and the one queried by isConnected
     * and isConnecting; each attempt overwrites its fields.
     */
    private val mHmDevice = HmDevice()
    /**
     * LinkedHashSet keeps the A2DP entries in the order they were processed; it is emptied at the
     * start of each onA2DPFound pass.
     */
    private val devicesSet: MutableSet<MyDevice>

    /**
     * Runs 1000 ms after startScan and checks in order: not stopped, Bluetooth on, ScanHelper
     * created. With permission and GPS it starts the A2DP lookup; otherwise it asks listeners once
     * for the permission popup.
     */
    private val checkPermissionCallback: Runnable = Runnable {
        try {
            if (isStop) {
                Logger.w(TAG, "checkPermissionCallback warning: scan is stopped")
                return@Runnable
            }
            if (!BtUtil.isBtEnabled()) {
                Logger.w(TAG, "checkPermissionCallback warning: isBtEnabled false")
                return@Runnable
            }
            if (scanHelper == null) {
                Logger.w(TAG, "checkPermissionCallback warning: scanHelper is not Initialized")
                return@Runnable
            }
            // Both permission and GPS are needed; missing either one leads to the popup branch,
            // never to a lookup.
            val hasPermission = BtUtil.hasPermission(false, mActivity)
            if (hasPermission && BtUtil.isGPSEnabled(mActivity)) {
                scanHelper!!.startA2DP()
                return@Runnable
            }
            Logger.d(TAG, "checkPermissionCallback, request permission, show permission popup")
            if (!isPermissionShowed) {
                isPermissionShowed = true
                // No device is known yet at this point, so listeners get an empty device name.
                notifyShowPermissionPopup("")
            }
        } catch (e: Exception) {
            // Any exception ends this check without a retry; the next startScan posts a new one.
            Logger.d(TAG, "checkPermissionCallback error: " + e.message)
        }
    }

    /**
     * Fills the non-lazy fields; checkPermissionCallback only reads them when it runs, so its
     * earlier declaration does no harm.
     */
    init {
        leHandler = LeHandler(Looper.getMainLooper())
        mListeners = HashSet()
        leStatus = LeStatus.DISCONNECTED
        devicesSet = LinkedHashSet<MyDevice>()
    }

    companion object {
        private const val TAG = "ConnectManager"
        private const val MSG_START_SCAN: Int = 0
        private const val MSG_DISCONNECT: Int = 1
        private const val MSG_CONNECTING_TIME_OUT = 4

        /**
         * The JVM name keeps this getter from clashing with the explicit getConnectManager()
         * below; lazy builds the single instance on first access, synchronized by default.
         */
        @get:JvmName("connectManagerInstance")
        val connectManager: ConnectManager by lazy { ConnectManager() }

        /**
         * Lets Java callers write ConnectManager.getConnectManager() on the class itself.
         */
        @JvmStatic
        fun getConnectManager(): ConnectManager = connectManager
    }

    /**
     * The contains check adds nothing to the set's own duplicate handling but keeps the log line
     * to real additions; equality follows the listener's equals and hashCode.
     */
    fun addListeners(retListener: ConnectListener) {
        if (!mListeners.contains(retListener)) {
            Logger.d(TAG, "addListeners $retListener")
            mListeners.add(retListener)
        }
    }

    fun removeListener(retListener: ConnectListener) {
        mListeners.remove(retListener)
    }

    /**
     * Hands every listener the shared mHmDevice, not the device object from the message.
     */
    private fun notifyConnectStatus(
        hmDevice: HmDevice,
        isConnected: Boolean,
        connectStatus: ConnectStatus
    ) {
        Logger.d(TAG, "notifyConnectStatus size: " + mListeners.size)
        for (listener in mListeners) {
            Logger.d(TAG, "notifyConnectStatus $listener")
            listener.onConnectStatus(hmDevice, isConnected, connectStatus)
        }
    }

    private fun notifyOnAnalyticsUpload(isSuccess: Boolean) {
        for (listener in mListeners) {
            listener.onAnalyticsUpload(isSuccess)
        }
    }

    /**
     * Receives an empty name from the permission callback and the config name of the headset from
     * onA2DPFound.
     */
    private fun notifyShowPermissionPopup(deviceName: String) {
        for (listener in mListeners) {
            listener.onRequestPermission(deviceName)
        }
    }

    private fun notifyA2dpConnected(mac: String) {
        for (listener in mListeners) {
            listener.a2dpConnected(mac)
        }
    }


    /**
     * The activity is replaced on every call, but ScanHelper is built and registered only once,
     * with the first activity.
     */
    fun initManager(activity: Activity) {
        mActivity = activity
        if (scanHelper != null) {
            Logger.w(TAG, "initManager warning: scanHelper is Initialized")
            return
        }
        scanHelper = ScanHelper(mActivity)
        scanHelper!!.registerListener(this)
    }

    /**
     * Removing the queued callback before posting merges repeated calls, so the check runs once,
     * 1000 ms after the last call.
     */
    fun startScan() {
        Logger.d(TAG, "startScan")
        isStop = false
        leHandler.removeCallbacks(checkPermissionCallback)
        leHandler.postDelayed(checkPermissionCallback, 1000)
    }

    /**
     * A callback already queued is not removed; isStop makes it return early instead.
     */
    fun stopScan() {
        Logger.d(TAG, "stopScan")
        isStop = true
        if (scanHelper == null) {
            Logger.w(TAG, "stopScan warning: scanHelper is not Initialized")
            return
        }
        scanHelper!!.stopA2DP()
    }

    /**
     * Goes through the handler so disconnectAll runs on the main looper; removing first leaves at
     * most one disconnect pending.
     */
    fun disconnect() {
        leHandler.removeMessages(MSG_DISCONNECT)
        leHandler.sendEmptyMessage(MSG_DISCONNECT)
    }

    /**
     * Substring match in either direction; for example "ABC 10" and "ABC" match in both argument
     * orders, and an empty string matches anything.
     */
    private fun compareTheName(nameInConfig: String, nameInDevice: String): Boolean {
        return nameInDevice.contains(nameInConfig) || nameInConfig.contains(nameInDevice)
    }

    //Call scanHelper#startBleScan，the start scan result will be notified by this method.
    override fun onFound(foundedItem: FoundedItem) {
        // Builds a fresh descriptor per scan hit; the device MAC and crc both come from
        // btAddressCrc, and the BLE address from the platform device.
        val device = HmDevice()
        device.setDeviceName(foundedItem.bluetoothDevice.name)
        device.setDeviceMAC(foundedItem.btAddressCrc)
        device.setBleAddress(foundedItem.bluetoothDevice.address)
        device.setDevicePid(foundedItem.pid)
        device.setDeviceMid(foundedItem.mid.toString())
        device.crc = foundedItem.btAddressCrc
        Logger.i(
            TAG,
            "onFound msg: $device"
        )
        onBleDeviceFound(device)
    }

    override fun onScanStart() {
    }

    override fun onScanFinish() {
    }

    override fun isDevSupportAndUsingBLE(pid: String?): Boolean {
        return ProductsParse.isDevSupportAndUsingBLE(pid)
    }

    /**
     * Reports true while CmdCtrl is connecting or connected to the shared mHmDevice.
     */
    override fun isAllDeviceConnected(): Boolean {
        return CmdCtrl.isConnecting(mHmDevice) || CmdCtrl.isConnected(mHmDevice)
    }

    /**
     * Starts the scan through MSG_START_SCAN, so it runs on the main looper, and clears any queued
     * start first so only one is pending.
     */
    private fun startBleScan() {
        isInitiative = true
        Logger.i(TAG, "startBleScan MSG_START_SCAN")
        leHandler.removeMessages(MSG_START_SCAN)
        leHandler.sendEmptyMessage(MSG_START_SCAN)
    }

    override fun onCRCStatus(foundedItem: FoundedItem, isPass: Boolean) {
    }

    override fun isCaseBleAddressSupport(accessId: String): Boolean {
        return false
    }

    override fun isCasePidSupport(casePid: String?): Boolean {
        return false
    }

    /**
     * The whole result is handled later on the main looper. Each MAC-keyed entry is resolved to a
     * config name, merged into the product list, and, if CmdCtrl is idle, used to choose between
     * an SPP connect, a BLE scan and the permission popup.
     */
    override fun onA2DPFound(map: Map<String, FoundedItem>) {
        //如果用户正在连接，则保持当前设备的连接状态不变，（通过connectStatus 状态保持）否则更新连接列表set里面所有的设备
        leHandler.post {
            try {
                // The set afterwards holds only devices from this callback, and
                // checkHalfConnectDevice is given that set.
                devicesSet.clear()
                if (map.isEmpty()) {
                    Logger.d(TAG, "onA2DPDeviceFound, no BT device is connected with phone...")
                    // No paired audio device means every listed device goes back to unconnected
                    // before the half-connected check runs on the empty set.
                    ProductListManager.updateDeviceUnconnected()
                    ProductListManager.checkHalfConnectDevice(devicesSet)
                    return@post
                }
                for ((foundedMac, foundedItem) in map) {
                    val deviceName = foundedItem.deviceName
                    var deviceNameInConfig = ProductsParse.getName(deviceName)
                    Logger.d(
                        TAG,
                        "onA2DPDeviceFound $deviceName: $foundedMac"
                    )
                    Logger.d(
                        TAG,
                        "onA2DPDeviceFound deviceNameInConfig: $deviceNameInConfig"
                    )
                    // An unknown name falls back to CardUiUtils.getName; an entry with an empty
                    // MAC or still no name is skipped, though the half-connected check still runs.
                    if (TextUtils.isEmpty(foundedMac) || deviceNameInConfig == null) {
                        //check super old device
                        deviceNameInConfig = CardUiUtils.getName(deviceName)
                        Logger.d(
                            TAG,
                            "onA2DPDeviceFound old deviceNameInConfig: $deviceNameInConfig"
                        )
                        if (TextUtils.isEmpty(foundedMac) || deviceNameInConfig == null) {
                            ProductListManager.checkHalfConnectDevice(devicesSet)
                            continue
                        }
                    }
                    // A null UI name leaves btName empty and isUsingBTName false.
                    val uiName = ProductsParse.getUIName(deviceName)
                    // 1.look up the known device by its MAC
                    var existDevice = ProductListManager.getDeviceByKey(mActivity, foundedMac)
                    if (existDevice != null) {
                        // A device already marked connected keeps that status; any other known
                        // device becomes half-connected.
                        if (existDevice.connectStatus != ConnectStatus.DEVICE_CONNECTED) {
                            existDevice.connectStatus = ConnectStatus.DEVICE_HALF_CONNECTED
                        }
                        existDevice.btName = uiName ?: ""
                        existDevice.isUsingBTName = (uiName != null)
                        existDevice.deviceName = deviceNameInConfig

                        Logger.d(
                            TAG,
                            "onA2DPDeviceFound exist: $existDevice"
                        )
                        devicesSet.add(existDevice)
                    } else {
                        //2.not exist
                        existDevice = MyDevice(
                            foundedMac,
                            deviceNameInConfig,
                            "0",
                            uiName ?: "",
                            uiName != null, 0, "",
                            connectStatus = ConnectStatus.DEVICE_HALF_CONNECTED
                        )
                        devicesSet.add(existDevice)
                        Logger.d(
                            TAG,
                            "onA2DPDeviceFound not exist, add a new device, $existDevice"
                        )
                        ProductListManager.addDevice(existDevice)
                        // Saves only the entries processed so far. With map order known A then new
                        // B, the saved set holds A and B; with B first, it holds only B.
                        SharePrefUtil.saveSet(mActivity, "my_device", devicesSet)
                    }

                    // Runs after every kept entry, so the half-connected state is refreshed as the
                    // set grows.
                    ProductListManager.checkHalfConnectDevice(devicesSet)
                    // Connection steps only run while CmdCtrl is neither connected nor connecting
                    // to mHmDevice; mMyDevice is overwritten for each qualifying entry.
                    if (!CmdCtrl.isConnected(mHmDevice) && !CmdCtrl.isConnecting(mHmDevice)) {
                        var bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        // getRemoteDevice throws IllegalArgumentException on a malformed address;
                        // the catch at the end then ends this pass.
                        specifiedDevice = bluetoothAdapter.getRemoteDevice(foundedMac)
                        mMyDevice = existDevice
                        Logger.d(TAG, "onA2DPDeviceFound ----")
                        if (CardUiUtils.isAkgN700NC(deviceNameInConfig)) {
                            Logger.d(
                                TAG,
                                "onA2DPDeviceFound found old: $deviceNameInConfig $foundedMac"
                            )
                            val productModel = ProductsParse.getConfigDevice(deviceNameInConfig)
                            if (productModel != null && productModel.support) {
                                Logger.d(
                                    TAG,
                                    "onA2DPDeviceFound found N700NC: $deviceNameInConfig $foundedMac"
                                )
                                // A direct SPP connect follows, so the queued permission check is
                                // cancelled and does not start another A2DP lookup.
                                leHandler.removeCallbacks(checkPermissionCallback)
                                // Pid, crc and BLE address are blanked and the mid is "0"; only
                                // the classic MAC identifies the device for this fixed control
                                // class.
                                mHmDevice.setDevicePid("")
                                mHmDevice.setDeviceName(deviceNameInConfig)
                                mHmDevice.setDeviceMid("0")
                                mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP)
                                mHmDevice.crc = ""
                                mHmDevice.setBleAddress("")
                                mHmDevice.setDeviceMAC(foundedMac)
                                CmdCtrl.init(
                                    mHmDevice,
                                    "com.quavorio.akg.headphone.cmdctrl.N700NCControl"
                                )
                                CmdCtrl.registerListener(this@ConnectManager)
                                CmdCtrl.connect(mActivity, mHmDevice)
                            }
                        } else if (CardUiUtils.isLorvevelDevice(deviceNameInConfig)) {
                            Logger.d(TAG, "onA2DPDeviceFound found LORVEVEL")
                            val productModel = ProductsParse.getConfigDevice(deviceNameInConfig)
                            if (productModel != null && productModel.support) {
                                Logger.d(
                                    TAG,
                                    "onA2DPDeviceFound found LORVEVEL: $deviceNameInConfig $foundedMac"
                                )
                                leHandler.removeCallbacks(
                                    checkPermissionCallback
                                )
                                val ctrlClassName =
                                    CardUiUtils.getCtrlClassName(deviceNameInConfig)

                                if (null != ctrlClassName) {
                                    // Takes the first configured pid, or an empty pid when the
                                    // list is null; mMyDevice was assigned just above, so its mid
                                    // replaces "0".
                                    mHmDevice.setDevicePid(productModel.pidS?.get(0) ?: "")
                                    mHmDevice.setDeviceName(deviceNameInConfig)
                                    mHmDevice.setDeviceMid("0")
                                    if (null != mMyDevice) {
                                        mHmDevice.setDeviceMid(mMyDevice!!.mid.toString())
                                    }
                                    mHmDevice.crc = ""
                                    mHmDevice.setDeviceMAC(foundedItem.deviceMAC)
                                    mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_SPP)
                                    mHmDevice.setDeviceMAC(foundedMac)
                                    CmdCtrl.init(mHmDevice, ctrlClassName)
                                    CmdCtrl.registerListener(this@ConnectManager)
                                    CmdCtrl.connect(mActivity, mHmDevice)
                                }
                            }
                        } else if (ProductsParse.isDevSupportAndUsingBLEByName(deviceNameInConfig.uppercase(Locale.getDefault()))
                            && !CardUiUtils.isWithoutLocation()
                            && scanHelper?.isScanning() == false
                        ) {
                            Logger.d(TAG, "onA2DPDeviceFound found BES: $deviceNameInConfig $foundedMac")
                            val hasPermission = BtUtil.hasPermission(false, mActivity)
                            val isGPSEnabled = BtUtil.isGPSEnabled(mActivity)
                            Logger.d(
                                TAG,
                                "onA2DPDeviceFound hasPermission: $hasPermission isGPSEnabled: $isGPSEnabled"
                            )
                            if (hasPermission && isGPSEnabled) {
                                Logger.d(TAG, "onA2DPDeviceFound, start ble scan...")
                                // Reset here so a later loss of permission or GPS shows the popup
                                // again.
                                isPermissionShowed = false
                                startBleScan()
                            } else {
                                Logger.d(TAG, "onA2DPDeviceFound showPermissionPopup")
                                if (!isPermissionShowed) {
                                    isPermissionShowed = true
                                    notifyShowPermissionPopup(deviceNameInConfig)
                                }
                            }
                        }
                    } else {
                        Logger.w(
                            TAG,
                            "onA2DPDeviceFound app is connecting to a device, skip"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception abandons the entries not yet processed in this callback.
                e.printStackTrace()
            }
        }
    }

    //1. stop the scan
    //2. init the hmDevice (device info)
    //3. connect the selected device
    private fun onBleDeviceFound(hmDevice: HmDevice) {
        //BLE scan result, stop scan
        if (scanHelper != null) {
            // Stopping first keeps further hits from re-entering while this one is handled.
            Logger.d(TAG, "onBleDeviceFound stopBleScan")
            scanHelper!!.stopBleScan()
        }
        Logger.d(TAG, "onBleDeviceFound $hmDevice")
        if (null == mMyDevice) {
            Logger.e(
                TAG,
                "onBleDeviceFound error: mMyDevice == null"
            )
            return
        }

        var productModel: ProductModel? = null
        var needConnectedDeviceIsFromOldList = false
        // Exact, case-sensitive name match; with several matching entries the last one wins.
        for (oldProductModel in AppManager.appManager.oldList) {
            val oldName: String? = oldProductModel.name
            if (oldName.equals(mMyDevice!!.deviceName, ignoreCase = false)) {
                productModel = oldProductModel
                needConnectedDeviceIsFromOldList = true
            }
        }
        if (!needConnectedDeviceIsFromOldList) {
            //get config by pid
            productModel = ProductsParse.getConfigDeviceByPid(hmDevice.getDevicePid())
        }
        if (productModel == null) {
            Logger.e(TAG, "onBleDeviceFound error: productModel == null")
            return
        }
        if (productModel!!.name == null) {
            Logger.e(TAG, "onBleDeviceFound error: productModel?.name == null")
            return
        }
        Logger.d(TAG, "onBleDeviceFound $productModel")
        val configNameShort: String = CardUiUtils.getShortName(productModel!!.name ?: "")
        Logger.d(
            TAG,
            "onBleDeviceFound configNameShort: $configNameShort"
        )
        val deviceNameShort: String = CardUiUtils.getShortName(mMyDevice!!.deviceName)
        Logger.d(
            TAG,
            "onBleDeviceFound halfConnectedDevice deviceNameShort: $deviceNameShort"
        )
        // Connects only when the scanned product's short name and the A2DP device's short name
        // contain each other, so a BLE hit from another product is ignored.
        if (compareTheName(configNameShort, deviceNameShort)) {
            mMyDevice?.pid = hmDevice.getDevicePid()
            // deviceMid must hold a decimal integer; toInt throws NumberFormatException otherwise,
            // and nothing in this method catches it.
            mMyDevice?.mid = hmDevice.deviceMid.toInt()
            hmDevice.crc?.let {
                mMyDevice?.crc = it
            }
            Logger.d(
                TAG,
                "onBleDeviceFound currentJBLDevice: $mMyDevice"
            )
            //If the device has been connected, no need to reconnect
            var isConnecting = CmdCtrl.isConnecting(mHmDevice)
            var isConnected = CmdCtrl.isConnected(mHmDevice)
            if (isConnected || isConnecting) {
                Logger.w(
                    TAG,
                    "onBleDeviceFound failed, this device is already Connected!"
                )
                return
            }
            // Covers the gap between CmdCtrl.connect and the first status message.
            if (leStatus == LeStatus.CONNECTING) {
                Logger.w(
                    TAG,
                    "onBleDeviceFound failed, ble device is now connecting. No need to connect this device again!"
                )
                return
            }
            // The control class comes from the A2DP config name, not from the BLE product model.
            val className: String? = CardUiUtils.getCtrlClassName(mMyDevice!!.deviceName)
            Logger.d(
                TAG,
                "onBleDeviceFound className: $className"
            )
            if (className == null) {
                Logger.w(
                    TAG,
                    "onBleDeviceFound error: className is null"
                )
                return
            }
            Logger.d(
                TAG,
                "onBleDeviceFound, connect to this device: " + mMyDevice!!.deviceName + ", BLEMac: " + hmDevice.getBleAddress() + ",leStatus: " + leStatus
            )
            mMyDevice?.preferredProtocol = DeviceProtocol.PROTOCOL_BLE
            mMyDevice?.bleMac = hmDevice.getBleAddress()
            mMyDevice?.let {
                mHmDevice.setDevicePid(mMyDevice!!.pid)
                mHmDevice.setDeviceName(mMyDevice!!.deviceName)
                mHmDevice.setDeviceMid(mMyDevice!!.mid.toString())
                mHmDevice.setPreferredProtocol(DeviceProtocol.PROTOCOL_BLE)
                mHmDevice.crc = mMyDevice!!.crc
                mHmDevice.setBleAddress(mMyDevice!!.bleMac)
                // The classic MAC from the A2DP step stays the device key, while the BLE address
                // is carried separately.
                mHmDevice.setDeviceMAC(mMyDevice!!.key)
                CmdCtrl.init(mHmDevice, className)
                CmdCtrl.registerListener(this@ConnectManager)
                CmdCtrl.connect(mActivity, mHmDevice)
            }
            leStatus = LeStatus.CONNECTING
            leHandler.removeMessages(MSG_CONNECTING_TIME_OUT)
            // At 15 000 ms the timeout drops a connect that has not finished and queues a new BLE
            // scan 3000 ms later, 18 s after the attempt began.
            leHandler.sendEmptyMessageDelayed(MSG_CONNECTING_TIME_OUT, 15 * 1000.toLong())
            Logger.d(
                TAG,
                "onBleDeviceFound, connecting------> leStatus: $leStatus"
            )
        } else {
            Logger.w(
                TAG,
                "onBleDeviceFound failed, the config device is NOT in the halfConnectedDevice list"
            )
        }
    }

    /**
     * Only CONNECT_STATUS is acted on; it ends the connect cycle, updates the shared stores and
     * the UI selection, and notifies listeners.
     */
    override fun onReceived(device: HmDevice, msg: BaseMessage) {
        val msgID = msg.msgID
        when (msgID) {
            MessageID.CONNECT_STATUS -> {
                // msgContent is cast directly to Boolean.
                val isConnected = msg.msgContent as Boolean
                var preferredProtocol = device.preferredProtocol

                // Dongle reports are ignored entirely; a disconnect report for a device other than
                // the current one is ignored too, while connect reports always pass.
                if (preferredProtocol == DeviceProtocol.PROTOCOL_BLE_DONGLE) {
                    Logger.w(TAG, "onReceived PROTOCOL_BLE_DONGLE")
                    return
                } else if(isConnected == false && CardUiUtils.currentDevice.key != device.deviceMAC){
                    Logger.w(TAG, "onReceived Warning: key(${CardUiUtils.currentDevice.key}) != device.deviceMAC(${device.deviceMAC})")
                    return
                }

                // A status has arrived, so the queued rescan and the timeout are cancelled before
                // either fires.
                leHandler.removeMessages(MSG_START_SCAN)
                leHandler.removeMessages(MSG_CONNECTING_TIME_OUT)
                Logger.d(
                    TAG,
                    "onReceived CONNECT_STATUS isConnected $isConnected  device: $device"
                )

                //Use the stored device's MID when the reported MID is empty
                val inputMid = device.deviceMid
                val myDevice = mMyDevice
                // Example: a reported mid of "" with mMyDevice.mid 12 gives "12"; with no
                // mMyDevice the empty or null value is kept.
                val mid: String? = if (null == inputMid || inputMid.isEmpty()) {
                    if (null != myDevice) myDevice.mid.toString() else device.deviceMid
                } else {
                    device.deviceMid
                }
                mHmDevice.setDeviceMid(mid)
                // Dashboard data is cleared on every status change, connect or disconnect.
                CardHelper.hmData.resetToDefault()

                if (isConnected) {
                    Logger.d(
                        TAG,
                        "onReceived CONNECT_STATUS true, mHmDevice: $mHmDevice"
                    )
                    leStatus = LeStatus.CONNECTED
                    //To change the device status in Connect list
                    ProductListManager.updateDevConnectStatus(
                        mHmDevice.deviceMAC,
                        ConnectStatus.DEVICE_CONNECTED
                    )

                    AppManager.appManager.deviceDataModel.hmDevice.postValue(device)
                    // postValue delivers on the main thread; the mid must parse as an integer here
                    // as well.
                    AppManager.appManager.deviceDataModel.mid.postValue(mHmDevice.deviceMid.toInt())
                    ProductListManager.updateDeviceByHmDevice(device)
                    MyProductActivity.userSelectedMyDevice.setMyDevice(device)
                    MyProductActivity.userSelectedMyDevice.updateConnectStatus(
                        mHmDevice.deviceMAC,
                        ConnectStatus.DEVICE_CONNECTED
                    )
                    SharePrefUtil.setCurrentDeviceName(mHmDevice.deviceName)
                    Logger.d(
                        TAG,
                        "onReceived CONNECT_STATUS true, userSelectedMyDevice: ${MyProductActivity.userSelectedMyDevice}"
                    )
                    CardUiUtils.setMyDevice(mHmDevice, ConnectStatus.DEVICE_CONNECTED)
                    // Dashboard commands are requested only after the list, the selection, the
                    // saved name and CardUiUtils are all updated.
                    CmdCtrl.getAllDashboardCommands(mHmDevice)
                } else {
                    Logger.d(TAG, "onReceived CONNECT_STATUS false $device")
                    leStatus = LeStatus.DISCONNECTED
                    ProductListManager.updateDeviceUnconnected()
                    MyProductActivity.userSelectedMyDevice.updateConnectStatus(
                        mHmDevice.deviceMAC,
                        ConnectStatus.DEVICE_UNCONNECTED
                    )
                    CardUiUtils.setMyDevice(mHmDevice, ConnectStatus.DEVICE_UNCONNECTED)
                }
                // Listeners of connectingStatus get the same boolean in both branches.
                AppManager.appManager.deviceDataModel.connectingStatus.postValue(isConnected)

                // Firmware and country code are cleared before listeners are notified, so they see
                // them empty.
                mHmDevice.setDevicePid(device.getDevicePid())
                mHmDevice.setFirmwareVer("")
                mHmDevice.setCountryCode("")
                notifyConnectStatus(
                    mHmDevice,
                    isConnected,
                    if (isConnected) ConnectStatus.DEVICE_CONNECTED else ConnectStatus.DEVICE_UNCONNECTED
                )
            }

            else -> {
                Logger.d(
                    TAG,
                    "onReceived else: $msg"
                )
            }
        }
    }


    //BLE connection time out or disconnect
    inner class LeHandler(looper: Looper) : Handler(looper) {
        /**
         * Runs on the looper given at construction, which is always the main looper here.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_START_SCAN -> {
                    if (scanHelper == null) {
                        Logger.w(
                            TAG,
                            "handleMessage MSG_START_SCAN warning: scanHelper is not Initialized"
                        )
                        return
                    }
                    // The BLE scan started here reports its hits through onFound.
                    scanHelper!!.startBleScan()
                    Logger.d(
                        TAG,
                        "handle message, in msg start scan, start scan cycle."
                    )
                }

                MSG_DISCONNECT -> {
                    Logger.d(
                        TAG,
                        "handle message, stop scan."
                    )
                    // Sets DISCONNECTED directly; listeners hear of the change only through a
                    // later CONNECT_STATUS message.
                    CmdCtrl.disconnectAll(mHmDevice)
                    leStatus = LeStatus.DISCONNECTED
                }

                MSG_CONNECTING_TIME_OUT -> {
                    Logger.d(
                        TAG,
                        "handle message, =========================>connecting time out, leStatus = $leStatus"
                    )
                    // A connect that already succeeded is left alone, but the rescan below is
                    // queued in both cases.
                    if (leStatus != LeStatus.CONNECTED) {
                        leStatus = LeStatus.DISCONNECTED
                        CmdCtrl.disconnectAll(mHmDevice)
                    }
                    leHandler.sendEmptyMessageDelayed(MSG_START_SCAN, 3000)
                }
            }
        }
    }

}
