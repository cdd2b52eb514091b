package com.quavorio.legallib

import android.content.Context
import com.google.gson.Gson
import com.quavorio.legal.CommonLibLegalConfig
import com.quavorio.legal.CommonLibLegalManager
import com.quavorio.log.Logger
import com.quavorio.utils.SharePreferenceHelper
import com.quavorio.utils.UnzipFiles
import java.io.File
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.Locale

/**
 * The app's legal texts (EULA, privacy policy) and whether the user has accepted the version in
 * use. init reads the legal JSON (LegalModel: version, md5, file) at the given address; a newer
 * version is downloaded as a zip, checked against its MD5 and unpacked into the app's files
 * folder, where CommonLibLegalManager reads updated files before its bundled assets. A version the
 * user has not accepted makes isNewVersionAvailable true until setNewVersionViewed records the
 * acceptance.
 */
object LegalManager {

    private val TAG = LegalManager::class.java.simpleName

    private var defaultVersion = ""

    /**
     * @param url address of the legal JSON
     * @param version version of the legal texts shipped with the app
     */
    fun init(context: Context, url: String, version: String) {
        val appContext = context.applicationContext ?: context
        defaultVersion = version
        Thread { update(appContext, url) }.start()
    }

    /**
     * @return true when the user has not accepted the legal version in use
     */
    fun isNewVersionAvailable(context: Context): Boolean {
        val current = currentVersion(context)
        val accepted = SharePreferenceHelper.getString(context, LegalConfig.KEY_ACCEPTED_VERSION, "")
        Logger.d(TAG, "isNewVersionAvailable current: $current, accepted: $accepted")
        return accepted != current
    }

    /**
     * Records that the user has viewed and accepted the legal version in use.
     */
    fun setNewVersionViewed(context: Context) {
        val current = currentVersion(context)
        Logger.d(TAG, "setNewVersionViewed $current")
        SharePreferenceHelper.setString(context, LegalConfig.KEY_ACCEPTED_VERSION, current)
        CommonLibLegalManager.setNewVersionViewed(context)
    }

    /**
     * The text of one legal document in the locale's language: a downloaded file named
     * eula_<language>.txt or privacy_<language>.txt ("cn" for Chinese) when there is one newer than the bundled texts, else the
     * English or Chinese text CommonLibLegalManager holds; the bundled one when no newer download is in use.
     */
    fun getLegalFileContent(context: Context, type: LegalConfig.Type, locale: Locale): String {
        val chinese = locale.language == Locale.CHINESE.language
        val language = if (chinese) "cn" else locale.language
        val prefix = if (type == LegalConfig.Type.EULA) "eula" else "privacy"
        val updated = File(context.filesDir, "${prefix}_$language.txt")
        if (currentVersion(context) == defaultVersion) {
            // Files of an older download, which CommonLibLegalManager would read first, don't count.
            return context.assets.open("${prefix}_${if (chinese) "cn" else "en"}.txt").bufferedReader().use { it.readText() }
        }
        if (updated.isFile) {
            Logger.d(TAG, "getLegalFileContent using updated file: ${updated.name}")
            return updated.readText()
        }
        val commonType = when (type) {
            LegalConfig.Type.EULA ->
                if (chinese) CommonLibLegalConfig.TYPE_JBL_HP_EULA_CN else CommonLibLegalConfig.TYPE_JBL_HP_EULA
            LegalConfig.Type.PRIVACY ->
                if (chinese) CommonLibLegalConfig.TYPE_PRIVACY_POLICY_CN else CommonLibLegalConfig.TYPE_PRIVACY_POLICY
        }
        return CommonLibLegalManager.getFileContent(context, commonType)
    }

    private fun currentVersion(context: Context): String =
        (SharePreferenceHelper.getString(context, LegalConfig.KEY_LEGAL_VERSION, defaultVersion) ?: defaultVersion)
            .let { if (isNewer(it, defaultVersion)) it else defaultVersion }

    private fun update(context: Context, url: String) {
        try {
            val model = download(url) { input ->
                Gson().fromJson(InputStreamReader(input), LegalModel::class.java)
            }
            val online = model?.version
            val current = currentVersion(context)
            Logger.d(TAG, "update online: $online, current: $current")
            if (model == null || online == null || !isNewer(online, current)) {
                return
            }
            val fileUrl = model.file ?: return
            val zip = File(context.cacheDir, "legal_$online.zip")
            download(fileUrl) { input -> FileOutputStream(zip).use { input.copyTo(it) } } ?: return
            val md5 = model.md5
            if (md5 != null && !md5Of(zip).equals(md5.trim(), ignoreCase = true)) {
                Logger.e(TAG, "update md5 mismatch for $fileUrl")
                zip.delete()
                return
            }
            UnzipFiles.upZipFile(zip.absolutePath, context.filesDir.absolutePath)
            zip.delete()
            SharePreferenceHelper.setString(context, LegalConfig.KEY_LEGAL_VERSION, online)
            Logger.d(TAG, "update to legal version $online done")
        } catch (e: Exception) {
            Logger.e(TAG, "update failed: ${e.message}")
        }
    }

    private fun <T> download(url: String, read: (java.io.InputStream) -> T): T? {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 10000
        conn.readTimeout = 10000
        try {
            if (conn.responseCode != HttpURLConnection.HTTP_OK) {
                Logger.e(TAG, "download $url: HTTP ${conn.responseCode}")
                return null
            }
            return conn.inputStream.use(read)
        } finally {
            conn.disconnect()
        }
    }

    /** Compares dotted versions number by number; a missing part counts as 0. */
    private fun isNewer(online: String, current: String): Boolean {
        val a = online.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = current.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    private fun md5Of(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
