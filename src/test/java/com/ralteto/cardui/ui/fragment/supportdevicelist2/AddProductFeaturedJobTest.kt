/*
 * Builds MyProductActivity under Robolectric with the main looper paused, opens the add-product
 * page through addProductPage, and lets 800 ms of looper time pass after each tap. The filter test
 * chooses Featured and then All from the sheet and compares the pager's shown texts with the list
 * read before any filter. The back test opens View more from the Headband entry and then leaves
 * it. Both helpers walk the view tree and skip any view that is not shown.
 */
package com.ralteto.cardui.ui.fragment.supportdevicelist2

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.model.DeviceDataModel
import com.ralteto.cardui.ui.MyProductActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The add-product page's All/Featured sheet, tapped as a finger does: each row of the sheet sets
 * the filter, which the page's button names and the product list follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AddProductFeaturedJobTest {

    @Test
    fun eachRowOfTheSheetSetsTheFilter() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = addProductPage()
        val button = activity.findViewById<TextView>(R.id.tvFeature)
        val products = { texts(activity.findViewById(R.id.vpViewPager)) }
        val all = products()
        // Featured comes first, so the All round checks that the list returns to the one captured
        // before any filter.
        for ((row, name) in listOf(R.id.llFeatureBox to R.string.featured, R.id.llAllBox to R.string.all)) {
            // The page takes no second tap within half a second of its last, on the real clock.
            Thread.sleep(600)
            // Each round reopens the sheet from the same button; only the row tapped inside it
            // changes.
            Finger.tap(activity.findViewById(R.id.llFeatureBox))
            idle()
            val sheet = ShadowDialog.getLatestDialog()
            Finger.tap(sheet.findViewById(row))
            idle()
            assertFalse(sheet.isShowing)
            assertEquals(app.getString(name), button.text.toString())
            // The model's feature flag is true only after the Featured row.
            assertEquals(row == R.id.llFeatureBox, AppManager.appManager.deviceDataModel.isFeature().value)
            if (row == R.id.llFeatureBox) {
                // The filtered list must be shorter, and each of its texts must appear in the full
                // list.
                assertTrue(all.containsAll(products()) && products().size < all.size)
            } else {
                assertEquals(all, products())
            }
        }
    }

    @Test
    fun backOnViewMoreGoesBackToTheAddProductPage() {
        val activity = addProductPage()
        // Both texts are matched ignoring case; the !! fails the test if no shown view carries
        // one.
        for (text in listOf("Headband", "View more")) {
            Thread.sleep(600)
            Finger.tap(shown(activity.window.decorView, text)!!)
            idle()
        }
        // The last fragment in the manager's list is taken as the page now on top.
        val viewMore = activity.supportFragmentManager.fragments.last()
        assertTrue(viewMore is ViewMoreFragment)
        Thread.sleep(600)
        Finger.tap(viewMore.requireView().findViewById(R.id.leftImgView))
        idle()
        assertTrue(activity.supportFragmentManager.fragments.last() is AddProductFragment2)
        assertTrue(shown(activity.window.decorView, "View more") != null)
    }

    /** The product list with nothing connected, and its "+" tapped: the add-product page. */
    private fun addProductPage(): MyProductActivity {
        // Resets the shared AppManager's context, data model and old list, so a test does not
        // carry over another's.
        AppManager.appManager.setAppContext(ApplicationProvider.getApplicationContext())
        AppManager.appManager.setDeviceDataModel(DeviceDataModel())
        AppManager.appManager.setOldList(emptyList())
        val activity = Robolectric.buildActivity(MyProductActivity::class.java).setup().get()
        idle()
        Finger.tap(activity.findViewById(R.id.addNewImageView))
        idle()
        return activity
    }

    private fun idle() {
        // Runs all main-looper work due within the next 800 ms, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
    }

    /** The topmost shown view with this text. */
    private fun shown(view: View, text: String): View? = when {
        !view.isShown -> null
        // Children are searched from last to first, so the first match is the one drawn on top.
        view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { shown(view.getChildAt(it), text) }
        else -> (view as? TextView)?.takeIf { it.text.toString().equals(text, true) }
    }

    private fun texts(view: View): List<String> = when {
        // A view that is not shown adds no text, and neither do its children.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        // Children are visited depth-first in index order, so equal lists also mean the same
        // order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
