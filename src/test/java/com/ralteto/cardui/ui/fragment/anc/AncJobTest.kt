package com.ralteto.cardui.ui.fragment.anc

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.CompoundButton
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.cmdctrl.listener.ControlListener
import com.quavorio.sdk.utils.MessageID
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.anccustomize.AdaptiveAncCard
import com.ralteto.cardui.ui.fragment.anccustomize.AutoCompensationCard
import com.ralteto.cardui.ui.fragment.anccustomize.CustomizeAncFragment
import com.ralteto.cardui.ui.fragment.dashboard.card.AscCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.cardui.util.SharePrefUtil
import com.ralteto.cardui.view.GradientProgressBar
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.util.concurrent.atomic.AtomicInteger

/** ANC and ambient: the dashboard's ambient sound card to the stand-in headset's ANC filter and back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class AncJobTest {
    private val dash = ConnectedDashboard()

    @After
    fun close() = dash.close()

    /** How many ANC_STATUS answers have reached the app, and the wall-clock time of the latest. */
    private val ancAnswers = AtomicInteger()
    @Volatile private var lastAncAnswer = 0L
    private val listener = ControlListener { _, msg ->
        if (msg?.msgID == MessageID.ANC_STATUS) {
            lastAncAnswer = System.currentTimeMillis()
            ancAnswers.incrementAndGet()
        }
    }

    /**
     * The user looks at the card until it shows the headset's answer ([shown], after more than [answersBefore]
     * answers) and the headset has stopped answering: an ANC set brings several answers, the last once the chip
     * has saved it, and one that lands while the switch is still pressed under the next tap is taken for the
     * user's and sent back. The app's clock runs at the headset's pace meanwhile.
     */
    private fun settle(what: String, answersBefore: Int, shown: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!(ancAnswers.get() > answersBefore && shown() && System.currentTimeMillis() - lastAncAnswer > 1000)) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            dash.idle(10)
        }
    }

    @Test
    fun ambientAwareThenOffReachTheHeadset() {
        CmdCtrl.registerListener(listener)
        try {
            dash.open()
            val card = dash.card(AscCard::class.java)
            val switch = card.findViewById<CompoundButton>(R.id.itemSwitchCompat)
            // The headset starts with ANC off, as the card shows once it has read it.
            settle("the card showing the headset's ANC off", 0) { !switch.isChecked }
            var answers = ancAnswers.get()
            Finger.tap(switch)
            // ANC, or ambient aware where the card treats the lone bud as mono (AscCard.setAnc).
            dash.waitFor("the headset's ANC on") { dash.headset.ancFilter != 0 }
            settle("the card showing the headset's ANC on", answers) { switch.isChecked }
            answers = ancAnswers.get()
            Finger.tap(card.findViewById(R.id.relativeLayoutText2))
            // Ambient aware is the chip's second pass-through filter: 6 on an AB155x, 10 on an AB1568.
            dash.waitFor("ambient aware in the headset") { dash.headset.ancFilter == 6 || dash.headset.ancFilter == 10 }
            settle("the card showing ambient aware", answers) { switch.isChecked && card.findViewById<View>(R.id.llAABox).isShown }
            Finger.tap(switch)
            dash.waitFor("ANC off in the headset") { dash.headset.ancFilter == 0 }
            dash.waitFor("the card showing it off") { !switch.isChecked }
        } finally {
            CmdCtrl.unRegisterListener(listener)
        }
    }

    @Test
    fun customizeAncOnlyAutoCompensationReachesTheHeadset() {
        dash.open()
        val card = dash.card(AscCard::class.java)
        // The row shows while the card is on, in noise cancelling.
        Finger.tap(card.findViewById(R.id.itemSwitchCompat))
        dash.waitFor("the headset's ANC on") { dash.headset.ancFilter != 0 }
        Finger.tap(card.findViewById(R.id.relativeLayoutText1))
        val row = card.findViewById<View>(R.id.relativeLayoutMoreSettings)
        dash.waitFor("the customize ANC row") { row.isShown && row.isEnabled }
        dash.tap(row)
        dash.waitFor("the customize ANC page") { dash.screen is CustomizeAncFragment }
        // The level bar and the adaptive switch: the chip has no command for either, so the headset's auto
        // compensation stays as it was.
        val auto = dash.headsetState<Int>("mAutoCompensation")
        val adaptive = dash.find<AdaptiveAncCard>()!!
        val bar = adaptive.findViewById<GradientProgressBar>(R.id.seekBar)
        Finger.swipe(dash.show(bar), 0.25f, 0.5f, 0.45f, 0.5f)
        val frame = Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888))
        dash.waitFor("the card taking the level") {
            bar.draw(frame); SharePrefUtil.getInt(CardUiUtils.currentDeviceMacKey() + "anc_level", -1, bar.context) == 3
        }
        // No headset answer sets the bar again, so its step is the one the finger left it at.
        assertEquals(3, bar.currentStep)
        dash.tap(adaptive.findViewById(R.id.adaptiveANCSwitch))
        dash.idle(1000)
        assertEquals(auto, dash.headsetState<Int>("mAutoCompensation"))
        val autoSwitch = dash.find<AutoCompensationCard>()!!.findViewById<CompoundButton>(R.id.autoSwitch)
        val on = !autoSwitch.isChecked
        Finger.tap(autoSwitch)
        dash.waitFor("the headset's auto compensation") { dash.headsetState<Int>("mAutoCompensation") == (if (on) 1 else 0) }
    }

    @Test
    fun ambientLevelDraggedReachesTheHeadsetAndShows() {
        // The headset plays ambient aware (the chip's filter 10) at level 2.
        dash.open {
            dash.setHeadsetState("mAncFilter", 10)
            dash.setHeadsetState("mAaLevel", 2)
        }
        val bar = dash.card(AscCard::class.java).findViewById<GradientProgressBar>(R.id.seekBar)
        dash.waitFor("the headset's level on the card") { bar.currentStep == 2 }
        // The finger drags the level bar to its third step.
        Finger.swipe(dash.show(bar), 0.25f, 0.5f, 0.45f, 0.5f)
        // The bar moves frame by frame and reports the step once drawn there; the host draws no
        // frames, so the test draws the bar as the screen would.
        val frame = Canvas(Bitmap.createBitmap(bar.width, bar.height, Bitmap.Config.ARGB_8888))
        dash.waitFor("the level in the headset") { bar.draw(frame); dash.headsetState<Int>("mAaLevel") == 3 }
        dash.waitFor("the card showing the headset's level") { bar.draw(frame); bar.currentStep == 3 }
    }
}
