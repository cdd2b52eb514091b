package com.ralteto.cardui.ui

import android.app.Application
import android.view.View
import android.widget.GridView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.ui.dialog.RemoveDialog
import com.ralteto.cardui.ui.fragment.dashboard.card.RemoveCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Remove product: the Remove card of a connected N5 Hybrid's Others tab asks first; confirming
 * drops the product from the list and from what the app stored, and returns to the product list,
 * redrawn without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class RemoveProductJobTest {
    private val cd = ConnectedDashboard()

    @After
    fun tearDown() = cd.close()

    @Test
    fun confirmedRemovalDropsTheProduct() {
        cd.open()
        cd.tab("Others")
        // Held so that, after removal, the test can check the screen is no longer this same
        // fragment.
        val dashboard = cd.screen
        cd.tap(cd.card(RemoveCard::class.java).findViewById<View>(R.id.baseCardLayoutLinearLayout))
        // The dialog is shown asynchronously under the paused looper, so the test waits until its
        // view is actually shown before tapping.
        cd.waitFor("the question") { (cd.activity.supportFragmentManager.findFragmentByTag(RemoveDialog.TAG) as RemoveDialog?)?.view?.isShown == true }
        val dialog = cd.activity.supportFragmentManager.findFragmentByTag(RemoveDialog.TAG) as RemoveDialog
        Finger.tap(dialog.requireView().findViewById<View>(R.id.removeButton))

        cd.waitFor("the product dropped") { ProductListManager.getDeviceByKey(cd.activity, cd.mac) == null }
        // Extra looper time for the return to the product list after the device is dropped.
        cd.idle(500)
        assertNotSame(dashboard, cd.screen)
        // readSet may give null when nothing is stored; the elvis operator treats that the same as
        // an empty set.
        assertEquals(emptyList<String>(), SharePrefUtil.readSet(cd.activity, SharePrefUtil.PRODUCT_DEVICE_LIST_PER_KEY)?.map { it.key } ?: emptyList<String>())
        // The product list no longer lists it.
        assertEquals(0, cd.activity.findViewById<GridView>(R.id.grid_view_dashboard).adapter.count)
    }
}
