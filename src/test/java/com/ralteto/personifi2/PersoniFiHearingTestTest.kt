package com.ralteto.personifi2

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestDataProvider
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.custview.EllipseButton
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/**
 * The hearing test against the BES stand-in headset, as the product joins it: nine tones per ear,
 * each held until the given answer (the longer the tone is held, the quieter it got), every tone
 * announced to the headset first; the result goes as the PersoniFi EQ to the headset, which is then
 * read back; then the PersoniFi switch of the "try it" screen turns it on and off on the headset.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.ralteto.personifi2."])
class PersoniFiHearingTestTest {
    private val headset = BesHeadsetInReach()
    private val received get() = headset.received
    private fun await(what: String, condition: () -> Boolean) = headset.await(what, condition)

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

    private fun touch(view: View, action: Int) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, view.width / 2f, view.height - 5f, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun hearingTestAnswersBecomeTheHeadsetsEqAndTheSwitchTurnsItOnAndOff() {
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(14_000, 0) }
        val device = headset.connect()
        val activity = Robolectric.buildActivity(SetupPersoniFiActivity::class.java).setup().get()
        PersoniFi2Manager.getInstance().startPersoniFi(device, activity, 0, 0, 0, true)
        SwitchFragmentUtil.switchFragment(activity, Advanced3EarTestVer2Fragment(), 2)
        ShadowLooper.idleMainLooper()
        val test = top(activity) as Advanced3EarTestVer2Fragment
        val button = test.requireView().findViewById<EllipseButton>(R.id.ivEllipseBt)!!

        // Seconds each tone is held: left ear 250 Hz .. 12 kHz, then the right ear.
        val held = intArrayOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 3, 3, 5, 5, 7, 7, 9, 9, 11)
        for (seconds in held) {
            received.clear()
            touch(button, MotionEvent.ACTION_DOWN)
            // The tone starts only after the headset has confirmed the hearing-test file.
            await("tone start") { test.mMyTimer != null && test.setHearingTestSucc }
            assertTrue(received.any { it.msgID == MessageID.PERSONIFI2_STATUS &&
                    (it.msgContent as PersoniFi2Info).hearingTestFile in 1..9 })
            ShadowLooper.idleMainLooper(seconds * 1000L + 100, TimeUnit.MILLISECONDS)
            touch(button, MotionEvent.ACTION_UP)
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        }

        val frequencies = listOf(AudioFrequency.HZ_250, AudioFrequency.HZ_500, AudioFrequency.KHZ_1,
            AudioFrequency.KHZ_2, AudioFrequency.KHZ_4, AudioFrequency.KHZ_6, AudioFrequency.KHZ_8,
            AudioFrequency.KHZ_10, AudioFrequency.KHZ_12)
        test.requireView().findViewById<View>(R.id.getResultButton)!!.performClick()
        await("report") { top(activity) is AdvancedTestReportFragment }

        // The tone counts a step at its start and each second after: holding k seconds answers
        // 40 - 3k dB.
        val loss = HearingTestDataProvider(activity).getHearingTestLossData()
        for ((i, f) in frequencies.withIndex()) {
            assertEquals(40f - held[i] * 3, loss.leftSide[f]!!, 0f)
            assertEquals(40f - held[i + 9] * 3, loss.rightSide[f]!!, 0f)
        }

        // The EQ the headset holds now, read back from it.
        received.clear()
        CmdCtrl.getEQSettings2(device, 201)
        await("EQ read-back") { received.any { it.msgID == MessageID.EQ_SETTINGS2 } }
        val eq = received.first { it.msgID == MessageID.EQ_SETTINGS2 }.msgContent as EQSettings2
        assertEquals(201, eq.category)
        val gains = AdvancedTestReportFragment.gainData
        assertEquals(gains.size, eq.iirParams.size)
        for ((i, band) in eq.iirParams.withIndex()) {
            assertEquals(gains[i].toFloat(), band.gainValue, 0.01f)
        }
        assertTrue(gains.any { it != 0.0 })

        // "Try it": the switch turns PersoniFi on and off on the headset.
        val report = top(activity) as AdvancedTestReportFragment
        received.clear()
        report.requireView().findViewById<View>(R.id.tryNowButton)!!.performClick()
        // The screen shows the headset's state once it has answered.
        await("try-it screen") { top(activity) is AdvancedEnableTestFragment &&
                received.any { it.msgID == MessageID.PERSONIFI2_STATUS } }
        ShadowLooper.idleMainLooper()
        val tryIt = top(activity) as AdvancedEnableTestFragment
        for (expected in intArrayOf(1, 0)) {
            tryIt.requireView().findViewById<View>(R.id.cl_switch_button)!!.performClick()
            received.clear()
            CmdCtrl.getPersoniFiStatus(device)
            await("PersoniFi $expected") { received.any { it.msgID == MessageID.PERSONIFI2_STATUS &&
                    (it.msgContent as PersoniFi2Info).personiFiStatus == expected } }
            ShadowLooper.idleMainLooper()
        }
    }
}
