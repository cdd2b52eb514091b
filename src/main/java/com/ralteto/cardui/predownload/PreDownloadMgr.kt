/*
 * Checks whether the firmware package for a given OTA device type is already downloaded and
 * verified for the current device, starts a download if it is not, and sends status and completion
 * to keyed listeners. getFirmwareModel builds a FirmwareModel from the OTA config entry for the
 * device's pid. getCurrentOTAFile maps that model to a local file and decides whether the file
 * counts as existing. checkOtaFile then reports success, skips because a download for the same md5
 * is pending, or registers a new DownloadFile and starts it with this object as its callback. The
 * md5-keyed map of DownloadFile objects is the shared state; callbacks from the download report
 * progress, completion and failure.
 */
package com.ralteto.cardui.predownload

import com.quavorio.log.Logger
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.listener.OnDownloadFileListener
import com.ralteto.cardui.listener.OnPreDownloadedListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.FirmwareModel
import com.ralteto.cardui.ui.data.OtaDevTYPE
import com.ralteto.cardui.util.CardUiUtils
import java.io.File

object PreDownloadMgr : OnDownloadFileListener {
    private val TAG = this.javaClass.simpleName
    /**
     * Keyed by caller-chosen strings, so adding under an existing key replaces the earlier
     * listener; HashMap iteration gives no fixed notification order.
     */
    private val listeners = HashMap<String, OnPreDownloadedListener>()

    fun addListener(key: String, onPreDownloadedListener: OnPreDownloadedListener) {
        Logger.d(TAG, "addListener onPreDownloadedListener: $onPreDownloadedListener")
        listeners[key] = onPreDownloadedListener
    }

    fun removeListener(key: String) {
        Logger.d(TAG, "removeListener onOtaDownloadDoneListener: $key")
        listeners.remove(key)
    }

    /**
     * Keyed by firmware md5. An entry whose isSuccess is not true means a download for that md5 is
     * in flight. checkOtaFile adds entries and onDownloadFailed removes them.
     */
    private val map = mutableMapOf<String, DownloadFile>()

    /**
     * Returns null, after emitting a status message, when there is no current device, no OTA
     * config entry for its pid, or no upgrade model for the requested type.
     */
    private fun getFirmwareModel(type: OtaDevTYPE): FirmwareModel? {
        val myDevice = CardUiUtils.getCurrentDevice()
        if (myDevice == null) {
            Logger.e(TAG, "getFirmwareModel error: myDevice is null")
            notifyOnDownloadStatus("getFirmwareModel error: myDevice is null")
            return null
        }
        Logger.d(TAG, "getFirmwareModel $myDevice")
        val firmwareModel = FirmwareModel()
        firmwareModel.otaDevType = type
        val otaConfigModel = OtaConfigParse.getOtaMap()[myDevice.pid]
        if (otaConfigModel == null) {
            Logger.e(TAG, "getFirmwareModel error: otaConfigModel is null")
            notifyOnDownloadStatus("getFirmwareModel error: otaConfigModel is null")
            return null
        }
        // The default upgrade model is used unless the type is CASE or DONGLE, which switch to the
        // case or dongle model; any other type keeps the default.
        var upgradeModel = otaConfigModel.upgradeModel
        if (type == OtaDevTYPE.CASE) {
            upgradeModel = otaConfigModel.caseUpgradeModel
        } else if (type == OtaDevTYPE.DONGLE) {
            upgradeModel = otaConfigModel.dongleModel
        }
        if (upgradeModel == null) {
            Logger.e(TAG, "getFirmwareModel error: upgradeModel is null")
            notifyOnDownloadStatus("getFirmwareModel error: upgradeModel is null")
            return null
        }
        firmwareModel.name = "app"
        firmwareModel.version = upgradeModel.version
        firmwareModel.md5 = upgradeModel.md5
        // The download URL is derived from the upgrade model's bin value through OtaConfigUtil.
        firmwareModel.setmURL(OtaConfigUtil.getOtaConfigUrl(upgradeModel.bin))
        Logger.d(TAG, "getFirmwareModel $firmwareModel")
        return firmwareModel
    }

    /**
     * The file name comes from md5 and fwType under the app's files directory. fileLength is 0
     * when the file is absent, since File.length returns 0 for a missing file.
     */
    fun getCurrentOTAFile(type: OtaDevTYPE): FirmwareModel? {
        val onlineFirmwareModel = getFirmwareModel(type)
        if (onlineFirmwareModel == null) {
            Logger.d(TAG, "getCurrentOTAFile onlineFirmwareModel is null")
            notifyOnDownloadStatus("getCurrentOTAFile onlineFirmwareModel is null")
            return null
        }
        onlineFirmwareModel.otaDevType = type
        val fileName = OtaConfigUtil.getFileName(onlineFirmwareModel.md5, onlineFirmwareModel.fwType)
        val file =
            File("${AppManager.getAppManager().appContext.filesDir?.path}/${OtaConfigUtil.getDIR()}/${fileName}")
        Logger.d(TAG, "getCurrentOTAFile path: ${file.path} file.exists: ${file.exists()}")
        onlineFirmwareModel.file = file
        onlineFirmwareModel.path = file.path
        onlineFirmwareModel.fileLength = file.length()
        // The map lives only in memory, so after a process restart a file left on disk has no
        // entry and is treated as not existing.
        val downloadFile = map[onlineFirmwareModel.md5]
        val downloadSuccess = downloadFile?.isSuccess
        // All four must hold: the file exists, a tracked DownloadFile for this md5 exists, that
        // DownloadFile reports success, and the file's md5 matches. Otherwise both flags are
        // cleared.
        if (file.exists() && downloadSuccess != null && downloadSuccess && CardUiUtils.compareMd5(
                file,
                onlineFirmwareModel.md5
            )
        ) {
            onlineFirmwareModel.isSuccess = true
            onlineFirmwareModel.isExist = true
        } else {
            onlineFirmwareModel.isSuccess = false
            onlineFirmwareModel.isExist = false
        }
        Logger.d(TAG, "getCurrentOTAFile $onlineFirmwareModel")
        return onlineFirmwareModel
    }

    /**
     * Entry point for pre-downloading. It reports success immediately, declines a duplicate
     * download, or starts a new one.
     */
    fun checkOtaFile(type: OtaDevTYPE) {
        Logger.w(TAG, "checkOtaFile start type: $type ....")
        notifyOnDownloadStatus("checkOtaFile ----> $type $this")
        val onlineFirmwareModel = getCurrentOTAFile(type)
        if (onlineFirmwareModel == null) {
            Logger.e(TAG, "checkOtaFile error: onlineFirmwareModel is null")
            notifyOnDownloadStatus("checkOtaFile onlineFirmwareModel($type) is null")
            return
        }
        if (onlineFirmwareModel.isExist) {
            notifyOnDownloadedSuccess(onlineFirmwareModel)
            notifyOnDownloadStatus("$type isExist")
            Logger.d(TAG, "checkOtaFile already downloaded notifyOnDownloadedSuccess $onlineFirmwareModel")
            return
        }
        // A pending entry blocks a restart. An entry that succeeded but whose file failed the
        // checks above falls through, and its map entry is replaced by a new download.
        if (map[onlineFirmwareModel.md5] != null && map[onlineFirmwareModel.md5]?.isSuccess != true) {
            Logger.d(TAG, "checkOtaFile already downloading")
            notifyOnDownloadStatus("checkOtaFile already downloading")
            return
        }
        Logger.w(TAG, "checkOtaFile start download ----> $onlineFirmwareModel")
        val downloadFile = DownloadFile()
        // Registered before start so that a second checkOtaFile for the same md5 sees it as
        // pending.
        map[onlineFirmwareModel.md5] = downloadFile
        // Resets the progress throttle so the new download reports from 0 again.
        mProgress = 0
        notifyOnDownloadStatus("checkOtaFile downloadOtaFile.start")
        downloadFile.start(this, onlineFirmwareModel)
    }

    private fun notifyOnDownloadedSuccess(onlineFirmwareModel: FirmwareModel) {
        val iterator: Iterator<Map.Entry<String, OnPreDownloadedListener>> =
            listeners.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            Logger.d(TAG, "notifyOnDownloadedSuccess listener: $next $onlineFirmwareModel")
            next.value.onOtaDownloadDone(true, onlineFirmwareModel)
        }
    }

    private fun notifyOnDownloadStatus(status: String) {
        val iterator: Iterator<Map.Entry<String, OnPreDownloadedListener>> =
            listeners.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            Logger.d(TAG, "notifyOnDownloadStatus listener: $next $status")
            next.value.onDownloadStatus(status)
        }
    }

    /**
     * Forwards completion with true to every listener; the md5 map is left unchanged here.
     */
    override fun onDownloadedFirmware(mFirmwareModel: FirmwareModel) {
        Logger.d(TAG, "onDownloadedFirmware: $mFirmwareModel")
        val iterator: Iterator<Map.Entry<String, OnPreDownloadedListener>> =
            listeners.entries.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            Logger.d(TAG, "onDownloadedFirmware listener: $next")
            next.value.onOtaDownloadDone(true, mFirmwareModel)
        }
    }

    override fun onDownloadFailed(md5: String) {
        notifyOnDownloadStatus("onDownloadFailed")
        // Dropping the entry lets the next checkOtaFile for this md5 start a fresh download.
        map.remove(md5)
    }

    override fun onDownloadUiUpdateFail() {
        notifyOnDownloadStatus("onDownloadUiUpdateFail")
    }

    /**
     * Holds the next progress value to report. A status goes out the first time progress reaches
     * each of 0, 10, …, 90. After that it stays at 100 until the next download start resets it to 0.
     */
    private var mProgress = 0
    override fun onDownloadProgress(progress: Int, esTime: Float, type: OtaDevTYPE) {
        if (mProgress < 100 && progress >= mProgress) {
            notifyOnDownloadStatus("onDownloadProgress. progress: $progress $type")
            // Rounds down to the tens and adds ten: progress 37 gives 40, so 38 and 39 are silent.
            // Progress 95 gives min(100, 100) = 100, which stops further reports.
            mProgress = minOf(progress / 10 * 10 + 10, 100)
        }
    }

    /**
     * Version callbacks are ignored here.
     */
    override fun onDownloadVersion(liveVersion: String?, title: String?) {
    }

}
