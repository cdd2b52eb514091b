package com.ralteto.personifi2

import com.quavorio.start.Finger
import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lorvevel.standin.StandInRfcommDevice
import com.ralteto.cardui.ui.fragment.dashboard.card.PersoniFiCard
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableStatusVer2Fragment
import com.ralteto.personifi2.newui.views.BseView
import java.nio.ByteBuffer
import java.nio.ByteOrder
import androidx.fragment.app.FragmentActivity
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.BaseMessage
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.message.PersoniFi2Info
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.newui.algorithm.hearingtest.HearingTestDataProvider
import com.ralteto.personifi2.newui.algorithm.mode.AudioFrequency
import com.ralteto.personifi2.newui.custview.EllipseButton
import com.ralteto.personifi2.newui.dialog.Common2BtDialog
import com.ralteto.personifi2.newui.dialog.ExitHeaingTestDialog
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedEnableTestFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest.AdvancedTestReportFragment
import com.ralteto.personifi2.newui.fragment.advance.advancetest3.Advanced3EarTestVer2Fragment
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.runners.MethodSorters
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
 * The hearing test: nine tones per ear, each held on the tone button until the given answer (the
 * longer the tone is held, the quieter it got), every tone announced to the headset first; the
 * result goes as the PersoniFi EQ to the headset and the "try it" switch turns it on. Against the
 * BES stand-in from the test page on, the EQ read back and the switch turned on and off; on the N9
 * Hybrid (chip-vendor stand-in) from its dashboard's PersoniFi card through the noise and seal
 * checks, and back on the dashboard the card opens the personal EQ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class],
    instrumentedPackages = ["com.ralteto.personifi2."])
// PersoniFi2Manager keeps its device after PersoniFi's pages are gone: the BES test runs first,
// before the N9 Hybrid's pages are left behind.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class PersoniFiHearingTestTest {
    private val headset = BesHeadsetInReach()
    private val received get() = headset.received
    private fun await(what: String, condition: () -> Boolean) = headset.await(what, condition)

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

    /** A finger put down on (or lifted from) the middle of [view], from the window's root as Finger does. */
    private fun touch(view: View, action: Int) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        view.rootView.dispatchTouchEvent(event)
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

        // Seconds each tone is held: left ear 250 Hz .. 12 kHz (answered in its last second), then
        // the right ear.
        val held = intArrayOf(2, 3, 4, 5, 6, 7, 8, 9, 13, 3, 3, 5, 5, 7, 7, 9, 9, 11)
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
        Finger.tap(test.requireView().findViewById<View>(R.id.getResultButton)!!)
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
        Finger.tap(report.requireView().findViewById<View>(R.id.tryNowButton)!!)
        // The screen shows the headset's state once it has answered.
        await("try-it screen") { top(activity) is AdvancedEnableTestFragment &&
                received.any { it.msgID == MessageID.PERSONIFI2_STATUS } }
        ShadowLooper.idleMainLooper()
        val tryIt = top(activity) as AdvancedEnableTestFragment
        for (expected in intArrayOf(1, 0)) {
            Finger.tap(tryIt.requireView().findViewById<View>(R.id.cl_switch_button)!!)
            received.clear()
            CmdCtrl.getPersoniFiStatus(device)
            await("PersoniFi $expected") { received.any { it.msgID == MessageID.PERSONIFI2_STATUS &&
                    (it.msgContent as PersoniFi2Info).personiFiStatus == expected } }
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun n9HybridsAnswersFromItsPersoniFiCardBecomeThePersonalEqOnTheHeadset() {
        val personiFi = N9HybridPersoniFi("00:1A:7D:DA:72:02").open()
        try {
            // The profile as it comes; the quiet room passes the noise check, then the headset
            // enters its hearing-test mode and the left ear's seal check (a tone) starts.
            personiFi.tap(personiFi.view(R.id.bt_edit_basic_profile))
            val checks = personiFi.dash.screen as CheckEnvNoSealingFragment
            personiFi.await("the noise reading") { personiFi.received.any { it.msgContent is EnvironmentNoiseInfo } }
            // The page hears the reading after this test's listener: its 8 s check runs at the headset's pace.
            personiFi.pass(8500)
            personiFi.await("the left ear's seal check") { checks.mBinding.vpFragment.currentItem == 1 }
            personiFi.tap(personiFi.view(R.id.btNext))
            personiFi.pass(500)
            personiFi.tap(personiFi.view(R.id.btNext))
            personiFi.await("the hearing test") { personiFi.dash.screen is Advanced3EarTestVer2Fragment }

            // The back key asks before leaving the test; Resume goes on with it.
            personiFi.dash.activity.onBackPressedDispatcher.onBackPressed()
            personiFi.pass(300)
            val exit = personiFi.dash.activity.supportFragmentManager.findFragmentByTag(Common2BtDialog.TAG) as ExitHeaingTestDialog
            personiFi.tap(exit.requireView().findViewById(R.id.btnOk))
            assertTrue(personiFi.dash.screen is Advanced3EarTestVer2Fragment && !exit.isAdded)

            val test = personiFi.dash.screen as Advanced3EarTestVer2Fragment
            val button = test.requireView().findViewById<View>(R.id.ivEllipseBt)
            personiFi.frame()
            val held = intArrayOf(2, 3, 4, 5, 6, 7, 8, 9, 10, 3, 3, 5, 5, 7, 7, 9, 9, 11)
            for (seconds in held) {
                touch(button, MotionEvent.ACTION_DOWN)
                personiFi.await("the tone") { test.mMyTimer != null && test.setHearingTestSucc }
                // The headset has answered: while the finger holds the tone the page waits on no answer.
                ShadowLooper.idleMainLooper(seconds * 1000L + 100, TimeUnit.MILLISECONDS)
                touch(button, MotionEvent.ACTION_UP)
                ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
            }
            personiFi.tap(personiFi.view(R.id.getResultButton))
            personiFi.await("the result") { personiFi.dash.screen is AdvancedTestReportFragment }

            // The personal EQ reaches the headset: band count, overall gain, then type, frequency,
            // gain and Q of each band, in hundredths, little-endian.
            val gains = AdvancedTestReportFragment.gainData.toList()
            assertTrue(gains.any { it != 0.0 })
            personiFi.await("the personal EQ on the headset") { personiFi.dash.headsetState<ByteArray>("mPersoniFiEq").isNotEmpty() }
            val eq = ByteBuffer.wrap(personiFi.dash.headsetState<ByteArray>("mPersoniFiEq")).order(ByteOrder.LITTLE_ENDIAN)
            assertEquals(gains.size, eq.get(0).toInt())
            assertArrayEquals(gains.map { it.toFloat() }.toFloatArray(),
                gains.indices.map { eq.getInt(10 + it * 13) / 100f }.toFloatArray(), 0.01f)

            // "Try it" turns PersoniFi on in the headset; Done ends on the PersoniFi page.
            personiFi.tap(personiFi.view(R.id.tryNowButton))
            personiFi.await("the try-it page") { personiFi.dash.screen is AdvancedEnableTestFragment }
            personiFi.tap(personiFi.view(R.id.cl_switch_button))
            personiFi.await("PersoniFi on") { personiFi.dash.headsetState<ByteArray>("mPersoniFi")[0].toInt() == 1 }
            personiFi.tap(personiFi.view(R.id.doneButton))
            personiFi.await("the PersoniFi page") { personiFi.dash.screen is AdvancedEnableStatusVer2Fragment }
            // Done leaves PersoniFi on at the headset, as Try it left it.
            personiFi.pass(1000)
            assertEquals(1, personiFi.dash.headsetState<ByteArray>("mPersoniFi")[0].toInt())

            // Back on the dashboard, the PersoniFi card holds the personal EQ: it opens the
            // PersoniFi page with its curve instead of the set-up.
            personiFi.tap(personiFi.view(R.id.cl_back_content))
            personiFi.await("the dashboard") { personiFi.dash.screen is Dash2Fragment }
            personiFi.tap(personiFi.dash.card(PersoniFiCard::class.java).findViewById(com.ralteto.cardui.R.id.baseCardLayoutLinearLayout))
            personiFi.await("the PersoniFi page") { personiFi.dash.screen is AdvancedEnableStatusVer2Fragment }
            val curve = personiFi.view(R.id.bseView) as BseView
            assertEquals(gains.size, curve.getData().size)
        } finally {
            personiFi.close()
        }
    }
}
