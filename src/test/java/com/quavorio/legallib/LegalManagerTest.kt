/*
 * Tests LegalManager's legal texts: init takes the descriptor URL and the app's shipped text
 * version, and getLegalFileContent returns the text for each type and locale, either from the
 * app's assets or from a downloaded zip. serve writes a descriptor and a zip under a temp folder
 * laid out by the host and path of that URL, then restarts LocalServer on it. initAndWait joins
 * the threads that init starts, so the asserts see the finished download. The accepted version in
 * SharePreferenceHelper is the shared state: acceptedEarlier seeds it, setNewVersionViewed records
 * it, and isNewVersionAvailable compares against it.
 */
package com.quavorio.legallib

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.quavorio.utils.SharePreferenceHelper
import java.io.File
import java.io.FileOutputStream
import java.security.MessageDigest
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalManagerTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        // Stops the server after each test, so a test that never starts one (or stops it) gets no
        // answer.
        LocalServer.stop()
    }

    @Test
    fun firstRunShowsShippedTextsAndRecordsAcceptance() {
        LocalServer.start()
        // No accepted version is stored in this test, so the shipped 4.0.0 texts count as new.
        initAndWait("4.0.0")

        assertTrue(LegalManager.isNewVersionAvailable(context))
        assertEquals(asset("eula_en.txt"), LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.ENGLISH))
        // Locale.CHINA is answered with the asset whose name ends in cn.
        assertEquals(asset("eula_cn.txt"), LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.CHINA))
        // no German text is shipped: English is shown
        assertEquals(asset("privacy_en.txt"), LegalManager.getLegalFileContent(context, LegalConfig.Type.PRIVACY, Locale.GERMAN))

        // Recording the shown version as accepted turns the new-version flag off.
        LegalManager.setNewVersionViewed(context)
        assertFalse(LegalManager.isNewVersionAvailable(context))
    }

    @Test
    fun newerServedVersionIsDownloadedShownAndAskedAgain() {
        // The stored acceptance equals the shipped version, so only the served 4.1.0 can make a
        // new version available.
        acceptedEarlier("4.0.0")
        val zip = legalZip(mapOf("eula_en.txt" to "EULA 4.1", "eula_fr.txt" to "CLUF 4.1"))
        // The md5 is computed from the same zip bytes that serve copies, so the download's digest
        // check passes.
        serve("4.1.0", md5(zip.readBytes()), zip)

        initAndWait("4.0.0")

        assertTrue(LegalManager.isNewVersionAvailable(context))
        // French now comes from the downloaded zip's eula_fr.txt entry.
        assertEquals("CLUF 4.1", LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.FRENCH))
        assertEquals("EULA 4.1", LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.ENGLISH))
        LegalManager.setNewVersionViewed(context)
        assertFalse(LegalManager.isNewVersionAvailable(context))
    }

    @Test
    fun appUpdateWithNewerTextsShowsThemAndAsksAgain() {
        acceptedEarlier("4.0.0")
        val zip = legalZip(mapOf("eula_en.txt" to "EULA 4.1"))
        serve("4.1.0", md5(zip.readBytes()), zip)
        initAndWait("4.0.0")
        LegalManager.setNewVersionViewed(context)

        // the app is updated and ships texts 5.0.0; the server still serves 4.1.0
        initAndWait("5.0.0")
        // The shipped 5.0.0 is newer than the viewed 4.1.0, so the user is asked again and the
        // shipped English text replaces the downloaded one.
        assertTrue(LegalManager.isNewVersionAvailable(context))
        assertEquals(asset("eula_en.txt"), LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.ENGLISH))
    }

    @Test
    fun badDownloadsAndServerDownKeepTheAcceptedVersion() {
        acceptedEarlier("4.0.0")
        val zip = legalZip(mapOf("eula_fr.txt" to "CLUF 4.1"))
        // A fixed md5 string is served here in place of md5(zip), and the test expects the
        // download not to be taken: nothing new and the accepted texts kept.
        serve("4.1.0", "00000000000000000000000000000000", zip)
        initAndWait("4.0.0")
        assertFalse(LegalManager.isNewVersionAvailable(context))
        // French is answered with the shipped English text, since the zip's French entry was not
        // taken.
        assertEquals(asset("eula_en.txt"), LegalManager.getLegalFileContent(context, LegalConfig.Type.EULA, Locale.FRENCH))

        // A correct digest with a served version older than the accepted 4.0.0 is not offered
        // either.
        serve("3.9.0", md5(zip.readBytes()), zip)
        initAndWait("4.0.0")
        assertFalse(LegalManager.isNewVersionAvailable(context))

        // With no server, init keeps the accepted version and reports nothing new.
        LocalServer.stop()
        initAndWait("4.0.0")
        assertFalse(LegalManager.isNewVersionAvailable(context))
    }

    private fun acceptedEarlier(version: String) {
        // Seeds the accepted version under LegalConfig.KEY_ACCEPTED_VERSION, so the test starts
        // after an earlier acceptance.
        SharePreferenceHelper.setString(context, LegalConfig.KEY_ACCEPTED_VERSION, version)
    }

    private fun initAndWait(version: String) {
        // The threads alive before init are subtracted from those alive after it, and each new one
        // is joined for at most 15 s, so the download and unpacking have ended before any assert.
        val before = Thread.getAllStackTraces().keys
        LegalManager.init(context, URL, version)
        (Thread.getAllStackTraces().keys - before).forEach { it.join(15000) }
    }

    private fun serve(version: String, md5: String, zip: File) {
        // The folder mirrors the host and path of URL and of the descriptor's file link, below the
        // www root passed to LocalServer.
        val dir = File(tmp.root, "www/storage.vendor.example/release/legal/android2").apply { mkdirs() }
        zip.copyTo(File(dir, "legal.zip"), overwrite = true)
        File(dir, "legal_global.json").writeText(
            """{"version":"$version","md5":"$md5","file":"https://storage.vendor.example/release/legal/android2/legal.zip"}"""
        )
        // serve may run twice in one test; both files are overwritten, and the server is started
        // again on the www folder.
        LocalServer.start(File(tmp.root, "www"))
    }

    /**
     * Builds a zip with one entry per map key holding its text; every call rewrites the same
     * tmp/legal.zip.
     */
    private fun legalZip(files: Map<String, String>): File {
        val zip = File(tmp.root, "legal.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            files.forEach { (name, text) ->
                out.putNextEntry(ZipEntry(name))
                out.write(text.toByteArray())
                out.closeEntry()
            }
        }
        return zip
    }

    /**
     * Lowercase hex with two digits a byte, so byte 0x0a gives "0a" and the 16-byte digest gives
     * 32 characters.
     */
    private fun md5(bytes: ByteArray) =
        MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

    private fun asset(name: String) = context.assets.open(name).bufferedReader().use { it.readText() }

    companion object {
        private const val URL = "https://storage.vendor.example/release/legal/android2/legal_global.json"
    }
}
