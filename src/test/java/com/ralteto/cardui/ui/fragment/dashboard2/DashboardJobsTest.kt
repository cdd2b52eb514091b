package com.ralteto.cardui.ui.fragment.dashboard2

import android.app.Application
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.ui.fragment.dashboard.card.AscCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.TabHelp
import com.ralteto.cardui.util.CardUiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * The connected product's dashboard, reached from the product list: the chip-vendor stand-in plays
 * audio to the phone as an "AKG N5 Hybrid" (pid 20B9), the card UI connects its control over
 * RFCOMM, the product is tapped in MyProductActivity's grid and Dash2Fragment shows its tabs and
 * the cards product_list.json names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class])
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardJobsTest {
    private val dash = ConnectedDashboard()

    @Before
    fun openDashboard() {
        dash.open()
    }

    @After
    fun tearDown() {
        dash.close()
    }

    @Test
    fun connectedProductsDashboardShowsItsTabsAndCards() {
        val tabs = dash.find<TabLayout>()!!
        assertEquals(listOf("General", "Audio", "Others"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The General page of the N5 Hybrid in product_list.json, in its order, created by class name.
        assertEquals(listOf("AscCard", "AutoOffCard", "AutoPlayPauseCard", "FindMyBudCard", "GestureCard"),
            TabHelp.generalListItems.map { it.name })
        assertTrue(dash.find<AscCard>() != null)
        assertEquals("AKG N5 Hybrid", CardUiUtils.getDeviceName())
        // The dashboard covers the product list: a finger on its Others tab reaches the tab.
        dash.idle(1000)
        Finger.tap(tabs.getTabAt(2)!!.view)
        dash.idle(500)
        assertEquals(2, tabs.selectedTabPosition)
    }
}
