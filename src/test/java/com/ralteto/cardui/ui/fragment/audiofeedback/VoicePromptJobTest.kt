package com.ralteto.cardui.ui.fragment.audiofeedback

import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.VoicePromptCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Voice prompts from the N5 Hybrid's dashboard: the card's screen shows the headset's choice and sets it;
 * the chosen language card tapped again opens the list of prompt languages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class])
@LooperMode(LooperMode.Mode.PAUSED)
class VoicePromptJobTest {
    private val dash = ConnectedDashboard()

    @Before
    fun open() {
        // The headset plays tone prompts; its prompt language is German.
        dash.open {
            dash.setHeadsetState("mVpLanguage", 4)
            dash.setHeadsetState("mVpLanguageIndex", -1)
        }
    }

    @After
    fun close() = dash.close()

    @Test
    fun choosingLanguagePromptsSetsTheHeadset() {
        dash.tab("Others")
        Finger.tap(dash.card(VoicePromptCard::class.java))
        dash.waitFor("the voice prompt screen") { dash.screen is AudioFeedbackFragment }
        dash.waitFor("the headset's language shown") { dash.text("Deutsch") != null }
        val langCard = dash.find<AudioFeedbackLangCard>()
        assertNotNull(langCard)
        Finger.tap(langCard!!)
        dash.waitFor("language prompts set on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == 4 }
        assertEquals(4, dash.headsetState<Int>("mVpLanguage"))
        assertNotNull(dash.text("Deutsch"))

        // The chosen card tapped again opens the prompt-language list.
        Finger.tap(langCard)
        dash.waitFor("the prompt-language list") { dash.screen is ToneSelectFragment && dash.screen!!.view != null }
        dash.idle(500)
        val list = dash.find(dash.screen!!.requireView(), ListView::class.java)!!
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }
        assertTrue(rows.toString(), rows.contains("Deutsch"))
    }

    private fun openPromptsPage() {
        dash.tap(dash.card(VoicePromptCard::class.java).findViewById(R.id.baseCardLayoutLinearLayout))
        dash.waitFor("the voice prompt screen") { dash.screen is AudioFeedbackFragment && dash.find<AudioFeedbackOffCard>() != null }
    }

    @Test
    fun offAndToneReachTheHeadsetAndTheReopenedPageShowsIt() {
        dash.tab("Others")
        openPromptsPage()
        dash.tap(dash.find<AudioFeedbackOffCard>()!!.findViewById(R.id.clRootView))
        dash.waitFor("prompts off on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == 0 }
        // Leaving and opening the page again reads the headset's choice.
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.waitFor("the dashboard") { dash.screen is Dash2Fragment }
        openPromptsPage()
        val chosen = ContextCompat.getDrawable(dash.activity, R.drawable.rectangle_round_corner_green)!!.constantState
        dash.waitFor("the off card chosen") { dash.find<AudioFeedbackOffCard>()!!.background.constantState == chosen }
        dash.tap(dash.find<AudioFeedbackToneCard>()!!.findViewById(R.id.clRootView))
        dash.waitFor("tone prompts on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == -1 }
        assertEquals(4, dash.headsetState<Int>("mVpLanguage"))
    }
}
