package com.ralteto.cardui.ui.fragment.dashboard2

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.legal.LegalType
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.json.eq.PresetEQ
import com.ralteto.cardui.ui.fragment.audiosource2.AudioSourceFragment2
import com.ralteto.cardui.ui.fragment.dashboard.card.AscCard
import com.ralteto.cardui.ui.fragment.dashboard.card.LeftRightBalanceCard
import com.ralteto.cardui.ui.fragment.dashboard.card.LegalCard
import com.ralteto.cardui.ui.fragment.dashboard.card.SupportCard
import com.ralteto.cardui.ui.fragment.faq.FAQFragment
import com.ralteto.cardui.ui.fragment.support.HelpCard
import com.ralteto.cardui.ui.fragment.support.Support3Fragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import com.ralteto.cardui.ui.fragment.dashboard2.fragment.TabHelp
import com.ralteto.cardui.ui.fragment.dialog.ASCTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.DjExpiredDialog
import com.ralteto.cardui.ui.fragment.dialog.DonglePaireDialog
import com.ralteto.cardui.ui.fragment.dialog.ExitOtaTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.PlayAndPauseOnTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.SafeSoundTipsDialog
import com.ralteto.cardui.ui.fragment.dialog.SetUpVAGestureDialog
import com.ralteto.cardui.ui.fragment.legal.CardEULAFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.personifi2.RealSleepSystemClock
import com.ralteto.personifi2.newui.dialog.SelectBirthYearDialog
import com.ralteto.personifi2.newui.dialog.SelectListeningExpDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import standin.server.LocalServer
import java.net.URL

/**
 * The connected product's dashboard, reached from the product list: the chip-vendor stand-in plays
 * audio to the phone as an "AKG N5 Hybrid" (pid 20B9), the card UI connects its control over
 * RFCOMM, the product is tapped in MyProductActivity's grid and Dash2Fragment shows its tabs and
 * the cards product_list.json names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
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
        LocalServer.stop()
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

    @Test
    fun leavingANewProductsDashboardAtOnceGoesBackToTheGrid() {
        // Back to the grid; the product's first-run welcome page is still to be shown.
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.waitFor("the product in the grid") { dash.screen == null && dash.activity.findViewById<View>(R.id.productCardView)?.isShown == true }
        SharePrefUtil.setBoolean("AKG N5 HYBRID", false, dash.activity)
        Finger.tap(dash.activity.findViewById(R.id.productCardView))
        // The user presses back as soon as the dashboard comes up, before its device card is set up.
        val end = System.currentTimeMillis() + 20_000
        while (dash.screen !is Dash2Fragment) {
            assertTrue("timed out waiting for the dashboard", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.idle(1000)
        // The product list shows again, with no welcome page opened over it.
        assertEquals(null, dash.screen)
    }

    @Test
    fun batteryChangeOfTheHeadsetShows() {
        dash.waitFor("the battery read at connect") { dash.text("80%") != null }
        dash.headset.setBattery(55)
        dash.waitFor("the headset's new level") { dash.text("55%") != null && dash.text("80%") == null }
    }

    private fun supportRow(id: Int): View {
        dash.tab("Others")
        dash.tap(dash.card(SupportCard::class.java).findViewById(R.id.baseCardLayoutLinearLayout))
        dash.waitFor("the support page") { dash.screen is Support3Fragment && dash.screen!!.view != null }
        return dash.screen!!.requireView().findViewById<HelpCard>(R.id.helpCard).findViewById(id)
    }

    @Test
    fun quickStartGuideOfTheProductOpens() {
        LocalServer.start()
        dash.tap(supportRow(R.id.relativeLayoutQSG))
        dash.waitFor("the guide page") { dash.screen is WebViewFragment && dash.screen!!.view != null }
        val web = dash.screen!!.requireView().findViewById<WebView>(R.id.web_view_how_to_pair)
        val url = shadowOf(web).lastLoadedUrl
        assertEquals("https://storage.vendor.example/Headphones/QSG/N5_Hybrid_QSG.html", url)
        // The local server serves the product's guide as a page the web view shows.
        val page = URL(url).readText()
        assertTrue(page, page.contains("<h1>N5 Hybrid quick-start guide</h1>") && page.contains("Pairing"))
    }

    @Test
    fun supportFaqPageIsServed() {
        LocalServer.start()
        dash.tap(supportRow(R.id.relativeLayout2))
        dash.waitFor("the FAQ page") { dash.screen is FAQFragment && dash.screen!!.view != null }
        val url = shadowOf(dash.screen!!.requireView().findViewById<WebView>(R.id.faq_web_view)).lastLoadedUrl
        assertTrue(url, URL(url).readText().contains("<h1>FAQ</h1>"))
    }

    @Test
    fun legalCardRowOpensTheLegalPageItNames() {
        dash.tab("Others")
        val row = dash.card(LegalCard::class.java).findViewById<TextView>(R.id.tvPrivacy)
        assertEquals(dash.activity.getString(R.string.harman_privacy_policy_no_the), row.text.toString())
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

    @Test
    fun bluetoothPillOpensTheAudioSourcePageAndItsDongleQuestion() {
        dash.idle(1000)
        dash.tap(dash.activity.findViewById(R.id.llToggleBox))
        dash.waitFor("the audio source page") { dash.screen is AudioSourceFragment2 && dash.screen!!.view != null }
        val page = dash.screen!!.requireView()
        for (id in listOf(R.id.iv_back, R.id.tv_title, R.id.ssbAudioSourceSwitchBox, R.id.clBluetoothSoureceBox))
            assertTrue(page.resources.getResourceEntryName(id), page.findViewById<View>(id).isShown)
        // The strip's second place is the dongle: its card takes the Bluetooth box's place.
        Finger.swipe(page.findViewById(R.id.ssbAudioSourceSwitchBox), 0.75f, 0.5f, 0.75f, 0.5f)
        dash.waitFor("the dongle card") { page.findViewById<View>(R.id.cardDongleConnect).isShown }
        assertTrue(!page.findViewById<View>(R.id.clBluetoothSoureceBox).isShown)
        dash.tap(page.findViewById(R.id.btnParing))
        var question: DonglePaireDialog? = null
        dash.waitFor("the dongle question") {
            question = dash.activity.supportFragmentManager.fragments.filterIsInstance<DonglePaireDialog>().firstOrNull()
            question?.view?.isShown == true
        }
        val sheet = question!!.requireView()
        for (text in listOf("Put the dongle in pairing mode", "Pair the dongle with the headphones.", "Continue", "Cancel"))
            assertTrue(text, dash.text(text, sheet) != null)
        // Continue closes the question and the card waits for the dongle.
        Finger.tap(sheet.findViewById(R.id.btn1))
        dash.waitFor("the card pairing") { question!!.dialog?.isShowing != true && dash.text("Pairing to new dongle", page) != null }
    }

    @Test
    fun sheetsOpenWhenTheScreenTurnsCloseWithoutACrash() {
        val fm = dash.activity.supportFragmentManager
        // Each built and shown as its caller does, with the caller's listener where it sets one.
        listOf(ASCTipsDialog(true).apply { setClickListener { dismiss() } },
            PlayAndPauseOnTipsDialog(true).apply { setClickListener { dismiss() } },
            DjExpiredDialog(dash.activity, PresetEQ()).apply { setClickListener { dismiss() } },
            ExitOtaTipsDialog(dash.activity), SetUpVAGestureDialog(dash.activity, 1),
            SelectListeningExpDialog(dash.activity, 1),
            SafeSoundTipsDialog(true).apply { setClickListener { dismiss() } },
            SelectBirthYearDialog(1990).apply { setSaveListener { dismiss() } }).forEach { it.show(fm, it.javaClass.simpleName) }
        dash.waitFor("the eight sheets") { fm.fragments.count { it is DialogFragment && it.dialog?.isShowing == true } == 8 }
        // The screen turns: the system re-creates the activity and, from their saved state, the sheets.
        dash.controller.recreate()
        dash.activity = dash.controller.get()
        dash.idle(500)
        // Their callers' values and listeners are gone with the old activity, so they close.
        assertEquals(emptyList<String>(), dash.activity.supportFragmentManager.fragments
            .filterIsInstance<DialogFragment>().map { it.javaClass.simpleName })
    }
}
