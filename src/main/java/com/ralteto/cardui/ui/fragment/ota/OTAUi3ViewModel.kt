/*
 * Runs a firmware over-the-air update for the current device and reports its battery check,
 * progress, errors and restart phase to the UI through LiveData. The caller first calls init,
 * which registers observers on the shared device data model, then step1CheckBattery and
 * startCheck. startCheck picks the firmware file and sends an OTADfuInfo and a RemoteOTAConfig
 * through CmdCtrl.startOta. After that, progress floats and OTAStatus events arrive through the
 * observers, and the single `state` field decides which of them are acted on. After a reboot, a
 * coroutine counts down the estimated restart minutes while a three-minute timeout waits for the
 * connect observer to see the device again.
 */
package com.ralteto.cardui.ui.fragment.ota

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
import com.quavorio.sdk.message.EnumDeviceStatusType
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
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.predownload.PreDownloadMgr
import com.ralteto.cardui.ui.data.OTASpeedType
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.firebase.Fb3AnalyticsMgr
import com.ralteto.cardui.ui.firebase.Fb3Utils
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import com.ralteto.cardui.util.SharePrefUtil
import java.util.concurrent.CopyOnWriteArrayList
import jbl.stc.com.data.FileType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * All callbacks here (handler, LiveData observers, the Main-dispatcher coroutine) run on the main
 * thread, so `state` and the counters are read and written from one thread.
 */
class OTAUi3ViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The MSG_ codes are the `what` values mHandler handles. TIME_LEFT is the restart estimate in
     * minutes. Battery levels below BATTERY_THRESHOLD_VALUE make the battery check post false.
     */
    companion object {
        val TAG = "OTAUi3ViewModel"
        const val MSG_UPDATING_PROGRESS = 0
        const val MSG_DEVICE_RESTARTING = 1
        const val MSG_DEVICE_RESTARTING_UPDATE_ES_TIME = 2
        const val TIME_LEFT = 3f
        const val BATTERY_THRESHOLD_VALUE = 50
    }

    private lateinit var mLifecycleOwner: LifecycleOwner
    private var myDevice: MyDevice? = null
    private var productModel:ProductModel?=null
    /**
     * Wall-clock start of the transfer, used by logOTASuccess to compute the duration in whole
     * seconds.
     */
    private var startTime: Long = 0
    /**
     * Time of the previous progress update; 0 means no update yet, so the next estimate falls back
     * to the default minutes.
     */
    private var beginOTATime: Long = 0
    /**
     * Firmware file length in bytes, used for the size reported on success and reset to 0 after
     * that report.
     */
    private var fileSize = 0
    private var fileLength:Long=0
    /**
     * Copied from the product model at start; when true, the success report counts only the bytes
     * not recorded as already sent.
     */
    private var supportBreakPoint = false
    /**
     * Minutes elapsed in the restart countdown; TIME_LEFT - timeAdded is the remaining estimate
     * shown, e.g. 3 - 1 = 2.
     */
    private var timeAdded = 1
    /**
     * Target version for analytics and RemoteOTAConfig; stays "UNKNOWN" until onlineFwVersion has
     * a value, and is forced to "9.9.9" in local OTA mode.
     */
    private var mOnLineFirmware = "UNKNOWN"

    var isUpgradeLiveProSop:Boolean = false

    /**
     * Read once when the ViewModel is built; matching NORMAL selects the longer default estimates
     * (20 or 19 minutes instead of 10 or 9), and the value is also sent as dfuInfo.mode.
     */
    private var otaSpeedType: Int = OtaConfigUtil.getOTASpeedFromConfig()
    /**
     * Captured just before the OTA command so that analytics can pair the pre-update version with
     * the version seen after reconnection.
     */
    private var oldFwVersion:String =""
    
    /**
     * Outputs for the UI, always set with postValue so observers get the latest value on the main
     * thread.
     */
    var upgradeData: MutableLiveData<UpgradeData> = MutableLiveData()
    var upgradeError: MutableLiveData<UpgradeError> = MutableLiveData()
    var isBatteryOver50: MutableLiveData<Boolean> = MutableLiveData()
    var fwAvailable: MutableLiveData<FwAvailable> = MutableLiveData()
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_UPDATING_PROGRESS -> {
                    // 19 and 9 are used here, while upgradingStart posts 20 or 10 for the first
                    // estimate at progress 0.
                    val defaultTime =
                        if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19f else 9f
                    // msg.obj must carry the progress as a Float or the cast throws.
                    updateProgressAndEsTime(defaultTime, msg.obj as Float)
                }
                MSG_DEVICE_RESTARTING -> {
                    deviceRestart()
                }
                MSG_DEVICE_RESTARTING_UPDATE_ES_TIME -> {
                    // Posts 100% with the remaining restart minutes, e.g. timeAdded 2 gives 3 - 2
                    // = 1 minute.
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
     * Phase of the update. The observers compare against it to ignore events that belong to
     * another phase, so every transition below changes which events are handled.
     */
    var state: UpgradeState = UpgradeState.CHECK_UPDATE

    /**
     * Only sets the phase; in CHECK_UPDATE the OTA observers ignore events, and a disconnect is
     * reported as a failure.
     */
    fun onCheckUpdate(){
        state = UpgradeState.CHECK_UPDATE
        Logger.d(TAG, "onCheckUpdate state $state")
    }

    /**
     * Must run before startCheck, because it stores the device and product model used later and
     * starts the observers. The observers are fixed field instances, so LiveData ignores a repeat
     * observe with the same owner and throws with a different owner.
     */
    fun init(
        lifecycleOwner: LifecycleOwner,
        myDevice: MyDevice?,
        productModel: ProductModel?
    ) {
        state = UpgradeState.INIT
        Logger.d(TAG, "init state $state")
        this.myDevice = myDevice
        this.productModel = productModel
        mLifecycleOwner = lifecycleOwner
        // Takes the target version early if it is already known; upgradingStart reads it again in
        // case it arrived later.
        if (AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.value != null) {
            mOnLineFirmware =
                AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.value.toString()
        }
        // Bound to the lifecycle owner, so these callbacks stop when that owner is destroyed.
        AppManager.getAppManager().getDeviceDataModel().otaStatus.observe(mLifecycleOwner, otaObserver)
        AppManager.getAppManager().getDeviceDataModel().otaProgress.observe(mLifecycleOwner, otaProgress)

        AppManager.getAppManager().getDeviceDataModel().connectingStatus.observe(mLifecycleOwner, connectObserver)
    }

    /**
     * Returning to INIT makes the OTA status and progress observers ignore any later events.
     */
    fun onUnInit(){
        state = UpgradeState.INIT
        Logger.d(TAG, "onUnInit state $state")
    }

    /**
     * Posts the battery verdict. Local OTA mode always passes. A null batteryInfo posts nothing,
     * so the UI gets no answer. For earbuds both sides must reach the threshold, e.g. master 80
     * and slave 45 gives false.
     */
    fun step1CheckBattery(){
        if (DebugMgr.isLocalOTA) {
            isBatteryOver50.postValue(true)
            return
        }
        val batteryInfo = AppManager.getAppManager().getDeviceDataModel().batteryInfo.value
        Logger.d(TAG, "step1CheckBattery: $batteryInfo")
        batteryInfo?.let {
            val isTwsEarbuds = CardUiUtils.isTwsFromConfig

            Logger.d(TAG, "step1CheckBattery isTwsEarbuds: $isTwsEarbuds")
            if (isTwsEarbuds) {
                if (it.masterLevel < BATTERY_THRESHOLD_VALUE
                    || it.slaveLevel < BATTERY_THRESHOLD_VALUE) {
                    isBatteryOver50.postValue(false)
                } else {
                    isBatteryOver50.postValue(true)
                }
            } else {
                if (it.masterLevel < BATTERY_THRESHOLD_VALUE) {
                    isBatteryOver50.postValue(false)
                } else {
                    isBatteryOver50.postValue(true)
                }
            }
        }
    }

    /**
     * Highest progress accepted so far; -1 means none. Setting it to 100 marks the transfer as
     * already reported.
     */
    private var lastValue = -1f

    /**
     * Chooses the firmware to send and hands it to upgradingStart. If the pre-downloaded earbud
     * file is missing, the flow ends in onFail before any command is sent.
     */
    fun startCheck() {
        Logger.e(TAG, "startCheck")
        if (DebugMgr.isLocalOTA) {
            // Local mode uses a placeholder entry with no file; upgradingStart takes the path from
            // DebugMgr and skips reading the file size.
            val firmwareModel = FirmwareModel()
            firmwareModel.name = "app"
            firmwareModel.version = "9.9.9"
            OtaConfigUtil.mFwList.clear()
            OtaConfigUtil.mFwList.add(firmwareModel)
            upgradingStart(OtaConfigUtil.mFwList)
            return
        }
        val firmwareModel = PreDownloadMgr.getCurrentOTAFile(OtaDevTYPE.EARBUD)
        if (firmwareModel == null) {
            Logger.e(TAG, "startCheck error: mFirmwareModel is null")
            onFail()
            return
        }
        // The shared list is cleared first so that it holds exactly one entry, which
        // upgradingStart reads as index 0.
        OtaConfigUtil.mFwList.clear()
        OtaConfigUtil.mFwList.add(firmwareModel)
        upgradingStart(OtaConfigUtil.mFwList)
    }

    /**
     * Validates the device, product model and path, then records the start state, reports
     * analytics and sends the OTA command. If any check fails, onFail is called and nothing is
     * sent to the device.
     */
    private fun upgradingStart(
        mFwList: CopyOnWriteArrayList<FirmwareModel>
    ) {
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.e(TAG, "startCheck error: myDevice is null")
            onFail()
            return
        }
        var otaPath: String? = ""
        if (productModel==null){
            Logger.d(TAG,"upgradingStart, productModel is Empty. ")
            onFail()
            return
        }
        // Local mode reads the path from DebugMgr; otherwise it uses the path of the single
        // firmware entry.
        otaPath = if (DebugMgr.isLocalOTA) {
            DebugMgr.getOtaPath()
        } else {
            mFwList[0].path
        }
        if (otaPath == null) {
            Logger.d(TAG, "upgradingStart error: otaPath is null")
            onFail()
            return
        }
        Logger.d(TAG, "upgradingStart otaPath:${otaPath} ")
        oldFwVersion=myDevice.fwVersion
        // Set before the OTA command is sent; cleared in deviceRestart once the device reboots,
        // or in onFailed.
        FirmwareUtil.isUpdatingFirmWare.set(true)
        // productModel was checked for null above, so the assertion holds here.
        supportBreakPoint = productModel!!.isOTASupportBreakPoint()
        state = UpgradeState.TRANSFERRING
        Logger.d(TAG, "upgradingStart state $state")
        startTime = System.currentTimeMillis()
        // In local mode fileSize keeps its previous value, which is 0 after an earlier successful
        // report.
        if (mFwList.size > 0 && !DebugMgr.isLocalOTA) {
            fileSize = mFwList[0].file.length().toInt()
        }
        Logger.d(TAG, "upgradingStart fileSize: $fileSize")
        Logger.e(
            TAG, "upgradingStart, fwVersion: " + oldFwVersion +
                    " , onLineVersion: " + mOnLineFirmware
        )
        Fb3AnalyticsMgr.reportOTAActionStart(oldFwVersion, mOnLineFirmware)
        FbAwsAnalyticsManager.reportFirmwareUpdateStarted(
            AppManager.getAppManager().getAppContext(),
            CardUiUtils.getDeviceName(),
            myDevice.fwVersion
        )
        FbAwsAnalyticsManager.reportFirmwareUpgradeSpeedMode(
            AppManager.getAppManager().getAppContext(),
            CardUiUtils.getDeviceName(), otaSpeedType
        )
        // Refreshed here because the online version may have arrived after init captured it.
        if (AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.value != null) {
            mOnLineFirmware =
                AppManager.getAppManager().getDeviceDataModel().onlineFwVersion.value.toString()
        }
        if (DebugMgr.isLocalOTA) {
            mOnLineFirmware = "9.9.9"
        }
        Logger.d(TAG, "upgradingStart onlineVersion: $mOnLineFirmware")
        val defaultTime =
            if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 20f else 10f
        // First UI update: progress 0 with the default 20 or 10 minutes.
        upgradeData.postValue(UpgradeData(state, 0, defaultTime))
        // Resets the per-transfer bookkeeping, so that the first progress value above -1 is
        // accepted and its estimate uses the default time.
        lastValue = -1f
        beginOTATime = 0
        // The file type defaults to FIRMWARE and is replaced only when the device config has an
        // otaConfig.
        var fileType = FileType.FIRMWARE.ordinal
        //下发升级
        val configDevice = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        if (configDevice != null) {
            if (configDevice.otaConfig != null) {
                fileType = configDevice.otaConfig!!.fileType
            }
        }
        val aiChecker = OtaConfigUtil.getAiChecker(configDevice, myDevice.deviceName,myDevice.fwVersion)
        val deviceProtocol = OtaConfigUtil.getDeviceProtocol(configDevice, myDevice.deviceName)
        val dfuInfo = OTADfuInfo(myDevice.fwVersion)
        // The breakpoint flag is 1 only when the product model reports breakpoint support.
        dfuInfo.breakpoint = if (supportBreakPoint) 1 else 0
        dfuInfo.deviceProtocol = deviceProtocol
        dfuInfo.aiOTACheck = aiChecker
        dfuInfo.fwFileType = fileType
        dfuInfo.mode = otaSpeedType
        // Transfer tuning values from OtaConfigUtil, passed as named extras on the DFU info.
        dfuInfo.setExtraInfo(
            "OTA_SUPPORT_WITH_NO_RESPONSE",
            OtaConfigUtil.HMOtaPackageCount
        )
        dfuInfo.setExtraInfo("OTA_GROUP_PACKAGE_DELAY", OtaConfigUtil.HMOtaGroupPackageDelay)
        dfuInfo.setExtraInfo("OTA_PACKAGE_DELAY", OtaConfigUtil.otaPackageDelay)
        val remoteOTAConfig = RemoteOTAConfig()
        remoteOTAConfig.localPath = otaPath
        remoteOTAConfig.version = mOnLineFirmware
        remoteOTAConfig.pid = myDevice.pid
        Logger.d(
            TAG,
            "upgradingStart dfuInfo $dfuInfo remoteOTAConfig: $remoteOTAConfig"
        )
        // Results arrive asynchronously through the otaStatus and otaProgress observers registered
        // in init.
        CmdCtrl.startOta(CardUiUtils.getHmDevice(), dfuInfo, remoteOTAConfig)
    }

    /**
     * Used only for failures before the OTA command is sent. Every call happens before
     * isUpdatingFirmWare is set, so unlike onFailed it has nothing to clear.
     */
    private fun onFail(){
        state = UpgradeState.UPGRADE_UNSUCCESSFUL
        Logger.d(TAG, "onFail error state $state")
        upgradeError.postValue(
            UpgradeError(
                state,
                ErrorMessage.ERR_DEFAULT.ordinal,
                ErrorMessage.ERR_DEFAULT.description
            )
        )
    }

    /**
     * The time since the previous update, in minutes, is treated as the cost of one percent and
     * multiplied by the percent left. Example: progress 40 arriving 30 s after the last update
     * gives 0.5 × 60 = 30 minutes, posted as 31. The first call, with beginOTATime 0, uses
     * defaultTime.
     */
    private fun updateProgressAndEsTime(defaultTime: Float, progress: Float) {
        Logger.d(
            TAG,
            "calculateRemainingTime progress: $progress, otaLeftTime:$beginOTATime state: $state"
        )
        var averageTime = defaultTime
        if (beginOTATime > 0 && progress > 0) {
            val intervalTimeOfOnePercent =
                (System.currentTimeMillis() - beginOTATime) / 60000f //每一个百分点耗时多少分钟
            Logger.d(
                TAG,
                "calculateRemainingTime intervalTimeOfOnePercent: $intervalTimeOfOnePercent"
            )
            if (intervalTimeOfOnePercent > 0) {
                averageTime = (100 - progress) * intervalTimeOfOnePercent
                Logger.d(TAG, "calculateRemainingTime averageTime: $averageTime")
            }
        }
        // Stamped after the calculation so that the next call measures the gap since this one.
        beginOTATime = System.currentTimeMillis()
        upgradeData.postValue(
            UpgradeData(
                state,
                progress.toInt(),
                averageTime + 1
            )
        ) // + 1, i want to ceiling the result.
    }

    /**
     * The restart countdown; cancelled before a new one starts and in onCleared, since GlobalScope
     * is not tied to the ViewModel.
     */
    private var restartJob: Job? = null

    /**
     * Posted 180000 ms after a reboot notice; if restartSuccessful has not removed it by then, the
     * update ends as a reconnection timeout.
     */
    private val oopsRunnable = Runnable {
        state = UpgradeState.CONNECT_BACK_FAILED
        Logger.d(TAG, "oopsRunnable state $state")
        onFailed(
            ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.ordinal,
            ErrorMessage.ERR24_HP_CONNECTION_BACK_TIME_OUT.description
        )
    }

    /**
     * Reached from STATUS_REBOOT through the handler. It clears the updating flag, shows 100% with
     * 3 minutes left, arms the timeout and starts the minute countdown.
     */
    private fun deviceRestart() {
        state = UpgradeState.RESTARTING
        Logger.d(TAG, "deviceRestart state $state")
        timeAdded = 1
        upgradeData.postValue(UpgradeData(state, 100, TIME_LEFT))
        FirmwareUtil.isUpdatingFirmWare.set(false)
        // Removing before posting leaves only one pending timeout if the reboot notice repeats.
        mHandler.removeCallbacks(oopsRunnable)
        mHandler.postDelayed(oopsRunnable, 180000) // oops3 min
        // Count down the estimated restart time once per minute
        restartJob?.cancel()
        // Trace: at 60 s timeAdded is 1, so 2 minutes are shown; at 120 s it becomes 2 and 1
        // minute is shown; at 180 s it becomes 3 and the loop ends. Once restartSuccessful sets
        // timeAdded to 4, the next check stops the loop without posting.
        restartJob = GlobalScope.launch(Dispatchers.Main) {
            delay(60000)
            if (timeAdded < TIME_LEFT) {
                mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING_UPDATE_ES_TIME)
                delay(60000)
                while (true) {
                    timeAdded++
                    Logger.d(TAG, "updateEsTime $timeAdded")
                    if (timeAdded >= TIME_LEFT) {
                        break
                    }
                    mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING_UPDATE_ES_TIME)
                    delay(60000)
                }
            }
        }
    }

    /**
     * Reached from STATUS_SUCCEED or from a reconnection while RESTARTING. It reports the version
     * after the update, marks success, removes the timeout and re-requests device information.
     */
    private fun restartSuccessful() {
        Logger.d(TAG, "restartSuccessful myDevice: $myDevice")
        myDevice?.let {
            Fb3AnalyticsMgr.reportOTAActionReconnected(oldFwVersion, mOnLineFirmware, it.fwVersion)
            Fb3Utils.markOtaTransferDone(it, oldFwVersion, mOnLineFirmware, false)

            Logger.d(
                TAG, "restartSuccessful, deviceName: " + it.deviceName +
                        ", fwVersion: " + myDevice!!.fwVersion + ", oldFwVersion: " + oldFwVersion
            )
        }
        state = UpgradeState.UPGRADE_SUCCESSFUL
        Logger.d(TAG, "restartSuccessful state $state")
        timeAdded = 4 // exceed time estimate
        upgradeData.postValue(UpgradeData(state, 100, 0f))
        mHandler.removeCallbacks(oopsRunnable)

        // After updating successfully, and restart device, need to re-Get some device information
        CmdCtrl.getDeviceInfo(CardUiUtils.getHmDevice())
        CmdCtrl.getAdvanceAnc(CardUiUtils.getHmDevice())
        CmdCtrl.getAncSetting(CardUiUtils.getHmDevice())
        CmdCtrl.getBatteryInfo(CardUiUtils.getHmDevice())
    }

    /**
     * Reports duration and size on the first completed transfer. With breakpoint support the size
     * is the file minus the stored sent count, e.g. 2,048,000 - 512,000 = 1,536,000 bytes,
     * reported as 1500 KB; the stored count is then reset to 0.
     */
    private fun logOTASuccess() {
        val endTime = System.currentTimeMillis()
        val duration = ((endTime - startTime) / 1000).toInt()
        Logger.d(TAG, "logOTASuccess endTime: " + endTime + "ms," +
                "startTime: " + startTime + "ms," +
                "duration: " + duration + "s")
        Logger.d(
            TAG,
            "otaDuration: " + ((endTime - startTime) / 1000F / 60).toString() + "min"
        )
        var endSize = 0
        if (supportBreakPoint) {
            val breakPointSize = SharePrefUtil.getInt(
                "key_sent_file_size",
                getApplication()
            )
            endSize = fileSize - breakPointSize
            Logger.w(
                TAG,
                "logOTASuccess fileSize: " + (fileSize / 1024) + "k," +
                        "breakPointSize: " + (breakPointSize / 1024) + "k," +
                        "leftSize: " + endSize / 1024 + "k"
            )
            endSize /= 1024
            SharePrefUtil.setInt("key_sent_file_size", 0, getApplication())
        } else {
            endSize = fileSize / 1024
            Logger.d(TAG, "logOTASuccess fileSize: " + endSize + "k")
        }

        Fb3AnalyticsMgr.reportOTAActionSuccess(oldFwVersion, mOnLineFirmware)
        FbAwsAnalyticsManager.reportFirmwareUpdateComplete(
            AppManager.getAppManager().getAppContext(), CardUiUtils.getDeviceName(), mOnLineFirmware
        )
        FbAwsAnalyticsManager.reportOTADuration(
            AppManager.getAppManager()
                .getAppContext(), CardUiUtils.getDeviceName(), endSize, duration, myDevice?.fwVersion
        )
        // Cleared after reporting; lastValue at 100 keeps progress 100 and STATUS_TRANSFER_DONE
        // from reporting the same transfer twice.
        fileSize = 0
    }

    /**
     * Clears the updating flag and posts the error with whatever state the caller set just before.
     */
    private fun onFailed(errorCode: Int, errorMsg: String) {
        Logger.d(TAG, "onFailed state $state, errorCode: $errorCode, errorMsg: $errorMsg")
        FirmwareUtil.isUpdatingFirmWare.set(false)
        upgradeError.postValue(
            UpgradeError(
                state, errorCode, errorMsg
            )
        )
    }

    /**
     * Acts only while transferring, after transfer, during restart, or just after success, so
     * events after a failure or before a start are ignored. Each handled event stops any running
     * scan.
     */
    private val otaObserver = Observer<OTAStatus> {
        if (state == UpgradeState.TRANSFERRING
            || state == UpgradeState.TRANSFERRING_DONE
            || state == UpgradeState.UPGRADE_SUCCESSFUL
            || state == UpgradeState.RESTARTING
        ) {
            ConnectManager.getConnectManager().stopScan()
            Logger.d(TAG, "onReceive CMD_OTA_STATUS status: $it")
            when (it) {
                OTAStatus.STATUS_STARTED -> {
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_STARTED")
                }
                // Routed through the handler so that deviceRestart runs on the main queue after
                // this callback returns.
                OTAStatus.STATUS_REBOOT -> {
                    mHandler.sendEmptyMessage(MSG_DEVICE_RESTARTING)
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_REBOOT")
                }
                // A success status skips the restart countdown and goes straight to
                // restartSuccessful.
                OTAStatus.STATUS_SUCCEED -> {
                    lastValue = -1f
                    restartSuccessful()
                    Logger.d(TAG, "onReceive CMD_OTA_STATUS STATUS_SUCCEED")
                }
                OTAStatus.ERR_AMA_IS_TAKING_UPGRADING, OTAStatus.ERR_GA_IS_TAKING_UPGRADING -> {
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    Logger.d(TAG, "otaObserver state $state")
                    onFailed(
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.ordinal,
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                    )
                    Fb3AnalyticsMgr.reportOTAActionFail(oldFwVersion, mOnLineFirmware)
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                        AppManager.getAppManager().getAppContext(), CardUiUtils.getDeviceName(),
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING.description
                    )
                }
                // Rejected by the device: reported with the default error plus failure analytics.
                OTAStatus.STATUS_NOT_ALLOWED ->{
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    onFailed(
                        ErrorMessage.ERR_DEFAULT.ordinal,
                        ErrorMessage.ERR_DEFAULT.description
                    )
                    Fb3AnalyticsMgr.reportOTAActionFail(oldFwVersion, mOnLineFirmware)
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                        AppManager.getAppManager().getAppContext(), CardUiUtils.getDeviceName(),
                        ErrorMessage.ERR_DEFAULT.description
                    )
                }
                // Either this status or a progress value of at least 100 completes the transfer;
                // the lastValue check makes only the first of them report it.
                OTAStatus.STATUS_TRANSFER_DONE -> {
                    state = UpgradeState.TRANSFERRING_DONE
                    Logger.d(TAG, "otaObserver state $state")
                    if (lastValue < 100) {
                        lastValue = 100f
                        logOTASuccess()
                        myDevice?.let { it1 ->
                            Fb3Utils.markOtaTransferDone(
                                it1, oldFwVersion, mOnLineFirmware, true)
                        }
                    }
                }
                // A cancellation posts ERR207 but sends no failure analytics, unlike the other
                // failure branches.
                OTAStatus.STATUS_CANCELED -> {
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    Logger.d(TAG, "otaObserver state $state")
                    onFailed(
                        ErrorMessage.ERR207_OTA_IS_CANCELED.ordinal,
                        ErrorMessage.ERR207_OTA_IS_CANCELED.description
                    )
                }
                else -> {
                    lastValue = -1f
                    state = UpgradeState.UPGRADE_UNSUCCESSFUL
                    Logger.d(TAG, "otaObserver state $state")
                    // A STATUS_FAILED whose value equals one of the two OTACode ordinals becomes
                    // ERR202; every other status becomes ERR200.
                    val error = if (it == OTAStatus.STATUS_FAILED &&
                        (it.value == OTACode.JBL_IS_TAKING_UPGRADE.ordinal ||
                                it.value == OTACode.GA_IS_TAKING_UPGRADE.ordinal)
                    ) {
                        ErrorMessage.ERR202_GVA_IS_TAKING_UPGRADING
                    }
                    else {
                        ErrorMessage.ERR200_RECEIVED_FAILED_WHEN_OTA_UPGRADING
                    }
                    onFailed(error.ordinal, error.description)
                    Fb3AnalyticsMgr.reportOTAActionFail(oldFwVersion, mOnLineFirmware)
                    FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                        AppManager.getAppManager().getAppContext(), CardUiUtils.getDeviceName(),
                        error.description
                    )
                }
            }
        }
    }

    /**
     * Used only while TRANSFERRING and only for rising values: with lastValue 40, 39.5 is dropped
     * and 41 is shown. The first value of at least 100 reports the completed transfer once and
     * shows 100%.
     */
    private val otaProgress = Observer<Float> {
        Logger.d(TAG, "onReceive getCurrentProgress: ${it} lastValue: $lastValue state $state")
        if (state == UpgradeState.TRANSFERRING) {
            if (it > lastValue && it < 100) {
                lastValue = it
                val defaultTime =
                    if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19f else 9f
                updateProgressAndEsTime(defaultTime, it)
            } else if (it >= 100 && lastValue < 100) {
                lastValue = it
                logOTASuccess()
                myDevice?.let { it1 ->
                    Fb3Utils.markOtaTransferDone(
                        it1, oldFwVersion, mOnLineFirmware, true
                    )
                }
                val defaultTime =
                    if (otaSpeedType == OTASpeedType.NORMAL.ordinal) 19f else 9f
                updateProgressAndEsTime(defaultTime, 100f)
            }
        }
    }

    /**
     * Reconnection while RESTARTING completes the update. A disconnect before or during the
     * transfer fails it. After success a disconnect resets the state to INIT. During restart a
     * disconnect only marks the device unconnected while the timeout keeps running.
     */
    private val connectObserver = Observer<Boolean> {
        Logger.i(
            TAG, "onConnectStatus: " + it
                    + " ,state: " + state
        )
        if (it && state == UpgradeState.RESTARTING) {
            Logger.d(TAG, "connectObserver RESTARTING")
            restartSuccessful()
        }
        else if (!it && (state == UpgradeState.CHECK_UPDATE ||
                    state == UpgradeState.INIT ||
                    state == UpgradeState.TRANSFERRING)) {
            // Saved before `state` is overwritten, so failure analytics are sent only when a
            // transfer was actually underway.
            val wasTransferring = state == UpgradeState.TRANSFERRING
            state = UpgradeState.CONNECT_BACK_FAILED
            Logger.d(TAG, "connectObserver state $state")
            onFailed(
                ErrorMessage.ERR100_RECEIVE_DISCONNECTED.ordinal,
                ErrorMessage.ERR100_RECEIVE_DISCONNECTED.description
            )
            if(wasTransferring){
                Fb3AnalyticsMgr.reportOTAActionFail(oldFwVersion, mOnLineFirmware);
                FbAwsAnalyticsManager.reportFirmwareUpdateFailed(
                    AppManager.getAppManager().getAppContext(), CardUiUtils.getDeviceName(),
                    ErrorMessage.ERR100_RECEIVE_DISCONNECTED.description)
            }
        }
        else if (!it && state == UpgradeState.UPGRADE_SUCCESSFUL) {
            // Returning to INIT makes any later OTA events be ignored.
            state = UpgradeState.INIT
            Logger.d(TAG, "connectObserver UPGRADE_SUCCESSFUL")
        }
        else if (!it && state == UpgradeState.RESTARTING) {
            myDevice!!.connectStatus = ConnectStatus.DEVICE_UNCONNECTED
        }
    }

    /**
     * Only a running transfer can be stopped; the outcome comes back as an OTAStatus event, such
     * as STATUS_CANCELED.
     */
    fun stopOTA() {
        if (state == UpgradeState.TRANSFERRING) {
            Logger.d(TAG, "stopOTA state $state")
            ConnectManager.getConnectManager().stopScan()
            val hmDevice = CardUiUtils.getHmDevice()
            CmdCtrl.stopOTA(hmDevice)
        }
    }

    /**
     * Cancels the countdown and drops every handler message, including the pending timeout, so
     * nothing posts after the ViewModel is gone.
     */
    override fun onCleared() {
        super.onCleared()
        restartJob?.cancel()
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sends a device status request for OTA_UPGRADE_STATUS; the call returns nothing, and the
     * device's answer is not read within this method.
     */
    fun getUpgradeStatus() {
        Logger.i(TAG, "getUpgradeStatus getDeviceStatus OTA_UPGRADE_STATUS")
        CmdCtrl.getDeviceStatus(
            CardUiUtils.getHmDevice(),
            EnumDeviceStatusType.OTA_UPGRADE_STATUS.ordinal
        )
    }

    enum class DownloadState {
        CONTINUED, PAUSE, CANCEL
    }
}
