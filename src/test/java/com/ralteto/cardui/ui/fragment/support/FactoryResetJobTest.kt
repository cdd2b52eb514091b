package com.ralteto.cardui.ui.fragment.support

import android.app.Application
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.ui.fragment.dashboard.card.SupportCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Factory reset from the support page of a connected N5 Hybrid: the help card's reset row asks
 * first; confirming resets the headset, whose settings (here auto play/pause and the voice
 * assistant, set before) go back to their defaults.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class])
@LooperMode(LooperMode.Mode.PAUSED)
class FactoryResetJobTest {
    private val cd = ConnectedDashboard()

    @After
    fun tearDown() = cd.close()

    @Test
    fun confirmedResetRestoresTheHeadsetsDefaults() {
        cd.open { cd.setHeadsetState("mAutoPlayPause", true); cd.setHeadsetState("mVaIndex", 2) }
        cd.tab("Others")
        Finger.tap(cd.card(SupportCard::class.java).findViewById(R.id.baseCardLayoutLinearLayout))
        cd.waitFor("the support page") { cd.screen is Support3Fragment && cd.screen!!.view != null }
        cd.idle(500)
        Finger.tap(cd.screen!!.requireView().findViewById<HelpCard>(R.id.helpCard).findViewById(R.id.relativeLayout3))
        cd.waitFor("the question") { cd.activity.supportFragmentManager.findFragmentByTag(Common2BtnTipsDialog.TAG) != null }
        val dialog = cd.activity.supportFragmentManager.findFragmentByTag(Common2BtnTipsDialog.TAG) as Common2BtnTipsDialog
        Finger.tap(dialog.requireView().findViewById(R.id.btn1))

        cd.waitFor("the headset reset") { cd.headsetState<Boolean>("mAutoPlayPause") == false }
        assertEquals(0, cd.headsetState<Int>("mVaIndex"))
    }
}
