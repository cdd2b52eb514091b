/*
 * Loads a table of QSG URLs keyed by product id and looks entries up by pid. init starts an
 * asynchronous OkHttp download of the remote JSON. On a network failure or any parse error, it
 * parses the bundled QSG.json asset instead. Both paths write the shared qsgUrlPrt, which
 * getQsgUrlByPid reads.
 */
package com.ralteto.cardui.json.qsg

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object QSGParse {

    private const val TAG = "QSGParse"
    private var mContext: Context? = null

    const val QsgUrlConfig = "https://storage.vendor.example/Headphones/QSG/QSG.json"

    /**
     * Volatile because the OkHttp callback thread writes it while callers on other threads read
     * it.
     */
    @Volatile
    private var qsgUrlPrt: QsgUrlPrt? = null

    fun init(context: Context) {
        mContext = context
        val url = URL(QsgUrlConfig)
        Logger.d(TAG, "init URL:$url")
        // enqueue returns at once, and the result arrives later on an OkHttp worker thread.
        OkHttpClient().newCall(Request.Builder().get().url(url).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e(TAG, "onFailure e: ${e.localizedMessage}")
                initQSGUrlLocal(context)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A missing body fails here and falls back to the bundled asset
                    val reader = InputStreamReader(response.body?.byteStream())
                    qsgUrlPrt = Gson().fromJson(reader, QsgUrlPrt::class.java)
                    Logger.d(TAG, "onResponse qsgUrlPrt: ${qsgUrlPrt.toString()}")
                } catch (e: Exception) {
                    Logger.e(TAG, "onResponse e: ${e.localizedMessage}")
                    initQSGUrlLocal(context)
                } finally {
                    // Closing in finally releases the response whether parsing succeeded or
                    // failed.
                    response.close()
                }
            }
        })
    }


    private fun initQSGUrlLocal(context: Context) {
        try {
            val open = context.assets.open("QSG.json")
            open.use { inputStream ->
                val reader = InputStreamReader(inputStream)
                qsgUrlPrt = Gson().fromJson(reader, QsgUrlPrt::class.java)
            }
        } catch (e: Exception) {
            // An asset failure is only logged, so qsgUrlPrt keeps its previous value.
            e.printStackTrace()
            Logger.e(TAG, "initQSGUrlLocal, exception: $e")
        }
        Logger.d(TAG, "initQSGUrlLocal qsgUrlPrt: ${qsgUrlPrt} ")
    }

    fun getQsgUrlByPid(pid: String, deviceName: String): String {

        // Reads the field once so the loop sees one table. Until a load finishes, lookups return
        // an empty string.
        val qsgUrlPrt = qsgUrlPrt ?: return ""

        var url = ""
        val size = qsgUrlPrt.qsgUrlPrtInfoList.size
        Logger.d(TAG, "getQsgUrlByPid qsgUrlPrt size : $size")
        qsgUrlPrt?.qsgUrlPrtInfoList?.forEach {
            // The match ignores case, so pid ab12 matches AB12. Later matches overwrite url, so
            // the last one wins, and no match leaves it empty.
            if (it.pid.equals(pid, true)) {
                url = it.qsg.toString()
            }
        }

        Logger.d(TAG, "getQsgUrlByPid pid: $pid, deviceName: $deviceName, url: $url")
        return url
    }

}
