/*
 * Finds the voice prompt entry for a language and turns it into a FirmwareModel for a tone update.
 * getLangVoicePromptInfo gets the current device's pid, takes that pid's parsed OTA config, and
 * reads the language from its tone map. getToneModel then takes that entry and builds the model
 * with a download URL. It marks the model as present only when a local copy exists and its MD5
 * matches. Each lookup step logs its failure and stops with null, so callers must check the result
 * before calling getToneModel.
 */
package com.ralteto.cardui.ui.fragment.voiceprompts.select

import com.quavorio.log.Logger
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.otaconfig.LangVoicePromptInfo
import com.ralteto.cardui.json.otaconfig.OtaConfigModel
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.util.CardUiUtils
import java.io.File

object ToneSelectUtil {
    private val TAG = javaClass.simpleName
    /**
     * Returns null if there is no current device, no OTA config for its pid, no tone map, or no
     * entry for focusedLang.
     */
    fun getLangVoicePromptInfo(focusedLang: String): LangVoicePromptInfo? {
        val myDevice: MyDevice? = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.d(TAG, "getLangVoicePromptInfo error: myDevice is null")
            return null
        }

        val pid = myDevice.getPid()
        val otaConfigModel: OtaConfigModel =
            OtaConfigParse.getOtaMap().get(pid)
                ?: run {
                    Logger.d(TAG, "getLangVoicePromptInfo error: otaConfigModel is null")
                    return null
                }

        if (otaConfigModel.getToneMap() == null) {
            Logger.d(TAG, "getLangVoicePromptInfo error: toneMap is null")
            return null
        }

        val langVoicePromptInfo: LangVoicePromptInfo? =
            otaConfigModel.getToneMap()!![focusedLang]
        if (langVoicePromptInfo == null) {
            Logger.d(TAG, "getLangVoicePromptInfo error: langVoicePromptInfo is null")
            return null
        }

        Logger.d(
            TAG,
            ("getLangVoicePromptInfo focusedLang: " + focusedLang + " langVoicePromptInfo: "
                    + langVoicePromptInfo)
        )
        return langVoicePromptInfo
    }

    /**
     * The version, MD5 and URL all come from the prompt entry, and the URL is built from its
     * filename.
     */
    fun getToneModel(voicePromptInfo: LangVoicePromptInfo): FirmwareModel {
        val firmwareModel = FirmwareModel()
        firmwareModel.setName("tone")
        firmwareModel.setVersion(voicePromptInfo.version)
        firmwareModel.setMd5(voicePromptInfo.md5)
        firmwareModel.setOtaDevType(OtaDevTYPE.TONE)
        firmwareModel.setmURL(OtaConfigUtil.getOtaConfigUrl(voicePromptInfo.filename))

        // The local copy is expected at the app's files directory, then OtaConfigUtil.DIR, then
        // the entry's filename.
        val file = File(
            AppManager.getAppManager().getAppContext().getFilesDir()
                ?.getPath() + "/" + OtaConfigUtil.DIR + "/" + voicePromptInfo.filename
        )
        Logger.d(TAG, "getToneModel path: " + file.getPath() + " file.exists: " + file.exists())
        // A file whose MD5 does not match is treated like a missing one: success and exist are
        // both false, and file and fileLength stay unset.
        if (file.exists()) {
            if (CardUiUtils.compareMd5(file, firmwareModel.getMd5())) {
                firmwareModel.setSuccess(true)
                firmwareModel.setExist(true)
                firmwareModel.setFile(file)
                firmwareModel.fileLength = file.length()
            } else {
                firmwareModel.setSuccess(false)
                firmwareModel.setExist(false)
            }
        } else {
            firmwareModel.setSuccess(false)
            firmwareModel.setExist(false)
        }
        Logger.d(TAG, "getToneModel $firmwareModel")
        return firmwareModel
    }
}
