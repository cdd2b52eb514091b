package com.ralteto.cardui.sopconfig

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ralteto.cardui.json.product.ProductModel
import com.ralteto.cardui.json.product.ProductsParse
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.MyDevice
import com.ralteto.cardui.ui.MyProductActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Features a product's configuration turns on only from a firmware version: the device's version
 * is compared part by part as numbers with the one listed for its pid's position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSopUtilTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppManager.appManager.setAppContext(app)
        val product = ProductModel()
        product.name = "Test Headset"
        product.pidS = mutableListOf("ab10", "ab11")
        product.isSupportConfig = mutableListOf(mutableListOf("ANC"), mutableListOf(AppSopUtil.hiResAudioCard, "1.2.0,2.0.0"))
        AppManager.appManager.setOldList(listOf(product))
        ProductsParse.init(app, AppManager.appManager.productConfig)
    }

    private fun current(pid: String, fwVersion: String) {
        MyProductActivity.userSelectedMyDevice = MyDevice("00:00:00:00:00:01", "Test Headset", pid, fwVersion = fwVersion)
    }

    @Test
    fun featureFromAFirmwareVersion() {
        current("ab10", "1.10.0")
        assertTrue(AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard))
        current("ab10", "1.2.0")
        assertTrue(AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard))
        current("ab10", "1.1.9")
        assertFalse(AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard))
        // The second pid of the product is held to the second version.
        current("ab11", "1.9.0")
        assertFalse(AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard))
        // A device that has not reported its firmware yet is not held back.
        current("ab10", "")
        assertTrue(AppSopUtil.isSupportByConfig(AppSopUtil.hiResAudioCard))
        // Listed without a version: any firmware; not listed: never.
        assertTrue(AppSopUtil.isSupportByConfig(AppSopUtil.ANC))
        assertFalse(AppSopUtil.isSupportByConfig(AppSopUtil.earCanalCompensation))
    }
}
