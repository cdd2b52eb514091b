/*
 * Runs a voice-prompt language update on the connected device and publishes its progress as
 * integer ordinals in the status LiveData. startDownload sets the shared upgrade flag and calls
 * download. download runs on a GlobalScope coroutine: it uses a tone model that ToneSelectUtil
 * reports as ready, or fetches one through DownloadFile, and then hands the file to startTransfer.
 * startTransfer sends the file either through setVoicePromptStatus or through startOta, depending
 * on the device name. Once setObserver has been given a fragment, connection and OTA status
 * updates move status through transfer, reboot, success or failure and trigger analytics. The
 * OtaConfigListener callbacks feed another download or a failure into the same status.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.firebase.FbAwsAnalyticsManager
import com.quavorio.log.Logger
import com.quavorio.sdk.message.MultiLangVoicePrompt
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
import com.ralteto.cardui.ui.fragment.simpletone.LangFragment
import com.ralteto.cardui.ui.fragment.simpletone.LangViewModel
import com.ralteto.cardui.util.CardUiUtils
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds per-run state (focused language, retry counter, start time, file size) that download,
 * startTransfer, logToneSuccess and the config callbacks read and write. The upgrade flag lives in
 * the companion, so every instance shares it.
 */
class ToneSelectViewModel : ViewModel(), OtaConfigListener {

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getStatus() below.
     * The value is an enum ordinal, not an enum, so observers compare it against STATUS.X.ordinal.
     */
    @get:JvmName("statusValue")
    var status: MutableLiveData<Int> = MutableLiveData()
    fun getStatus(): MutableLiveData<Int> = status
    private var mBleMac: String? = null

    /**
     * Used when onResponse runs download again and when reporting the success language. It stays
     * "en" until startDownload sets it.
     */
    private var mFocusedLang: String = "en"

    /**
     * Counts config responses seen by onResponse. download resets it to 0 on every call.
     */
    private var times = 0
    /**
     * Both fields are set in startTransfer and used by logToneSuccess to compute duration and
     * size.
     */
    private var startTime = 0L
    private var fileSize = 0

    private var mFile: File? = null

    init {
        // Registering here means config responses and failures reach this instance from
        // construction on. unRegister removes the registration.
        OtaConfigParse.registerListener(this)
    }

    fun unRegister() {
        OtaConfigParse.unRegisterListener(this)
    }

    /**
     * Both observers are bound to the fragment's lifecycle. status.value is read in the same
     * callback that may have just called postValue, and postValue only applies the value later on
     * the main thread, so a check can still see the previous status.
     */
    fun setObserver(fragment: BaseUiFragment) {
        AppManager.appManager.deviceDataModel.connectingStatus.observe(
            fragment, {
                Logger.d(TAG, "isConnected: $it status: ${status.value}")
                if (it) {
                    // A reconnect is only treated as a finished reboot when the last applied
                    // status is REBOOTING. Reconnects in any other state fall through and change
                    // nothing.
                    if (status.value != null && status.value == STATUS.REBOOTING.ordinal) {
                        status.postValue(STATUS.REBOOT_SUCCESS.ordinal)
                        return@observe
                    }
                }
                if (!it) {
                    // A disconnect while downloading or transferring is reported as a transfer
                    // failure. A disconnect in any other state, including REBOOTING, leaves status
                    // unchanged.
                    if (status.value == STATUS.TRANSFERRING.ordinal || status.value == STATUS.DOWNLOADING.ordinal) {
                        status.postValue(STATUS.TRANSFERRING_FAILED.ordinal)
                    }
                }
            }
        )
        AppManager.appManager.deviceDataModel.otaStatus.observe(
            fragment,
            {
                Logger.d(TAG, "observe status: ${status.value} it: $it")

                // 未开始升级或仍在下载时忽略 OTA 状态
                if (status.value == null) {
                    return@observe
                }

                if (status.value == STATUS.DOWNLOADING.ordinal) {
                    return@observe
                }

                // Scanning is stopped for every OTA update that gets past the two guards above,
                // including STATUS_STARTED.
                ConnectManager.connectManager.stopScan()

                when (it) {
                    OTAStatus.STATUS_STARTED -> {
                        Logger.d(TAG, "observe otaStatus STATUS_STARTED")
                    }
                    OTAStatus.STATUS_TRANSFER_DONE -> {
                        Logger.d(TAG, "observe otaStatus TransferDone: $it")
                        // Posted before logToneSuccess. That method consumes startTime and
                        // fileSize and then zeroes fileSize, so a repeated TRANSFER_DONE reports a
                        // size of 0.
                        status.postValue(STATUS.TRANSFERRING_DONE.ordinal)

                        logToneSuccess()

                    }
                    OTAStatus.STATUS_REBOOT -> {
                        Logger.d(TAG, "observe otaStatus Reboot: $it")
                        status.postValue(STATUS.REBOOTING.ordinal)
                    }
                    OTAStatus.STATUS_SUCCEED -> {
                        Logger.d(TAG, "observe otaStatus Success: $it")
                        status.postValue(STATUS.REBOOT_SUCCESS.ordinal)
                        isUpgradingLang = false

                        // After success, asks the device again for its multi-language voice prompt
                        // and voice prompt status.
                        CmdCtrl.getMultiLangVoicePrompt(CardUiUtils.getHmDevice())
                        CmdCtrl.getVoicePromptStatus(CardUiUtils.getHmDevice())

                    }
                    OTAStatus.STATUS_FAILED -> {
                        isUpgradingLang = false
                        Logger.d(TAG, "observe otaStatus Fail: $it")
                        status.postValue(STATUS.TRANSFERRING_FAILED.ordinal)

                        reportFirebase("voice_ota_fail")
                    }

                    OTAStatus.STATUS_CANCELED -> {
                        isUpgradingLang = false
                        Logger.d(TAG, "observe otaStatus Canceled: $it")
                    }

                    OTAStatus.STATUS_UNKNOWN -> {
                        Logger.d(TAG, "observe otaStatus STATUS_UNKNOWN: $it")
                        isUpgradingLang = false
                    }
                    else -> {
                        Logger.d(TAG, "onChanged otaStatus else: $it")
                        isUpgradingLang = false
                    }
                }
            }
        )

    }


    /**
     * Posts DOWNLOAD_FAILED before sending the stop command, so the UI shows failure whatever the
     * device answers. Later OTA updates (such as canceled) still go through the observer.
     */
    fun stopOta() {
        Log.d(TAG, "stopOta ")
        // 设置状态为下载失败
        status.postValue(STATUS.DOWNLOAD_FAILED.ordinal)
        CmdCtrl.stopOTA(CardUiUtils.getHmDevice())
    }

    /**
     * Only focusedLang is passed on. download looks up the prompt info for that language itself.
     */
    fun startDownload(file: File, focusedLang: String, bleMac: String) {
        Logger.d(TAG, "startDownload file: $file focusedLang:$focusedLang bleMac: $bleMac")
        mFocusedLang = focusedLang
        isUpgradingLang = true
        download(focusedLang)

    }

    fun startTransfer(file: File, langVoicePromptInfo: LangVoicePromptInfo) {
        Logger.d(TAG, "startTransfer File $file")
        Logger.d(TAG, "startTransfer langVoicePromptInfo $langVoicePromptInfo")


        // postValue is needed because startTransfer is called from the GlobalScope coroutine in
        // download, not from the main thread.
        status.postValue(STATUS.TRANSFERRING.ordinal)


        // 开始传递

        val configDevice = ProductsParse.getConfigDevice(CardUiUtils.getDeviceName())
        // Falls back to 2 when the product config for this device name, or its otaConfig, is
        // missing. The value becomes fwFileType below.
        var voicePromptOtaUser = configDevice?.otaConfig?.voicePromptOtaUser ?: 2

        reportFirebase("voice_ota_start")

        // Stored as bytes here and converted to KB in logToneSuccess. For example, 2,500,000 bytes
        // becomes 2441 KB by integer division.
        fileSize = file.length().toInt()

        startTime = System.currentTimeMillis()
        Logger.d(TAG, "startTransfer startTime: ${startTime}ms,fileSize: $fileSize")

        // languageType and version are copied from the device's current multiLangVoiceType and
        // stay at their defaults when that value is null. The prompt is sent only in the Lorvevel
        // branch.
        val prompt = MultiLangVoicePrompt().apply {
            voiceType = MultiLangVoicePrompt.VoiceType.LANGUAGE

            AppManager.appManager.deviceDataModel.multiLangVoiceType.value?.let {
                languageType = it.languageType
            }
            AppManager.appManager.deviceDataModel.multiLangVoiceType.value?.let {
                it.version?.let { version = it }
            }

        }

        val path = OtaConfigUtil.getOtaConfigUrl(langVoicePromptInfo.filename)
        prompt.langFilePath = file.path


        // Lorvevel devices receive the file through setVoicePromptStatus with the local path. All
        // other devices go through startOta with the config URL.
        when {
            CardUiUtils.isLorvevelDevice(CardUiUtils.getDeviceName()) -> {
                // 设置语音提示类型等参数
                Logger.d(TAG, "startTransfer path: $prompt")

                CmdCtrl.setVoicePromptStatus(
                    CardUiUtils.getHmDevice(),
                    prompt
                )
            }
            else -> {
                // Nothing is sent when the device's multiLangVoiceType or its version is null. In
                // that case status stays TRANSFERRING until a disconnect or an OTA update changes
                // it.
                AppManager.appManager.deviceDataModel.multiLangVoiceType.value?.version?.let {
                    val dfuInfo = OTADfuInfo(it)
                        .apply {

                            this.setBreakpoint(0)

                            // Uses the product config's protocol type, or "UserLang" when the
                            // config or field is missing.
                            this.deviceProtocol =
                                configDevice?.otaConfig?.protocolType
                                    ?: "UserLang"
                            this.aiOTACheck = 1
                            this.fwFileType = voicePromptOtaUser
                            this.mode = OTASpeedType.NORMAL.ordinal
                            // Each extra-info key passes a tuning value from OtaConfigUtil: the
                            // language type derived from the prompt info's language, the package
                            // count, and the group and per-package delays.
                            this.setExtraInfo(
                                "OTA_LANGUAGE_TYPE",
                                OtaConfigUtil.getVoicePromLangType(langVoicePromptInfo.language)
                            )
                            this.setExtraInfo(
                                "OTA_SUPPORT_WITH_NO_RESPONSE",
                                OtaConfigUtil.getHMOtaPackageCount()
                            )
                            this.setExtraInfo(
                                "OTA_GROUP_PACKAGE_DELAY",
                                OtaConfigUtil.HMOtaGroupPackageDelay
                            )
                            this.setExtraInfo(
                                "OTA_PACKAGE_DELAY",
                                OtaConfigUtil.otaPackageDelay
                            )

                        }


                    val remoteOTAConfig = RemoteOTAConfig().apply {

                        // localPath receives the value built by getOtaConfigUrl from the prompt
                        // file name, not the downloaded file's path. The version comes from the
                        // prompt info, not from the device.
                        this.localPath = path
                        this.version = langVoicePromptInfo.version
                    }

                    Logger.d(
                        TAG,
                        "upgradingStart dfuInfo " + dfuInfo + " remoteOTAConfig: " + remoteOTAConfig
                    )

                    CmdCtrl.startOta(
                        CardUiUtils.getHmDevice(),
                        dfuInfo,
                        remoteOTAConfig
                    )

                }

            }
        }
    }

    private fun logToneSuccess() {
        val endTime = System.currentTimeMillis()
        // Duration is whole seconds by integer division. For example, start 1,000,000 ms and end
        // 1,095,500 ms give 95 s, while the next log shows 95.5/60 ≈ 1.59 min.
        val duration = ((endTime - startTime) / 1000).toInt()
        Logger.d(
            TAG,
            "logOTASuccess endTime: ${endTime}ms,startTime: ${startTime}ms,duration: ${duration}s"
        )
        Logger.d(
            TAG,
            "otaDuration: ${(endTime - startTime) / 1000f / 60}min"
        )

        fileSize /= 1024
        Logger.d(TAG, "logOTASuccess fileSize: ${fileSize}k")

        FbAwsAnalyticsManager.logToneSuccess(
            AppManager.appManager.appContext,
            CardUiUtils.getDeviceName(),
            fileSize,
            duration,
            ""
        )

        // Reset so the next transfer starts from a clean size. startTransfer overwrites it anyway.
        fileSize = 0

        reportFirebase("voice_ota_success")

    }

    /**
     * Every event, whether start, fail or success, also logs a tone-triggered event. Only a
     * success additionally reports the selected language name.
     */
    private fun reportFirebase(eventType: String) {
        Logger.d(TAG, "reportFirebase eventType: $eventType")

        FbAwsAnalyticsManager.logToneTriggered(
            AppManager.appManager.appContext,
            CardUiUtils.getDeviceName(),
            ""
        )

        val extra = HashMap<String, String>()
        extra["device_name"] = CardUiUtils.getDeviceName()
        if (eventType == "voice_ota_success") {
            val lang = getVoicePromLang(mFocusedLang)
            FbAwsAnalyticsManager.reportSelectContent(
                AppManager.appManager.appContext,
                "voice_prompts_language", lang
            )
        }

        FbAwsAnalyticsManager.reportEvent(
            AppManager.appManager.appContext,
            eventType,
            extra
        )
    }

    /**
     * Maps a two-letter language code to the lowercase English name used in analytics. Any
     * unlisted code, for example "sv", falls back to "english"; "pt" gives "portuguese".
     */
    private fun getVoicePromLang(lang: String): String {
        return when (lang) {
            "de" -> {
                "german"
            }
            "en" -> {
                "english"
            }
            "es" -> {
                "spanish"
            }
            "fr" -> {
                "french"
            }
            "it" -> {
                "italian"
            }
            "ja" -> {
                "japanese"
            }
            "ko" -> {
                "korean"
            }
            "nl" -> {
                "dutch"
            }
            "pt" -> {
                "portuguese"
            }
            "ru" -> {
                "russian"
            }
            "zh" -> {
                "chinese"
            }
            else -> {
                "english"
            }
        }
    }

    /**
     * Posts LangViewModel's DOWNLOADING ordinal into the same status channel. When no prompt info
     * exists for the language, the status still shows downloading first, and then onFail posts the
     * failure from the main thread.
     */
    private fun download(focusedLang: String) {

        val langVoicePromptInfo = ToneSelectUtil.getLangVoicePromptInfo(focusedLang)
        Logger.d(TAG, "download focusedLang: $focusedLang, langVoicePromptInfo: $langVoicePromptInfo")

        status.postValue(LangViewModel.STATUS.DOWNLOADING.ordinal)

        if (langVoicePromptInfo == null) {
            onFail(OtaConfigParse.Error.DEFAULT_ERROR)
            return
        }

        times = 0
        GlobalScope.launch {

            // When the tone model is ready, its file goes straight to transfer. Otherwise
            // DownloadFile fetches it, and its listener either transfers or clears the upgrade
            // flag and reports DOWNLOAD_FAILED.
            val toneModel = ToneSelectUtil.getToneModel(langVoicePromptInfo)

            if (toneModel.isSuccess) {
                val file = toneModel.file
                startTransfer(file, langVoicePromptInfo)
            } else {
                DownloadFile().start(
                    object : OnDownloadFileListener {
                        override fun onDownloadedFirmware(firmwareModel: FirmwareModel) {
                            val file = firmwareModel.file
                            startTransfer(file, langVoicePromptInfo)
                        }

                        override fun onDownloadFailed(md5: String) {
                            isUpgradingLang = false
                            status.postValue(LangViewModel.STATUS.DOWNLOAD_FAILED.ordinal)
                        }

                        override fun onDownloadUiUpdateFail() {
                            isUpgradingLang = false
                            status.postValue(LangViewModel.STATUS.DOWNLOAD_FAILED.ordinal)
                        }

                    },  ToneSelectUtil.getToneModel(langVoicePromptInfo)
                )
            }
        }
    }

    /**
     * The body is posted to the main looper, so the LangFragment check and the times counter are
     * handled on the main thread. When the fragment reports started and times is below 1, times is
     * increased and download runs again for mFocusedLang. Otherwise times is reset and onFail
     * reports failure.
     */
    override fun onResponse(otaMap: HashMap<String, OtaConfigModel>) {
        Handler(Looper.getMainLooper()).post {
            Logger.d(TAG, "onInfoCome")
            if (LangFragment.isStart()) {
                if (times < 1) {
                    times++
                    download(mFocusedLang)
                } else {
                    // 重试超过一次，直接失败
                    times = 0
                    onFail(OtaConfigParse.Error.DEFAULT_ERROR)

                }
            }

        }
    }

    /**
     * Posted to the main thread like onResponse. It clears the shared upgrade flag and publishes
     * LangViewModel's DOWNLOAD_FAILED ordinal.
     */
    override fun onFail(error: OtaConfigParse.Error) {
        Handler(Looper.getMainLooper()).post {
            Logger.d(TAG, "onFailed $error")
            isUpgradingLang = false
            status.postValue(LangViewModel.STATUS.DOWNLOAD_FAILED.ordinal)
        }
    }

    companion object {
        val TAG = ToneSelectViewModel::class.java.simpleName
        /**
         * Shared by all instances. startDownload sets it, and it is cleared on a failed download or
         * config lookup and on succeed, fail, cancel, unknown and any other OTA status except
         * started, transfer done and reboot.
         */
        @get:JvmName("isUpgradingLangValue")
        @set:JvmName("isUpgradingLangAssign")
        var isUpgradingLang = false
        /**
         * The JvmName annotations on the property's accessors keep them from clashing with these
         * explicit functions on the JVM.
         */
        fun isUpgradingLang(): Boolean = isUpgradingLang
        fun setUpgradingLang(value: Boolean) {
            isUpgradingLang = value
        }
    }

    /**
     * Only ordinals are stored in status, so reordering these entries changes the numbers that
     * observers compare. For example, REBOOTING is currently 3.
     */
    enum class STATUS {
        DOWNLOADING,  // 开始下载
        TRANSFERRING, // 开始 tansferring
        TRANSFERRING_DONE,
        REBOOTING,
        REBOOT_SUCCESS, // reboot 完成
        DOWNLOAD_FAILED,
        TRANSFERRING_FAILED
    }

}
