/*
 * Keeps local copies of legal texts current: on a background thread it fetches an XML release
 * list, compares each entry's dotted version with the one saved in shared preferences or the
 * bundled default, and downloads newer files into app storage. The result is kept as a status
 * stored under "update_status". isNewVersionAvailable and setNewVersionViewed read and change that
 * status so the UI can ask the user to review. getFileContent serves the downloaded copy and falls
 * back to the bundled asset. The in-memory state and the oneUpdate flag are shared between init's
 * thread and the other calls.
 */
package com.quavorio.legal

import android.content.Context
import com.quavorio.legal.CommonLibLegalConfig.Source
import com.quavorio.log.Logger
import com.quavorio.utils.SharePreferenceHelper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.StringTokenizer
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

object CommonLibLegalManager {

    private val TAG = CommonLibLegalManager::class.java.simpleName
    private const val XML_TAG_RELEASE = "Release"

    /**
     * Mirrors the stored "update_status"; init loads it from preferences before checking online
     * data.
     */
    private var state = State.INIT
    /**
     * Set by updateAndSave when any entry is newer; read and cleared at the end of each init pass.
     */
    private var oneUpdate = false

    /**
     * Keyed by the release name from the XML. Index 0 is the baseline version used when no version
     * is saved; index 1 is the file name for both the downloaded copy in filesDir and the bundled
     * asset. "OpenSource" has an empty version, so checkUpdate treats its baseline as 0.0.0.
     */
    private val mapDefault: Map<String, Array<String>> = mapOf(
        "EULA_JBLHeadphone" to arrayOf("2.0.1", "eula_en.txt"),
        "EULA_JBLHeadphone_CN" to arrayOf("3.0.1", "eula_cn.txt"),
        "EULA_HKHeadphone" to arrayOf("2.0.1", "EULA_HKHeadphone_Android.txt"),
        "EULA_JBLConnect" to arrayOf("2.0.1", "eula_en.txt"),
        "EULA_AKGHeadphone" to arrayOf("2.0.1", "EULA_AKGHeadphone_Android.txt"),
        "EULA_HKController" to arrayOf("2.0.1", "EULA_HKController_Android.txt"),
        "EULA_MusicLife" to arrayOf("2.0.1", "EULA_MusicLife_Android.txt"),
        "PrivacyPolicy" to arrayOf("2.0.1", "privacy_en.txt"),
        "PrivacyPolicy_CN" to arrayOf("3.0.1", "privacy_cn.txt"),
        "OpenSource" to arrayOf("", "OpenSource.txt")
    )

    /**
     * Ordinals are persisted, so reordering these entries changes the meaning of stored values.
     */
    enum class State {
        INIT, INIT_TO_UPDATE, HAS_UPDATE, UPDATED
    }

    fun init(context: Context, source: Source) {
        Thread {
            val i = SharePreferenceHelper.getInt(
                context, "update_status",
                State.INIT.ordinal
            )
            // Any stored value other than the first three ordinals, including an unknown one,
            // becomes UPDATED.
            state = when (i) {
                State.INIT.ordinal -> State.INIT
                State.INIT_TO_UPDATE.ordinal -> State.INIT_TO_UPDATE
                State.HAS_UPDATE.ordinal -> State.HAS_UPDATE
                else -> State.UPDATED
            }

            @Suppress("SpellCheckingInspection")
            val dataList = getOnLineData(CommonLibLegalConfig.LEGAL_URL)
            @Suppress("KotlinConstantConditions")
            if (dataList != null) {
                for (data in dataList) {
                    // Entries whose name maps to a product source are skipped unless it matches
                    // the caller's source; DEFAULT entries, such as PrivacyPolicy, are processed
                    // for every caller.
                    if (data.source != Source.DEFAULT && source != data.source) continue
                    updateAndSave(context, data)
                }
                // A first-run state of INIT becomes INIT_TO_UPDATE, any other becomes HAS_UPDATE;
                // this changes only memory, since updateAndSave already wrote the stored status.
                if (oneUpdate) {
                    state =
                        if (state == State.INIT)
                            State.INIT_TO_UPDATE
                        else
                            State.HAS_UPDATE
                } else {
                    state = State.UPDATED
                    SharePreferenceHelper.setInt(
                        context, "update_status", State.UPDATED.ordinal
                    )
                }
                oneUpdate = false
            } else {
                Logger.e(TAG, "init error, network not ready or parse error")
            }
        }.start()
    }

    /**
     * Check if there is a legal version the user hasn't viewed yet
     * @param context context
     * @return true if the legal files were never checked or a new version is not viewed
     */
    fun isNewVersionAvailable(context: Context): Boolean {
        val isUpdate = SharePreferenceHelper.getInt(
            context, "update_status", State.INIT.ordinal
        )
        Logger.d(TAG, "isUpdate: $isUpdate, state: $state")
        // The promotion is stored, but the value returned below still uses isUpdate as read before
        // it.
        if (isUpdate == State.INIT_TO_UPDATE.ordinal) {
            // if result is INIT_TO_UPDATE, change it to HAS_UPDATE
            state = State.HAS_UPDATE
            SharePreferenceHelper.setInt(context, "update_status", state.ordinal)
        }
        val legalChecked = SharePreferenceHelper.getBoolean(context, "is_legal_checked", false)
        // Until setNewVersionViewed has run once, this reports true whatever the status is.
        if (!legalChecked)
            return true
        // Any status except UPDATED, including INIT, counts as unviewed.
        return isUpdate != State.UPDATED.ordinal
    }

    /**
     * Set the new version is viewed by user
     */
    fun setNewVersionViewed(context: Context) {
        Logger.d(TAG, "setUpdated")
        // set the legal checked is true. It means the user has viewed legal files
        SharePreferenceHelper.setBoolean(context, "is_legal_checked", true)
        // While the in-memory state is INIT_TO_UPDATE, only the checked flag is stored; the status
        // becomes UPDATED once isNewVersionAvailable has moved the state to HAS_UPDATE or after a
        // later init.
        if (state != State.INIT_TO_UPDATE) {
            // set the new version is viewed by user
            SharePreferenceHelper.setInt(
                context, "update_status", State.UPDATED.ordinal
            )
            Logger.d(TAG, "setUpdated $state")
        }
    }

    /**
     * Get the content of the file
     * @param type The type of the file, e.g. PrivacyPolicy, EULA_JBLConnect, etc
     */
    fun getFileContent(context: Context, type: String): String {
        val default = mapDefault[type]
        // Unknown types give an empty string instead of failing.
        if (default == null) {
            Logger.e(TAG, "getFileContent error, this tag is not exist")
            return ""
        }
        // openFileInput throws when nothing was downloaded yet, which yields null and the asset
        // fallback below.
        val content = try {
            val inputStream = context.openFileInput(default[1])
            readFile(inputStream)
        } catch (e: Exception) {
            Logger.e(TAG, "e: ${e.message}")
            null
        }

        return if (content == null) {
            Logger.d(TAG, "getFileContent using local asset file: ${default[1]}")
            // Failures opening the asset are not caught here and reach the caller.
            val inputStream = context.assets.open(default[1])
            readFile(inputStream)
        } else {
            Logger.d(TAG, "getFileContent using local updated file: ${default[1]}")
            content
        }
    }

    private fun readFile(inputStream: InputStream): String {
        // Copies in 1 KB chunks; toString decodes with the platform default charset.
        val out = ByteArrayOutputStream()
        val bytes = ByteArray(1024)
        var i = inputStream.read(bytes)
        while (i != -1) {
            out.write(bytes, 0, i)
            i = inputStream.read(bytes)
        }
        out.close()
        inputStream.close()
        return out.toString()
    }

    /**
     * Returns the parsed entries, or an empty list when there are no Release tags, and null on any
     * connection or parse error.
     */
    private fun getOnLineData(url: String): List<CommonLibLegalData>? {
        val list = mutableListOf<CommonLibLegalData>()
        try {
            val urlConnect = URL(url)
            Logger.d(TAG, "parseXml URL: $urlConnect")
            val conn = urlConnect.openConnection() as HttpURLConnection
            conn.connectTimeout = 10000
            conn.connect()

            try {
                val factory =
                    XmlPullParserFactory.newInstance()
                val parser = factory.newPullParser()
                // A null encoding lets the parser detect it from the stream.
                parser.setInput(conn.inputStream, null)

                var eventType = parser.eventType
                val sb = StringBuilder()
                var tempData: CommonLibLegalData? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Each start tag makes a new entry and clears the text buffer, so only text
                    // after the last start tag before the closing Release becomes the URL.
                    // Attributes are read by position, so the feed must list name, version and md5
                    // in that order.
                    if (eventType == XmlPullParser.START_TAG) {
                        tempData = CommonLibLegalData()
                        if (parser.name.equals(XML_TAG_RELEASE, ignoreCase = true)) {
                            tempData.tagOnlineName = parser.getAttributeValue(0)
                            tempData.source = getSource(tempData.tagOnlineName)
                            tempData.tagOnlineVersion = parser.getAttributeValue(1)
                            tempData.tagOnlineMd5 = parser.getAttributeValue(2)

                            Logger.d(
                                TAG,
                                "parseXml tagOnlineName: ${tempData.tagOnlineName}, " +
                                        "fileVersion: ${tempData.tagOnlineVersion}," +
                                        "md5: ${tempData.tagOnlineMd5}"
                            )
                        }
                        sb.setLength(0)
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // The opening tag matches ignoring case, but the closing tag must be
                        // exactly "Release".
                        if (parser.name == XML_TAG_RELEASE) {
                            tempData?.let {
                                it.tagOnlineUrl = sb.toString()
                                Logger.d(TAG, "parseXml tagOnlineUrl: ${it.tagOnlineUrl}")
                                list.add(it)
                            }
                        }
                    } else if (eventType == XmlPullParser.TEXT) {
                        // Characters up to and including space are trimmed from each text
                        // fragment; fragments are joined with no separator.
                        sb.append(parser.text.trim { it <= ' ' })
                    }
                    eventType = parser.next()
                }
                Logger.d(TAG, "parseXml listSize: ${list.size}")
                return list
            } catch (e: Exception) {
                e.printStackTrace()
                Logger.e(TAG, "parseXml exception: ${e.message}")
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.e(TAG, "parseXml IOException: ${e.message}")
        }
        return null
    }

    /**
     * Names not listed, such as PrivacyPolicy, OpenSource or the _CN variants, map to DEFAULT and
     * are shared by all sources.
     */
    private fun getSource(name: String) = when (name) {
        "EULA_JBLConnect" -> Source.SRC_JBL_CONNECT
        "EULA_HKController" -> Source.SRC_HK_CONTROLLER
        "EULA_JBLHeadphone" -> Source.SRC_JBL_HEADPHONE
        "EULA_AKGHeadphone" -> Source.SRC_AKG_HEADPHONE
        "EULA_HKHeadphone" -> Source.SRC_HK_HEADPHONE
        "EULA_MusicLife" -> Source.SRC_MUSIC_LIFE
        else -> Source.DEFAULT
    }

    private fun updateAndSave(context: Context, item: CommonLibLegalData) {
        val default = mapDefault[item.tagOnlineName]
        Logger.d(TAG, "updateAndSave tagOnlineName: ${item.tagOnlineName}")
        if (default == null) {
            Logger.e(TAG, "updateAndSave error, this tag is not exist")
            return
        }
        // With no saved version, the bundled baseline is used. Example: PrivacyPolicy live "2.1.0"
        // against baseline "2.0.1" counts as an update.
        val savedEulaVersion = SharePreferenceHelper.getString(
            context, item.tagOnlineName, default[0]
        )
        val hasUpdate = checkUpdate(item.tagOnlineVersion, savedEulaVersion)
        Logger.d(TAG, "updateAndSave EULA hasUpdate: $hasUpdate " +
                "savedEulaVersion: $savedEulaVersion, " +
                "defaultVersion: ${default[0]}," +
                "defaultFile: ${default[1]}"
        )
        if (hasUpdate) {
            // The flag and status are set before the download, so they hold even if saving fails.
            oneUpdate = true // update the flag to true
            // Only UPDATED is raised to HAS_UPDATE; any other current state is written back
            // unchanged.
            SharePreferenceHelper.setInt(
                context,
                "update_status",
                (if (state == State.UPDATED) State.HAS_UPDATE else state).ordinal
            )
            Logger.d(TAG, "updateAndSave setUpdate: 1")
            // Downloads into a .tmp file and renames it, so a partial download never stands in for
            // the target.
            val target = File(context.filesDir.path + File.separator + default[1])
            val temp = File(context.filesDir.path + File.separator + default[1] + ".tmp")
            temp.delete()
            saveFile(item.tagOnlineUrl, temp.path)
            // The new version is stored only after the rename, so a failed download is retried on
            // the next init.
            if (temp.exists() && temp.renameTo(target)) {
                SharePreferenceHelper.setString(context, item.tagOnlineName, item.tagOnlineVersion)
            }
        }
    }

    /**
     * Compares up to three numeric parts and fills missing ones with "0". Example: "2.1" against
     * "2.0.1" gives [2,1,0] vs [2,0,1], and 1 > 0 returns true. Equal versions return false.
     */
    private fun checkUpdate(liveVersion: String, currentVersion: String): Boolean {
        val live = arrayOf("0", "0", "0")
        val saved = arrayOf("0", "0", "0")
        var index = 0
        val t1 = StringTokenizer(liveVersion, ".")
        while (t1.hasMoreTokens()) {
            live[index] = t1.nextToken()
            index++
        }
        index = 0
        val t2 = StringTokenizer(currentVersion, ".")
        while (t2.hasMoreTokens()) {
            saved[index] = t2.nextToken()
            index++
        }
        try {
            if (live[0].toInt() > saved[0].toInt()) {
                return true
            } else if (live[0].toInt() == saved[0].toInt()) {
                if (live[1].toInt() > saved[1].toInt()) {
                    return true
                } else if (live[1].toInt() == saved[1].toInt()) {
                    if (live[2].toInt() > saved[2].toInt()) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "checkUpdate Exception ${e.message}")
        }
        return false
    }

    private fun saveFile(sUrl: String?, strFile: String) {
        Logger.d(TAG, "saveFile url: $sUrl , file: $strFile")
        val file = File(strFile)
        var conn: HttpURLConnection? = null
        try {
            val url = URL(sUrl)
            conn = url.openConnection() as HttpURLConnection
            // Reading the response code sends the request; on any status other than 200 no file is
            // written.
            val responseCode = conn.responseCode
            if (HttpURLConnection.HTTP_OK == responseCode) {
                conn.connect()
                conn.inputStream.use { inputStream ->
                    FileOutputStream(file).use { fo ->
                        var oneByte = inputStream.read()
                        // Copies the body one byte at a time into the target file.
                        while (oneByte != -1) {
                            fo.write(oneByte)
                            oneByte = inputStream.read()
                        }
                    }
                }
                Logger.d(TAG, "saveFile success")
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Logger.e(TAG, "saveFile IO Exception ${e.message}")
            file.delete()
        } finally {
            if (conn != null) {
                conn.disconnect()
            }
        }
    }
}
