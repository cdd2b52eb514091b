package com.ralteto.personifi2

import android.app.Application
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.quavorio.sdk.device.HmDevice
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileBandProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.UserProfileInfoProvider
import com.ralteto.personifi2.newui.algorithm.userprofile.demography.UserProfileBandCalculation
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.Gender
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.ListeningExperience
import com.ralteto.personifi2.newui.algorithm.userprofile.userprofile.UserProfileInfo
import com.ralteto.personifi2.newui.custview.DataPicker
import com.ralteto.personifi2.newui.dialog.SelectBirthYearDialog
import com.ralteto.personifi2.newui.dialog.SelectListeningExpDialog
import com.ralteto.personifi2.newui.fragment.SetupPersoniFiFragment
import com.ralteto.personifi2.newui.fragment.advance.earcanaltest.CheckEnvAndSealingFragment
import com.ralteto.personifi2.newui.fragment.basic.CreateBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.EditBasicProfileFragment
import com.ralteto.personifi2.newui.fragment.basic.GenerateBasicProfileFragment
import com.ralteto.personifi2.newui.utils.SwitchFragmentUtil
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.sdk.message.EQSettings2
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

/**
 * The listening profile job: PersoniFi opened as the card does (PersoniFi2Manager.startPersoniFi),
 * welcome screen, then gender, birth year and listening experience picked on the profile screen
 * and its dialogs; Next stores the profile and its bands and moves on to the noise and seal check.
 * Edited on the pager screen, the profile's EQ goes to the stand-in headset with the switch of the
 * generate screen, and off again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersoniFiProfileTest {

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun top(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.containerLayout)

    @Test
    fun profileIsStoredWithItsBandsAndTheChecksOpen() {
        val activity = Robolectric.buildActivity(SetupPersoniFiActivity::class.java).setup().get()
        PersoniFi2Manager.getInstance().startPersoniFi(HmDevice(), activity, 0, 0, 0, false)
        idle()
        assertTrue(top(activity) is SetupPersoniFiFragment)

        // Bluetooth is the audio source until the headset says otherwise: set-up goes on.
        activity.findViewById<View>(R.id.bt_setup_personi_fi)!!.performClick()
        idle()
        val profile = top(activity) as CreateBasicProfileFragment
        val root = profile.requireView()

        root.findViewById<View>(R.id.tv_male)!!.performClick()

        val year = Calendar.getInstance().get(Calendar.YEAR) - 40
        root.findViewById<View>(R.id.cl_birth_year)!!.performClick()
        idle()
        val yearDialog = activity.supportFragmentManager.fragments.first { it is SelectBirthYearDialog } as SelectBirthYearDialog
        val picker = yearDialog.requireView().findViewById<DataPicker>(R.id.picker)!!
        picker.setSelectValue(year, false)
        yearDialog.requireView().findViewById<View>(R.id.bt_confirm)!!.performClick()
        idle()

        Thread.sleep(600) // ClickHelper ignores taps closer than its fast-click interval
        root.findViewById<View>(R.id.cl_listening_experience)!!.performClick()
        idle()
        val expDialog = activity.supportFragmentManager.fragments.first { it is SelectListeningExpDialog }
        expDialog.requireView().findViewById<View>(R.id.cl_professional)!!.performClick()
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS)

        root.findViewById<View>(R.id.bt_edit_basic_profile)!!.performClick()
        idle()

        val expected = UserProfileInfo(Gender.MALE, year, ListeningExperience.TRAINED_EXPERT)
        val infoProvider = UserProfileInfoProvider(activity)
        assertEquals(expected, infoProvider.userProfileInfo)
        val bands = UserProfileBandProvider(activity, infoProvider).getUserProfileBands()
        assertTrue(bands.isNotEmpty())
        assertEquals(
            UserProfileBandCalculation().getPersoniFiBand(expected).map { it.gain },
            bands.map { it.gain })
        assertTrue(top(activity) is CheckEnvAndSealingFragment)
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
        root.findViewById<View>(R.id.tv_other)!!.performClick()
        root.findViewById<View>(R.id.bt_next)!!.performClick()
        idle()
        val year = Calendar.getInstance().get(Calendar.YEAR) - 63
        root.findViewById<DataPicker>(R.id.picker)!!.setSelectValue(year, false)
        root.findViewById<View>(R.id.bt_next)!!.performClick()
        idle()
        root.findViewById<View>(R.id.rl_beginner)!!.performClick()
        root.findViewById<View>(R.id.bt_next)!!.performClick()
        idle()
        val generate = top(activity) as GenerateBasicProfileFragment

        val expected = UserProfileBandCalculation()
            .getPersoniFiBand(UserProfileInfo(Gender.OTHER, year, ListeningExperience.NOVICE))
        generate.requireView().findViewById<View>(R.id.cl_switch_button)!!.performClick()
        val on = headset.next(MessageID.EQ_SETTINGS2) { CmdCtrl.getEQSettings2(device, 201) } as EQSettings2
        assertEquals(201, on.category)
        assertEquals(expected.map { it.gain }, on.iirParams.map { it.gainValue })
        assertEquals(expected.map { it.fc }, on.iirParams.map { it.frequency })
        assertTrue(expected.any { it.gain != 0f })

        generate.requireView().findViewById<View>(R.id.cl_switch_button)!!.performClick()
        val off = headset.next(MessageID.EQ_SETTINGS2) { CmdCtrl.getEQSettings2(device, 201) } as EQSettings2
        assertEquals(expected.size, off.iirParams.size)
        assertTrue(off.iirParams.all { it.gainValue == 0f })
    }
}
