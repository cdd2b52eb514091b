package com.ralteto.cardui.ui.fragment.stageplus

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.cmdctrl.api.CmdCtrl
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dashboard2.ceiling.utils.Dash2Utils
import com.ralteto.cardui.ui.fragment.eq.settings.EQUiFragment
import com.ralteto.cardui.util.CardUiUtils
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
 * The Stage+ card of a connected N5 Hybrid, created by class name as the dashboard creates its cards
 * (no product in product_list.json lists it): the right arrow steps from the saved EQ to the next
 * preset, which the card sends to the stand-in headset; the EQ the headset then runs, read back
 * through the app, is that preset. With no DJ presets configured the card's title opens the EQ screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class StagePlusJobTest {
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
    fun stagePlusCardStepsToTheNextPresetOnTheHeadset() {
        val host = dash.screen!!
        val card = Dash2Utils.getCardByCardName(dash.activity, host.viewLifecycleOwner, dash.activity, "StagePlusCard")
        (host.requireView() as ViewGroup).addView(card)
        dash.idle(500)
        val name = card.findViewById<TextView>(R.id.tvEqName)
        assertEquals("Jazz", name.text.toString())
        val groupBefore = dash.headsetState<Int>("mPeqGroupIdx")

        dash.tap(card.findViewById(R.id.relativeLayoutRight))
        assertEquals("Vocal", name.text.toString())
        // The choice is sent 800 ms after the tap.
        dash.waitFor("the headset's EQ") { dash.headsetState<Int>("mPeqGroupIdx") != groupBefore }
        val model = AppManager.appManager.deviceDataModel
        model.eqSettings2.value = null
        CmdCtrl.getEQSettings2(CardUiUtils.getHmDevice(), 0)
        dash.waitFor("the running EQ") { model.eqSettings2.value != null }
        assertEquals("Vocal", EQ3Tool.getEQByEQSettings2(model.eqSettings2.value!!).eqName)
        assertEquals("Vocal", EQ3Tool.getSavedStageEQ().eqName)

        dash.tap(card.findViewById(R.id.titleLayout))
        dash.idle(500)
        assertTrue(dash.screen is EQUiFragment)
    }
}
