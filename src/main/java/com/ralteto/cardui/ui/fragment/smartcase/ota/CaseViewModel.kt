/*
 * Runs a firmware over-the-air update for the smart case and turns its progress into LiveData for
 * a screen. init must run first: it stores the lifecycle owner, device and product model, and
 * subscribes to the shared device data model's OTA status, OTA progress and case version.
 * startCheck picks the firmware file and upgradingStart builds the DFU request for CmdCtrl. After
 * that, status and progress events move the state machine forward and publish progress, estimated
 * minutes or errors. Once the device reports a reboot, a main-thread handler and a coroutine count
 * the restart estimate down. A five-minute timeout reports a reconnect failure unless success
 * arrives first.
 */
package com.ralteto.cardui.ui.fragment.smartcase.ota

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
import com.quavorio.sdk.message.BatteryInfo
import com.quavorio.sdk.message.EnumDeviceStatusType
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.utils.ErrorMessage
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.product.OTAConfig
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.CustomMutableLiveData
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.predownload.PreDownloadMgr
import com.ralteto.cardui.ui.data.OTASpeedType
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.fragment.ota.FwAvailable
import com.ralteto.cardui.ui.fragment.ota.OTACode
import com.ralteto.cardui.ui.fragment.ota.UpgradeData
import com.ralteto.cardui.ui.fragment.ota.UpgradeError
import com.ralteto.cardui.ui.fragment.ota.UpgradeState
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.util.SharePrefUtil

import jbl.stc.com.data.FileType

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CaseViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        val TAG = "CaseViewModel"
        /**
         * step1CheckBattery reports true when the case box level is at least this value: 19 gives
         * false and 20 gives true.
         */
        const val BATTERY_THRESHOLD_VALUE = 20
        /**
         * Message codes handled by mHandler; the restart countdown also sends code 2 as a bare
         * literal.
         */
        const val MSG_UPDATING_PROGRESS = 0
        const val MSG_DEVICE_RESTARTING = 1
        const val MSG_DEVICE_RESTARTING_UPDATE_ES_TIME = 2
    }

    var connectToCase = false

    private var mOnLineFirmware = "UNKNOWN"
    /**
     * Read once at construction and compared with OTASpeedType.NORMAL.ordinal. It picks the
     * default estimates (20/19 minutes for normal, 10/9 otherwise) and is passed to the device as
     * dfuInfo.mode.
     */
    private var otaSpeedType: Int = OtaConfigUtil.getOTASpeedFromConfig()
    /**
     * Time of the previous progress update. A value of 0 means there was none, so
     * updateProgressAndEsTime falls back to the default estimate.
     */
    private var beginOTATime: Long = 0
    private var myDevice: MyDevice? = null
    private var productModel: ProductModel? = null
    /**
     * Copied from the product model when the transfer starts. It sets dfuInfo.breakpoint and tells
     * logOTASuccess to subtract the bytes already sent in an earlier attempt.
     */
    private var supportBreakPoint = false
    private lateinit var mLifecycleOwner: LifecycleOwner
    private var startTime: Long = 0
    private var fileLength: Long = 0
    var isUpgradeLiveProSop = false

    /**
     * Firmware file size in bytes, truncated to Int, and reset to 0 after success is logged.
     */
    private var fileSize = 0
    /**
     * Minutes elapsed in the restart countdown; the estimate shown is 5 minus this value.
     * restartSuccessful sets it to 6 so the countdown loop exits at its next check.
     */
    private var timeAdded = 1
    private var restartCountdownJob: Job? = null

    private var oldFwVersion: String = ""

    var upgradeData: MutableLiveData<UpgradeData> = MutableLiveData()
    var upgradeError: MutableLiveData<UpgradeError> = MutableLiveData()

    var isBatteryOver50: MutableLiveData<Boolean> = MutableLiveData()
    var fwAvailable: MutableLiveData<FwAvailable> = MutableLiveData()

    /**
     * Bound to the main looper, so restart handling and countdown posts run on the UI thread
     * whichever thread sends them. MSG_UPDATING_PROGRESS expects a Float in msg.obj, or the cast
     * throws.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATING_PROGRESS -> {
                    updateProgressAndEsTime(if(otaSpeedType == OTASpeedType.NORMAL.ordinal) 19f else 9f, msg.obj as Float)
                }
                MSG_DEVICE_RESTARTING -> {
                    deviceRestart()
                }
                MSG_DEVICE_RESTARTING_UPDATE_ES_TIME -> {
                    // Counts down from the 5-minute restart estimate: with timeAdded at 1, 2, 3
                    // and 4 the screen shows 4, 3, 2 and 1 minutes.
                    upgradeData.postValue(UpgradeData(state, 100, 5f - timeAdded))
                }
            }
        }
    }

    /**
     * Current step of the upgrade. Both observers check it before acting, so every method that
     * changes it also decides which later events are heeded.
     */
    var state = UpgradeState.CHECK_UPDATE

    private val otaObserver: Observer<OTAStatus> = Observer {
        // Status events are acted on only while a transfer or restart is under way. A leftover
        // status, such as the last value LiveData delivers when init subscribes while state is
        // INIT, is ignored.
        if (state == UpgradeState.TRANSFERRING || state == UpgradeState.TRANSFERRING_DONE || state == UpgradeState.UPGRADE_SUCCESSFUL || state == UpgradeState.RESTARTING) {
            ConnectManager.getConnectManager().stopScan()
            Logger.d(TAG, "onReceive CMD_OTA_STATUS status: $it")
            when (it) {
                OTAStatus.STATUS_CANCELED -> {
                    // Each terminal branch resets lastValue so that the first progress value of a
                    // later attempt counts as a change.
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
                }

                OTAStatus.STATUS_SUCCEED -> {
                    lastValue = -1f
                    restartSuccessful()
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_SUCCEED")
                }

                OTAStatus.STATUS_STARTED -> {
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_STARTED")
                }

                OTAStatus.STATUS_REBOOT -> {
                    // Routed through the handler so that deviceRestart, with its timeout and
                    // countdown, always starts on the main thread.
                    mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING)
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_REBOOT")
                }

                OTAStatus.STATUS_TRANSFER_DONE -> {
                    // Nothing is posted to the UI here; progress stays as last shown until the
                    // reboot or success status moves the state on.
                    state = UpgradeState.TRANSFERRING_DONE
                    Logger.d(TAG, "otaObserver state $state")
                    logOTASuccess()
                }

                OTAStatus.STATUS_NOT_ALLOWED -> {
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    upgradeError.postValue(UpgradeError(state,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.ordinal,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description))
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                        AppManager.getAppManager().appContext, CardUiUtils.getDeviceName(),
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description)
                }

                OTAStatus.ERR_GA_IS_TAKING_UPGRADING,
                OTAStatus.ERR_AMA_IS_TAKING_UPGRADING -> {
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    Logger.d(TAG, "otaObserver state $state")
                    upgradeError.postValue(UpgradeError(state,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.ordinal,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description))
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(AppManager.getAppManager().appContext, CardUiUtils.getDeviceName(),
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description)
                }

                else -> {
                    // A STATUS_FAILED whose value matches either "taking upgrade" code is shown as
                    // ERR202. Every other unlisted status, including other failure codes, becomes
                    // ERR200.
                    val error = if (it == OTAStatus.STATUS_FAILED && (it.value == OTACode.JBL_IS_TAKING_UPGRADE.ordinal || it.value == OTACode.GA_IS_TAKING_UPGRADE.ordinal)) {
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING
                    } else {
                        ErrorMessage.ERR200_RECEIVED_FAILED_WHEN_OTA_UPGRADING
                    }
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    Logger.d(TAG, "otaObserver state $state")
                    upgradeError.postValue(UpgradeError(state, error.ordinal, error.description))

                    lastValue = -1f
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                        AppManager.getAppManager().appContext, CardUiUtils.getDeviceName(),
                        error.description)
                }
            }
        }
    }

    /**
     * Handles progress only during TRANSFERRING. A repeated value below 100 is skipped. Values of
     * 100 or more are posted as 100 every time and do not update lastValue.
     */
    private val otaProgress = Observer<Float> {
        val getCurrentProgress = it
        Logger.d(TAG, "onReceive $this getCurrentProgress: $getCurrentProgress lastValue: $lastValue state " + state)
        if (state == UpgradeState.TRANSFERRING) {
            //Update UI when the progress changes
            if (getCurrentProgress != lastValue && getCurrentProgress < 100) {
                lastValue = getCurrentProgress
                updateProgressAndEsTime(
                    if(otaSpeedType != OTASpeedType.NORMAL.ordinal) 9f
                    else 19f, getCurrentProgress)
            } else if (getCurrentProgress >= 100) {
                //TRANSFERRING_DONE
                updateProgressAndEsTime(if(otaSpeedType != OTASpeedType.NORMAL.ordinal) 9f
                else 19f, 100f)
            }
        }
    }

    /**
     * -1 is the "no progress seen yet" marker; any real progress value of 0 or more differs from
     * it.
     */
    private var lastValue: Float = -1f

    /**
     * Lazy, so the same Runnable instance is posted in deviceRestart and removed in
     * restartSuccessful and onCleared; a new instance each time would not be removable.
     */
    private val oopsRunnable by lazy {
        Runnable {
            state = UpgradeState.CONNECT_BACK_FAILED
            Logger.d(TAG, "oopsRunnable state $state")
            upgradeError.postValue(UpgradeError(state,
                ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.ordinal,
                ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.description))
        }
    }

    fun onCheckUpdate() {
        state = UpgradeState.CHECK_UPDATE
        Logger.d(TAG, "onCheckUpdate state $state")
    }

    /**
     * Sets state to INIT and stores the inputs upgradingStart depends on. If the online case
     * version is empty it returns before subscribing, so no status or progress would ever reach
     * this view model. The observers are bound to lifecycleOwner and are dropped when it is
     * destroyed.
     */
    fun init(lifecycleOwner: LifecycleOwner, myDevice: MyDevice?, productModel: ProductModel?) {
        state = UpgradeState.INIT
        Logger.d(TAG,"init state $state")
        this.myDevice = myDevice
        this.productModel = productModel
        this.mLifecycleOwner = lifecycleOwner

        // Keeps the previous value, initially "UNKNOWN", when the data model has none.
        mOnLineFirmware = AppManager.getAppManager().deviceDataModel.onlineCaseVersion.value ?: mOnLineFirmware
        if (mOnLineFirmware.isEmpty()) {
            Logger.d(TAG, "init error: mOnLineFirmware $mOnLineFirmware")
            return
        }

        val otaStatus: CustomMutableLiveData<OTAStatus> = AppManager.getAppManager().deviceDataModel.otaStatus
        otaStatus.observe(mLifecycleOwner, otaObserver)

        // observe OTA progress changes
        val otaProgress: CustomMutableLiveData<Float> = AppManager.getAppManager().deviceDataModel.otaProgress
        otaProgress.observe(mLifecycleOwner, this.otaProgress)
        val caseVersion =  AppManager.getAppManager().deviceDataModel.caseVersion
        // A case version change while RESTARTING is taken as the case being back with new
        // firmware. It finishes the upgrade just as STATUS_SUCCEED would.
        caseVersion.observe(mLifecycleOwner) {
            if (state == UpgradeState.RESTARTING) {
                restartSuccessful()
            }
        }
    }

    /**
     * Only resets state, which makes the status and progress observers ignore further events; it
     * does not unsubscribe them.
     */
    fun onUnInit() {
        state = UpgradeState.INIT
        Logger.d(TAG,"onUnInit state $state")
    }

    /**
     * Posts false when there is no battery info, no current device, or the device is not
     * connected. Otherwise it compares the case box level with BATTERY_THRESHOLD_VALUE.
     */
    fun step1CheckBattery() {
        val currentDevice: MyDevice? = CardUiUtils.getCurrentDevice()
        val batteryInfo: BatteryInfo? = AppManager.getAppManager().deviceDataModel.batteryInfo.value
        Logger.d(TAG,"step1CheckBattery: $batteryInfo,connectStatus: ${currentDevice?.connectStatus}")
        if ( batteryInfo == null || currentDevice == null || currentDevice.connectStatus != ConnectStatus.DEVICE_CONNECTED) {
            isBatteryOver50.postValue(false)
            return
        }
        val level = batteryInfo.boxLevel
        isBatteryOver50.postValue(level >= BATTERY_THRESHOLD_VALUE)

    }

    /**
     * In local OTA debug mode an empty FirmwareModel is passed, because upgradingStart then takes
     * the path from DebugMgr instead.
     */
    fun startCheck() {
        if (DebugMgr.isLocalOTA) {
            upgradingStart(FirmwareModel())
            return
        }
        val mFirmwareModel = PreDownloadMgr.getCurrentOTAFile(
            OtaDevTYPE.CASE
        )
        if (mFirmwareModel == null) {
            Logger.e(TAG, "startCheck error: mFirmwareModel is null")
            onFailed()
            return
        }

        upgradingStart(mFirmwareModel)
    }

    /**
     * Each precondition is checked in turn (device, case version, productModel from init, case
     * MAC, file path). Any failure goes to onFailed, which always reports the download error code
     * whichever check failed.
     */
    fun upgradingStart(mFirmwareModel: FirmwareModel) {
        Logger.d(TAG, "upgradingStart mFirmwareModel: $mFirmwareModel")
        val currentDevice: MyDevice? = CardUiUtils.getCurrentDevice()
        if (currentDevice == null) {
            Logger.e(TAG, "upgradingStart error: myDevice is null")
            onFailed()
            return
        }
        val currentFwVersion = AppManager.getAppManager().deviceDataModel.caseVersion.value ?: ""
        if (currentFwVersion.isEmpty()) {
            Logger.e(TAG, "upgradingStart error: currentFwVersion is null")
            onFailed(); return
        }
        Logger.d(TAG, "upgradingStart currentFwVersion:$currentFwVersion ")
        if (productModel == null) {
            Logger.e(TAG, "upgradingStart error: productModel is null")
            onFailed(); return
        }

        val caseMac = CaseManager.getBleMac()

        if (caseMac == null) {
            Logger.e(TAG, "upgradingStart error: caseMac is null")
            onFailed()
            return
        }
        Logger.d(TAG, "upgradingStart caseMac: $caseMac ")
        supportBreakPoint = productModel!!.isOTASupportBreakPoint
        // Set before the transfer starts so that progress events from startOta pass the
        // TRANSFERRING check in otaProgress.
        state = UpgradeState.TRANSFERRING
        Logger.d(TAG,"upgradingStart state $state")
        startTime = System.currentTimeMillis()

        FirmwareUtil.isUpdatingFirmWare.set(true)
        Logger.d(TAG, "upgradingStart mOnLineFirmware: $mOnLineFirmware")
        // Shows 0% with the initial estimate of 20 minutes at normal speed or 10 otherwise.
        upgradeData.postValue(
            UpgradeData(
                state,
                0,
                if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 20f else 10f
            )
        )
        lastValue = -1f
        // Cleared so the first progress update of this run uses the default estimate instead of a
        // gap measured from an earlier run.
        beginOTATime = 0
        Logger.d(TAG, "upgradingStart lastValue: $lastValue ")
        val deviceConfig = ProductsParse.getConfigDevice(currentDevice.deviceName)
        // Defaults to the FIRMWARE file type and is replaced by the product config's
        // otaConfig.fileType when one is set.
        var fwFileType = FileType.FIRMWARE.ordinal
        if (deviceConfig != null) {
            val otaConfig: OTAConfig? = deviceConfig.otaConfig
            fwFileType = otaConfig?.fileType ?: fwFileType
        }

        val aiChecker =
            OtaConfigUtil.getAiChecker(deviceConfig, currentDevice.deviceName,
                currentDevice.fwVersion)

        val otaPath: String? = if (DebugMgr.isLocalOTA) DebugMgr.getOtaPath()
        else  {
            mFirmwareModel.path
        }
        Logger.d(TAG, "upgradingStart: otaPath: $otaPath")
        if (otaPath == null) {
            Logger.e(TAG, "upgradingStart error: otaPath is null")
            onFailed()
            return
        }

        // File.length returns 0 for a missing file, and toInt truncates sizes past the Int range.
        fileSize = File(otaPath).length().toInt()
        Fb3AnalyticsMgr.reportCaseOTAActionStart(currentFwVersion, mOnLineFirmware)

        val dfuInfo =
            OTADfuInfo(
                currentDevice.fwVersion
            )
        dfuInfo.breakpoint = if (supportBreakPoint) 1 else 0
        dfuInfo.deviceProtocol = "HmOtaMgr"
        dfuInfo.aiOTACheck = aiChecker
        dfuInfo.fwFileType = fwFileType
        dfuInfo.mode = otaSpeedType
        // Extra tuning values handed to the SDK with the DFU info.
        dfuInfo.setExtraInfo("OTA_SUPPORT_WITH_NO_RESPONSE", 20)
        dfuInfo.setExtraInfo("OTA_GROUP_PACKAGE_DELAY", 0)

        val remoteOTAConfig = RemoteOTAConfig()
        remoteOTAConfig.localPath = otaPath
        remoteOTAConfig.version = mOnLineFirmware
        remoteOTAConfig.pid = currentDevice.pid

        Logger.d(TAG, "upgradingStart dfuInfo $dfuInfo remoteOTAConfig: $remoteOTAConfig")
        // Results come back only through the otaStatus and otaProgress observers subscribed in
        // init.
        CmdCtrl.startOta(CaseManager.getHmDevice(), dfuInfo, remoteOTAConfig)
    }

    /**
     * Always ends in UPGRADE_UNSUCCESSFUL with ERR103. A missing case version is reported as the
     * string "null", since toString on a null value gives that.
     */
    fun onFailed() {
        Fb3AnalyticsMgr.reportCaseOTAActionFail(
            AppManager.getAppManager().deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware)
        state = UpgradeState.UPGRADE_UNSUCCESSFUL
        Logger.d(TAG, "onDownloadFailed state $state")
        upgradeError.postValue(UpgradeError(state,
            ErrorMessage.ERR103_DOWNLOAD_FW_MODEL_FAILED.ordinal,
            ErrorMessage.ERR103_DOWNLOAD_FW_MODEL_FAILED.description))
    }


    /**
     * Treats the time since the previous update as the time for one percent and multiplies it by
     * the percent left. For example, an update 30 s after the last one at progress 40 gives 0.5 ×
     * 60 = 30, posted as 31 minutes. The first call, or progress 0, posts the default plus one,
     * such as 19 + 1 = 20.
     */
    private fun updateProgressAndEsTime(defaultTime:Float, progress: Float) {
        var remainingTime = defaultTime
        Logger.d(TAG, "calculateRemainingTime progress: $progress, beginOTATime:$beginOTATime state: $state")
        if (beginOTATime > 0 && progress > 0) {
            val intervalTimeOfOnePercent = (System.currentTimeMillis() - beginOTATime)/60000f
            Logger.d(TAG, "calculateRemainingTime intervalTimeOfOnePercent: $intervalTimeOfOnePercent")
            if (intervalTimeOfOnePercent > 0) {
                remainingTime = intervalTimeOfOnePercent * (100 - progress)
                Logger.d(TAG, "calculateRemainingTime remainingTime: $remainingTime")
            }
        }
        // Updated on every call so the next interval is measured from this update.
        beginOTATime = System.currentTimeMillis()
        upgradeData.postValue(UpgradeData(state, progress.toInt(), remainingTime + 1))
    }

    /**
     * Shows 100% with a 5-minute estimate, clears the global updating flag and arms the
     * five-minute reconnect timeout. Any earlier timeout is removed first so only one is pending.
     */
    private fun deviceRestart() {
        state = UpgradeState.RESTARTING
        Logger.d(TAG,"deviceRestart state $state")

        timeAdded = 1
        upgradeData.postValue(UpgradeData(state, 100, 5f))
        FirmwareUtil.isUpdatingFirmWare.set(false)

        mHandler.removeCallbacks(oopsRunnable)
        mHandler.postDelayed(oopsRunnable, 5 * 60 * 1000L)
        // Counts the estimated restart time down once a minute
        restartCountdownJob?.cancel()
        // Timeline: after 1 minute it posts 4 minutes left, then 3, 2 and 1 at the 2-, 3- and
        // 4-minute marks, and it stops at the 5-minute mark. GlobalScope is not tied to the view
        // model, so the job is cancelled here before relaunching and in onCleared.
        restartCountdownJob = GlobalScope.launch(Dispatchers.Main) {
            delay(60 * 1000)
            // Ends early when restartSuccessful has already pushed timeAdded to 6.
            if(timeAdded >= 5) return@launch
            mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING_UPDATE_ES_TIME)
            delay(60 * 1000)
            while (true) {
                ++timeAdded
                Logger.d(TAG, "updateEsTime " + timeAdded)
                if(timeAdded >= 5) return@launch
                mHandler.sendEmptyMessage(2)
                delay(60 * 1000)
            }
        }
    }

    /**
     * Can be reached from both STATUS_SUCCEED and a case version change. It queries the TWS
     * connection status, posts 100% with 0 minutes and removes the reconnect timeout. The
     * countdown is stopped through timeAdded, not by cancelling the job.
     */
    private fun restartSuccessful() {
        Logger.d(TAG,"restartSuccessful")
        if (myDevice != null) {
            val deviceName = myDevice!!.deviceName
            val fwVersion = myDevice!!.fwVersion
            Logger.d(TAG, "restartSuccessful, deviceName: $deviceName, fwVersion: $fwVersion, oldFwVersion: $oldFwVersion")
        }
        CmdCtrl.getTwsConnectStatus(CaseManager.getHmDevice())
        state = UpgradeState.UPGRADE_SUCCESSFUL
        Logger.d(TAG, "restartSuccessful state $state")
        timeAdded = 6
        upgradeData.postValue(UpgradeData(state, 100, 0f))
        mHandler.removeCallbacks(oopsRunnable)
    }

    private fun logOTASuccess() {
        val endTime = System.currentTimeMillis()
        // Whole seconds from startTime, set in upgradingStart, to the end of the transfer.
        val duration = ((endTime - startTime) / 1000).toInt()
        Logger.d(TAG, "logOTASuccess endTime: $endTime" + "ms," + "startTime: " + startTime + "ms," + "duration: " + duration + "s")
        val otaDuration = (endTime - startTime) / 1000.0f / 60
        Logger.d(TAG, "otaDuration: $otaDuration" + "min")

        val fwSize: Int
        // With break point support only the bytes sent in this run are counted: a 2,097,152-byte
        // file with 1,048,576 bytes already sent gives 1024 KB. The stored sent size is then
        // cleared so the next upgrade starts from zero.
        if (supportBreakPoint) {
            val sentSize = SharePrefUtil.getInt(
                "key_sent_file_size",
                getApplication()
            )
            fwSize = (fileSize - sentSize) / 1024
            Logger.w(TAG, "logOTASuccess fileSize: " + fileSize / 1024 + "k"
                    + ",breakPointSize: " + sentSize / 1024 + "k"
                    + ",leftSize: " + fwSize + "k")

            SharePrefUtil.setInt(
                "key_sent_file_size",
                0,
                getApplication()
            )
        } else {
            fwSize = fileSize / 1024
            Logger.d(TAG, "logOTASuccess fileSize: " + fwSize + "k")
        }

        Fb3AnalyticsMgr.reportCaseOTAActionSuccess(
            AppManager.getAppManager().deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware)

        FbAwsAnalyticsManager.reportFirmwareUpdateComplete(
            AppManager.getAppManager().appContext,
            CardUiUtils.getDeviceName(),
            mOnLineFirmware)
        FbAwsAnalyticsManager.reportOTADuration(
            AppManager.getAppManager().appContext,
            CardUiUtils.getDeviceName(),
            fwSize,
            duration,
            myDevice?.fwVersion)
        fileSize = 0
    }

    /**
     * Acts only before or during the transfer. State is not changed here; the cancel result comes
     * back as STATUS_CANCELED through otaObserver.
     */
    fun stopOTA() {
        Logger.d(TAG,"stopOTA state $state")
        if (state != UpgradeState.CHECK_UPDATE && state != UpgradeState.TRANSFERRING) return
        Fb3AnalyticsMgr.reportCaseOTAActionCancel(
            AppManager.getAppManager().deviceDataModel.caseVersion.value.toString(),
            mOnLineFirmware)
        CaseManager.stopScan()
        CaseManager.stopOTA()
    }

    override fun onCleared() {
        super.onCleared()
        restartCountdownJob?.cancel()
        // Passing null removes every pending message and callback, including the reconnect timeout
        // and queued countdown posts.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun getUpgradeStatus() {
        Logger.i(TAG, "getUpgradeStatus getDeviceStatus OTA_UPGRADE_STATUS")
        // Asks the device for its OTA upgrade status, selected by the enum ordinal.
        CmdCtrl.getDeviceStatus(CardUiUtils.getHmDevice(), EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal)
    }

    enum class DownloadState {
        CONTINUED,
        PAUSE,
        CANCEL
    }

}
