/*
 * Runs a voice-prompt language update on the connected device and publishes its progress as STATUS
 * ordinals through the status LiveData. checkToneInOTAConfig stores the language and requests the
 * OTA config. The config parser then calls back onResponse or onFail. onResponse leads to
 * download, which reuses a cached tone file or fetches one, and then to startTransfer, which hands
 * the file to CmdCtrl.startOta. setObserver must be called with the hosting fragment so that
 * device OTA-status and connection updates are turned into later STATUS values. The companion flag
 * isUpgradingLang is set when a request starts and cleared by success, failure, cancel and
 * download errors.
 */
package com.ralteto.cardui.ui.fragment.simpletone

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.ota.OTADfuInfo
import com.quavorio.sdk.ota.RemoteOTAConfig
import com.quavorio.sdk.utils.OTAStatus
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.otaconfig.LangVoicePromptInfo
import com.ralteto.cardui.json.otaconfig.OtaConfigListener
import com.ralteto.cardui.json.otaconfig.OtaConfigModel
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.listener.OnDownloadFileListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.ConnectManager
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.predownload.DownloadFile
import com.ralteto.cardui.ui.data.OTASpeedType
import com.ralteto.cardui.ui.fragment.BaseUiFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectUtil
import com.ralteto.cardui.util.CardUiUtils
import java.io.File
import jbl.stc.com.data.FileType
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LangViewModel : ViewModel(), OtaConfigListener {
    /**
     * Holds a STATUS ordinal rather than the enum, and is null until the first post, so observers
     * compare it against STATUS.X.ordinal.
     */
    var status = MutableLiveData<Int>()
    /**
     * Language code used by download and by analytics; it is overwritten by each
     * checkToneInOTAConfig call.
     */
    private var mFocusedLang = "en"
    /**
     * Retry guard for onResponse. It only stays at 1 when download returns early for a null prompt
     * info, so the next config response goes to onFail and resets it to 0.
     */
    private var times = 0;

    companion object {
        val TAG = LangViewModel::class.simpleName
        /**
         * Shared across instances. Both JvmName overrides are needed: the default getter
         * isUpgradingLang() would clash with the function below, and the default setter
         * setUpgradingLang would clash with the setter of upgradingLang.
         */
        @get:JvmName("isUpgradingLangValue")
        @set:JvmName("isUpgradingLangAssign")
        var isUpgradingLang = false
        fun isUpgradingLang(): Boolean = isUpgradingLang
        /**
         * Alias that reads and writes the same backing flag as isUpgradingLang.
         */
        var upgradingLang: Boolean
            get() = isUpgradingLang
            set(value) {
                isUpgradingLang = value
            }
    }

    init {
        // Registering here means every config response reaches this instance until unRegister is
        // called.
        OtaConfigParse.registerListener(this)
    }

    fun unRegister() {
        OtaConfigParse.unRegisterListener(this)
    }

    /**
     * LiveData removes these observers when the fragment's lifecycle ends, so the tracking lasts
     * only as long as that fragment.
     */
    fun setObserver(baseUiFragment: BaseUiFragment) {
        val myDevice = AppManager.appManager.deviceDataModel.connectingStatus;
        myDevice.observe(baseUiFragment) { isConnected ->
            Logger.d(TAG, "isConnected: $isConnected status: ${status.value}")
            // postValue applies asynchronously, so status.value is the last value already applied
            // on the main thread. A reconnect while REBOOTING means success, and a disconnect
            // while TRANSFERRING means failure.
            if (isConnected && (status.value == STATUS.REBOOTING.ordinal)) {
                status.postValue(STATUS.REBOOT_SUCCESS.ordinal)
            } else if (!isConnected && (status.value == STATUS.TRANSFERRING.ordinal)) {
                status.postValue(STATUS.TRANSFERRING_FAILED.ordinal)
            }
        }

        AppManager.appManager.deviceDataModel.otaStatus.observe(baseUiFragment) { otaStatus ->
            if (status.value != STATUS.DOWNLOADING.ordinal) {
                ConnectManager.connectManager.stopScan()

                when (otaStatus) {
                    OTAStatus.STATUS_SUCCEED -> {
                        Logger.d(TAG, "onChanged otaStatus Success: " + otaStatus)


                        status.postValue(STATUS.REBOOT_SUCCESS.ordinal)
                        isUpgradingLang = false

                    }

                    // The reconnect handled above later turns REBOOTING into REBOOT_SUCCESS.
                    OTAStatus.STATUS_REBOOT -> {
                        Logger.d(TAG, "onChanged otaStatus Reboot: " + otaStatus)
                        status.postValue(STATUS.REBOOTING.ordinal)
                    }

                    OTAStatus.STATUS_TRANSFER_DONE -> {
                        Logger.d(TAG, "onChanged otaStatus TransferDone: " + otaStatus)
                        status.postValue(STATUS.TRANSFERRING_DONE.ordinal)
                        // Relies on startTime and fileSize set by startTransfer for the same
                        // transfer.
                        logToneSuccess()
                    }

                    OTAStatus.STATUS_FAILED -> {
                        isUpgradingLang = false

                        Logger.d(TAG, "onChanged otaStatus Fail: " + otaStatus)
                        status.postValue(STATUS.TRANSFERRING_FAILED.ordinal)
                        reportFirebase("voice_ota_fail")

                    }

                    OTAStatus.STATUS_CANCELED -> {
                        isUpgradingLang = false

                        Logger.d(TAG, "onChanged otaStatus Canceled: " + otaStatus)
                    }

                    OTAStatus.STATUS_UNKNOWN -> {
                        isUpgradingLang = false

                        // Leaves only the observer lambda, without posting any status.
                        return@observe
                    }
                    else -> {
                        isUpgradingLang = false

                    }
                }
            }
        }

    }

    /**
     * When there is no current device or its pid is null, nothing is requested, no callback
     * follows, and isUpgradingLang stays true.
     */
    fun checkToneInOTAConfig(focusedLang: String) {
        this.mFocusedLang = focusedLang
        isUpgradingLang = true

        // request the ota config for the current device's pid
        CardUiUtils.getCurrentDevice()?.pid?.let {
            OtaConfigParse.requestOTAConfig(it)
        }
    }

    private var startTime: Long = 0
    private var fileSize: Int = 0

    /**
     * Runs on the download coroutine or listener thread, so status is updated with postValue
     * rather than setValue.
     */
    internal fun startTransfer(file: File, langVoicePromptInfo: LangVoicePromptInfo) {
        Logger.d(TAG, "startTransfer START_TRANSFER ")
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.e(TAG, "startCheck error: myDevice is null")
            // Reported through onFail, so the UI sees DOWNLOAD_FAILED even though downloading has
            // already finished.
            onFail(OtaConfigParse.Error.DEFAULT_ERROR)
            return
        }


        status.postValue(STATUS.TRANSFERRING.ordinal)
        reportFirebase("voice_ota_start")

        // Byte size and start time in milliseconds, both read later by logToneSuccess.
        fileSize = file.length().toInt()
        startTime = System.currentTimeMillis()
        Logger.d(TAG, "startTransfer startTime: ${startTime}ms," + "fileSize: ${fileSize}")

        val productModel = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        val aiChecker =
            OtaConfigUtil.getAiChecker(
                productModel,
                myDevice.deviceName,
                myDevice.fwVersion
            )
        val protocol = OtaConfigUtil.getDeviceProtocol(productModel, myDevice.deviceName)


        val multiLangVoiceType = AppManager.appManager.deviceDataModel.multiLangVoiceType
        // If the device has reported no multi-language voice version, no OTA is started and status
        // remains TRANSFERRING.
        val vvoceType: String? =
            multiLangVoiceType.value?.version
        vvoceType?.let {
            val dfuInfo = OTADfuInfo(it).apply {
                setBreakpoint(0)
                setDeviceProtocol(protocol)
                setAiOTACheck(aiChecker)
                setFwFileType(FileType.LANGUAGE.ordinal)
                setMode(OTASpeedType.NORMAL.ordinal)
                setExtraInfo("OTA_SUPPORT_WITH_NO_RESPONSE", OtaConfigUtil.getHMOtaPackageCount())
                setExtraInfo("OTA_GROUP_PACKAGE_DELAY", OtaConfigUtil.getHMOtaGroupPackageDelay())
                setExtraInfo("OTA_PACKAGE_DELAY", OtaConfigUtil.getOtaPackageDelay())
            }
            val remoteOTAConfig = RemoteOTAConfig().apply {
                // The remote config points at the path OtaConfigUtil derives from the prompt file
                // name, tagged with the prompt's version.
                localPath = OtaConfigUtil.getOtaConfigUrl(langVoicePromptInfo.filename)
                version = langVoicePromptInfo.version
            }
            Logger.d(
                TAG,
                "upgradingStart dfuInfo $dfuInfo remoteOTAConfig: $remoteOTAConfig"
            )
            CmdCtrl.startOta(CardUiUtils.getHmDevice(), dfuInfo, remoteOTAConfig)
        }
    }

    private fun logToneSuccess() {
        val endTime: Long = System.currentTimeMillis()
        // Integer division: 95,400 ms gives 95 s, while the minutes log below shows 1.59.
        val duration = ((endTime - startTime) / 1000).toInt()
        Logger.d(
            TAG,
            "logOTASuccess endTime: ${endTime}ms,startTime: ${startTime}ms,duration: ${duration}s"
        )
        Logger.d(
            TAG,
            "otaDuration: ${((endTime - startTime)) / 1000f / 60}min"
        )
        // Integer division: 1,500,000 bytes gives 1464 KB.
        val fileSizeKB = fileSize / 1024
        Logger.d(TAG, "logOTASuccess fileSize: ${fileSizeKB}k")
        FbAwsAnalyticsManager.logToneSuccess(
            AppManager.appManager.appContext,
            CardUiUtils.getDeviceName(),
            fileSizeKB,
            duration,
            ""
        )
        // Reset so a repeated TRANSFER_DONE without a new startTransfer reports 0 KB.
        fileSize = 0
        reportFirebase("voice_ota_success")
    }

    /**
     * Every call logs a tone-triggered event and then the named event with the device name. Only
     * success also reports the selected language.
     */
    private fun reportFirebase(eventType: String) {
        Logger.d(TAG, "report firebase. eventType: $eventType")

        FbAwsAnalyticsManager.logToneTriggered(
            AppManager.appManager.appContext, CardUiUtils.getDeviceName(), ""
        )

        val audarena = HashMap<String, String>()
        audarena["device_name"] = CardUiUtils.getDeviceName()

        if (eventType == "voice_ota_success") {
            val lang = getVoicePromLang(mFocusedLang)
            FbAwsAnalyticsManager.reportSelectContent(
                AppManager.appManager.appContext,
                "voice_prompts_language",
                lang
            )
        }

        FbAwsAnalyticsManager.reportEvent(
            AppManager.appManager.appContext,
            eventType,
            audarena
        )
    }

    /**
     * Codes not listed, including "en", map to "english".
     */
    private fun getVoicePromLang(lang: String): String {
        return when (lang) {
            "es" -> "spanish"
            "ja" -> "japanese"
            "fr" -> "french"
            "de" -> "german"
            "it" -> "italian"
            "nl" -> "dutch"
            "pt" -> "portuguese"
            "ru" -> "russian"
            "ko" -> "korean"
            "zh" -> "chinese"
            else -> "english"
        }
    }

    /**
     * The status LiveData stores ordinals, so reordering these constants changes the values
     * observers compare against.
     */
    enum class STATUS {
        DOWNLOADING,
        TRANSFERRING,
        TRANSFERRING_DONE,
        REBOOTING,
        REBOOT_SUCCESS,
        DOWNLOAD_FAILED,
        TRANSFERRING_FAILED,
    }

    private fun download(focusedLang: String) {
        val langVoicePromptInfo =
            ToneSelectUtil.getLangVoicePromptInfo(focusedLang)
        Logger.d(
            TAG,
            "startDownload focusedLang: $focusedLang, langVoicePromptInfo: $langVoicePromptInfo"
        )
        // Posted before the null check, so the UI briefly sees DOWNLOADING even when onFail
        // follows.
        status.postValue(STATUS.DOWNLOADING.ordinal)

        if (langVoicePromptInfo == null) {
            onFail(OtaConfigParse.Error.DEFAULT_ERROR)
            return
        }
        times = 0;
        //start download tone
        GlobalScope.launch {
            val toneModel = ToneSelectUtil.getToneModel(langVoicePromptInfo)
            // A tone file that already succeeded locally goes straight to transfer without
            // downloading.
            if (toneModel.isSuccess()) {

                startTransfer(toneModel.file, langVoicePromptInfo)
            } else {
                // The downloader receives a fresh tone model for the same prompt info and reports
                // back through the listener below.
                DownloadFile().start(
                    object : OnDownloadFileListener {
                        override fun onDownloadedFirmware(mFirmwareModel: FirmwareModel) {
                            startTransfer(mFirmwareModel.file, langVoicePromptInfo)
                        }

                        override fun onDownloadFailed(md5: String) {
                            // Both failure callbacks clear the flag and publish DOWNLOAD_FAILED,
                            // so the observers in setObserver ignore OTA updates until status
                            // changes.
                            isUpgradingLang = false
                            status.postValue(STATUS.DOWNLOAD_FAILED.ordinal)
                        }

                        override fun onDownloadUiUpdateFail() {
                            isUpgradingLang = false
                            status.postValue(STATUS.DOWNLOAD_FAILED.ordinal)
                        }

                    }, ToneSelectUtil.getToneModel(
                        langVoicePromptInfo
                    )
                )
            }
        }
    }

    override fun onResponse(otaMap: HashMap<String, OtaConfigModel>) {
        // Posting to the main looper keeps the times counter and the download start on one thread.
        // Responses arriving while LangFragment is not started are dropped.
        Handler(Looper.getMainLooper()).post {
            Logger.d(TAG, "onInfoCome")
            if (LangFragment.isStart()) {
                if (times < 1) {
                    times++;
                    download(mFocusedLang)
                } else {
                    times = 0;
                    onFail(OtaConfigParse.Error.DEFAULT_ERROR)
                }
            }
        }
    }

    override fun onFail(error: OtaConfigParse.Error) {
        // Handles config errors and the early failures from download and startTransfer in the same
        // way.
        Handler(Looper.getMainLooper()).post {
            Logger.d(TAG, "onFailed")
            isUpgradingLang = false
            status.postValue(STATUS.DOWNLOAD_FAILED.ordinal)
        }
    }


}
