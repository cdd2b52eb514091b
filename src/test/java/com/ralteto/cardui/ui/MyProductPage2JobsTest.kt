package com.ralteto.cardui.ui

import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.fragment.legal.CardEULAFragment
import com.ralteto.cardui.ui.fragment.legal.CardLegalFeatureFragment
import com.ralteto.cardui.ui.fragment.webview.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.server.LocalServer
import java.net.URL
import java.time.Duration

/**
 * The product list's second page, with no headset: legal (the feature page, then the EULA and the
 * privacy statement the app holds) and FAQ (the FAQ pages in the in-app web view).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MyProductPage2JobsTest {

    @Test
    fun legalTextsAndFaqOpenFromThePage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        val activity = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800)); Thread.sleep(600) }
        val screen = { activity.supportFragmentManager.findFragmentById(R.id.containerLayout) as Fragment }
        val asset = { name: String -> app.assets.open(name).bufferedReader().readText() }
        idle()

        activity.findViewById<View>(R.id.legalRelativeLayout).performClick()
        idle()
        assertTrue(screen() is CardLegalFeatureFragment)
        screen().requireView().findViewById<View>(R.id.eulaRelativeLayout).performClick()
        idle()
        var page = screen().requireView()
        assertTrue(screen() is CardEULAFragment)
        assertEquals(app.getString(R.string.agree_to_eula_no_the), page.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(asset("eula_en.txt"), page.findViewById<TextView>(R.id.text_view).text.toString())

        page.findViewById<View>(R.id.back_btn).performClick()
        idle()
        screen().requireView().findViewById<View>(R.id.privacyRelativeLayout).performClick()
        idle()
        page = screen().requireView()
        assertEquals(app.getString(R.string.harman_privacy_policy_no_the), page.findViewById<TextView>(R.id.text_title).text.toString())
        assertEquals(asset("privacy_en.txt"), page.findViewById<TextView>(R.id.text_view).text.toString())

        // Back to the product list, then the FAQ row.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.findViewById<View>(R.id.faqRelativeLayout).performClick()
        idle()
        assertTrue(screen() is WebViewFragment)
        page = screen().requireView()
        assertEquals(app.getString(R.string.faq), page.findViewById<TextView>(R.id.text_view_title).text.toString())
        val faq = shadowOf(page.findViewById<WebView>(R.id.web_view_how_to_pair)).lastLoadedUrl
        assertEquals("https://storage.vendor.example/Headphones/Web/FAQ_UNIFY/FAQ_Index.html", faq)
        // The local server serves the page.
        LocalServer.start()
        try {
            assertTrue(URL(faq).readText().contains("<h1>FAQ</h1>"))
        } finally {
            LocalServer.stop()
        }
    }
}
