package com.ralteto.cardui.ui.fragment.gesture

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lorvevel.standin.StandInRfcommDevice
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.GestureCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.gesture.refactorconfig.CustomizeGestureUi3Card
import com.ralteto.personifi2.RealSleepSystemClock
import jbl.stc.com.ui3.fragment.gesture.refactorconfig.GestureControlsConfigDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Gestures: the dashboard's gesture card -> GestureUiFragment -> a control for the right bud -> the headset's key map. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class GestureJobTest {
    private var dash = ConnectedDashboard()

    @After
    fun close() = dash.close()

    @Test
    fun choosingVolumeControlSetsTheBudsKeyMap() {
        dash.open()
        // The right bud, the agent of the N5 Hybrid pair.
        val card = chooseVolumeControl(dash, R.id.rightClickView)
        // product_list.json: the right bud's volume control puts volume up (1) on its single tap (2).
        dash.waitFor("the headset's key map") { dash.headsetState<List<IntArray>>("mKeyMap").any { it[0] == 2 && it[1] == 1 } }
        dash.waitFor("the card showing it") {
            card.findViewById<TextView>(R.id.tvGestureTitle).text == dash.activity.getString(R.string.volume_control)
        }
    }

    @Test
    fun headbandsLeftSideChoiceReachesTheHeadset() {
        // The N9 Hybrid: a headband, its ambient button on the left.
        dash = ConnectedDashboard("AKG N9 Hybrid", 0x20D8)
        dash.open()
        val card = chooseVolumeControl(dash, R.id.leftClickView)
        // product_list.json: the left side's volume control puts volume down (2) on its single tap (1).
        dash.waitFor("the headset's key map") { dash.headsetState<List<IntArray>>("mKeyMap").any { it[0] == 1 && it[1] == 2 } }
        dash.waitFor("the card showing it") {
            card.findViewById<TextView>(R.id.tvGestureTitle).text == dash.activity.getString(R.string.volume_control)
        }
    }

    companion object {
        /** The user opens the gesture card's [side] (its click view), taps the first control and picks volume control; the page's control card. */
        fun chooseVolumeControl(dash: ConnectedDashboard, side: Int): CustomizeGestureUi3Card {
            dash.tap(dash.card(GestureCard::class.java).findViewById(side))
            dash.waitFor("the gesture page") { dash.screen is GestureUiFragment }
            val card = dash.find<CustomizeGestureUi3Card>()!!
            dash.tap(card.findViewById(R.id.relativeLayoutItemOne))
            var dialog: DialogFragment? = null
            dash.waitFor("the controls dialog") {
                dialog = dash.activity.supportFragmentManager.findFragmentByTag(GestureControlsConfigDialog.TAG) as DialogFragment?
                dialog?.dialog?.isShowing == true
            }
            dash.idle(500)
            dash.tap(dialog!!.requireDialog().findViewById(R.id.rlVolumeControl))
            return card
        }
    }
}
