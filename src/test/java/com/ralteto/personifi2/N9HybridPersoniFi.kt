package com.ralteto.personifi2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.lorvevel.standin.LorvevelStandInHeadset
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.start.Finger
import com.ralteto.cardui.ui.fragment.dashboard.card.PersoniFiCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * PersoniFi as a user opens it on an "AKG N9 Hybrid" (the chip-vendor stand-in, its dashboard open
 * through [ConnectedDashboard]): Audio tab, the dashboard scrolled to the PersoniFi card, the card
 * and Set up tapped. Every message CmdCtrl hands its listeners is kept. The screens time the
 * headset's answers (noise check 8 s, hearing-test mode 7 s), so waits for an answer let the app's
 * clock run at the headset's real pace. The test class needs @Config(application =
 * Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class],
 * instrumentedPackages = ["com.ralteto.personifi2."]) (PersoniFi times the answers on the tone
 * button with System.currentTimeMillis); call [close] when done.
 */
class N9HybridPersoniFi(mac: String) {
    val dash = ConnectedDashboard("AKG N9 Hybrid", 0x20D8, mac)
    val received = CopyOnWriteArrayList<BaseMessage>()

    fun view(id: Int): View = dash.screen!!.requireView().findViewById(id)

    /**
     * The screen's next frame comes (it lays out what shows) and draws it (a scroll ends only on
     * the frame that draws it).
     */
    fun frame() {
        pass(20)
        val root = dash.activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
    }

    fun tap(view: View) {
        frame()
        Finger.tap(view)
        pass(300)
    }

    /** [ms] of the app's time, at the headset's pace. */
    fun pass(ms: Long) {
        repeat((ms / 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            pass(10)
        }
    }

    fun open(before: (LorvevelStandInHeadset) -> Unit = {}): N9HybridPersoniFi {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(14_000, 0) }
        // As in a freshly started app: no personal EQ known yet (the list is static).
        AdvancedTestReportFragment.gainData.clear()
        dash.open(before)
        // A frame comes only as the clock moves: by default the host moves the clock a frame on at
        // each frame a running animation asks for, so one step of [pass] would run the screens'
        // timing animations (the 8 s noise check) to their end at once, ahead of the headset.
        ShadowChoreographer.setPaused(true)
        CmdCtrl.registerListener { _, msg -> received.add(msg) }
        // The dashboard may still be setting its pages up from the headset's first answers, which
        // drops a choice made meanwhile: the user taps Audio again.
        val tabs = dash.find<TabLayout>()!!
        val audio = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == "Audio" }
        repeat(3) {
            if (tabs.selectedTabPosition != audio.position) {
                tap(audio.view)
                pass(1000)
            }
        }
        val card = dash.card(PersoniFiCard::class.java)
            .findViewById<View>(com.ralteto.cardui.R.id.baseCardLayoutLinearLayout)
        // The user scrolls the dashboard up until the card shows; each fling ends by the time the
        // next frame is drawn.
        repeat(5) {
            frame()
            val at = IntArray(2).also { card.getLocationInWindow(it) }
            if (at[1] + card.height > card.rootView.height) {
                Finger.swipe(dash.screen!!.requireView(), 0.5f, 0.8f, 0.5f, 0.3f)
                pass(3000)
            }
        }
        tap(card)
        tap(view(R.id.bt_setup_personi_fi))
        return this
    }

    fun close() = dash.close()
}
