package com.ralteto.cardui.ui.fragment.findmybuds

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.personifi2.RealSleepSystemClock
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.FindMyBudCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dialog.FindMyBudsTipsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Find my buds on a connected N5 Hybrid: the dashboard's Find My Buds card opens the screen; the
 * bud the stand-in plays as (the right one) is asked to beep after the take-it-out warning, the
 * headset takes the command and its report drives the right wave; a second tap on the bud, while
 * its wave runs, silences it on the headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class FindMyBudsJobTest {
    private val cd = ConnectedDashboard()


    @After
    fun tearDown() = cd.close()

    @Test
    fun budBeepsOnTheHeadsetAndASecondTapStopsIt() {
        cd.open()
        Finger.tap(cd.card(FindMyBudCard::class.java))
        cd.waitFor("the Find My Buds screen") { cd.screen is FindMyBudsUiFragment && cd.screen!!.view != null }
        val page = cd.screen!!.requireView()
        cd.idle(500)

        // The first tap warns to take the bud out; its button unlocks after a 3 s count-down.
        Finger.tap(page.findViewById(R.id.iv_right_find))
        cd.waitFor("the warning") { cd.activity.supportFragmentManager.findFragmentByTag(FindMyBudsTipsDialog.TAG) != null }
        val dialog = cd.activity.supportFragmentManager.findFragmentByTag(FindMyBudsTipsDialog.TAG) as FindMyBudsTipsDialog
        val button = dialog.requireView().findViewById<View>(R.id.btn1)
        cd.waitFor("the count-down") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            button.isEnabled
        }
        Finger.tap(button)
        // The waves animate only in a window that shows.
        cd.showWindow()

        // The headset beeps, and its answer is what the screen follows.
        cd.waitFor("the right bud beeping") { AppManager.appManager.deviceDataModel.myBudsInfo.value?.rightBeeping == 1 }
        assertTrue(cd.headsetState<Int>("mFindMeTone") != 0)
        val wave = page.findViewById<LottieAnimationView>(R.id.wave_right)
        cd.waitFor("the right wave running") { wave.isAnimating }
        // it runs in front of the bud's tile
        val tile = page.findViewById<View>(R.id.iv_right_find)
        assertTrue((wave.parent as ViewGroup).indexOfChild(wave) > (tile.parent as ViewGroup).indexOfChild(tile))
        assertEquals(View.INVISIBLE, page.findViewById<LottieAnimationView>(R.id.wave_left).visibility)

        // The screen decides from the running wave: a second tap silences the bud.
        Finger.tap(page.findViewById(R.id.iv_right_find))
        cd.waitFor("the headset silent") { cd.headsetState<Int>("mFindMeTone") == 0 }
        assertFalse(wave.isAnimating)
    }
}
