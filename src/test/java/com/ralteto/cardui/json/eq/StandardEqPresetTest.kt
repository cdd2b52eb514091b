/*
 * Checks that the EQ presets for the connected product come out as EQ models. It selects a product
 * by PID, falls back to the device name for an unknown PID, and checks that categories not listed
 * for a product are absent.
 */
package com.ralteto.cardui.json.eq

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavorio.sdk.device.HmDevice
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The EQ presets of assets/standard_preset_eq.json, chosen per product by
 * assets/akg_product_feature.json, as EQ models of the connected device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandardEqPresetTest {
    /**
     * These are the ten band centre frequencies, 32 Hz to 16 kHz, and they are compared exactly
     * (delta 0).
     */
    private val fs = floatArrayOf(32f, 64f, 125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f, 16000f)

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppManager.appManager.setAppContext(app)
        // A new DeviceDataModel for each test keeps the connected device from one test out of the
        // next.
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        EqConfigParse.init(app)
    }

    private fun connected(name: String, pid: String) {
        val device = HmDevice()
        device.deviceName = name
        device.devicePid = pid
        // The device reaches the parser only through the shared AppManager's hmDevice value.
        AppManager.appManager.deviceDataModel.hmDevice.value = device
    }

    @Test
    fun presetsOfTheConnectedProductReachTheEqModel() {
        connected("AKG N5 Hybrid", "20b9")
        val presets = EqConfigParse.getCommonEqPreset()
        // The keys are compared as a list, so both the categories and their order must match.
        assertEquals(listOf(1, 2, 3, 17, 18), presets.keys.toList())
        val bass = presets[3]!!
        assertEquals("Bass", bass.eqName)
        assertEquals(3, bass.category)
        assertArrayEquals(fs, bass.pointXFc, 0f)
        assertArrayEquals(floatArrayOf(6f, 5f, 4f, 2f, 0f, 0f, 0f, 0f, 0f, 0f), bass.pointYGain, 0f)
        // Only the first Q value is checked, with a small float tolerance.
        assertEquals(0.7f, bass.q!![0], 1e-6f)
    }

    @Test
    fun unknownPidFallsBackToTheNameAndUnlistedCategoriesAreAbsent() {
        // PID "FFFF" selects no product, so the categories must come from the name "AKG N9
        // HYBRID".
        connected("AKG N9 HYBRID", "FFFF")
        assertEquals(listOf(1, 2, 3, 19, 20), EqConfigParse.getCommonEqPreset().keys.toList())
        // Category 20 is one of this product's presets, so looking it up gives a model.
        assertEquals("Studio", EqConfigParse.getCurrentPresetEQ(20)?.eqName)
        // Rock is a preset of the file, but not one of this product's.
        assertNull(EqConfigParse.getCurrentPresetEQ(17))
    }
}
