package com.ralteto.cardui.ui.fragment.audiofeedback

import android.app.Application
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.json.otaconfig.OtaConfigParse
import com.ralteto.cardui.ui.fragment.dashboard.card.VoicePromptCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.LangItem
import com.ralteto.cardui.ui.fragment.voiceprompts.select.PopupToneSelectFragment
import com.ralteto.cardui.ui.fragment.voiceprompts.select.ToneSelectFragment
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.personifi2.RealSleepSystemClock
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
import standin.server.LocalServer

/**
 * Voice prompts from the N5 Hybrid's dashboard: the card's screen shows the headset's choice and sets it,
 * and the dashboard's card follows; the chosen language card tapped again opens the list of prompt
 * languages, where a new language is downloaded from the server (appstorage.cloud.example/headphones/ota/20b9)
 * and sent to the headset, which then speaks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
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
    fun close() {
        dash.close()
        LocalServer.stop()
    }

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
        // Leaving and opening the page again reads the headset's choice; the dashboard's card shows it.
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.waitFor("the dashboard") { dash.screen is Dash2Fragment }
        dash.waitFor("the card showing prompts off") { cardText() == dash.activity.getString(R.string.personifi_status_off) }
        openPromptsPage()
        val chosen = ContextCompat.getDrawable(dash.activity, R.drawable.rectangle_round_corner_green)!!.constantState
        dash.waitFor("the off card chosen") { dash.find<AudioFeedbackOffCard>()!!.background.constantState == chosen }
        dash.tap(dash.find<AudioFeedbackToneCard>()!!.findViewById(R.id.clRootView))
        dash.waitFor("tone prompts on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == -1 }
        assertEquals(4, dash.headsetState<Int>("mVpLanguage"))
    }

    private fun cardText() = dash.card(VoicePromptCard::class.java).findViewById<TextView>(R.id.itemTextView1).text.toString()

    @Test
    fun aNewLanguagePickedInTheListIsSentToTheHeadsetAndShows() {
        LocalServer.start()
        dash.tab("Others")
        openPromptsPage()
        // Language prompts on, then the list of languages.
        dash.waitFor("the headset's language shown") { dash.text("Deutsch") != null }
        dash.tap(dash.find<AudioFeedbackLangCard>()!!)
        dash.waitFor("language prompts on the headset") { dash.headsetState<Int>("mVpLanguageIndex") == 4 }
        dash.tap(dash.find<AudioFeedbackLangCard>()!!)
        dash.waitFor("the prompt-language list") { dash.screen is ToneSelectFragment && dash.screen!!.view != null }
        dash.idle(500)
        // The page asks the server for the product's prompt packages; a package can be had once they came.
        dash.waitFor("the server's prompt packages") { OtaConfigParse.getOtaMap()[CardUiUtils.getCurrentDevice().pid]?.getToneMap() != null }
        val list = dash.find(dash.screen!!.requireView(), ListView::class.java)!!
        dash.tap(list.getChildAt(2))
        dash.waitFor("the change popup") { dash.screen is PopupToneSelectFragment && dash.screen!!.view != null }
        dash.idle(500)
        dash.tap(dash.screen!!.requireView().findViewById(R.id.button_apply))
        // The French package is downloaded, checked and sent; the headset speaks it once it runs it.
        dash.waitFor("French prompts on the headset", 60) { dash.headsetState<Int>("mVpLanguage") == 3 }
        assertEquals(3, dash.headsetState<Int>("mVpLanguageIndex"))
        dash.waitFor("the list back, French chosen") { dash.screen is ToneSelectFragment && LangItem.selectedItemIndex == 2 }
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.waitFor("the page showing French") { dash.screen is AudioFeedbackFragment && dash.text("Français") != null }
        dash.activity.onBackPressedDispatcher.onBackPressed()
        dash.waitFor("the dashboard") { dash.screen is Dash2Fragment }
        dash.waitFor("the card showing French") { cardText().endsWith(", Français") }
    }
}
