/*
 * Runs a firmware-over-the-air transfer by choosing one of several upgrade engines from the
 * device-protocol string in the DFU info. The BLE engines, the SPP BesOtaService and the static
 * HmOtaMgr each get the remote config and the caller's status listener. Progress and results reach
 * the caller only through that listener. The four-argument startDataTransfer must run before
 * stopDataTransfer, because it stores the DFU info that stop uses to find the same engine. The
 * device must be set with setDevice before any branch that reads it.
 */
package com.quavorio.bluetooth.imp.control

import android.os.Handler
import android.os.Looper
import com.quavorio.bluetooth.hmota.HmOtaMgr
import com.quavorio.bluetooth.imp.mgr.DevMgr
import com.quavorio.bluetooth.ota.BaseOta
import com.quavorio.bluetooth.ota.BreakPoint
import com.quavorio.bluetooth.ota.RoleSwitch
import com.quavorio.bluetooth.ota.Stereo
import com.quavorio.bluetooth.ota.UserLang
import com.quavorio.bluetooth.ota.spp.service.BesOtaService
import com.quavorio.bluetooth.ota.spp.service.base.BesServiceConfig
import com.quavorio.bluetooth.ota.spp.service.base.BesServiceListener
import com.quavorio.log.Logger
import com.quavorio.sdk.device.HmDevice
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.OTATask
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.DeviceProtocol
import com.quavorio.sdk.utils.OTAStatus
import java.io.FileInputStream

class BesOTATask : OTATask {

    companion object {
        val TAG = BesOTATask::class.simpleName
    }

    /**
     * Read by the BesOtaService and HmOtaMgr branches. If setDevice was never called, reading it
     * throws; the HmOtaMgr branch catches that and reports STATUS_FAILED, while the BesOtaService
     * branch lets it escape to the caller.
     */
    private lateinit var mHmDevice: HmDevice

    override fun getDevice(): HmDevice {
        return mHmDevice
    }

    override fun setDevice(hmDevice: HmDevice) {
        this.mHmDevice = hmDevice
    }

    /**
     * Replaced as a whole by setOtaConfig and passed by reference to every engine, so it should be
     * set before startDataTransfer.
     */
    private var remoteOTAConfig: RemoteOTAConfig = RemoteOTAConfig()

    override fun getOtaConfig(): RemoteOTAConfig {
        return remoteOTAConfig
    }

    override fun setOtaConfig(config: RemoteOTAConfig) {
        this.remoteOTAConfig = config
    }

    private var otaStatus: OTAStatus = OTAStatus.STATUS_UNKNOWN
    /**
     * Null until the four-argument startDataTransfer runs. stopDataTransfer returns false while it
     * is null.
     */
    private var mDufInfo: OTADfuInfo? = null

    override fun getOTAStatus(): OTAStatus {
        return otaStatus
    }

    override fun requestDFUInfo(): OTADfuInfo {
        return OTADfuInfo("")
    }

    override fun preTransferInit() {}

    override fun registerOTAStatusListener(listener: OTATask.StatusListener?) {}

    override fun startDataTransfer(dufInfo: OTADfuInfo, listener: OTATask.StatusListener?): Boolean {
        return true
    }

    override fun getCurrentProgress(): Int {
        return 0
    }

    override fun applyNewFirmware(threshold: Int): Boolean {
        return true
    }

    override fun postTransferCleanup() {}

    override fun unregisterOTAStatusListener(listener: OTATask.StatusListener?) {}


    /**
     * Dispatches on getDeviceProtocol(); an unknown or unmatched protocol falls to the UserLang
     * engine. It returns true on every path, including after the HmOtaMgr branch catches an error,
     * so the caller learns of failure only through listener callbacks.
     */
    override fun startDataTransfer(
        dufInfo: OTADfuInfo,
        threshold: Int,
        allowBackground: Boolean,
        listener: OTATask.StatusListener
    ): Boolean {
        Logger.d(TAG, "startDataTransfer dufInfo: $dufInfo")
        mDufInfo = dufInfo
        val languagCode = dufInfo.getExtraInfo("OTA_LANGUAGE_TYPE")
        dufInfo.setExtraInfo("OTA_LANGUAGE_TYPE", languagCode)
        when (dufInfo.getDeviceProtocol()) {
            "Stereo" -> {
                // The BLE branches all use the same sequence on a shared engine: mark it as LE,
                // attach the listener, then start with the config and DFU info. The listener must
                // be attached before starting so that early status changes reach it.
                baseOTA = Stereo.getInstance()
                Stereo.getInstance().setLeDevice()
                Stereo.getInstance().addListener(listener)
                Stereo.getInstance().startBleOtaUpgrading(remoteOTAConfig, dufInfo)
            }

            "BreakPoint" -> {
                baseOTA = BreakPoint.getInstance()
                BreakPoint.getInstance().setLeDevice()
                BreakPoint.getInstance().addListener(listener)
                BreakPoint.getInstance().startBleOtaUpgrading(remoteOTAConfig, dufInfo)
            }

            "RoleSwitch" -> {
                baseOTA = RoleSwitch.getInstance()
                RoleSwitch.getInstance().setLeDevice()
                RoleSwitch.getInstance().addListener(listener)
                RoleSwitch.getInstance().startBleOtaUpgrading(remoteOTAConfig, dufInfo)
            }

            "UserLang" -> {
                baseOTA = UserLang()
                UserLang.getInstance().setLeDevice()
                UserLang.getInstance().addListener(listener)
                UserLang.getInstance().startBleOtaUpgrading(remoteOTAConfig, dufInfo)
            }

            "BesOtaService" -> {
                // A fresh SPP configuration is built on each call, so settings from an earlier
                // transfer are not carried over.
                val serviceConfig = BesServiceConfig()
                serviceConfig.setDeviceProtocol(DeviceProtocol.PROTOCOL_SPP)
                serviceConfig.setUSER_FLAG(1)
                serviceConfig.setDevice(mHmDevice)
                serviceConfig.setTotaConnect(true)
                serviceConfig.setCurUpgateType(1);
                serviceConfig.setUseTotaV2(true);
                serviceConfig.setIsWithoutResponse(true);
                serviceConfig.setCurUser(dufInfo.getFwFileType());
                serviceConfig.setCurAckType(false);
                // 40 is only the default. If the DFU info carries OTA_PACKAGE_DELAY, for example
                // 20, the delay becomes 20. That extra must hold an Int, or the cast throws
                // outside any try.
                serviceConfig.setSppSendDataDelay(40);
                var sppSendDataDelay = dufInfo.getExtraInfo("OTA_PACKAGE_DELAY")
                if(sppSendDataDelay != null) {
                    serviceConfig.setSppSendDataDelay(sppSendDataDelay as Int);
                }

                Logger.d(TAG, "serviceConfig2 " + serviceConfig);
                // The anonymous listener translates the service's numeric callbacks into OTAStatus
                // values for the caller's listener. Any onErrorMessage is reported as a failure,
                // whatever its code.
                besOtaService = BesOtaService(
                    serviceConfig,
                    object : BesServiceListener{
                        override fun onTotaConnectState(state: Boolean){
                            Logger.d(TAG, "onTotaConnectState " + state);
                        }

                        override fun onErrorMessage(msg: Int) {
                            Logger.d(TAG, "onErrorMessage " + msg);
                            listener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
                        }

                        override fun onStateChangedMessage(msg: Int, msgStr: String?) {
                            Logger.d(TAG, "onStateChangedMessage msg: " + msg + ", msgStr: " + msgStr);
                            // 2327: transfer finished, 444: transfer failed
                            when (msg) {
                                2327 -> {
                                    Logger.d(TAG, "onStateChangedMessage listener: " + listener);
                                    listener.onOTAStatusChanged(OTAStatus.STATUS_TRANSFER_DONE)

                                    // The main-looper Handler delivers STATUS_REBOOT about one
                                    // second after STATUS_TRANSFER_DONE, on the main thread
                                    // whatever thread this callback runs on. The caller therefore
                                    // sees DONE first and REBOOT second.
                                    val handler = Handler(Looper.getMainLooper())
                                    handler.postDelayed({
                                        listener.onOTAStatusChanged(OTAStatus.STATUS_REBOOT)
                                    }, 1000)
                                }

                                444 -> {
                                    listener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
                                }
                            }
                        }

                        override fun onSuccessMessage(msg: Int) {
                            Logger.d(TAG, "onSuccessMessage " + msg);
                        }

                    },
                    DevMgr.getInstance().getContext()
                )
                // The config is handed over before startDataTransfer so that the service has the
                // firmware details when the transfer begins.
                besOtaService.setOtaConfig(remoteOTAConfig);
                besOtaService.startDataTransfer(dufInfo, listener)
            }

            "HmOtaMgr" -> {
                try {
                    // The whole firmware file at the configured local path is read into memory. A
                    // missing or unreadable file throws into the catch below and becomes
                    // STATUS_FAILED.
                    val file = FileInputStream(remoteOTAConfig.getLocalPath())
                    val fileData = file.readBytes()
                    file.close()
                    // Each extra is cast to the type its setter needs: Int for the package count
                    // and Long for the group delay. A value of any other type throws
                    // ClassCastException and becomes STATUS_FAILED. Both are applied to the static
                    // HmOtaMgr before init and reqDfuStart.
                    var packageCount = dufInfo.getExtraInfo("OTA_SUPPORT_WITH_NO_RESPONSE");
                    if (packageCount != null) {
                        HmOtaMgr.setPackageCount(packageCount as Int);
                    }
                    packageCount = dufInfo.getExtraInfo("OTA_GROUP_PACKAGE_DELAY");
                    if (packageCount != null) {
                        HmOtaMgr.setGroupPackageDelay(packageCount as Long);
                    }
                    HmOtaMgr.init(mHmDevice, fileData, listener)
                    // Only keys present in the DFU info are copied, so absent extras are left out
                    // of the request instead of being sent as null.
                    val reqDfuCommandJson: MutableMap<String, Any> = mutableMapOf()
                    if (dufInfo.getExtraInfo("OTA_LANGUAGE_TYPE") != null) {
                        reqDfuCommandJson.put(
                            "OTA_LANGUAGE_TYPE",
                            dufInfo.getExtraInfo("OTA_LANGUAGE_TYPE") as Any
                        )
                    }
                    if (dufInfo.getExtraInfo("SCREEN_SAVER_IMAGE_FILE_SIZE") != null) {
                        reqDfuCommandJson.put(
                            "SCREEN_SAVER_IMAGE_FILE_SIZE",
                            dufInfo.getExtraInfo("SCREEN_SAVER_IMAGE_FILE_SIZE") as Any
                        )
                    }
                    if (dufInfo.getExtraInfo("SCREEN_SAVER_THUMBNAIL_IMAGE_FILE_SIZE") != null) {
                        reqDfuCommandJson.put(
                            "SCREEN_SAVER_THUMBNAIL_IMAGE_FILE_SIZE",
                            dufInfo.getExtraInfo("SCREEN_SAVER_THUMBNAIL_IMAGE_FILE_SIZE") as Any
                        )
                    }

                    // This starts the DFU on HmOtaMgr with the firmware type from the DFU info and
                    // the version from the remote config. Later status comes through the listener
                    // given to init.
                    HmOtaMgr.reqDfuStart(
                        dufInfo.getFwFileType(),
                        remoteOTAConfig.getVersion(),
                        1,
                        reqDfuCommandJson
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.e(TAG, "startDataTransfer error: ${Unit}")
                    listener.onOTAStatusChanged(OTAStatus.STATUS_FAILED)
                }
            }

            else -> {
                baseOTA = UserLang.getInstance()
                UserLang.getInstance().setLeDevice()
                UserLang.getInstance().addListener(listener)
                UserLang.getInstance().startBleOtaUpgrading(remoteOTAConfig, dufInfo)
            }
        }
        return true
    }

    /**
     * baseOTA is assigned only in the BLE branches. besOtaService is assigned only in the
     * BesOtaService branch.
     */
    lateinit var baseOTA: BaseOta
    lateinit var besOtaService: BesOtaService

    /**
     * Branches on the protocol saved by the last start, so it cancels through the same engine that
     * start used. Like start, the else branch falls back to UserLang. Once a DFU info has been
     * stored, it returns true for every protocol.
     */
    override fun stopDataTransfer(): Boolean {
        if (mDufInfo == null) {
            Logger.e(TAG, "stopDataTransfer error: dufInfo is not initialized!")
            return false
        }
        Logger.d(TAG, "stopDataTransfer dufInfo: $mDufInfo")

        when (mDufInfo!!.getDeviceProtocol()) {
            "Stereo" -> {
                Stereo.getInstance().disconnect()
            }

            "BreakPoint" -> {
                BreakPoint.getInstance().disconnect()
            }

            "RoleSwitch" -> {
                RoleSwitch.getInstance().disconnect()
            }

            "UserLang" -> {
                UserLang.getInstance().disconnect()
            }

            "BesOtaService" -> {
                // The guard is needed because the property is set only when the BesOtaService
                // branch ran and its construction succeeded. Otherwise, reading it would throw.
                if (::besOtaService.isInitialized) {
                    besOtaService.stopDataTransfer()
                }
            }

            "HmOtaMgr" -> {
                HmOtaMgr.cancelDfu()
            }

            else -> {
                UserLang.getInstance().disconnect()
            }
        }
        return true
    }
}
