package com.ralteto.cardui.ui.fragment.audiofeedback

import android.app.Application
import android.view.View
import com.lorvevel.standin.StandInRfcommDevice
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.VoicePromptCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** Voice prompts from the N5 Hybrid's dashboard: the card's screen shows the headset's choice and sets it. */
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
        dash.card(VoicePromptCard::class.java).findViewById<View>(R.id.baseCardLayoutLinearLayout).performClick()
        dash.waitFor("the voice prompt screen") { dash.screen is AudioFeedbackFragment }
        dash.waitFor("the headset's language shown") { dash.text("Deutsch") != null }
        val langCard = dash.find<AudioFeedbackLangCard>()
        assertNotNull(langCard)
        langCard!!.findViewById<View>(R.id.clRootView).performClick()
        dash.waitFor("language prompts set on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == 4 }
        assertEquals(4, dash.headsetState<Int>("mVpLanguage"))
        assertNotNull(dash.text("Deutsch"))
    }
}
