/*
 * Fetches the OTA config for a product id, works out which of earbud, case and dongle have
 * updates, and starts a pre-download check for each one that does. requestOTAConfig registers this
 * object with PreDownloadMgr and OtaConfigParse. The config response then runs checkDownload,
 * which fills the shared status map. Later PreDownloadMgr calls onOtaDownloadDone, which reads and
 * updates that map, posts LiveData values and tells every registered listener whether an update
 * card should show. checkDownload must run before onOtaDownloadDone, or the map lookups return
 * null and no isDownloaded flag gets set.
 */
package com.ralteto.cardui.json.otaconfig

import com.quavorio.log.Logger
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.listener.OnPreDownloadedListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.mgr.DebugMgr
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.predownload.PreDownloadMgr
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.ui.MyProductViewModel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.CardHelper
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.General2Fragment
import com.ralteto.cardui.ui.fragment.support.DongleAvailableCard
import com.ralteto.cardui.ui.fragment.support.SoftwareCard
import com.ralteto.cardui.util.CardUiUtils

object OtaCheckAvailable : OnPreDownloadedListener, OtaConfigListener {
    private const val TAG = "OtaCheckAvailable"

    /**
     * This is a set, so registering the same listener twice keeps one entry and it gets one
     * callback per event.
     */
    var listeners: MutableSet<OtaCheckAvailableListener> = mutableSetOf()

    enum class Error{
        DEFAULT_ERROR,
        URL_IS_NULL,
        HTTP_CONNECT_ERROR,
        OK_HTTP_ON_RESPONSE_EXCEPTION
    }


    fun registerListener(listener: OtaCheckAvailableListener) {
        listeners.add(listener)
        Logger.d(TAG, "registerListener ${listeners.size}")
    }

    fun unRegisterListener(listener: OtaCheckAvailableListener) {
        listeners.remove(listener)
        Logger.d(TAG, "unRegisterListener ${listeners.size}")
    }

    private fun onAvailable(isAvailable: Boolean) {
        listeners.forEach {
            it.onAvailable(isAvailable)
        }
    }

    private fun onFail(error: Error) {
        listeners.forEach {
            it.onFail(error)
        }
    }


    /**
     * It registers for both callbacks before starting the request, so the response and later
     * download results reach this object.
     */
    fun requestOTAConfig(pid: String) {
        Logger.d(TAG, "requestOTAConfig $this")
        PreDownloadMgr.addListener(TAG, this)
        OtaConfigParse.registerListener(this)
        OtaConfigParse.requestOTAConfig(pid)
    }

    /**
     * OtaConfigParse calls this with the parsed config map; the map goes straight to
     * checkDownload.
     */
    override fun onResponse(otaMap: HashMap<String, OtaConfigModel>) {

        Thread().run {
            checkDownload(otaMap)
        }

    }

    /**
     * Every config failure is reported to listeners as HTTP_CONNECT_ERROR, and the parser's own
     * error value is dropped.
     */
    override fun onFail(error: OtaConfigParse.Error) {
        onFail(Error.HTTP_CONNECT_ERROR)
    }

    /**
     * Holds the update status per device, keyed by OtaDevTYPE ordinal. checkDownload overwrites
     * all three entries on each online check, and onOtaDownloadDone sets their isDownloaded flags.
     */
    private val map: MutableMap<Int, General2Fragment.UpdateStatus> = mutableMapOf()


    // 检测是否需要预下载更新包
    private fun checkDownload(otaMap: HashMap<String, OtaConfigModel>) {

        // In local OTA mode the map is left as it was and no pre-download starts.
        if (DebugMgr.isLocalOTA()) {

            Logger.d(TAG, "onResponse current is localOTA")

        } else {
            Logger.d(TAG, "onResponse isCycleOTA          : ${CardUiUtils.isCycleOTA()}")
            Logger.d(
                TAG,
                "onResponse onlineEarbudsVersion: ${CardHelper.hmData.onlineEarbudsVersion} earbudsVersion: ${CardHelper.hmData.earbudsVersion} "
            )
            Logger.d(
                TAG,
                "onResponse onlineDongleVersion : ${CardHelper.hmData.onlineDongleVersion}  dongleVersion : ${CardHelper.hmData.dongleVersion} "
            )
            Logger.d(
                TAG,
                "onResponse caseVersion         : ${CardHelper.hmData.onlineCaseVersion}    caseVersion   : ${CardHelper.hmData.caseVersion} "
            )


            val hasEarbudOTA = OtaConfigUtil.hasOTAUpdate(otaMap)
            Logger.d(TAG, "onResponse earbudsHasOta: ${hasEarbudOTA}")

            val hasCaseOTA = OtaConfigUtil.hasCaseOTAUpdate(otaMap)
            Logger.d(TAG, "onResponse caseHasOta: ${hasCaseOTA}")

            val hasDongleOTA = OtaConfigUtil.hasDongleOTAUpdate(otaMap)
            Logger.d(TAG, "onResponse hasDongleOTA: $hasDongleOTA ")

            // When this is true, all three devices get hasUpdate false, whatever the per-device
            // checks returned.
            val isClosed = OtaConfigUtil.isAvailableCardClosedBoth(otaMap)
            Logger.d(TAG, "onResponse isClosed: $isClosed ")

            val isDongleConnected = CardHelper.isDongleInConnectedStatus()
            Logger.d(TAG, "onResponse isDongleConnected: $isDongleConnected ")


            // 是否需要更新
            map[OtaDevTYPE.EARBUD.ordinal] =
                General2Fragment.UpdateStatus(hasEarbudOTA && !isClosed, false)
            map[OtaDevTYPE.CASE.ordinal] =
                General2Fragment.UpdateStatus(hasCaseOTA && !isClosed, false)
            // The dongle also needs a live connection. For example, if the config has a dongle
            // update but the dongle is disconnected, hasUpdate is false and isDongleOtaAvailable
            // is posted false below.
            map[OtaDevTYPE.DONGLE.ordinal] =
                General2Fragment.UpdateStatus(hasDongleOTA && !isClosed && isDongleConnected, false)


            // 设置可下载还是更新
            var isAvail = false
            // Each device with an update starts a file check in PreDownloadMgr. A device without
            // one posts false to its LiveData so that its card is hidden. postValue lets this run
            // off the main thread.
            map[OtaDevTYPE.EARBUD.ordinal]?.apply {
                if (hasUpdate) {
                    Logger.d(TAG, "onResponse checkOtaFile EARBUD")
                    PreDownloadMgr.checkOtaFile(OtaDevTYPE.EARBUD)
                    isAvail = true
                } else {
                    AppManager.appManager.deviceDataModel.isAvailable().postValue(false)
                }
            }
            map[OtaDevTYPE.CASE.ordinal]?.apply {
                if (hasUpdate) {
                    Logger.d(TAG, "onResponse checkOtaFile CASE")
                    PreDownloadMgr.checkOtaFile(OtaDevTYPE.CASE)
                    isAvail = true
                } else {
                    AppManager.appManager.deviceDataModel.isCaseOtaAvailable().postValue(false)
                }

            }
            map[OtaDevTYPE.DONGLE.ordinal]?.apply {
                if (hasUpdate) {
                    Logger.d(TAG, "onResponse checkOtaFile DONGLE")
                    PreDownloadMgr.checkOtaFile(OtaDevTYPE.DONGLE)
                    isAvail = true
                } else {
                    AppManager.appManager.deviceDataModel.isDongleOtaAvailable().postValue(false)

                }
            }
            // Listeners are not notified here; they hear only from onOtaDownloadDone or onFail.
            Logger.d(TAG, "onResponse isAvail: $isAvail ")
        }

    }

    /**
     * Download progress is only logged.
     */
    override fun onDownloadStatus(status: String) {
        Logger.i(TAG, "onDownloadStatus $status ")
    }

    /**
     * Runs once per finished firmware download and reports false when no update is available.
     */
    override fun onOtaDownloadDone(isAvailable: Boolean, mFirmwareModel: FirmwareModel) {
        Logger.d(TAG, "onOtaDownloadDone ${mFirmwareModel.otaDevType} isAvailable: $isAvailable")
        if (!isAvailable) {
            Logger.w(TAG, "onOtaDownloadDone No update available isAvailable false")
            onAvailable(false)
            return
        }

        val selectedMyDevice: MyDevice? = AppManager.appManager.deviceDataModel.myDevice.value
        // If no device is selected in the model, this check is skipped and processing continues.
        if (selectedMyDevice != null && selectedMyDevice.key != MyProductActivity.userSelectedMyDevice.key) {
            Logger.w(TAG, "onOtaDownloadDone not connected device")
            onAvailable(false)
            return
        }

        // This stays false unless a branch picks a card type. A CASE download matches no branch,
        // so listeners get false.
        var isAvail = false

        // 如果下载成功的是EARBUD
        if (mFirmwareModel.otaDevType == OtaDevTYPE.EARBUD && SoftwareCard.hasUpdate()) {
            Logger.d(TAG, "onOtaDownloadDone: EARBUD - show Earbuds")
            AppManager.appManager.deviceDataModel.isAvailable().postValue(true)
            // Records the earbud package so a later dongle result can see both.
            map[OtaDevTYPE.EARBUD.ordinal]?.isDownloaded = true

            // The dongle card takes priority: it shows if the dongle package is already
            // downloaded, the dongle is connected and it still needs an update. The earbud card
            // shows only when the connected dongle reports both versions and needs no update. If
            // the dongle is disconnected, neither branch matches, so listeners get false even
            // though isAvailable was posted true.
            if (map[OtaDevTYPE.DONGLE.ordinal]?.isDownloaded == true
                && CardHelper.isDongleInConnectedStatus()
                && DongleAvailableCard.hasUpdate()
            ) {
                Logger.d(TAG, "onOtaDownloadDone: EARBUD - show DONGLE available")
                MyProductViewModel.card_updateAvailableOtaType.postValue(OtaDevTYPE.DONGLE)
                isAvail = true
            } else if (CardHelper.isDongleInConnectedStatus()
                && CardHelper.onlineDongleVersion.isNotEmpty()
                && CardHelper.dongleVersion.isNotEmpty()
                && !CardHelper.isDongleHasUpdate()
            ) {
                Logger.d(TAG, "onOtaDownloadDone: EARBUD - show EARBUD available")
                MyProductViewModel.card_updateAvailableOtaType.postValue(OtaDevTYPE.EARBUD)
                isAvail = true
            }

        } else if (mFirmwareModel.otaDevType == OtaDevTYPE.DONGLE) {
            if (DongleAvailableCard.hasUpdate()) {
                Logger.d(TAG, "onOtaDownloadDone: DONGLE ")
                AppManager.appManager.deviceDataModel.isDongleOtaAvailable().postValue(true)
                // Setting this lets a later earbud completion pick the dongle card in the check
                // above.
                map[OtaDevTYPE.DONGLE.ordinal]?.isDownloaded = true

                if (CardHelper.isDongleInConnectedStatus()) {
                    if (DongleAvailableCard.hasUpdate()) {
                        Logger.d(TAG, "onOtaDownloadDone: DONGLE - show DONGLE available")
                        MyProductViewModel.card_updateAvailableOtaType.postValue(OtaDevTYPE.DONGLE)
                        isAvail = true
                    }
                }
            }
        }

        // Listeners get the outcome of this single download only.
        onAvailable(isAvail)

    }
}
