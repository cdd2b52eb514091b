package com.ralteto.cardui.ui.fragment.support

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.widget.CompoundButton
import android.widget.TextView
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.cmdctrl.api.CmdCtrl
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.config.themeparse.utils.ColorUtils
import com.ralteto.cardui.mgr.ProductListManager
import com.ralteto.cardui.model.ConnectStatus
import com.ralteto.cardui.ui.fragment.dashboard.card.AutoPlayPauseCard
import com.ralteto.cardui.ui.fragment.dashboard.card.EQCard
import com.ralteto.cardui.ui.fragment.dashboard.card.GestureCard
import com.ralteto.cardui.ui.fragment.dashboard.card.SupportCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dashboard2.Dash2Fragment
import com.ralteto.cardui.ui.fragment.dialog.Common2BtnTipsDialog
import com.ralteto.cardui.ui.fragment.gesture.GestureJobTest
import com.ralteto.cardui.util.CardUiUtils
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothAdapter

/**
 * Factory reset from the support page of a connected N5 Hybrid: the help card's reset row asks
 * first; confirming resets the headset, whose settings (here auto play/pause, the voice assistant,
 * the EQ and the right bud's gesture, set before) go back to their defaults. The headset then
 * restarts; the app connects it again by itself and its dashboard shows the reset settings, which
 * the next tap changes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class FactoryResetJobTest {
    private val cd = ConnectedDashboard()

    @After
    fun tearDown() = cd.close()

    @Test
    fun confirmedResetRestoresTheHeadsetsDefaults() {
        cd.open { cd.setHeadsetState("mAutoPlayPause", true); cd.setHeadsetState("mVaIndex", 2) }
        // The phone's A2DP reports the stand-in while it is on.
        Shadow.extract<ShadowBluetoothAdapter>(BluetoothAdapter.getDefaultAdapter())
            .setProfileProxy(BluetoothProfile.A2DP, StandInRfcommDevice.a2dp())
        // The user sets the right bud's gesture to volume control, as in GestureJobTest, and comes back.
        val chooseVolumeControl = {
            GestureJobTest.chooseVolumeControl(cd, R.id.rightClickView)
            cd.waitFor("the headset's key map") { cd.headsetState<List<IntArray>>("mKeyMap").any { it[0] == 2 && it[1] == 1 } }
            cd.tap(cd.screen!!.requireView().findViewById(R.id.leftImgView))
            cd.waitFor("the dashboard") { cd.screen is Dash2Fragment }
        }
        chooseVolumeControl()
        val gesture = cd.card(GestureCard::class.java).findViewById<TextView>(R.id.tvRightGesture)
        cd.waitFor("the gesture shown") { gesture.text == cd.activity.getString(R.string.volume_control) }
        // The user turns the EQ on at the card's next preset, "Vocal".
        cd.tab("Audio")
        val group = cd.headsetState<Int>("mPeqGroupIdx")
        cd.tap(cd.card(EQCard::class.java).findViewById(R.id.relativeLayoutRight))
        cd.waitFor("the headset's EQ") { cd.headsetState<Int>("mPeqGroupIdx") != group }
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
        cd.waitFor("the headset restarting") { !cd.headset.isOn() }
        cd.waitFor("the headset connected again", 60) {
            cd.headset.isOn() && CmdCtrl.isConnected(CardUiUtils.getHmDevice()) &&
                ProductListManager.getDeviceByKey(cd.activity, cd.mac)?.connectStatus == ConnectStatus.DEVICE_CONNECTED
        }
        // The dashboard shows the headset's reset setting, and the user's next tap reaches it.
        cd.waitFor("the dashboard") { cd.screen is Dash2Fragment }
        cd.tab("General")
        val switch = cd.card(AutoPlayPauseCard::class.java).findViewById<CompoundButton>(R.id.itemSwitchCompat)
        cd.waitFor("the reset setting shown") { !switch.isChecked }
        Finger.tap(switch)
        cd.waitFor("the headset's setting on") { cd.headsetState<Boolean>("mAutoPlayPause") }
        // The gesture card shows the headset's factory gesture: none.
        val resetGesture = cd.card(GestureCard::class.java).findViewById<TextView>(R.id.tvRightGesture)
        cd.waitFor("the factory gesture shown") { resetGesture.text == cd.activity.getString(R.string.none) }
        chooseVolumeControl()
        // The headset's default EQ is off: the card shows the name in its off colour.
        cd.tab("Audio")
        val eq = cd.card(EQCard::class.java).findViewById<TextView>(R.id.tvEqName)
        cd.waitFor("the EQ off") { eq.currentTextColor == ColorUtils.color_12 }
    }
}
