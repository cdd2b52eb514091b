package com.ralteto.cardui.ui.fragment.dashboard2

import android.app.Application
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.legal.LegalType
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.AscCard
import com.ralteto.cardui.ui.fragment.dashboard.card.LeftRightBalanceCard
import com.ralteto.cardui.ui.fragment.dashboard.card.LegalCard
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.TabHelp
import com.ralteto.cardui.ui.fragment.legal.CardEULAFragment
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
    }

    @Test
    fun legalCardRowOpensTheLegalPageItNames() {
        dash.tab("Others")
        val row = dash.card(LegalCard::class.java).findViewById<TextView>(R.id.tvPrivacy)
        assertEquals(dash.activity.getString(R.string.title_privacy_policy), row.text.toString())
        Thread.sleep(600)
        Finger.tap(row)
        dash.waitFor("the privacy page") { dash.screen is CardEULAFragment && dash.screen!!.view != null }
        assertEquals(LegalType.Type.PRIVACY_POLICY, LegalType.type)
        assertEquals(dash.activity.getString(R.string.harman_privacy_policy_no_the),
            dash.screen!!.requireView().findViewById<TextView>(R.id.text_title).text.toString())
    }

    @Test
    fun balanceBarDragsAcrossTheDevicesLevels() {
        // The chip-vendor SDK has no balance command: the card shows the centre and follows the drag.
        dash.tab("Audio")
        val card = dash.card(LeftRightBalanceCard::class.java)
        val bar = card.findViewById<SeekBar>(R.id.sbvLeftRightLevel)
        val level = card.findViewById<TextView>(R.id.tvLRLevel)
        assertEquals(16, bar.progress)
        assertEquals("0", level.text.toString())
        Finger.swipe(bar, 0.5f, 0.5f, 1f, 0.5f)
        dash.idle(500)
        assertEquals(32, bar.progress)
        assertEquals("16", level.text.toString())
        assertTrue(card.findViewById<CompoundButton>(R.id.itemSwitchCompat).isChecked)
    }
}
