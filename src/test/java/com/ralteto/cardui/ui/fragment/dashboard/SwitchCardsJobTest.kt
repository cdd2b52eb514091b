package com.ralteto.cardui.ui.fragment.dashboard

import android.app.Application
import android.widget.CompoundButton
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.AutoOffCard
import com.ralteto.cardui.ui.fragment.dashboard.card.AutoPlayPauseCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The dashboard's switch cards the N5 Hybrid offers, each from the card to the stand-in headset and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class SwitchCardsJobTest {
    private val dash = ConnectedDashboard()

    @Before
    fun open() {
        // The headset has auto play/pause on when the app connects.
        dash.open { dash.setHeadsetState("mAutoPlayPause", true) }
    }

    @After
    fun close() = dash.close()

    @Test
    fun autoPlayPauseSwitchShowsAndSetsTheHeadsets() {
        val switch = dash.card(AutoPlayPauseCard::class.java).findViewById<CompoundButton>(R.id.itemSwitchCompat)
        // Polls while idling until the card shows the headset's seeded value, and fails after the
        // default 20 seconds.
        dash.waitFor("the headset's setting shown") { switch.isChecked }
        Finger.tap(switch)
        dash.waitFor("the headset's setting off") { !dash.headsetState<Boolean>("mAutoPlayPause") }
        // Lets the card catch up before its tick is checked.
        dash.idle(500)
        assertFalse(switch.isChecked)
    }

    @Test
    fun autoOffSwitchSetsTheHeadsetsPowerOff() {
        val switch = dash.card(AutoOffCard::class.java).findViewById<CompoundButton>(R.id.itemSwitchCompat)
        // The state the tap should give, whatever the switch starts as: an unchecked switch gives
        // true, so the headset must read mAutoPowerOff 1.
        val on = !switch.isChecked
        Finger.tap(switch)
        dash.waitFor("the headset's auto-off set") { dash.headsetState<Int>("mAutoPowerOff") == (if (on) 1 else 0) }
        // Ten minutes is expected whether the tap switched auto-off on or off.
        assertEquals(10, dash.headsetState<Int>("mAutoPowerOffMinutes"))
        assertEquals(on, switch.isChecked)
    }
}
