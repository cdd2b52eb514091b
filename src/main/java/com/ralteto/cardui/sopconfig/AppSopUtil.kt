/*
 * Answers feature and card visibility questions for the current device from parsed product
 * configuration, and holds helpers for merging silent-mode info and setting up QSG support config.
 * isSupportByConfig finds the product by device name, then looks for the support entry whose first
 * element matches the feature name. When that entry has a second element, checkVersionforShow
 * gates it by firmware version using the device type derived from the pid. isSupportByCard matches
 * a card name against the product's dashboard list and otherwise returns the caller's default.
 * initQsgSupport reads a bundled asset through readFileContentFromAsset, hands it to
 * QsgSupportConfig with a remote location and key, and then initializes QSGParse.
 */
package com.ralteto.cardui.sopconfig

import android.content.Context
import android.text.TextUtils
import com.quavorio.log.Logger
import com.quavorio.qsg.support.QsgSupportConfig
import com.quavorio.sdk.message.SilentNowInfo
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.json.qsg.QSGParse
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.FirmwareUtil
import java.io.IOException
import java.nio.charset.StandardCharsets

object AppSopUtil {
    val TAG = AppSopUtil::class.simpleName
    val ANC = "ANC"
    val earCanalCompensation = "EarCanalCompensation"
    val dashBoardPowerOff = "DashBoardPowerOff"
    val Hotword = "Hotword"
    val leakageCompensation = "LeakageCompensation"
    val AUX = "AUX"
    val hiResAudioCard = "HiResAudioCard"

    /**
     * Reports no support whatever the firmware version or device; the device lookup result is not
     * used.
     */
    fun isSupportVoiceAware(fwVersion: String): Boolean {
        CardUiUtils.getCurrentDevice()
        return false
    }

    /**
     * True whenever a current device exists; fwVersion is not consulted.
     */
    fun isSupportClubAndStudioEq(fwVersion: String): Boolean {
        val currentDevice = CardUiUtils.getCurrentDevice()
        return currentDevice != null
    }

    fun isSupportStandby(fwVersion: String): Boolean {
        val currentDevice = CardUiUtils.getCurrentDevice()
        return currentDevice != null
    }

    /**
     * False when the device, the product model, a non-empty support list, or a matching entry is
     * missing; true for a match unless the version check rejects it.
     */
    fun isSupportByConfig(pSupportName: String): Boolean {
        val lDevice = CardUiUtils.getCurrentDevice()
        if (lDevice == null) {
            Logger.d(TAG, "isSupportByConfig lDevice null")
            return false
        }
        val productModel = ProductsParse.getConfigDevice(lDevice.deviceName)
        if (productModel == null) {
            Logger.d(TAG, "isSupportByConfig productModel null")
            return false
        }
        val supportList = productModel.isSupportConfig
        if (supportList.size <= 0) {
            Logger.d(TAG, "isSupportByConfig supportList null")
            return false
        }

        for (pCardConfigs in supportList) {
            // The first element of each entry is the feature name compared against pSupportName.
            val name = pCardConfigs[0]
            if (TextUtils.equals(pSupportName, name)) {
                Logger.d(
                    TAG,
                    "isSupportByConfig  in config " + productModel.name + " " + pSupportName
                )
                // Only entries with a second element are version-gated. For example, ["ANC",
                // "1.2.0,2.0.0"] on device type 1 is checked against "2.0.0".
                if (pCardConfigs.size >= 2 && !checkVersionforShow(pCardConfigs, lDevice)) {
                    Logger.d(
                        TAG,
                        "current fw version smaller than can show version so don't show $name"
                    )
                    return false
                }
                return true
            }
        }
        Logger.d(TAG, "isSupportByConfig not in config $pSupportName")
        return false
    }

    /**
     * pCardConfigs[1] holds comma-separated minimum versions, indexed by device type.
     *
     * @param pCardConfigs
     * @return boolean
     */
    private fun checkVersionforShow(pCardConfigs: List<String>, myDevice: MyDevice): Boolean {
        // Any missing data allows the feature: an empty version list or empty firmware version
        // returns true.
        val fwVersion = myDevice.fwVersion
        val showVersions = pCardConfigs[1]
        val deviceType = ProductsParse.getConfigDeviceType(myDevice.pid)
        Logger.d(
            TAG,
            "showVersions $showVersions fwVersion $fwVersion deviceType $deviceType"
        )
        if (TextUtils.isEmpty(showVersions) || TextUtils.isEmpty(fwVersion)) {
            return true
        }
        val versions = showVersions.split(",".toRegex()).toTypedArray()
        // A device type with no listed version also allows the feature; for example, type 3 with
        // only two versions returns true.
        if (deviceType >= versions.size) {
            return true
        }
        // The device firmware is passed first and the listed version second; the answer is
        // whatever FirmwareUtil.isUpdateAvailable returns for that pair.
        return FirmwareUtil.isUpdateAvailable(fwVersion, versions[deviceType])
    }

    /**
     * Returns true only when currentCardName appears in the dashboard list. Every other path,
     * including a missing device, product or list, returns pDefault.
     */
    fun isSupportByCard(
        currentCardName: String,
        pDefault: Boolean
    ): Boolean {
        val lDevice = CardUiUtils.getCurrentDevice()
        if (lDevice == null) {
            Logger.d(TAG, "isSupportByCheckCard lDevice null")
            return pDefault
        }

        //judge is null
        val productModel = ProductsParse.getConfigDevice(lDevice.deviceName)
        if (productModel == null) {
            Logger.d(TAG, "isSupportByCheckCard productModel null")
            return pDefault
        }
        val dashboardCardNameList = ProductsParse.getDashConfig(lDevice.deviceName)
        if (dashboardCardNameList == null || dashboardCardNameList.size <= 0) {
            Logger.d(TAG, "isSupportByCheckCard dashboardCardNameList is null")
            return pDefault
        }

        // judge by config
        for (dashboardCardName in dashboardCardNameList) {
            if (TextUtils.equals(currentCardName, dashboardCardName)) {
                Logger.d(
                    TAG,
                    "isSupportByCheckCard currentCardName $currentCardName dashboardCardName: $dashboardCardName"
                )
                return true
            }
        }
        Logger.d(TAG, "isSupportByCheckCard byDefault $pDefault")
        return pDefault
    }

    /**
     * A non-zero activeStatus returns newInfo unchanged. At zero with an oldInfo, newInfo is
     * mutated to keep the old sleep, wakeup and ringtone settings. At zero with no oldInfo,
     * newInfo is discarded in favour of a fresh SilentNowInfo.
     */
    fun filterSilentInfo(
        newInfo: SilentNowInfo,
        oldInfo: SilentNowInfo?
    ): SilentNowInfo {
        if (newInfo.activeStatus != 0) {
            return newInfo
        }
        if (oldInfo == null) {
            return SilentNowInfo()
        }
        newInfo.durationToSleep = oldInfo.durationToSleep
        newInfo.durationToWakeup = oldInfo.durationToWakeup
        newInfo.wakeupRingtoneStatus = oldInfo.wakeupRingtoneStatus
        return newInfo
    }

    /**
     * The remote config is requested with the bundled asset as local content before QSGParse is
     * initialized.
     */
    fun initQsgSupport(context: Context) {
        Logger.d(TAG, "initQsgSupport")
        val localContent = readFileContentFromAsset(context, "qsgDefaultConfig.json")
        if (localContent != null) {
            QsgSupportConfig.retrieveConfig(
                context,
                "https://config.example/Testing/Headphones/Web/TOP_N/Qsg/config/qsgDefaultConfig.json",
                "KEY_QSG_SUPPORTED_LIST",
                localContent
            )
        }
        QSGParse.init(context)
    }

    /**
     * Never returns null: on an IOException the message is logged and an empty string is returned.
     */
    fun readFileContentFromAsset(
        context: Context,
        file: String
    ): String {
        try {
            val inputStream = context.assets.open(file)
            // The buffer is sized by available() and filled by a single read call, then decoded as
            // UTF-8.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, StandardCharsets.UTF_8)
        } catch (e: IOException) {
            Logger.d(TAG, e.message)
        }
        return ""
    }

}
