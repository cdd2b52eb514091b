/*
 * Drives MyProductActivity under Robolectric with a paused main looper, so posted work runs only
 * when the test idles the looper after each step. The app-wide manager is seeded and the activity
 * set up. The pager is swiped and the language card tapped, then the German row in LangFragment's
 * list is tapped. The test then checks the ticks, the stored preference, the locale and the
 * redrawn texts.
 */
package com.ralteto.cardui.ui.fragment.applangselect

import android.app.Application
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.MyProductActivity
import com.ralteto.cardui.util.SharePrefUtil
import com.quavorio.start.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * App language from the product list's second page: the language row opens LangFragment, a tap
 * on another language ticks it, stores it and switches the app's locale; page 2 redraws in it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppLanguageJobTest {

    @Test
    fun choosingALanguageTicksItStoresItAndSwitchesTheLocale() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The manager is seeded before the activity is built, so its values are in place when
        // setup() runs the activity's lifecycle.
        AppManager.appManager.setAppContext(app)
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        val activity = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        // In paused mode this moves the clock on 500 ms and runs the tasks that fall due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // A leftward drag from 0.9 to -0.3 of the pager's width at mid-height carries past its
        // edge and turns to the second page.
        Finger.swipe(activity.findViewById(R.id.viewPager), 0.9f, 0.5f, -0.3f, 0.5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Finger.tap(activity.findViewById(R.id.languageCardView))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val lang = activity.supportFragmentManager.findFragmentById(R.id.containerLayout) as LangFragment
        val list = lang.requireView().findViewById<ListView>(R.id.listView)
        val german = (0 until list.adapter.count).first { (list.adapter.getItem(it) as LangModel).getmTitle() == LangUtil.LA_GERMAN }
        // A ListView holds children only for its shown rows: with German at position 5 and row 2
        // the first shown, the child is index 3.
        Finger.tap(list.getChildAt(german - list.firstVisiblePosition))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        assertTrue((list.adapter.getItem(german) as LangModel).isChecked)
        // Exactly one row is ticked, so the earlier choice has lost its tick.
        assertEquals(1, (0 until list.adapter.count).count { (list.adapter.getItem(it) as LangModel).isChecked })
        assertEquals(LangUtil.LA_GERMAN, SharePrefUtil.getString("languageSelectedString", activity, ""))
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals("Sprache", activity.findViewById<TextView>(R.id.tvLanguage).text.toString())
        assertEquals("Einschalten", activity.findViewById<TextView>(R.id.turnOnBTButton).text.toString())
    }
}
