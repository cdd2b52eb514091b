package com.ralteto.cardui.ui.fragment.dongleota

import android.app.Application
import android.view.View
import android.widget.TextView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.HelpUtil
import com.ralteto.personifi2.RealSleepSystemClock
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
 * The dongle's update page of a connected N5 Hybrid, opened as the support page's software card
 * opens it. No dongle stand-in exists, so no dongle has been found: "Update now" fails on the page
 * (with Retry), and the failure's disconnect goes to the dongle, not to the headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class DongleOtaJobTest {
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
    fun updateWithNoDongleFoundFailsAndKeepsTheHeadsetConnected() {
        HelpUtil.switchFragment(dash.activity, DongleOtaFragment(), 2)
        dash.idle(500)
        val page = dash.screen!!.requireView()
        val button = page.findViewById<View>(R.id.buttonFunction)
        Finger.tap(button)
        dash.idle(1000)
        assertEquals(dash.activity.getString(R.string.upgrade_status_upgrade_failed),
            page.findViewById<TextView>(R.id.tvProgressState).text.toString())
        assertEquals(View.VISIBLE, button.visibility)
        assertTrue(CmdCtrl.isConnected(CardUiUtils.getHmDevice()))
    }
}
