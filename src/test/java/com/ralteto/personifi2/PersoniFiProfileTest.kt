package com.ralteto.personifi2

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.start.Finger
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvNoSealingFragment
import androidx.fragment.app.FragmentActivity
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.demography.UserProfileBandCalculation
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.custview.DataPicker
import com.ralteto.personifi2.newui.dialog.SelectBirthYearDialog
import com.ralteto.personifi2.newui.dialog.SelectListeningExpDialog
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.EditBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.GenerateBasicProfileFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.EQSettings2
import com.quavorio.sdk.message.EnvironmentNoiseInfo
import com.quavorio.sdk.utils.MessageID
import com.ralteto.personifi2.newui.manager.PersoniFi2Manager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The listening profile job: PersoniFi opened from the N9 Hybrid's PersoniFi card, gender, birth
 * year and listening experience picked by finger on the profile screen and its dialogs; Next stores
 * the profile and its bands and moves on to the noise and seal checks, where a noisy room fails the
 * noise check until Retry. Edited on the pager screen, the profile's EQ goes to the stand-in headset
 * with the switch of the generate screen, and off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class], instrumentedPackages = ["com.ralteto.personifi2."])
class PersoniFiProfileTest {

    private fun idle() = ShadowLooper.idleMainLooper()

    /** A second of the screen's frames: a pager slides to its page as it is drawn. */
    private fun frames(activity: FragmentActivity) = repeat(20) {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        activity.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
    }

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

    @Test
    fun profilePickedByFingerIsStoredAndANoisyRoomFailsTheNoiseCheckUntilRetried() {
        val personiFi = N9HybridPersoniFi("00:1A:7D:DA:72:01").open { it.setNoiseLevel(70) }
        try {
            val activity = personiFi.dash.activity
            assertTrue(personiFi.dash.screen is CreateBasicProfileFragment)
            personiFi.tap(personiFi.view(R.id.tv_male))
            personiFi.tap(personiFi.view(R.id.cl_birth_year))
            val yearDialog = activity.supportFragmentManager.fragments.first { it is SelectBirthYearDialog }.requireView()
            // The wheel dragged down shows earlier years.
            Finger.swipe(yearDialog.findViewById(R.id.picker), 0.5f, 0.2f, 0.5f, 0.8f)
            personiFi.tap(yearDialog.findViewById(R.id.bt_confirm))
            val year = personiFi.view(R.id.tv_birth_year_value).let { (it as TextView).text.toString().toInt() }
            assertTrue(year < Calendar.getInstance().get(Calendar.YEAR) - 25)
            personiFi.pass(600) // ClickHelper ignores taps closer than its fast-click interval
            personiFi.tap(personiFi.view(R.id.cl_listening_experience))
            val expDialog = activity.supportFragmentManager.fragments.first { it is SelectListeningExpDialog }.requireView()
            personiFi.tap(expDialog.findViewById(R.id.cl_professional))
            personiFi.tap(personiFi.view(R.id.bt_edit_basic_profile))

            val expected = UserProfileInfo(Gender.MALE, year, ListeningExperience.TRAINED_EXPERT)
            val infoProvider = UserProfileInfoProvider(activity)
            assertEquals(expected, infoProvider.userProfileInfo)
            assertEquals(
                UserProfileBandCalculation().getPersoniFiBand(expected).map { it.gain },
                UserProfileBandProvider(activity, infoProvider).getUserProfileBands().map { it.gain })

            // The headset hears 70 dB: the check fails when its 8 s are up and offers Retry.
            val checks = personiFi.dash.screen as CheckEnvNoSealingFragment
            personiFi.await("the noise reading") { personiFi.received.any { it.msgContent is EnvironmentNoiseInfo } }
            personiFi.pass(8500)
            assertTrue(personiFi.view(R.id.btRetry).isShown)
            assertEquals(0, checks.mBinding.vpFragment.currentItem)

            // Quiet again, the retried check passes and the headset enters its hearing-test mode for
            // the left ear's seal check.
            personiFi.dash.headset.setNoiseLevel(30)
            personiFi.received.clear()
            personiFi.tap(personiFi.view(R.id.btRetry))
            personiFi.await("the noise reading") { personiFi.received.any { it.msgContent is EnvironmentNoiseInfo } }
            personiFi.pass(8500)
            personiFi.await("the left ear's seal check") { checks.mBinding.vpFragment.currentItem == 1 }
            assertEquals(1, personiFi.dash.headsetState<ByteArray>("mPersoniFi")[1].toInt())
        } finally {
            personiFi.close()
        }
    }

    @Test
    fun editedProfileEqIsWhatTheHeadsetHoldsAndTheSwitchTurnsItOff() {
        val headset = BesHeadsetInReach()
        val device = headset.connect()
        val activity = Robolectric.buildActivity(SetupPersoniFiActivity::class.java).setup().get()
        PersoniFi2Manager.getInstance().startPersoniFi(device, activity, 0, 0, 0, false)
        SwitchFragmentUtil.switchFragment(activity, EditBasicProfileFragment(), 2)
        idle()
        val edit = top(activity) as EditBasicProfileFragment
        val root = edit.requireView()
        Finger.tap(root.findViewById<View>(R.id.tv_other)!!)
        Finger.tap(root.findViewById<View>(R.id.bt_next)!!)
        frames(activity)
        val year = Calendar.getInstance().get(Calendar.YEAR) - 63
        root.findViewById<DataPicker>(R.id.picker)!!.setSelectValue(year, false)
        Finger.tap(root.findViewById<View>(R.id.bt_next)!!)
        frames(activity)
        Finger.tap(root.findViewById<View>(R.id.rl_beginner)!!)
        Finger.tap(root.findViewById<View>(R.id.bt_next)!!)
        frames(activity)
        val generate = top(activity) as GenerateBasicProfileFragment

        val expected = UserProfileBandCalculation()
            .getPersoniFiBand(UserProfileInfo(Gender.OTHER, year, ListeningExperience.NOVICE))
        Finger.tap(generate.requireView().findViewById<View>(R.id.cl_switch_button)!!)
        val on = headset.next(MessageID.EQ_SETTINGS2) { CmdCtrl.getEQSettings2(device, 201) } as EQSettings2
        assertEquals(201, on.category)
        assertEquals(expected.map { it.gain }, on.iirParams.map { it.gainValue })
        assertEquals(expected.map { it.fc }, on.iirParams.map { it.frequency })
        assertTrue(expected.any { it.gain != 0f })

        Finger.tap(generate.requireView().findViewById<View>(R.id.cl_switch_button)!!)
        val off = headset.next(MessageID.EQ_SETTINGS2) { CmdCtrl.getEQSettings2(device, 201) } as EQSettings2
        assertEquals(expected.size, off.iirParams.size)
        assertTrue(off.iirParams.all { it.gainValue == 0f })
    }
}
