/*
 * Gathers the OTA helpers used by the card UI: it builds config URLs from the connected device's
 * pid, names and hashes firmware files, and reads per-device tuning values from ProductsParse with
 * fixed fallbacks. The update checks each resolve the current device's OtaConfigModel from a
 * pid-keyed map through getOtaConfigModel. They then compare the online version against the
 * firmware versions held by CardHelper.getHmData() in isOTAAvailable. The card-closed check
 * compares those online versions with versions stored in SharePrefUtil under the device key. All
 * state is either the shared mFwList or read fresh from AppManager, CardUiUtils and preferences on
 * every call.
 */
package com.ralteto.cardui.config

import com.quavorio.log.Logger
import com.ralteto.cardui.json.otaconfig.OtaConfigModel
import com.ralteto.cardui.json.otaconfig.UpgradeModel
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.ui.data.FwTYPE
import com.ralteto.cardui.ui.data.OTASpeedType
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.util.ArrayUtil
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil

import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

object OtaConfigUtil {
    const val OTA_FILE_NAME = "ota_config.json"

    val TAG = OtaConfigUtil::class.simpleName

    /**
     * debug and release OTA URL
     * */
    private const val OTA_HOST_DEBUG = "https://appstorage-dev.cloud.example/headphones/ota"
    private const val OTA_HOST_RELEASE =
            "https://appstorage.cloud.example/headphones/ota"

    /**
     * The JvmName is needed because the default getter of DIR would compile to getDIR(), clashing
     * with the explicit getDIR() function below.
     */
    @get:JvmName("dirProperty")
    var DIR = "bin"

    fun getDIR(): String = DIR

    /**
     * Each of these property pairs only renames the JVM getter to avoid a clash with the
     * same-named get function. Every read re-runs the config lookup, so nothing is cached.
     */
    @get:JvmName("HMOtaPackageCountProperty")
    val HMOtaPackageCount: Int
        get() = getHMOtaPackageCount()

    @get:JvmName("hMOtaPackageCountProperty")
    val hMOtaPackageCount: Int
        get() = getHMOtaPackageCount()

    @get:JvmName("HMOtaGroupPackageDelayProperty")
    val HMOtaGroupPackageDelay: Long
        get() = getHMOtaGroupPackageDelay()

    @get:JvmName("hMOtaGroupPackageDelayProperty")
    val hMOtaGroupPackageDelay: Long
        get() = getHMOtaGroupPackageDelay()

    @get:JvmName("otaPackageDelayProperty")
    val otaPackageDelay: Int
        get() = getOtaPackageDelay()

    /**
     * CopyOnWriteArrayList lets readers iterate over a snapshot while other threads add or remove
     * firmware entries.
     */
    var mFwList = CopyOnWriteArrayList<FirmwareModel>()

    /**
     * Returns the negation of the CardUiUtils check run against the current device name.
     */
    fun isNotLorvevel(): Boolean {
        return !CardUiUtils.isLorvevelDevice(CardUiUtils.deviceName)
    }

    /**
     * Returns null while no hmDevice is connected. The pid is lowercased, so pid "AB12" with
     * OTA_FILE_NAME yields the release host plus "/ab12/ota_config.json".
     */
    fun getOtaConfigUrl(fileName: String): String? {
        var otaUrl: String? = null
        val hmDevice = AppManager.appManager.deviceDataModel.hmDevice.value
        if (hmDevice != null) {
            otaUrl = OTA_HOST_RELEASE + "/${hmDevice.devicePid.lowercase()}/$fileName"
        }

        Logger.d(TAG, "getOtaConfigUrl otaUrl: $otaUrl")
        return otaUrl
    }

    /**
     * Only the response headers are used; returns 0 when opening the connection throws.
     * HttpURLConnection reports -1 when the server sends no length.
     */
    fun getFirmwareFileLen(fwUrl: String): Long {
        var fileLength = 0L
        var con: HttpURLConnection? = null
        try {
            con = URL(fwUrl).openConnection() as HttpURLConnection
            fileLength = con.contentLength.toLong()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            con?.disconnect()
        }

        return fileLength
    }

    /**
     * The prefix comes from the type and is followed by the hash and ".bin". For example, md5
     * "abc" with FwTYPE.BOOT gives "bootabc.bin", and a null or unlisted type gives
     * "errorabc.bin".
     */
    fun getFileName(md5: String, type: FwTYPE?): String {
        val suffix = md5 + ".bin"
        return when (type) {
            FwTYPE.APP -> "app$suffix"
            FwTYPE.RSRC -> "rsrc$suffix"
            FwTYPE.BOOT -> "boot$suffix"
            FwTYPE.PARAM -> "param$suffix"
            FwTYPE.FIRMWARE -> "firmware$suffix"
            FwTYPE.DATA -> "data$suffix"
            else -> "error$suffix"
        }
    }

    /**
     * Only two device types have their own prefixes, and they reuse the FwTYPE.APP and FwTYPE.RSRC
     * prefixes. EARBUD maps to "app" and CASE maps to "rsrc", so both overloads produce identical
     * names for those files.
     */
    fun getFileName(md5: String, type: OtaDevTYPE?): String {
        val suffix = md5 + ".bin"
        return when (type) {
            OtaDevTYPE.EARBUD -> {
                "app$suffix"
            }
            OtaDevTYPE.CASE -> {
                "rsrc$suffix"
            }
            else -> {
                "error$suffix"
            }
        }
    }

    /**
     * Returns null for directories or missing paths, and also when hashing or reading throws. In
     * that case the stream is closed quietly before returning.
     */
    fun getFileMD5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        val digest: MessageDigest
        var ins: FileInputStream? = null
        var hexResult: String? = null
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            ins = FileInputStream(file)
            // The file is read in 1024-byte chunks; only the len bytes actually read are fed to
            // the digest, so a short final chunk is hashed correctly.
            while (ins.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            ins.close()
        } catch (e: Exception) {
            Logger.e(TAG, "Exception:" + e.localizedMessage)
            runCatching { ins?.close() }
            return null
        }
        hexResult = ArrayUtil.bytesToHex(digest.digest())
        return hexResult
    }

    /**
     * Yields 1 when there is no product config or checkAiStatus is unset, 1 when it is true, and 0
     * only when it is explicitly false.
     */
    fun getAiChecker(
            productMode: ProductModel?,
            deviceName: String,
            fwVersion: String
    ): Int {
        if (productMode?.otaConfig?.checkAiStatus != null) {
            return if (productMode.otaConfig?.checkAiStatus == true) {
                1
            } else {
                0
            }
        }

        return 1
    }

    fun getDeviceProtocol(productMode: ProductModel?, deviceName: String): String {
        // Falls back to "UserLang" when the product, its otaConfig or its protocolType is null.
        return productMode?.otaConfig?.protocolType ?: "UserLang"
    }

    /**
     * Each lookup goes by the current device name and uses a default when the device, its
     * otaConfig or the field is missing. The defaults are 20 packages, 0 group delay, 40 package
     * delay and NORMAL's ordinal for speed.
     */
    fun getHMOtaPackageCount(): Int {
        return ProductsParse.getConfigDevice(CardUiUtils.deviceName)?.otaConfig?.hmOtaPackageCount
                ?: 20
    }

    fun getHMOtaGroupPackageDelay(): Long {
        return ProductsParse.getConfigDevice(CardUiUtils.deviceName)?.otaConfig?.hmOtaGroupPackageDelay
                ?: 0
    }

    fun getOtaPackageDelay(): Int {
        return ProductsParse.getConfigDevice(CardUiUtils.deviceName)?.otaConfig?.otaPackageDelay
                ?: 40
    }

    fun getOTASpeedFromConfig(): Int {
        return ProductsParse.getConfigDevice(CardUiUtils.deviceName)?.otaConfig?.otaSpeedType
                ?: OTASpeedType.NORMAL.ordinal
    }

    /**
     * Matching is exact and case-sensitive, so "EN" or any unlisted code such as "sv" returns 0.
     */
    fun getVoicePromLangType(lang: String): Int {
        var type = 0
        when (lang) {
            "en" -> type = 1
            "nl" -> type = 2
            "fr" -> type = 3
            "de" -> type = 4
            "it" -> type = 5
            "ja" -> type = 6
            "ko" -> type = 7
            "pt" -> type = 8
            "ru" -> type = 9
            "zh" -> type = 10
            "es" -> type = 11
        }
        return type
    }

    /**
     * Returns true when the user already dismissed the currently online version. The result is
     * false when no device is current.
     */
    fun isAvailableCardClosedBoth(otaMap: HashMap<String, OtaConfigModel>): Boolean {
        val otaConfigModel = getOtaConfigModel(otaMap)
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.e(TAG, "isAvailableCardClosedBoth error: myDevice is null")
            return false
        }

        // Each key falls back to "" when nothing is stored, so a missing value matches only if the
        // online version also equals "".
        val isUpdateVersionShowedBefore = SharePrefUtil.getString(
                myDevice.key,
                "is_update_version_showed_before",
                AppManager.appManager.appContext,
                ""
        )

        val isUpdateCaseVersionShowedBefore = SharePrefUtil.getString(
                myDevice.key,
                "is_update_case_version_showed_before",
                AppManager.appManager.appContext,
                ""
        )

        val isUpdateDongleVersionShowedBefore = SharePrefUtil.getString(
                myDevice.key,
                "USER_CLOSE_DONGLE_UPGRADE_CARD_VERSION",
                AppManager.appManager.appContext,
                ""
        )

        // A null otaConfigModel makes each right-hand side null, which never equals a stored
        // string, so all three flags are false.
        val isEarbudsVersionAvailable =
                isUpdateVersionShowedBefore == otaConfigModel?.upgradeModel?.version
        val isCaseVersionAvailable =
                isUpdateCaseVersionShowedBefore == otaConfigModel?.caseUpgradeModel?.version
        val isDongleVersionAvailable =
                isUpdateDongleVersionShowedBefore == otaConfigModel?.dongleModel?.version

        Logger.d(
                TAG,
                "isAvailableCardClosedBoth[$isEarbudsVersionAvailable] mac[${myDevice.key}]: $isUpdateVersionShowedBefore onlineEarbudsVersion: ${otaConfigModel?.upgradeModel?.version}"
        )
        Logger.d(
                TAG,
                "isAvailableCardClosedBoth[$isCaseVersionAvailable] mac[${myDevice.key}]: $isUpdateCaseVersionShowedBefore onlineCaseVersion: ${otaConfigModel?.caseUpgradeModel?.version}"
        )
        Logger.d(
                TAG,
                "isAvailableCardClosedBoth[$isDongleVersionAvailable] mac[${myDevice.key}]: $isDongleVersionAvailable onlineCaseVersion: ${otaConfigModel?.dongleModel?.version}"
        )
        // This expression equals earbuds || (case && dongle). For example, earbuds false, case
        // true and dongle false gives false, while earbuds true alone gives true.
        return (isEarbudsVersionAvailable || isCaseVersionAvailable) && (isEarbudsVersionAvailable || isDongleVersionAvailable)
    }

    /**
     * Check if there is an OTA update model online.
     */
    fun hasOTAUpdate(otaMap: HashMap<String, OtaConfigModel>): Boolean {
        // Returns false when no config passes the pid checks; otherwise the earbuds version from
        // CardHelper is compared with upgradeModel.
        val otaConfigModel = getOtaConfigModel(otaMap)

        if (otaConfigModel == null) {
            Logger.e(TAG, "hasOTAUpdate error: otaConfigModel is null")
            return false
        }

        Logger.d(
                TAG,
                "hasOTAUpdate earbudsVersion: ${CardHelper.getHmData()
                        .earbudsVersion} onlineFwVersion: ${otaConfigModel?.upgradeModel?.version}"
        )
        return isOTAAvailable(
                otaConfigModel.upgradeModel,
                CardHelper.getHmData().earbudsVersion
        )
    }

    fun hasCaseOTAUpdate(otaMap: HashMap<String, OtaConfigModel>): Boolean {
        val otaConfigModel = getOtaConfigModel(otaMap)
        if (otaConfigModel == null) {
            Logger.e(TAG, "hasCaseOTAUpdate error: otaConfigModel is null")
            return false
        }

        // Returns false when the config has no case model. When one exists, its online version is
        // posted to deviceDataModel whether or not an update is available.
        val caseViewModel = otaConfigModel.caseUpgradeModel
        if (caseViewModel == null) {
            return false
        }

        var hasCaseOTA =
                isOTAAvailable(otaConfigModel.caseUpgradeModel, CardHelper.getHmData().caseVersion)
        AppManager.appManager.deviceDataModel.onlineCaseVersion.postValue(caseViewModel.version)
        Logger.d(TAG, "hasOTAUpdate hasCaseOTA: $hasCaseOTA")
        return hasCaseOTA
    }

    fun hasDongleOTAUpdate(otaMap: HashMap<String, OtaConfigModel>): Boolean {
        val otaConfigModel = getOtaConfigModel(otaMap)
        if (otaConfigModel == null) {
            Logger.e(TAG, "hasDongleOTAUpdate error: otaConfigModel is null")
            return false
        }

        // The dongle check follows the same steps as the case check and posts the online dongle
        // version even when no update is found.
        val dongleViewModel = otaConfigModel.dongleModel
        if (dongleViewModel == null) {
            return false
        }

        var hasDongleOTA =
                isOTAAvailable(otaConfigModel.dongleModel, CardHelper.getHmData().dongleVersion)
        AppManager.appManager.deviceDataModel.onlineDongleVersion.postValue(dongleViewModel.version)
        Logger.d(TAG, "hasDongleOTAUpdate hasDongleOTA: $hasDongleOTA")
        return hasDongleOTA
    }

    /**
     * The map is keyed by device pid. The entry is accepted only if its own pid is non-null and
     * equals the device pid ignoring case, so "AB12" matches "ab12".
     */
    private fun getOtaConfigModel(otaMap: HashMap<String, OtaConfigModel>): OtaConfigModel? {
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.e(TAG, "getOtaConfigModel error: myDevice is null")
            return null
        }

        val otaConfigModel = otaMap[myDevice.pid]
        if (otaConfigModel == null) {
            Logger.e(TAG, "getOtaConfigModel error: otaConfigModel is null, $myDevice")
            return null
        }

        if (otaConfigModel.pid == null) {
            Logger.e(TAG, "getOtaConfigModel error: otaConfigModel.pid is null, $otaConfigModel")
            return null
        }

        // A device without a pid skips the pid comparison
        val pid = myDevice.pid
        if (pid != null && pid.lowercase() != otaConfigModel.pid.lowercase()) {
            Logger.e(TAG, "getOtaConfigModel error: pid is not the same")
            return null
        }

        return otaConfigModel
    }

    /**
     * Returns false when either the current version or the upgrade model is missing. Otherwise it
     * applies the optional support gate and then reports an update when isLessThan says current is
     * below the online version.
     */
    private fun isOTAAvailable(
            upgradeViewModel: UpgradeModel?,
            currentFwVersion: String?
    ): Boolean {
        if (currentFwVersion == null) {
            Logger.e(TAG, "isOTAAvailable error: currentFwVersion is null")
            return false
        }

        if (upgradeViewModel == null) {
            Logger.e(TAG, "isOTAAvailable error: upgradeViewModel is null")
            return false
        }

        Logger.d(
                TAG,
                "hasOTAUpdate currentFwVersion: $currentFwVersion ,onlineVersion: ${upgradeViewModel.version}"
        )

        // An empty onlySupportGreaterThan skips the gate. A non-empty one requires
        // isBiggerThan(current, floor), and also isBiggerThan(app version, appVerGreaterThan) when
        // that is non-empty. Failing either returns false before the version comparison.
        if (upgradeViewModel.onlySupportGreaterThan.isNotEmpty()) {
            val fwVerGreaterThenOnlySupport = CardUiUtils.isBiggerThan(
                    currentFwVersion,
                    upgradeViewModel.onlySupportGreaterThan
            )

            val appVerGreaterThan =
                    if (upgradeViewModel.appVerGreaterThan.isNotEmpty()) CardUiUtils.isBiggerThan(
                            CardUiUtils.getAppVersion(AppManager.appManager.appContext),
                            upgradeViewModel.appVerGreaterThan
                    ) else true

            // When both conditions hold, control falls through to the final version comparison.
            if (fwVerGreaterThenOnlySupport && appVerGreaterThan) {

            } else {
                Logger.e(
                        TAG,
                        "hasCaseOTAUpdate error: currentFwVersion($currentFwVersion) <= onlySupportGreaterThan(${upgradeViewModel.onlySupportGreaterThan})"
                )
                return false
            }
        }

        return CardUiUtils.isLessThan(
                currentFwVersion,
                upgradeViewModel.version
        )
    }
}
