/*
 * Downloads a firmware file from the model's URL into filesDir/bin, computing its MD5 while
 * streaming and reporting progress and the result to a listener. start resets the counters on a
 * new thread and calls startDownload. startDownload enqueues an OkHttp call, then blocks that
 * thread in waitResponse until a callback calls notifyResponseDone. Counters, flags and the model
 * are shared between that thread and OkHttp's callback thread. Only responseDone is guarded by
 * lock.
 */
package com.ralteto.cardui.predownload

import com.quavorio.log.Logger
import com.ralteto.cardui.config.OtaConfigUtil
import com.ralteto.cardui.listener.OnDownloadFileListener
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.FirmwareModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadFile {
    /**
     * This is the monitor for the wait/notify handshake between the start thread and the OkHttp
     * callback.
     */
    private val lock = Object()

    private val TAG = "DownloadFile"
    private var DIR="bin"

    private lateinit var firmwareModel: FirmwareModel
    var isSuccess: Boolean = false
    private var firmwareFileTotalLen: Long = 0
    private var currReadFileLen: Long = 0
    private lateinit var listenter: OnDownloadFileListener
    /**
     * Time of the first progress update; remaining-time estimates are measured from it, and 0
     * means none yet.
     */
    private var preTime: Long = 0
    private var downloadError = false
    private var responseDone = false

    private var liveVersion = ""

    /**
     * Throws if read before start's thread has assigned firmwareModel.
     */
    val currentFirmwareModel: FirmwareModel
        get() = firmwareModel

    fun start(listener: OnDownloadFileListener, mFirmwareModel: FirmwareModel) {
        Logger.i(TAG, "start")
        Thread {
            Logger.i(TAG, "start FirmwareModel: $mFirmwareModel")
            this.listenter = listener
            this.firmwareModel = mFirmwareModel
            // Resetting these lets one instance be reused for a later download.
            firmwareFileTotalLen = 0L
            currReadFileLen = 0L
            preTime = 0L
            downloadError = false
            try {

                val file = File(AppManager.getAppManager().appContext.filesDir, DIR)


                if (!file.exists()) {
                    file.mkdirs()
                }
                Logger.i(TAG, "start serverFirmwareModel: $firmwareModel")
                liveVersion = firmwareModel.version
                isSuccess = false
                startDownload(file)
                Logger.i(TAG, "start over")
            } catch (e: Exception) {
                Logger.e(TAG, "start Exception:" + e.localizedMessage)
            }

            Logger.i(TAG, "start end")
        }.start()
    }

    /**
     * Example: with a total of 10000 bytes and a first chunk of 1024, leftTime stays 1 and percent
     * is 10, then preTime is set. Later, with 0.5 minutes spent and 5024 bytes read, leftTime =
     * (10000 − 5024) × 0.5/5024 ≈ 0.495 minutes.
     */
    private fun onProgressUpdate(vararg values: Int) {
        listenter!!.onDownloadVersion(liveVersion, "")
        currReadFileLen += values[0]
        // If the server sends no length, contentLength is −1, and only onDownloadVersion fires.
        if (firmwareFileTotalLen > 0L) {
            var leftTime = 1f
            if (preTime != 0L) {
                // minutes spent since the first progress update
                val spendMinutes = (System.currentTimeMillis() - preTime) / 60000F
                if (spendMinutes > 0) {
                    val averageTime = spendMinutes / currReadFileLen
                    leftTime = firmwareFileTotalLen * averageTime - currReadFileLen * averageTime
                }
            }
            // Long integer division truncates the percentage, so it reaches 100 only when every
            // byte has been read.
            val percent = (currReadFileLen * 100 / firmwareFileTotalLen).toInt()
            Logger.i(TAG, "onDownloadProgress $percent")
            listenter!!.onDownloadProgress(percent, leftTime, firmwareModel.otaDevType)
            if (preTime == 0L) {
                preTime = System.currentTimeMillis()
            }
        }
    }

    private fun startDownload(dir: File) {
        Logger.i(TAG, "startDownload dir: $dir")
        val client = OkHttpClient()
        val url = firmwareModel.getmURL()
        val request = Request.Builder()
            .url(url)
            .method("GET", null)
            .build()

        // Cleared before enqueueing, so a flag left from an earlier run cannot let waitResponse
        // return early.
        responseDone = false
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.i(TAG, "startDownload onFailure IOException: " + e.localizedMessage)
                firmwareModel.success = false
                isSuccess = false
                downloadError = true
                // This wakes the waiting thread before the listener hears of the failure.
                notifyResponseDone()
                listenter!!.onDownloadFailed(firmwareModel.md5)
            }

            override fun onResponse(call: Call, response: Response) {
                if (downloadError == true) {
                    Logger.e(TAG, "startDownload onResponse error")
                    downloadError = false
                    return
                }
                try {
                    val input = response.body!!.byteStream()
                    // The file is named from the expected MD5 and the firmware type, so each
                    // firmware gets its own file.
                    val file = File(dir, OtaConfigUtil.getFileName(firmwareModel.md5, firmwareModel.fwType))
                    val output = FileOutputStream(file)
                    firmwareModel.file = file
                    Logger.i(TAG, "startDownload onResponse path: " + file.path)
                    firmwareModel.path = file.path
                    firmwareModel.fileLength = response.body!!.contentLength()
                    firmwareFileTotalLen = response.body!!.contentLength()
                    Logger.i(TAG, "startDownload onResponse firmwareFileTotalLen: $firmwareFileTotalLen")
                    // Each 1 KB chunk is written, hashed and reported in the same order.
                    val data = ByteArray(1024)
                    var count: Int
                    val digest = MessageDigest.getInstance("MD5")
                    Logger.i(TAG, "startDownload onResponse read")
                    try {
                        while (input.read(data).also { count = it } != -1) {
                            output.write(data, 0, count)
                            digest.update(data, 0, count)
                            onProgressUpdate(count)
                        }
                    } finally {
                        // The stream is closed even if a read fails; the exception then reaches
                        // the outer catch.
                        output.close()
                    }
                    // Each byte becomes two lowercase hex digits, and the comparison ignores case.
                    val actualMd5 = digest.digest().joinToString("") { "%02x".format(it) }
                    if (!actualMd5.equals(firmwareModel.md5, ignoreCase = true)) {
                        Logger.e(TAG, "startDownload onResponse md5 mismatch: $actualMd5")
                        file.delete()
                        firmwareModel.success = false
                        isSuccess = false
                        listenter!!.onDownloadFailed(firmwareModel.md5)
                    } else {
                        firmwareModel.success = true
                        isSuccess = true
                        listenter!!.onDownloadedFirmware(firmwareModel)
                    }
                } catch (e: Exception) {
                    Logger.e(TAG, "startDownload onResponse Exception:" + e.localizedMessage)
                    listenter!!.onDownloadFailed(firmwareModel.md5)
                } finally {
                    response.close()
                }
                // The start thread is released only after the listener has been told the result.
                notifyResponseDone()
            }
        })
        waitResponse()
    }


    fun notifyResponseDone() {
        synchronized(lock) {
            Logger.d(TAG, "notifyResponseDone ")
            responseDone = true
            // Setting the flag under the lock means a wait that starts later still sees it; the
            // loop in waitResponse also absorbs spurious wakeups.
            lock.notify()
        }
    }

    /**
     * On interruption this logs and returns, so startDownload finishes without waiting for the
     * response.
     */
    private fun waitResponse() {
        synchronized(lock) {
            try {
                Logger.d(TAG, "waitResponse ")
                while (!responseDone) lock.wait()
            } catch (e: InterruptedException) {
                Logger.e(TAG, "waitResponse InterruptedException:" + e.localizedMessage)
            }
        }
    }
}
