/*
 * Connects to one Bluetooth device through the Bes connector and exposes status, analytics, EQ
 * calibration and OTA firmware transfer through the BaseControl interface. connect copies the
 * requested device into the single mHmDevice and registers this object for connection events.
 * onStatusChanged and DEVICE_INFO messages move a private state through CONNECTING, BLE_CONNECTED
 * and APP_CONNECTED; only APP_CONNECTED counts as connected. Device reads and pushes come in
 * through deviceListener and pass to notifyOnReceived, which hands every message to BaseControl
 * with mHmDevice attached. OTA work runs in GlobalScope coroutines that share lock, job and the
 * volatile isUpgrading flag with stopOTA and the transfer callbacks.
 */
package com.quavorio.cmdctrl.imp.control.u3.imp

import android.content.Context
import com.quavorio.bluetooth.engine.EqCalibration
import com.quavorio.bluetooth.imp.connect.BesDeviceConnector
import com.quavorio.bluetooth.imp.control.BesDeviceStatusControl
import com.quavorio.bluetooth.imp.control.BesEQControl
import com.quavorio.bluetooth.imp.control.BesOTATask
import com.quavorio.cmdctrl.imp.BaseControl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.log.Logger
import com.quavorio.sdk.connect.DeviceConnector
import com.quavorio.sdk.connect.DeviceConnector.ConnectionListener
import com.quavorio.sdk.control.DeviceListener
import com.quavorio.sdk.control.DeviceStatusControl
import com.quavorio.sdk.control.EQControl
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQPayload
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.MessageID
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.sdk.utils.StatusCode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base control for devices driven through the Bes SDK.
 *
 */
internal open class ImpBaseControl : BaseControl, ConnectionListener {

  companion object {
    val TAG: String? = ImpBaseControl::class.simpleName
  }

  /**
   * Starts as null; nothing in this class fills it.
   */
  override var listeners: MutableSet<ControlListener>? = null

  /**
   * One instance is kept for the object's whole life and updated in place by connect and
   * DEVICE_INFO messages, so every outgoing message carries the same device object.
   */
  val mHmDevice: HmDevice = HmDevice() //当前连接设备
  private var backgroundMode: Boolean = false; //OTA 后台升级标志位

  private lateinit var deviceConnector: DeviceConnector

  var baseDeviceControl: DeviceStatusControl = BesDeviceStatusControl()
  var eqControl: EQControl = BesEQControl()
  var otaTask: OTATask = BesOTATask()

  private var connectStatus = ConnectStatus.DISCONNECTED
  private var isGlobalListenerRegistered = false
  /**
   * Volatile because the coroutines, the transfer callbacks and deviceListener all read and write
   * it.
   */
  @Volatile internal var isUpgrading:Boolean = false
  var job: Job? = null
  private enum class ConnectStatus{
    CONNECTING,
    BLE_CONNECTED,
    APP_CONNECTED,
    DISCONNECTED
  }

  /**
   * The argument is ignored, so the answer reflects whichever device this instance last connected
   * to.
   */
  override fun isConnected(hmDevice: HmDevice): Boolean {

    return connectStatus == ConnectStatus.APP_CONNECTED
  }

  override fun isConnecting(hmDevice: HmDevice): Boolean {
    return connectStatus == ConnectStatus.CONNECTING || connectStatus == ConnectStatus.BLE_CONNECTED
  }

  override fun connect(context: Context, hmDevice: HmDevice) {
    Logger.d(TAG, "connect $hmDevice this: $this")
    // Only the CONNECTING state blocks a new call; in any other state a fresh connector is created
    // and the device fields are copied again.
    if (connectStatus == ConnectStatus.CONNECTING) {
      Logger.d(TAG, "connect return, already connecting")
      return
    }
    connectStatus = ConnectStatus.CONNECTING
    deviceConnector = BesDeviceConnector(context)
    // Cleared so that the next CONNECTED status registers deviceListener on the new connection.
    isGlobalListenerRegistered=false

    mHmDevice.bleAddress = hmDevice.bleAddress
    mHmDevice.deviceMAC = hmDevice.deviceMAC
    mHmDevice.devicePid = hmDevice.devicePid
    mHmDevice.deviceName = hmDevice.deviceName
    mHmDevice.deviceMid = hmDevice.deviceMid
    mHmDevice.firmwareVer = "" // init at ver ""
    mHmDevice.crc = hmDevice.crc
    mHmDevice.preferredProtocol = hmDevice.preferredProtocol
    Logger.d(TAG, "connect preferredProtocol: ${mHmDevice.preferredProtocol}")
    deviceConnector.registerConnectionListener(this)
    deviceConnector.connect(mHmDevice, this)
  }

  /**
   * Before any connect, deviceConnector is uninitialized and the disconnect is skipped.
   */
  override fun disconnectAll(hmDevice: HmDevice) {
    // The state is set before unregistering, so isConnected already returns false while the
    // connector shuts down.
    connectStatus = ConnectStatus.DISCONNECTED;
    baseDeviceControl.unregisterGlobalListener(deviceListener)
    Logger.d(TAG, "disconnectAll mHmDevice: $mHmDevice this:$this")
    Logger.d(TAG, "disconnectAll this:$this")
    if (::deviceConnector.isInitialized) {
      deviceConnector.disconnect(mHmDevice)
    }
  }

  override fun onDataReceived(deviceMessage: BaseMessage?) {
    Logger.d(TAG, "onDataReceived ${deviceMessage?.msgID} ${deviceMessage?.msgContent}")
  }

  override fun onStatusChanged(hmDevice: HmDevice, status: Int, deviceProtocol: DeviceProtocol) {
    Logger.d(TAG, "onStatusChanged: status = $status this: $this")

    // Codes 0 to 3 are read as disconnected, connecting, connected and disconnecting, as the log
    // lines name them.
    when (status) {
      0 -> {
        connectStatus = ConnectStatus.DISCONNECTED
        Logger.d(TAG, "onStatusChanged: DISCONNECTED")
        val message = BaseMessage()
        message.setMessageId(MessageID.CONNECT_STATUS)
        message.msgContent = false
        notifyOnReceived(hmDevice, message)
      }

      2 -> {
        Logger.d(TAG, "onStatusChanged: CONNECTED")
        // A CONNECTED status never sets APP_CONNECTED itself; that step needs a DEVICE_INFO
        // message. If the state was already APP_CONNECTED, the connected message below is sent
        // again.
        if (connectStatus != ConnectStatus.APP_CONNECTED) {
          connectStatus = ConnectStatus.BLE_CONNECTED
        }

        if (connectStatus == ConnectStatus.APP_CONNECTED) {
          val message = BaseMessage()
          message.setMessageId(MessageID.CONNECT_STATUS)
          message.msgContent = true
          notifyOnReceived(mHmDevice, message)
        }
        // The flag keeps repeated CONNECTED statuses from registering the listener more than once
        // per connect.
        if (!isGlobalListenerRegistered) {
          isGlobalListenerRegistered = true
          Logger.d(TAG, "registerGlobalListener $deviceListener")
          baseDeviceControl.registerGlobalListener(deviceListener)
        }
      }

      1 -> {
        Logger.d(TAG, "onStatusChanged CONNECTING")
      }

      3 -> {
        Logger.d(TAG, "onStatusChanged DISCONNECTING")
      }

      else -> {
        Logger.d(TAG, "onStatusChanged $status")
      }
    }
  }

  override fun notifyOnReceived(hmDevice: HmDevice, baseMessage: BaseMessage) {
    // The content is cast without a check, so a DEVICE_INFO message that does not hold an HmDevice
    // throws. Calls from deviceListener catch that exception.
    if (baseMessage.msgID == MessageID.DEVICE_INFO) {
      val device = baseMessage.msgContent as HmDevice
      mHmDevice.firmwareVer = device.getFirmwareVer()
      mHmDevice.twsStatus = device.getTwsStatus()
      mHmDevice.channel = device.getChannel()

      // Example: CONNECTED then DEVICE_INFO gives BLE_CONNECTED then APP_CONNECTED, and a
      // CONNECT_STATUS true goes out in place of that DEVICE_INFO. If DEVICE_INFO comes while
      // still CONNECTING, it only advances to BLE_CONNECTED and is passed on unchanged.
      if (connectStatus == ConnectStatus.BLE_CONNECTED) {
        connectStatus = ConnectStatus.APP_CONNECTED
        val message = BaseMessage()
        message.setMessageId(MessageID.CONNECT_STATUS)
        message.msgContent = true
        notifyOnReceived(mHmDevice, message)
        return
      } else if (connectStatus == ConnectStatus.CONNECTING) {
        connectStatus = ConnectStatus.BLE_CONNECTED
      }
    }
    // The device argument is replaced by mHmDevice for every message.
    super<BaseControl>.notifyOnReceived(mHmDevice, baseMessage)
  }
  override fun reportSyncAppStatus(hmDevice: HmDevice, crc: String) {
    // Sends only when the state is APP_CONNECTED and the stored bleAddress is not null or empty.
    if (!checkStatus(hmDevice)) {
      Logger.e(TAG, "" + "syncCrcWithDevice" + " error , deviceMAC is null")
      return
    }
    Logger.d(TAG, "syncCrcWithDevice: $crc")
    baseDeviceControl.syncCrcWithDevice(mHmDevice, crc, null)
  }

  override fun reqAnalyticsInfoData(hmDevice: HmDevice) {
    Logger.d(TAG, "reqAnalyticsInfoData");
    baseDeviceControl.requestDeviceAnalyticsInfo(mHmDevice, null)
  }

  override fun reqCleanAnalyticsInfoData(hmDevice: HmDevice) {
    baseDeviceControl.cleanDeviceAnalyticsInfo(mHmDevice, null)
  }

  override fun getCalibration(
    hmDevice: HmDevice,
    designEqPayload: EQPayload,
    customEQPayload: EQPayload
  ) : Float {
    // Both payloads go to the shared calibration instance; the device argument is not used.
    return EqCalibration.getInstance().getCalibration(designEqPayload, customEQPayload)
  }
  open val deviceListener: DeviceListener = object : DeviceListener {
    override fun onRead(device: HmDevice? , code: StatusCode? , baseMsg: BaseMessage ?) {
      try {
        Logger.d(TAG, "onRead------------------- " + baseMsg?.msgID + " code: " + code + "【 " + baseMsg?.msgContent + " 】isPush:" + baseMsg?.isPush)
        if (baseMsg != null) {
          // Messages with null content are dropped whether the read succeeded or not.
          baseMsg.msgContent?.let {
            if (code == StatusCode.STATUS_SUCCESS) {
              notifyOnReceived(mHmDevice, baseMsg)
            } else if (baseMsg.msgContent == "CANCEL: Partner is not found." || isUpgrading) {
              isUpgrading = false
              notifyOnReceived(mHmDevice, baseMsg)
            }
          }
        }
      } catch (e: Exception) {
        // Exceptions, including a bad DEVICE_INFO cast, are printed and swallowed so the SDK
        // callback thread does not see them.
        e.printStackTrace()
      }
    }

    override fun onChanged(device: HmDevice , code: StatusCode? , baseMsg: BaseMessage ?) {
      try {
        Logger.d(TAG, "onChanged------------------- " + baseMsg?.msgID + " code: " + code + "【 " + baseMsg?.msgContent + " 】isPush:" + baseMsg?.isPush)
        if (code == StatusCode.STATUS_SUCCESS) {
          if (baseMsg != null) {
            if (code == StatusCode.STATUS_SUCCESS) {
              // Only successful pushes with content are forwarded; a change that is not a push is
              // only logged.
              if (baseMsg.isPush) {
                if (baseMsg.msgContent == null) {
                  Logger.e(TAG, "doMessage come push msgContent is null ")
                } else {
                  notifyOnReceived(mHmDevice, baseMsg)
                }
              }
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  private val device: HmDevice
    private get() = otaTask.getDevice()

  private val otaConfig: RemoteOTAConfig
    private get() = otaTask.getOtaConfig()

  private val otaStatus: OTAStatus
    private get() = otaTask.getOTAStatus()


  /**
   * Shared by stopOTA and the doOTAStart coroutine.
   */
  private var lock = Any()
  private var mFilePath: String = ""
  private var onLinVer: String = "0.0.0"
  override fun startOta(
    hmDevice: HmDevice,
    dfuInfo: OTADfuInfo,
    remoteOTAConfig: RemoteOTAConfig
  ) {
    // Each failure is reported as an OTA_STATUS message holding STATUS_FAILED, not as an
    // exception.
    if (!isConnected(hmDevice)) {
      Logger.d(TAG, "startOta error: lost connection")
      notifyOTAFailed(hmDevice)
      return
    }

    // An empty local path is rejected before any state is changed.
    if (remoteOTAConfig.getLocalPath().length == 0) {
      Logger.e(TAG, "startOta error: path is null")
      notifyOTAFailed(hmDevice)
      return
    }

    onLinVer = remoteOTAConfig.getVersion()
    mFilePath = remoteOTAConfig.getLocalPath()


    // Set before the coroutine starts so that its guard in doOTAStart passes. A stopOTA that lands
    // in between clears it, and the start is then skipped.
    isUpgrading = true
    doOTAStart(hmDevice,dfuInfo, remoteOTAConfig);

  }

  /**
   * The argument is ignored; the failure is reported for mHmDevice.
   */
  private fun notifyOTAFailed(hmDevice: HmDevice){
    val message = BaseMessage();
    message.setMessageId(MessageID.OTA_STATUS)
    message.msgContent = OTAStatus.STATUS_FAILED
    notifyOnReceived(mHmDevice, message)
  }
  override fun stopOTA(hmDevice: HmDevice) {
    // The lock is held only while the coroutine is launched, so the stop body runs without it.
    synchronized(lock) {
      GlobalScope.launch {
        Logger.d(TAG, "stopDataTransfer");
        isUpgrading = false
        // Cancelling stops a start that has not yet reached its synchronized block. Code that is
        // already inside startDataTransfer and does not suspend keeps running, and
        // stopDataTransfer below ends the transfer instead.
        job?.cancel()
        Logger.d(TAG, "stopDataTransfer job cancel");
        otaTask.stopDataTransfer();
        Logger.d(TAG, "stopDataTransfer stopDataTransfer");
      }
    }
  }

  /**
   * Reads the flag set by startOta and cleared by stopOTA, terminal OTA statuses and failed reads.
   */
  override fun isUpgrading(hmDevice: HmDevice): Boolean {
    return isUpgrading;
  }

  private fun doOTAStart(
   hmDevice: HmDevice,
    dfuInfo: OTADfuInfo,
    remoteOTAConfig: RemoteOTAConfig
  ) {
    job = GlobalScope.launch {
      synchronized(lock) {
        Logger.d(TAG, "doOTAStart $mFilePath");

        // False here means stopOTA ran after startOta set the flag, so the transfer is never
        // started.
        if (!isUpgrading) {
          Logger.d(TAG, "doOTAStart device is not connected");
          return@launch
        }

        Logger.d(
          TAG,
          "doOTAStart mDfuInfo: $dfuInfo backgroundMode: $backgroundMode"
        );
        // The config and device must be set on otaTask before startDataTransfer is called.
        otaTask.setOtaConfig(remoteOTAConfig);
        otaTask.setDevice(mHmDevice);
        Logger.d(TAG, "doOTAStart remoteOTAConfig: $remoteOTAConfig");

        otaTask.startDataTransfer(dfuInfo, 50, backgroundMode, object : OTATask.StatusListener {
          override fun onOTAStatusChanged(otaStatus: OTAStatus?) {
            otaStatus?.let {
              Logger.d(TAG, "onOTAStatusChanged $otaStatus");

              when(it){
                // The flag is cleared before the status message is sent, so a listener that calls
                // isUpgrading while handling it already sees false.
                OTAStatus.STATUS_SUCCEED,
                OTAStatus.STATUS_FAILED,
                OTAStatus.STATUS_CANCELED,
                -> {
                  isUpgrading =false
                }
                else -> {}
              }

              val message = BaseMessage();
              message.setMessageId(MessageID.OTA_STATUS)
              message.msgContent = otaStatus
              notifyOnReceived(mHmDevice, message)
            }
          }

          override fun onOTAProgressChanged(progress: Int) {
            Logger.d(TAG, "onOTAProgressChanged $progress");
            val message = BaseMessage();
            message.setMessageId(MessageID.OTA_PROGRESS)
            // The integer progress is sent as a Float, so 37 becomes 37.0.
            message.msgContent = progress.toFloat()
            notifyOnReceived(mHmDevice, message)
          }

        })

        Logger.d(TAG, "doOTAStart end");
      }
    }
  }

  fun checkStatus(hmDevice: HmDevice): Boolean {
    // Requires both APP_CONNECTED and a non-empty bleAddress. Example: a device that is connected
    // but has a null address fails the check and logs the current state.
    return if (!isConnected(hmDevice) || mHmDevice.bleAddress.isNullOrEmpty()) {
      Logger.e(TAG, "isConnected false or mac is null, isConnected: $connectStatus")
      false
    } else {
      true
    }
  }

}
