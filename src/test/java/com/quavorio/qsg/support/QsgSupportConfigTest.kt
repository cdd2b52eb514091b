/*
 * Tests QsgSupportConfig.retrieveConfig, which takes a config URL, a key and a default text and
 * hands the result to each registered observer. retrieve registers the observer only for one call
 * and waits on the main looper for exactly one callback; a failure is recorded as text, so it
 * shows up in the value checks. isQsgSupportedDevice and getQsgUrl are read after retrieve,
 * against the config it produced. The tests cover the served config, the asset given as default,
 * and the copy kept from the last served one.
 */
package com.quavorio.qsg.support

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QsgSupportConfigTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Written by the observer on each callback: the value on success, the text "failure: " and the
     * message on failure.
     */
    private val results = mutableListOf<String>()
    private val observer = object : QsgSupportConfigCallback {
        override fun onSuccess(key: String, value: String) {
            results.add(value)
        }

        override fun onFailure(key: String, errorMsg: String) {
            results.add("failure: $errorMsg")
        }
    }

    @After
    fun tearDown() {
        // Also unregisters here, in case a test failed while the observer was still registered.
        QsgSupportConfig.unregisterObserver(observer)
        LocalServer.stop()
    }

    @Test
    fun configComesFromTheServer() {
        LocalServer.start()
        val value = retrieve()
        assertTrue(value, value.contains("\"1.0.1\""))
        // This model is in the served config but not in the asset, as the second test shows.
        assertTrue(QsgSupportConfig.isQsgSupportedDevice("AKG N400NC"))
        assertEquals(
            "https://storage.vendor.example/Headphones/QSG/N400NC_QSG.pdf",
            QsgSupportConfig.getQsgUrl("AKG N400NC")
        )
    }

    @Test
    fun serverDownFallsBackToTheCachedCopyElseTheAsset() {
        LocalServer.stop()
        // With no server and nothing served before in this test, the asset text given as default
        // comes back unchanged.
        assertEquals(asset(), retrieve())
        assertTrue(QsgSupportConfig.isQsgSupportedDevice("AKG N700NCM2"))
        assertFalse(QsgSupportConfig.isQsgSupportedDevice("AKG N400NC"))

        LocalServer.start()
        val served = retrieve()
        LocalServer.stop()
        // With the server down again, the copy kept from the served answer is returned instead of
        // the asset.
        assertEquals(served, retrieve())
        assertTrue(QsgSupportConfig.isQsgSupportedDevice("AKG N400NC"))
    }

    /**
     * Clears results, registers, starts the retrieve, and idles the main looper every 20 ms until
     * a callback lands or 15 s pass; exactly one callback must have come.
     */
    private fun retrieve(): String {
        results.clear()
        QsgSupportConfig.registerObserver(observer)
        QsgSupportConfig.retrieveConfig(context, URL, QsgSupportConfig.KEY_QSG_SUPPORTED_LIST, asset())
        val end = System.currentTimeMillis() + 15000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        QsgSupportConfig.unregisterObserver(observer)
        assertEquals(1, results.size)
        return results[0]
    }

    private fun asset() = context.assets.open("qsgDefaultConfig.json").bufferedReader().use { it.readText() }

    companion object {
        // the address AppSopUtil.initQsgSupport gives
        private const val URL = "https://config.example/Testing/Headphones/Web/TOP_N/Qsg/config/qsgDefaultConfig.json"
    }
}
