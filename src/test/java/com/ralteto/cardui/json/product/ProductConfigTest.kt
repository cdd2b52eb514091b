package com.ralteto.cardui.json.product

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quavorio.cmdctrl.imp.BaseControl
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.BaseCard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * assets/product_list.json as the card UI reads it: the products, the control class each one is
 * driven by, and the dashboard cards of each page, which the dashboard creates by class name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductConfigTest {

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setOldList(emptyList())
        ProductsParse.init(app, AppManager.appManager.productConfig)
    }

    @Test
    fun productListGivesProductsTheirControlsAndCards() {
        val names = ProductsParse.getProducts().map { it.name }
        assertEquals(
            listOf("AKG N400NC", "AKG N700NCM2", "AKG Y600", "AKG N5 Hybrid", "AKG N9 Hybrid", "AKG N700NC"),
            names
        )
        for (product in ProductsParse.getProducts()) {
            val control = Class.forName(product.cmdCtrlList[0])
            assertTrue(product.name, BaseControl::class.java.isAssignableFrom(control))
            // Only the card UI's products (uiVersion 3) have dashboard pages; the older ones open the
            // app's own dashboard.
            for (type in ProductsParse.PagerType.values()) {
                for (card in ProductsParse.getDashConfig(product.name!!, type.ordinal) ?: emptyList()) {
                    val cardClass = Class.forName("com.ralteto.cardui.ui.fragment.dashboard.card." + card.name)
                    assertTrue(card.name, BaseCard::class.java.isAssignableFrom(cardClass))
                }
            }
        }
        assertNull(ProductsParse.getDashConfig("AKG N400NC", ProductsParse.PagerType.TYPE_GENERAL.ordinal))
        val n5 = ProductsParse.getDashConfig("AKG N5 Hybrid", ProductsParse.PagerType.TYPE_AUDIO.ordinal)!!
        assertEquals(listOf("EQCard", "PersoniFiCard", "LeftRightBalanceCard", "MaxVolumeLimiterCard"), n5.map { it.name })
        // All pages in order, for a name in any case.
        assertEquals(
            listOf("AscCard", "AutoOffCard", "AutoPlayPauseCard", "FindMyBudCard", "GestureCard", "EQCard"),
            ProductsParse.getDashConfig("akg n5 hybrid")!!.take(6)
        )
    }

    @Test
    fun lookupsByPidAndBluetoothName() {
        // Pids match whatever the case of the advertisement; an unknown pid matches nothing.
        assertEquals("AKG N9 Hybrid", ProductsParse.getConfigDeviceByPid("20d9")?.name)
        // The second pid of a product is its CN model.
        assertTrue(ProductsParse.isThisPidCnDevice("20D9"))
        assertFalse(ProductsParse.isThisPidCnDevice("20D8"))
        assertNull(ProductsParse.getConfigDeviceByPid("FFFF"))
        // Only products connected over BLE are looked for by BLE scan.
        assertTrue(ProductsParse.isDevSupportAndUsingBLE("aa40"))
        assertFalse(ProductsParse.isDevSupportAndUsingBLE("0"))
        // The advertised name may carry a suffix; the M2 is not taken for the older N700NC.
        assertEquals("AKG N400NC", ProductsParse.getName("AKG N400NC-LE"))
        assertEquals("AKG N700NCM2", ProductsParse.getName("AKG N700NCM2"))
        assertNull(ProductsParse.getName("Other Headset"))
    }
}
