/*
 * Runs the dongle firmware upgrade screen's state machine and publishes progress, time estimates
 * and errors to the UI through the upgradeData and upgradeError LiveData. Call init first: it
 * registers observers on the shared device data model, and those observers are the only way OTA
 * status and progress reach this class. startCheck then picks the firmware file, and
 * upgradingStart builds the OTA request and hands it to CmdCtrl.startOta. The `state` field gates
 * every observer, moving from TRANSFERRING through TRANSFERRING_DONE and RESTARTING to
 * UPGRADE_SUCCESSFUL, or to a failure state. While the device restarts, a main-looper Handler, a
 * coroutine and a 180-second timeout runnable count down the remaining time.
 */
package com.ralteto.cardui.ui.fragment.dongleota

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.utils.ErrorMessage
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.predownload.PreDownloadMgr
import com.ralteto.cardui.ui.data.OTASpeedType
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.ota.OTACode
import com.ralteto.cardui.ui.fragment.ota.UpgradeData
import com.ralteto.cardui.ui.fragment.ota.UpgradeError
import com.ralteto.cardui.ui.fragment.ota.UpgradeState
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.util.SharePrefUtil
import java.io.File
import jbl.stc.com.data.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DongleOtaViewModel(application: Application) : AndroidViewModel(application) {
    enum class DownloadState {
        CONTINUED, PAUSE, CANCEL
    }

    private var myDevice: MyDevice? = null
    private var productModel: ProductModel? = null
    /**
     * Target firmware version. init replaces it with the online dongle version when that is
     * non-null, and it is then sent as the remote config version and in analytics reports.
     */
    private var mOnLineFirmware = "UNKNOWN"
    /**
     * Compared with OTASpeedType.NORMAL.ordinal to choose the default estimates (20 or 19 minutes
     * for NORMAL, 10 or 9 otherwise), and passed unchanged as the OTA mode.
     */
    private var otaSpeedType: Int = OtaConfigUtil.getOTASpeedFromConfig()
    private var startTime: Long = 0

    /**
     * Copied from productModel in upgradingStart. It sets the breakpoint flag of the request and
     * decides how logOTASuccess counts the bytes actually sent.
     */
    private var supportBreakPoint = false

    private lateinit var mLifecycleOwner: LifecycleOwner
    var connectToCase: Boolean = false
    private var fileLength: Long = 0
    private var oldFwVersion: String? = ""

    /**
     * Both LiveData fields are written only with postValue, so observer, handler and coroutine
     * code can update them from any thread.
     */
    var upgradeData = MutableLiveData<UpgradeData>()
    var upgradeError = MutableLiveData<UpgradeError>()

    /**
     * Read by otaObserver, otaProgress and stopOTA to decide whether an event or a request is
     * acted on.
     */
    var state = UpgradeState.CHECK_UPDATE
    /**
     * Byte length of the OTA file, set in upgradingStart and reset to 0 after logOTASuccess
     * reports it.
     */
    private var fileSize = 0

    fun onCheckUpdate() {
        state = UpgradeState.CHECK_UPDATE
        Logger.d(TAG, "onCheckUpdate state $state")
    }

    /**
     * A null online version keeps the previous mOnLineFirmware value. Only an empty string stops
     * init before the observers are registered, and in that case no progress or status will ever
     * reach this instance.
     */
    fun init(lifecycleOwner: LifecycleOwner, myDevice: MyDevice?, productModel: ProductModel?) {
        state = UpgradeState.INIT
        Logger.d(TAG, "init state $state")
        this.myDevice = myDevice
        this.productModel = productModel
        mLifecycleOwner = lifecycleOwner
        val dongleFirmware: String? =
            AppManager.appManager.deviceDataModel.onlineDongleVersion.value
        dongleFirmware?.let { mOnLineFirmware = it }

        if (mOnLineFirmware.isEmpty()) {
            Logger.d(TAG, "init error: mOnLineFirmware $mOnLineFirmware")
            return
        }
        AppManager.appManager.deviceDataModel.apply {
            otaStatus.observe(mLifecycleOwner, otaObserver)
            // The this@ qualifier is needed because inside apply a bare otaProgress would resolve
            // to the data model's LiveData and not to this class's observer.
            otaProgress.observe(mLifecycleOwner, this@DongleOtaViewModel.otaProgress)
            dongleVersion.observe(
                mLifecycleOwner
            ) {
                // A new dongle version arriving while RESTARTING is taken as proof that the device
                // came back with new firmware. This completes the upgrade even if STATUS_SUCCEED
                // never arrives.
                if (state == UpgradeState.RESTARTING) {
                    restartSuccessful()
                }
            }
        }
    }

    /**
     * Resetting to INIT makes both observers ignore any later events. The observers themselves
     * stay registered until the lifecycle owner ends.
     */
    fun onUnInit() {
        state = UpgradeState.INIT
        Logger.d(TAG, "onUnInit state $state")
    }

    fun startCheck() {
        if (DebugMgr.isLocalOTA) {
            val mFirmwareModel = FirmwareModel()
            upgradingStart(mFirmwareModel)
            return
        }

        // Uses the pre-downloaded dongle firmware. A null model or a file marked as not existing
        // ends in onFailed, which the UI receives as ERR103.
        val mFirmwareModel: FirmwareModel? = PreDownloadMgr.getCurrentOTAFile(
            OtaDevTYPE.DONGLE
        )
        if (DebugMgr.isLocalOTA) {
            val model = FirmwareModel()
            model.otaDevType = OtaDevTYPE.DONGLE
            model.isExist = true
            upgradingStart(model)
            return
        }
        if (mFirmwareModel == null) {
            Logger.e(TAG, "startCheck error: mFirmwareModel is null")
            onFailed()
            return
        }
        if (!mFirmwareModel.isExist) {
            Logger.e(TAG, "startCheck error: mFirmwareModel is not exist")
            onFailed()
            return
        }

        upgradingStart(mFirmwareModel)
    }

    /**
     * Checks its preconditions in order, and any missing device, version, productModel, case MAC
     * or path calls onFailed and returns before startOta. The path check comes after
     * isUpdatingFirmWare is set, but onFailed clears the flag again.
     */
    fun upgradingStart(mFirmwareModel: FirmwareModel) {
        Logger.d(TAG, "upgradingStart mFirmwareModel: $mFirmwareModel")
        val myDevice = CardUiUtils.currentDevice
        if (myDevice == null) {
            Logger.e(TAG, "upgradingStart error: myDevice is null")
            onFailed()
            return
        }
        // A null version falls back to "0.0.1", so the emptiness check below rejects only an empty
        // string. The value itself is only logged.
        val currentFwVersion = AppManager.appManager.deviceDataModel.dongleVersion.value
            ?: "0.0.1"

        if (currentFwVersion.isEmpty()) {
            Logger.e(TAG, "upgradingStart error: currentFwVersion is null")
            onFailed()
            return
        }
        Logger.d(TAG, "upgradingStart currentFwVersion:$currentFwVersion ")

        if (productModel == null) {
            Logger.e(TAG, "upgradingStart error: productModel is null")
            onFailed()
            return
        }

        val caseMac = DongleOtaManager.bleMac
        if (caseMac == null) {
            Logger.e(TAG, "upgradingStart error: caseMac is null")
            onFailed()
            return
        }
        Logger.d(TAG, "upgradingStart caseMac: $caseMac ")

        supportBreakPoint = productModel?.isOTASupportBreakPoint!!


        state = UpgradeState.TRANSFERRING
        Logger.d(TAG, "upgradingStart state $state")
        startTime = System.currentTimeMillis()
        // Stays set until deviceRestart clears it when the device reboots, or until the upgrade
        // fails or is cancelled.
        FirmwareUtil.isUpdatingFirmWare.set(true)

        Logger.d(TAG, "upgradingStart mOnLineFirmware: $mOnLineFirmware")
        // The first progress event is 0%, with a 20-minute estimate in NORMAL mode or 10 minutes
        // otherwise.
        upgradeData.postValue(
            UpgradeData(
                state, 0,
                if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 20.0f else 10.0f
            )
        )

        // Resetting lastValue to -1 makes the first progress report, even 0, count as new. A
        // beginOTATime of 0 makes the first estimate use the default time.
        lastValue = -1f
        Logger.d(TAG, "upgradingStart lastValue: $lastValue ")
        beginOTATime = 0

        val deviceConfig =
            ProductsParse.getConfigDevice(myDevice.deviceName)

        // The file type defaults to FIRMWARE and is replaced only when the product config for this
        // device name has an otaConfig.
        var fileType = FileType.FIRMWARE.ordinal
        if (deviceConfig != null) {
            val oTAConfig = deviceConfig.otaConfig
            if (oTAConfig != null) {
                fileType = oTAConfig.fileType
            }
        }

        val aiChecker = OtaConfigUtil.getAiChecker(
            deviceConfig,
            myDevice.deviceName,
            myDevice.fwVersion
        )

        val configMap = LinkedHashMap<String, Any>()
        configMap["OTA_SUPPORT_WITH_NO_RESPONSE"] = 20
        configMap["OTA_GROUP_PACKAGE_DELAY"] = 0L

        // In local debug mode the path comes from DebugMgr, so the empty FirmwareModel passed by
        // startCheck is never read for a path.
        val otaPath: String? = if (DebugMgr.isLocalOTA) {
            DebugMgr.otaPath
        } else {
            mFirmwareModel.path
        }

        Logger.d(TAG, "upgradingStart: otaPath: $otaPath")

        if (otaPath == null) {
            Logger.e(TAG, "upgradingStart error: otaPath is null")
            onFailed()
            return
        }

        // java.io.File.length returns 0 for a missing file, and the result is narrowed to Int. It
        // is used later only for the size reported in logOTASuccess.
        fileSize = File(otaPath).length().toInt()

        val dfuInfo = OTADfuInfo(myDevice.fwVersion)

        dfuInfo.breakpoint = if (supportBreakPoint) 1 else 0
        dfuInfo.deviceProtocol = "HmOtaMgr"
        dfuInfo.aiOTACheck = aiChecker
        dfuInfo.fwFileType = fileType
        dfuInfo.mode = otaSpeedType
        // The three extra-info values come from OtaConfigUtil and control packet grouping and
        // delays on the transfer.
        dfuInfo.setExtraInfo("OTA_SUPPORT_WITH_NO_RESPONSE", OtaConfigUtil.hMOtaPackageCount)
        dfuInfo.setExtraInfo("OTA_GROUP_PACKAGE_DELAY", OtaConfigUtil.hMOtaGroupPackageDelay)
        dfuInfo.setExtraInfo("OTA_PACKAGE_DELAY", OtaConfigUtil.otaPackageDelay)
        val remoteOTAConfig = RemoteOTAConfig()
        remoteOTAConfig.localPath = otaPath
        remoteOTAConfig.version = mOnLineFirmware
        remoteOTAConfig.pid = myDevice.pid

        Logger.d(
            TAG,
            "upgradingStart dfuInfo " + dfuInfo.toString() + " remoteOTAConfig: " + remoteOTAConfig.toString()
        )
        // This call returns without a result. Progress and outcome arrive later through the
        // otaStatus and otaProgress observers that init registered.
        CmdCtrl.startOta(DongleOtaManager.hmDevice, dfuInfo, remoteOTAConfig)
        Logger.d(TAG, "upgradingStart end")
    }

    /**
     * Handles every precondition failure in upgradingStart and startCheck, not only download
     * errors. It posts ERR103, clears the global updating flag and disconnects the dongle device.
     * A null case version is reported as the text "null".
     */
    private fun onFailed() {
        Fb3AnalyticsMgr.reportCaseOTAActionFail(
            AppManager.appManager.deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware
        )
        state = UpgradeState.UPGRADE_UNSUCCESSFUL
        FirmwareUtil.isUpdatingFirmWare.set(false)

        Logger.d(TAG, "onDownloadFailed state $state")
        upgradeError.postValue(
            UpgradeError(
                state,
                ErrorMessage.ERR103_DOWNLOAD_FW_MODEL_FAILED.ordinal,
                ErrorMessage.ERR103_DOWNLOAD_FW_MODEL_FAILED.description
            )
        )

        CmdCtrl.disconnectAll(DongleOtaManager.hmDevice)
    }

    /**
     * The last progress value below 100 that was posted. It keeps repeated progress values from
     * being posted again.
     */
    private var lastValue = -1f

    /**
     * Time of the previous progress post, so each estimate is measured against the gap since the
     * last update.
     */
    private var beginOTATime: Long = 0

    /**
     * Treats the minutes since the previous post as the time one percent takes. For example, a
     * 30-second gap gives 0.5 minutes, and at 40% that is (100 - 40) * 0.5 = 30, posted as 31
     * minutes. Progress is truncated when posted, so 99.6 shows as 99.
     */
    private fun updateProgressAndEsTime(defaultEsTime: Float, currentProgress: Float) {
        var remainingTime = defaultEsTime
        Logger.d(
            TAG,
            "calculateRemainingTime progress: " + currentProgress + ", beginOTATime:" + beginOTATime + " state: " + state
        )
        if (beginOTATime > 0 && currentProgress > 0) {
            val simulatedOneI =
                (System.currentTimeMillis() - beginOTATime) / (60.0f * 1000L)
            Logger.d(
                TAG,
                "calculateRemainingTime intervalTimeOfOnePercent: $simulatedOneI"
            )
            if (simulatedOneI > 0) {
                remainingTime = (100 - currentProgress) * simulatedOneI
                Logger.d(TAG, "calculateRemainingTime remainingTime: $remainingTime")
            }

        }

        // Updated on every call, including the first one and calls that kept the default estimate.
        beginOTATime = System.currentTimeMillis()
        upgradeData.postValue(
            UpgradeData(
                state,
                currentProgress.toInt(),
                remainingTime + 1,
            )
        )
    }

    // Reacts to OTA status changes reported by the device
    private val otaObserver = Observer<OTAStatus> {
        Logger.d(TAG, "onReceive CMD_OTA_STATUS ---> status: $it")

        // Events are handled only while an upgrade is in progress or finishing. After INIT,
        // CHECK_UPDATE or a failure state, every status is ignored.
        if (state != UpgradeState.TRANSFERRING && state != UpgradeState.TRANSFERRING_DONE && state != UpgradeState.UPGRADE_SUCCESSFUL && state != UpgradeState.RESTARTING) {
            return@Observer
        }

        ConnectManager.connectManager.stopScan()

        Logger.d(TAG, "onReceive CMD_OTA_STATUS status: $it")
        // TRANSFER_DONE and REBOOT only move the flow forward: analytics are logged at transfer
        // end, and the restart countdown starts on reboot. Any status without its own branch ends
        // as a failure.
        when (it) {
            OTAStatus.STATUS_STARTED -> {
                Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_STARTED")
            }

            OTAStatus.STATUS_SUCCEED -> {
                lastValue = -1f
                restartSuccessful()
                Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_SUCCEED")
            }

            OTAStatus.STATUS_TRANSFER_DONE -> {
                state = UpgradeState.TRANSFERRING_DONE
                Logger.d(TAG, "otaObserver state $state")
                logOTASuccess()
            }

            OTAStatus.STATUS_REBOOT -> {
                // Sent through the main-looper handler, so deviceRestart and its timers always
                // start on the main thread.
                mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING)
                Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_REBOOT")
            }

            OTAStatus.STATUS_CANCELED -> {
                lastValue = -1f
                state = UpgradeState.UPGRADE_UNSUCCESSFUL
                Logger.d(TAG, "otaObserver state $state")
                upgradeError.postValue(
                    UpgradeError(
                        state,
                        ErrorMessage.ERR207_OTA_IS_CANCELED.ordinal,
                        ErrorMessage.ERR207_OTA_IS_CANCELED.description
                    )
                )
                FirmwareUtil.isUpdatingFirmWare.set(false)
                CmdCtrl.disconnectAll(DongleOtaManager.hmDevice)
            }

            // Returning to INIT makes the gate above drop every later status for this upgrade.
            OTAStatus.STATUS_UNKNOWN -> {
                state = UpgradeState.INIT
                Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_UNKNOWN")
            }

            // Unlike the canceled branch, the not-allowed and assistant-busy branches post ERR202
            // and report it but do not disconnect the device.
            OTAStatus.STATUS_NOT_ALLOWED -> {
                lastValue = -1f
                FirmwareUtil.isUpdatingFirmWare.set(false)
                state = UpgradeState.UPGRADE_UNSUCCESSFUL
                upgradeError.postValue(
                    UpgradeError(
                        state,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.ordinal,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                    )
                )
                FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                    AppManager.appManager.appContext,
                    CardUiUtils.deviceName,
                    ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                )
            }

            OTAStatus.ERR_AMA_IS_TAKING_UPGRADING, OTAStatus.ERR_GA_IS_TAKING_UPGRADING -> {
                lastValue = -1f
                FirmwareUtil.isUpdatingFirmWare.set(false)
                state = UpgradeState.UPGRADE_UNSUCCESSFUL
                Logger.d(TAG, "otaObserver state $state")
                upgradeError.postValue(
                    UpgradeError(
                        state,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.ordinal,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                    )
                )
                FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                    AppManager.appManager.appContext,
                    CardUiUtils.deviceName,
                    ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                )
            }

            else -> {
                lastValue = -1f
                FirmwareUtil.isUpdatingFirmWare.set(false)
                state = UpgradeState.UPGRADE_UNSUCCESSFUL
                Logger.d(TAG, "otaObserver state $state")
                // A STATUS_FAILED whose value matches one of the two OTACode busy ordinals is
                // shown as ERR202. Every other failure is shown as ERR200.
                val error = if (it == OTAStatus.STATUS_FAILED && (it.value == OTACode.JBL_IS_TAKING_UPGRADE.ordinal || it.value == OTACode.GA_IS_TAKING_UPGRADE.ordinal)) {
                    ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING
                } else {
                    ErrorMessage.ERR200_RECEIVED_FAILED_WHEN_OTA_UPGRADING
                }
                upgradeError.postValue(UpgradeError(state, error.ordinal, error.description))
                FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                    AppManager.appManager.appContext,
                    CardUiUtils.deviceName,
                    error.description
                )
            }
        }
    }

    /**
     * Acts only in TRANSFERRING. A value below 100 is posted only when it differs from lastValue,
     * so 42, 42, 43 posts twice. Every value of 100 or more posts 100% and leaves lastValue
     * unchanged.
     */
    private val otaProgress = Observer<Float> {
        val currentProcess = it
        Logger.d(
            TAG,
            "onReceive " + this.toString() + " getCurrentProgress: " + currentProcess + " lastValue: $lastValue state $state"
        )
        if (state == UpgradeState.TRANSFERRING) {
            if (currentProcess != lastValue && currentProcess < 100) {
                lastValue = currentProcess
                updateProgressAndEsTime(
                    if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19.0f else 9.0f, currentProcess
                )
                return@Observer
            }

            if (currentProcess >= 100) {
                updateProgressAndEsTime(
                    if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19.0f else 9.0f, 100f
                )
            }
        }
    }

    /**
     * Handles messages on the main looper. MSG_UPDATING_PROGRESS expects a Float in msg.obj, and
     * the restart estimate message shows TIME_LEFT minus timeAdded minutes.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_DEVICE_RESTARTING -> {
                    deviceRestart()
                }

                MSG_UPDATING_PROGRESS -> {
                    val estimateTime =
                        if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19.0f else 9.0f
                    updateProgressAndEsTime(estimateTime, (msg.obj as Float))
                }

                MSG_DEVICE_RESTARTING_UPDATE_ES_TIME -> {
                    upgradeData.postValue(
                        UpgradeData(
                            state,
                            100,
                            TIME_LEFT - timeAdded
                        )
                    )
                }
            }
        }
    }
    /**
     * Scheduled 180 seconds after deviceRestart. If restartSuccessful has not removed it by then,
     * the upgrade ends as CONNECT_BACK_FAILED with ERR24.
     */
    private val oopsRunnable = Runnable {
        state = UpgradeState.CONNECT_BACK_FAILED
        Logger.d(TAG, "oopsRunnable state $state")
        upgradeError.postValue(
            UpgradeError(
                state,
                ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.ordinal,
                ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.description
            )
        )
    }

    /**
     * Minutes counted since the reboot, shared between the restart coroutine and
     * restartSuccessful. Setting it to 4, above TIME_LEFT, stops the countdown at its next check.
     */
    @Volatile
    private var timeAdded = 1

    private var restartJob: Job? = null

    /**
     * Shows 3 minutes at once. The coroutine then posts 2 after 60 seconds and 1 after 120
     * seconds, and at timeAdded 3 it stops. The 180-second timeout fires if the device has not
     * come back by then.
     */
    private fun deviceRestart() {
        // Estimated time display 3 minutes
        state = UpgradeState.RESTARTING
        Logger.d(TAG, "deviceRestart state $state")
        timeAdded = 1
        upgradeData.postValue(UpgradeData(state, 100, TIME_LEFT))

        FirmwareUtil.isUpdatingFirmWare.set(false)
        mHandler.removeCallbacks(oopsRunnable)
        mHandler.postDelayed(oopsRunnable, 180_000)

        // Cancelling the previous job first keeps two countdowns from posting at the same time if
        // a second REBOOT status arrives.
        restartJob?.cancel()
        restartJob = GlobalScope.launch(Dispatchers.Main) {
            delay(60_000L)
            if (timeAdded < TIME_LEFT) {
                mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING_UPDATE_ES_TIME)
                delay(60_000L)
            } else {
                return@launch
            }
            while (true) {
                timeAdded++
                Logger.d(TAG, "updateEsTime $timeAdded")
                if (timeAdded < TIME_LEFT) {
                    mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING_UPDATE_ES_TIME)
                    delay(60_000L)
                } else {
                    break
                }
            }
        }

        DongleOtaManager.stopScan()
    }

    /**
     * Reached either from STATUS_SUCCEED or from a new dongle version during RESTARTING. It does
     * not cancel restartJob, but setting timeAdded to 4 ends the job's loop at its next wake-up.
     */
    private fun restartSuccessful() {
        Logger.d(TAG, "restartSuccessful")

        if (myDevice != null) {
            Logger.d(
                TAG,
                "restartSuccessful, deviceName: ${myDevice!!.deviceName}, fwVersion: ${myDevice!!.fwVersion}, oldFwVersion: $oldFwVersion"
            )
        }
        CmdCtrl.getTwsConnectStatus(DongleOtaManager.hmDevice)

        state = UpgradeState.UPGRADE_SUCCESSFUL
        Logger.d(TAG, "restartSuccessful state $state")

        timeAdded = 4
        upgradeData.postValue(UpgradeData(state, 100, 0F))
        mHandler.removeCallbacks(oopsRunnable)
    }

    /**
     * Duration is whole seconds since upgradingStart. With breakpoint support, the bytes already
     * sent are read from preferences. For example, a 2,097,152-byte file with 524,288 bytes sent
     * reports (2,097,152 - 524,288) / 1024 = 1536 KB, and the stored count is then reset to 0.
     */
    private fun logOTASuccess() {
        val endTime = System.currentTimeMillis()
        val duration = ((endTime - startTime) / 1000).toInt()
        Logger.d(
            TAG,
            "logOTASuccess endTime: " + endTime + "ms," + "startTime: " + startTime + "ms," + "duration: " + duration + "s"
        )
        Logger.d(TAG, "otaDuration: " + (endTime - startTime) / 1000.0f / 60 + "min")
        val leftSize: Int
        if (supportBreakPoint) {

            val sentSize = SharePrefUtil.getInt(
                "key_sent_file_size", 0, getApplication<Application>()
            )

            leftSize = (fileSize - sentSize) / 1024

            Logger.w(
                TAG, "logOTASuccess fileSize: " + fileSize / 1024 +
                        "k," + "breakPointSize: " + sentSize / 1024 + "k," + "leftSize: " + leftSize + "k"
            )

            SharePrefUtil.setInt("key_sent_file_size", 0, getApplication<Application>())

        } else {
            leftSize = fileSize / 1024

            Logger.d(TAG, "logOTASuccess fileSize: " + leftSize + "k")
        }

        Fb3AnalyticsMgr.reportCaseOTAActionSuccess(
            AppManager.appManager.deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware
        )

        FbAwsAnalyticsManager.reportFirmwareUpdateComplete(
            AppManager.appManager.appContext,
            CardUiUtils.deviceName,
            mOnLineFirmware
        )
        FbAwsAnalyticsManager.reportOTADuration(
            AppManager.appManager.appContext,
            CardUiUtils.deviceName,
            leftSize,
            duration,
            myDevice?.fwVersion
        )
        fileSize = 0
    }

    /**
     * Acts only before or during the transfer. This method does not change state; any state change
     * comes later through otaObserver.
     */
    fun stopOTA() {
        Logger.d(TAG, "stopOTA state $state")
        if (state != UpgradeState.CHECK_UPDATE && state != UpgradeState.TRANSFERRING) {
            return
        }

        Fb3AnalyticsMgr.reportCaseOTAActionCancel(
            AppManager.appManager.deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware
        )
        DongleOtaManager.stopScan()
        DongleOtaManager.stopOTA()
    }

    /**
     * Removes every pending handler message, including the restart timeout, and cancels the
     * GlobalScope countdown, which would otherwise outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        mHandler.removeCallbacksAndMessages(null)
        restartJob?.cancel()
    }

    companion object {
        private val TAG = DongleOtaViewModel::class.java.simpleName
        const val MSG_UPDATING_PROGRESS = 0
        const val MSG_DEVICE_RESTARTING = 1
        const val MSG_DEVICE_RESTARTING_UPDATE_ES_TIME = 2
        /**
         * Minutes shown when the restart begins. The countdown compares it with the Int timeAdded.
         */
        const val TIME_LEFT = 3F
    }
}
