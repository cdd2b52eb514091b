package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.storage.PreferenceUtils;
import com.quavorio.akg.headphone.ui.controls.ControlsDialog;
import com.quavorio.akg.headphone.ui.controls.ControlsSettingFragment;
import com.quavorio.akg.headphone.ui.dialog.AncTuningDialog;
import com.quavorio.akg.headphone.ui.dialog.SettingTipsDialog;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.sdk.message.AncSettings;
import com.quavorio.sdk.message.MyBudsInfo;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.start.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.server.LocalServer;

/**
 * The rows of an older product's settings page, each to the BES stand-in headset and read back:
 * gestures (ControlsSettingFragment), ANC fine-tune, find my buds, auto play/pause, the settings
 * tips' switches, the quick guide (AKG N400NC) and the product help page (AKG N700NCM2, which offers
 * no gesture page).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Set by settings(); tearDown closes it, so each test has to call settings() or n400Settings()
     * first.
     */
    private OldProductSession session;
    /**
     * Written by the listener's callback and read by the test thread through stream() and get(0).
     * The copy-on-write list lets those reads run while the listener appends, and clear() resets
     * it between requests.
     */
    private final List<Object> replies = new CopyOnWriteArrayList<>();
    /**
     * Keeps only the content of ANC tuning and find-me replies, which AncSettings or MyBudsInfo
     * casts then pick out. A null message is skipped before its ID is read.
     */
    private final ControlListener listener = (device, msg) -> {
        if (msg != null && (msg.getMsgID() == MessageID.ANC_TUNING || msg.getMsgID() == MessageID.FIND_ME_STATUS)) {
            replies.add(msg.getMsgContent());
        }
    };

    /**
     * The order of steps matters: the server must run before the session connects, and the
     * listener is registered only after the session exists. The pager's page 1 holds the settings
     * page, and the wait returns only once that fragment has a view.
     */
    private View settings(String name, int pid, String control) throws Exception {
        LocalServer.start();
        session = new OldProductSession(name, pid, control);
        CmdCtrl.INSTANCE.registerListener(listener);
        session.activity.getMPager().setCurrentItem(1);
        OldProductSession.waitFor(() -> session.rightPage() instanceof SettingsFragment);
        return session.rightPage().requireView();
    }

    /**
     * Shared entry for the tests that use the first product: its name, pid and control class as
     * passed to settings().
     */
    private View n400Settings() throws Exception {
        return settings("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
    }

    /**
     * The listener is removed from CmdCtrl.INSTANCE before the session closes, so replies from
     * this test do not reach a list that a later test still uses.
     */
    @After
    public void tearDown() {
        CmdCtrl.INSTANCE.unRegisterListener(listener);
        session.close();
        LocalServer.stop();
    }

    @Test
    public void gestureChosenInControlsIsReadBackFromHeadset() throws Exception {
        View settings = n400Settings();
        // a later visit: the tutorial has shown twice, the page opens on the left side
        PreferenceUtils.setInt("is_gesture_left_confirm_showed_twice", 2, session.activity);
        settings.findViewById(R.id.relativeLayoutGestures).performClick();
        OldProductSession.waitFor(() -> session.rightPage() instanceof ControlsSettingFragment);
        View controls = session.rightPage().requireView();
        // Lets the controls page settle before the first tap.
        OldProductSession.pass(300);

        // a tap on the right earcup brings the right side's rows; triple tap: "previous track"
        Finger.tap(controls.findViewById(R.id.tvRight));
        OldProductSession.pass(100);
        Finger.tap(controls.findViewById(R.id.trippleTapImageView));
        // The triple-tap row opens its choice dialog at once, so the latest dialog is that
        // ControlsDialog. Its title "Right" confirms that the earlier tap on tvRight switched the
        // page to the right side.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ControlsDialog);
        assertEquals("Right", ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        dialog.findViewById(R.id.textSelectionTwo).performClick();
        OldProductSession.pass(500);

        // read back from the headset into the screen's stored choice
        PreferenceUtils.setString("controls_tripple_tap", "None", session.activity);
        CmdCtrl.INSTANCE.getGestureStatus(session.device, 0xFF);
        OldProductSession.waitFor(() -> "previous_track".equals(
                PreferenceUtils.getString("controls_tripple_tap", session.activity, "None")));
    }

    @Test
    public void ancFineTuneSetsHeadsetLevel() throws Exception {
        View settings = n400Settings();
        settings.findViewById(R.id.rl_fine_tune_anc).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AncTuningDialog);
        CheckBox anc = dialog.findViewById(R.id.cb_anc);
        SeekBar knob = dialog.findViewById(R.id.iv_anc_tuning_knob);
        OldProductSession.pass(300);

        // ANC on, then the knob dragged from the middle to the right (a gain above 0)
        if (!anc.isChecked()) {
            Finger.tap(anc);
        }
        assertTrue(knob.isEnabled());
        // Drags from half to three quarters of the knob's width, so the saved progress is above
        // the middle, which is gain 0.
        Finger.swipe(knob, 0.5f, 0.5f, 0.75f, 0.5f);
        Finger.tap(dialog.findViewById(R.id.btn_save));
        int saved = knob.getProgress();
        // the knob's 0..100 is the gain -6..6
        float gain = saved / 100.0f * 12.0f - 6.0f;
        // Example: progress 75 gives 75 / 100 * 12 - 6 = 3.0, so any progress above 50 gives a
        // gain above 0.
        assertTrue(gain > 0);
        OldProductSession.pass(500);

        CmdCtrl.INSTANCE.reqAncTuning(session.device);
        // The level must equal the computed gain exactly, so the headset has to hold the float
        // that the dialog derived from the same progress.
        OldProductSession.waitFor(() -> replies.stream().anyMatch(r -> r instanceof AncSettings
                && ((AncSettings) r).getLevel() == gain));

        // Opened again (the headset's gain read back), the knob shows the saved place. The box off
        // and on, a drag not saved, back; then again a drag not saved, X: the saved gain.
        for (int visit = 0; visit < 2; visit++) {
            settings.findViewById(R.id.rl_fine_tune_anc).performClick();
            Dialog again = ShadowDialog.getLatestDialog();
            OldProductSession.pass(300);
            // Checked after the 300 ms pause, so the dialog has had time to place the knob from
            // the headset's reported gain.
            assertEquals(saved, ((SeekBar) again.findViewById(R.id.iv_anc_tuning_knob)).getProgress());
            Finger.tap(again.findViewById(R.id.cb_anc));
            Finger.tap(again.findViewById(R.id.cb_anc));
            Finger.swipe(again.findViewById(R.id.iv_anc_tuning_knob), 0.75f, 0.5f, 0.25f, 0.5f);
            Finger.tap(again.findViewById(visit == 0 ? R.id.image_view_back : R.id.imageViewClose));
            OldProductSession.pass(500);
        }
        // Cleared so that get(0) below is the reply to this request, not the one from before the
        // loop.
        replies.clear();
        CmdCtrl.INSTANCE.reqAncTuning(session.device);
        OldProductSession.waitFor(() -> replies.stream().anyMatch(r -> r instanceof AncSettings));
        assertEquals(gain, ((AncSettings) replies.get(0)).getLevel(), 0.0001f);
    }

    @Test
    public void settingsTipsSwitchesReachHeadset() throws Exception {
        n400Settings();
        // the N400NC's first visit of its settings shows the tips: auto play/pause, then auto-off
        OldProductSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SettingTipsDialog);
        // The same tips dialog holds both switches; btn_next moves it from the auto play/pause
        // step to the auto-off step.
        Dialog tips = ShadowDialog.getLatestDialog();
        OldProductSession.pass(300);
        // each switch draws its thumb, so its state shows
        Switch autoPlayPause = tips.findViewById(R.id.switch_pp);
        assertNotNull(autoPlayPause.getThumbDrawable());
        // The old states are kept so the test can expect each one inverted after a single tap.
        boolean ppWasOn = autoPlayPause.isChecked();
        Finger.tap(autoPlayPause);
        OldProductSession.pass(500);
        Finger.tap(tips.findViewById(R.id.btn_next));
        Switch autoOff = tips.findViewById(R.id.switch_auto_off);
        assertNotNull(autoOff.getThumbDrawable());
        boolean offWasOn = autoOff.isChecked();
        Finger.tap(autoOff);
        OldProductSession.pass(500);

        // Both flags are put back to their old values, so the wait below passes only when
        // getAllDashboardCommands has brought the headset's inverted states into the device info.
        DeviceDataMgr.getDeviceInfo().autoPPEnable = ppWasOn;
        DeviceDataMgr.getDeviceInfo().autoOffEnable = offWasOn;
        CmdCtrl.INSTANCE.getAllDashboardCommands(session.device);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().autoPPEnable == !ppWasOn
                && DeviceDataMgr.getDeviceInfo().autoOffEnable == !offWasOn);
    }

    @Test
    public void findMyBudsBeepsTheTappedBud() throws Exception {
        // The Find My Buds row replaces the right page with FindMyBudsFragment.
        n400Settings().findViewById(R.id.relativeLayoutFindMyBuds).performClick();
        OldProductSession.waitFor(() -> session.rightPage() instanceof FindMyBudsFragment);
        View buds = session.rightPage().requireView();
        // listening after the screen: a reply seen here has reached the screen first
        CmdCtrl.INSTANCE.unRegisterListener(listener);
        CmdCtrl.INSTANCE.registerListener(listener);
        // Gives the screen time to settle and make its own requests before the left bud is tapped.
        OldProductSession.pass(300);

        buds.findViewById(R.id.image_left).performClick();
        OldProductSession.pass(500);
        CmdCtrl.INSTANCE.getFindMyBuds(session.device);
        // Left beeping 1 and right 0 shows that the tap on image_left reached only the left bud.
        OldProductSession.waitFor(() -> replies.stream().anyMatch(r -> r instanceof MyBudsInfo
                && ((MyBudsInfo) r).getLeftBeeping() == 1 && ((MyBudsInfo) r).getRightBeeping() == 0));
        // Runs the screen's pending work before its waves are checked.
        OldProductSession.idle();
        assertEquals(View.VISIBLE, buds.findViewById(R.id.wave_left).getVisibility());
        assertEquals(View.INVISIBLE, buds.findViewById(R.id.wave_right).getVisibility());

        // The screen decides from the running wave, which runs only in a window that shows: a
        // second tap silences.
        Finger.showWindow(session.activity);
        // The wave is a LottieAnimationView; the screen only treats the bud as beeping once this
        // animation runs, and that needs the window shown above.
        LottieAnimationView wave = buds.findViewById(R.id.wave_left);
        OldProductSession.waitFor(wave::isAnimating);
        // Cleared so the wait below cannot match the earlier reply, where left beeping was 1.
        replies.clear();
        Finger.tap(buds.findViewById(R.id.image_left));
        OldProductSession.pass(500);
        CmdCtrl.INSTANCE.getFindMyBuds(session.device);
        OldProductSession.waitFor(() -> replies.stream().anyMatch(r -> r instanceof MyBudsInfo
                && ((MyBudsInfo) r).getLeftBeeping() == 0));
        // The hidden wave confirms that the screen also handled the silencing reply, not only the
        // headset.
        assertEquals(View.INVISIBLE, wave.getVisibility());
    }

    @Test
    public void autoPlayPauseAndQuickGuide() throws Exception {
        View settings = n400Settings();
        Switch autoPlayPause = settings.findViewById(R.id.switch_settings_play_pause_automation);
        OldProductSession.pass(300);
        // The same pattern as the tips test: note the state, tap once, put the old value back in
        // the device info, then read the headset's state.
        boolean wasOn = autoPlayPause.isChecked();
        autoPlayPause.performClick();
        OldProductSession.pass(500);
        DeviceDataMgr.getDeviceInfo().autoPPEnable = wasOn;
        CmdCtrl.INSTANCE.getAllDashboardCommands(session.device);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().autoPPEnable == !wasOn);
        // The switch itself must also show the new state once the read-back has arrived.
        OldProductSession.waitFor(() -> autoPlayPause.isChecked() == !wasOn);

        settings.findViewById(R.id.quickGuideLayout).performClick();
        // The quick guide opens in WebViewFragment; the web view's last loaded address is this
        // product's guide page.
        OldProductSession.waitFor(() -> session.rightPage() instanceof WebViewFragment);
        WebView page = session.rightPage().requireView().findViewById(R.id.web_view_how_to_pair);
        assertEquals("https://storage.vendor.example/release/qsg/akg_n400nc.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void n700ncm2OffersNoGesturesAndItsHelpOpensTheGuide() throws Exception {
        View settings = settings("AKG N700NCM2", 0xaaf0, "com.quavorio.akg.headphone.cmdctrl.N700NCM2Control");
        // its control has no gesture command, so its settings offer no gesture page
        assertEquals(View.GONE, settings.findViewById(R.id.relativeLayoutGestures).getVisibility());
        // With no Gestures row, the guide is reached through Product Help and then its quick start
        // row, which opens the same WebViewFragment.
        settings.findViewById(R.id.relativeLayoutProductHelp).performClick();
        OldProductSession.waitFor(() -> session.rightPage() instanceof ProductHelpFragment);
        session.rightPage().requireView().findViewById(R.id.relativeLayoutQSG).performClick();
        OldProductSession.waitFor(() -> session.rightPage() instanceof WebViewFragment);
        WebView page = session.rightPage().requireView().findViewById(R.id.web_view_how_to_pair);
        assertEquals("https://storage.vendor.example/release/qsg/akg_n700ncm2.html", shadowOf(page).getLastLoadedUrl());
    }
}
