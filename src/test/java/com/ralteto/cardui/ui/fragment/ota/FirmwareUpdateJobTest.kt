package com.ralteto.cardui.ui.fragment.ota

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.lorvevel.standin.StandInRfcommDevice
import com.quavorio.sdk.utils.OTAStatus
import com.quavorio.start.Finger
import com.ralteto.cardui.R
import com.ralteto.cardui.mgr.AppManager
import com.ralteto.cardui.ui.fragment.dashboard.card.SupportCard
import com.ralteto.cardui.ui.fragment.dashboard2.ConnectedDashboard
import com.ralteto.cardui.ui.fragment.dialog.ExitOtaTipsDialog
import com.ralteto.cardui.ui.fragment.support.SoftwareCard
import com.ralteto.cardui.ui.fragment.support.Support3Fragment
import com.ralteto.personifi2.RealSleepSystemClock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import standin.server.LocalServer

/**
 * Firmware update from the support page of a connected N9 Hybrid (a headband, as the stand-in is one
 * device; the N5 Hybrid's TWS update also needs the second bud's battery): the OTA config and image
 * on the local server (appstorage.cloud.example/headphones/ota/20d8) are offered on the software
 * card and sent to the stand-in through OTAUiUiFragment; the stand-in restarts to run it, and the
 * support page shows its new version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [StandInRfcommDevice::class, RealSleepSystemClock::class])
@LooperMode(LooperMode.Mode.PAUSED)
class FirmwareUpdateJobTest {
    private val cd = ConnectedDashboard("AKG N9 Hybrid", 0x20D8)
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun openSupportPage() {
        LocalServer.start()
        cd.open()
        cd.tab("Others")
        Finger.tap(cd.card(SupportCard::class.java).findViewById(R.id.baseCardLayoutLinearLayout))
        cd.waitFor("the support page") { cd.screen is Support3Fragment }
    }

    @After
    fun tearDown() {
        cd.close()
        LocalServer.stop()
    }

    /** From the support page offering the update, by "I lost my dongle", to the update page; its view. */
    private fun openUpdatePage(): View {
        val software = cd.screen!!.requireView().findViewById<SoftwareCard>(R.id.softwareCard)
        val status = software.findViewById<TextView>(R.id.itemTextView3)
        // The config is read and the image downloaded and checked before the card offers it.
        cd.waitFor("the update offered", 60) {
            status.text.toString() == app.getString(R.string.new_version_available_please_connect_to_dongle_to_update)
        }
        assertEquals("1.1.0", AppManager.appManager.deviceDataModel.onlineFwVersion.value)
        // Without the dongle the card asks for it; "I lost my dongle" leads to the update page.
        Finger.tap(software)
        cd.idle(500)
        Finger.tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.buttonBottom))
        cd.waitFor("the no-dongle page") { cd.screen is UpdateWithoutDongleFragment }
        Finger.tap(cd.screen!!.requireView().findViewById(R.id.btnParing))
        cd.waitFor("the update page") { cd.screen is OTAUiUiFragment && cd.screen!!.view != null }
        val page = cd.screen!!.requireView()
        assertEquals("1.1.0", page.findViewById<TextView>(R.id.tvNewVersionNum).text.toString())
        return page
    }

    /** Starts the update on [page]; the back key while the image is sent asks first, and [button] answers. */
    private fun backWhileSending(page: View, button: Int): FragmentManager {
        // The update starts once the battery read at connect says there is enough charge.
        cd.waitFor("the battery level") { AppManager.appManager.deviceDataModel.batteryInfo.value != null }
        Finger.tap(page.findViewById(R.id.buttonFunction))
        val state = page.findViewById<TextView>(R.id.tvProgressState)
        cd.waitFor("the image being sent") { state.text.toString() == app.getString(R.string.upgrade_status_upgrading) }
        cd.activity.onBackPressedDispatcher.onBackPressed()
        val dialogs = cd.screen!!.childFragmentManager
        cd.waitFor("the cancel question") { dialogs.findFragmentByTag(ExitOtaTipsDialog.TAG)?.view != null }
        Finger.tap(dialogs.findFragmentByTag(ExitOtaTipsDialog.TAG)!!.requireView().findViewById(button))
        return dialogs
    }

    @Test
    fun firmwareUpdateFromTheServerRunsOnTheHeadset() {
        // Quit stops the transfer: the headset drops what it got and installs nothing, and the
        // support page offers the update again.
        backWhileSending(openUpdatePage(), R.id.buttonTwo)
        cd.waitFor("the support page") { cd.screen is Support3Fragment }
        val held = listOf("mFotaImage", "mFotaPending", "mFirmwareNext")
        assertEquals(emptyList<String>(), held.filter { cd.headsetState<Any?>(it) != null })
        assertEquals("1.0.0", cd.headset.getFirmwareVersion())
        // Continue closes the question and the update goes on.
        val page = openUpdatePage()
        val state = page.findViewById<TextView>(R.id.tvProgressState)
        val dialogs = backWhileSending(page, R.id.buttonOne)
        cd.waitFor("the question closed") { dialogs.findFragmentByTag(ExitOtaTipsDialog.TAG) == null }
        // The headset restarts to run the new firmware; the app links to it again by itself.
        val links = cd.headsetState<Int>("mLink")
        cd.waitFor("the headset restarting", 60) { !cd.headset.isOn() }
        assertEquals(app.getString(R.string.upgrade_status_restarting), state.text.toString())
        cd.waitFor("the headset linked again") { cd.headsetState<Int>("mLink") > links }
        cd.waitFor("the page's outcome") { state.text.toString() == app.getString(R.string.upgrade_status_upgrade_successful) }
        assertEquals("1.1.0", cd.headset.getFirmwareVersion())
        assertEquals("100%", page.findViewById<TextView>(R.id.tvProgress).text.toString())
        // The update ends once the restarted headset has answered the library; Done leads back to
        // the support page, which shows the version the headset runs now.
        cd.waitFor("the update done") { AppManager.appManager.deviceDataModel.otaStatus.value == OTAStatus.STATUS_SUCCEED }
        Finger.tap(page.findViewById(R.id.buttonFunction))
        cd.waitFor("the support page showing the new version") {
            cd.screen is Support3Fragment && cd.screen!!.requireView().findViewById<SoftwareCard>(R.id.softwareCard)
                .findViewById<TextView>(R.id.itemTextView1).text.endsWith("v1.1.0")
        }
    }
}
