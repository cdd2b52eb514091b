/*
 * Reads a JSON descriptor from a stream into a LegalModel kept in object state, downloads the zip
 * it points to into the JVM temp directory, checks the file's MD5 digest against the descriptor's
 * md5 value, and unpacks it into the given directory. parse must run first, because downloadZip
 * reads the stored model. Download and unzip failures are logged rather than thrown. The unitDebug
 * flag switches the download URL to a loopback test address and sends log output to standard
 * output.
 */
package com.quavorio.legal.parse

import android.content.Context

import com.google.gson.Gson
import com.quavorio.legal.model.LegalModel
import com.quavorio.log.Logger
import com.quavorio.utils.UnzipFiles

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

object LegalParse {
    /**
     * When true, downloads use the loopback test URL and messages go to standard output instead of
     * Logger.
     */
    var unitDebug = false
    private const val LEGAL_URL_TEST = "http://127.0.0.1/lifestyle/legal/legal.zip"
    /**
     * Written by parse and read by downloadZip; it keeps the result of the last parse, which is
     * null if Gson found no JSON content.
     */
    private var legalModel: LegalModel? = null
    private val TAG = LegalParse::class.java.simpleName

    @Throws(IOException::class)
    fun local(context: Context) {
        context.assets.open("product_list.json").close()
    }

    fun parse(inputStream: InputStream, outputDir: String) {
        print("parse inputStream: $inputStream")
        val reader = InputStreamReader(inputStream)
        legalModel = Gson().fromJson(reader, LegalModel::class.java)
        print("parse legalModel : $legalModel")
        if (legalModel != null) {
            val file = downloadZip()
            if (file != null) {
                try {
                    UnzipFiles.upZipFile(file.absolutePath, outputDir)
                } catch (e: Exception) {
                    print("parse upZipFile failed ");
                }
            } else {
                print("parse download failed")
            }
        } else {
            print("parse using local")
        }
    }

    private fun downloadZip(): File? {
        val path = if (unitDebug) LEGAL_URL_TEST else legalModel?.path
        // The temp file is named after the expected digest, so md5 abc gives abc.zip.
        val downloadFileName = "${legalModel?.md5}.zip"
        print("downloadZip file path: $path , downloadFileName: $downloadFileName")
        val file = File(System.getProperty("java.io.tmpdir"), downloadFileName)
        var connection: HttpURLConnection? = null
        try {
            val httpUrl: URL? = URL(path)
            connection = httpUrl?.openConnection() as HttpURLConnection
            // A status other than 200 returns null before any file is written; the finally block
            // still disconnects.
            if (HttpURLConnection.HTTP_OK != connection.responseCode) {
                return null
            }
            connection.connect()
            connection.inputStream.use { inputStream: InputStream ->
                FileOutputStream(file).use { fileOutputStream ->
                    // Copies the response byte by byte into the target file
                    var index = inputStream.read()
                    while (index != -1) {
                        fileOutputStream.write(index)
                        index = inputStream.read()
                    }
                }
            }
            val expectedMd5 = legalModel?.md5
            // Case is ignored and the expected value is trimmed, because md5Of returns lowercase
            // hex; a missing md5 counts as a mismatch.
            if (expectedMd5 == null || !md5Of(file).equals(expectedMd5.trim(), ignoreCase = true)) {
                print("downloadZip md5 mismatch, path: ${file.absolutePath}")
                // The rejected file is removed so it cannot be unzipped later.
                file.delete()
                return null
            }
            print("downloadZip success, path: ${file.absolutePath},parent: ${file.absoluteFile.parent}")
            connection.disconnect()
            return file
        } catch (e: IOException) {
            e.printStackTrace()
            print("downloadZip IO Exception ${e.message}")
        } finally {
            connection?.disconnect()
        }
        return null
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
        // Each byte becomes two lowercase hex digits, so 16 digest bytes give 32 characters, for
        // example 0x0a gives 0a.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /**
     * Writes to standard output when unitDebug is set, otherwise to Logger tagged with this
     * object's class name.
     */
    fun print(msg: String) {
        if (unitDebug) {
            println(msg)
        } else {
            Logger.d(TAG, msg)
        }
    }
}
