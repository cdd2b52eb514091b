/*
 * The main looper is paused, so posted work, fragment transactions included, runs only when idle
 * advances it. idle advances the looper by 800 ms and also sleeps 600 ms of real time, which gives
 * work on other threads room to finish. setUp builds MyProductActivity and swipes its pager to the
 * second page. Each test taps a row and reads the fragment now in containerLayout through screen.
 * The row test returns with back after each page, so the next row is tapped on the same second
 * page.
 */
package com.ralteto.cardui.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.log.DebugHelper
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.fragment.applangselect.LangFragment
import com.ralteto.cardui.ui.fragment.debug.Debug3Fragment
import com.ralteto.cardui.ui.fragment.legal.CardEULAFragment
import com.ralteto.cardui.ui.fragment.legal.CardLegalFeatureFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.android.controller.ActivityController
import standin.server.LocalServer
import java.net.URL
import java.time.Duration

/**
 * The product list's second page, with no headset, tapped as a finger does: each row opens its
 * page (language, the web pages, legal with the EULA and the privacy statement the app holds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyProductPage2JobsTest {

    /**
     * Taken at construction, which is safe because Robolectric sets the application up before each
     * test instance is made.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept so the rotation test can call recreate. That test then reassigns activity, because
     * recreate gives a new activity instance whose views replace the old ones.
     */
    private lateinit var controller: ActivityController<MyProductActivity>
    private lateinit var activity: MyProductActivity
    private val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); Thread.sleep(600) }
    /**
     * Returns null when nothing is in the container, as after backing out of the debug page.
     */
    private val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerLayout) }

    @Before
    fun openThePage() {
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        // setup() drives the activity through create, start and resume, so its views exist before
        // the swipe.
        controller = Robolectric.buildActivity(MyProductActivity::class.java).setup()
        activity = controller.get()
        idle()
        // A swipe to the second page (past its end, where the pager stops).
        Finger.swipe(activity.findViewById(R.id.viewPager), 0.9f, 0.5f, -0.3f, 0.5f)
        idle()
    }

    @Test
    fun eachRowOfThePageOpensItsPage() {
        // Idles after the tap so the page's fragment transaction is committed before screen() is
        // read.
        val tap = { id: Int -> Finger.tap(activity.findViewById(id)); idle() }
        // Back through the dispatcher pops the page, leaving the second page showing for the next
        // row.
        val back = { activity.onBackPressedDispatcher.onBackPressed(); idle() }
        // Reads a whole asset file as text, to compare with the body a legal page displays.
        val asset = { name: String -> app.assets.open(name).bufferedReader().readText() }

        // The web rows open the in-app web view under their own title.
        val web = mapOf(
            R.id.jblComRelativeLayout to R.string.text_akg_com, R.id.appFeatureRelativeLayout to R.string.app_feature,
            R.id.faqRelativeLayout to R.string.faq, R.id.productSupportRelativeLayout to R.string.support
        )
        // mapOf keeps insertion order, so the rows are tapped in the order listed.
        for ((row, title) in web) {
            tap(row)
            assertTrue(screen() is WebViewFragment)
            assertEquals(app.getString(title), screen()!!.requireView().findViewById<TextView>(R.id.text_view_title).text.toString())
            if (row == R.id.faqRelativeLayout) {
                // The shadow WebView records the URL it was asked to load; nothing is fetched
                // here.
                val faq = shadowOf(screen()!!.requireView().findViewById<WebView>(R.id.web_view_how_to_pair)).lastLoadedUrl
                assertEquals("https://storage.vendor.example/Headphones/Web/FAQ_UNIFY/FAQ_Index.html", faq)
                // The local server serves the page.
                LocalServer.start()
                // The server is started only around this read and stopped in finally, so a failed
                // read does not leave it running for later tests.
                try {
                    assertTrue(URL(faq).readText().contains("<h1>FAQ</h1>"))
                } finally {
                    LocalServer.stop()
                }
            }
            back()
        }
        tap(R.id.languageCardView)
        assertTrue(screen() is LangFragment)
        back()

        tap(R.id.legalRelativeLayout)
        assertTrue(screen() is CardLegalFeatureFragment)
        tap(R.id.eulaRelativeLayout)
        // Reassigned below, because the privacy page brings a view of its own.
        var page = screen()!!.requireView()
        assertTrue(screen() is CardEULAFragment)
        assertEquals(app.getString(R.string.agree_to_eula_no_the), page.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(asset("eula_en.txt"), page.findViewById<TextView>(R.id.text_view).text.toString())
        // The EULA page's own back button, not the dispatcher, returns to the legal page, where
        // the privacy row is then tapped.
        Finger.tap(page.findViewById<View>(R.id.back_btn))
        idle()
        tap(R.id.privacyRelativeLayout)
        page = screen()!!.requireView()
        // The privacy page uses the same title and body ids as the EULA page; only their texts
        // differ.
        assertEquals(app.getString(R.string.harman_privacy_policy_no_the), page.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(asset("privacy_en.txt"), page.findViewById<TextView>(R.id.text_view).text.toString())
    }

    @Test
    fun aWebPageShowsItsPageAndTitleAgainWhenTheScreenTurns() {
        Finger.tap(activity.findViewById(R.id.faqRelativeLayout))
        idle()
        // The screen turns: the system re-creates the activity and, from its saved state, the page.
        controller.recreate()
        activity = controller.get()
        idle()
        val page = screen()!!
        assertTrue("$page", page is WebViewFragment)
        assertEquals(app.getString(R.string.faq), page.requireView().findViewById<TextView>(R.id.text_view_title).text.toString())
        assertEquals("https://storage.vendor.example/Headphones/Web/FAQ_UNIFY/FAQ_Index.html",
            shadowOf(page.requireView().findViewById<WebView>(R.id.web_view_how_to_pair)).lastLoadedUrl)
    }

    @Test
    fun tenQuickTapsOnTheVersionOpenTheDebugPage() {
        val version = activity.findViewById<View>(R.id.appVersionTextView)
        // No idle between the taps, so the paused looper's clock does not move and all ten land at
        // the same instant.
        for (i in 1..10) {
            Finger.tap(version)
        }
        idle()
        val page = screen()
        assertTrue("$page", page is Debug3Fragment)
        val view = page!!.requireView()
        assertEquals("Release", view.findViewById<TextView>(R.id.text_view_title).text.toString())
        // Its texts show: the log files' paths and the switches' names.
        val logPath = view.findViewById<TextView>(R.id.textViewLogPath)
        assertEquals(DebugHelper.getFilePath() + "\n" + CmdCtrl.getLogFilePath(), logPath.text.toString())
        // Checks that the text is actually laid out and visible on screen, not only set.
        assertTrue(logPath.isShown && logPath.height > 0)
        assertEquals("Local OTA", view.findViewById<TextView>(R.id.checkBoxFOta).text.toString())
        // Back closes it.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The debug page was the only fragment in the container, so after back it is empty.
        assertEquals(null, screen())
    }
}
