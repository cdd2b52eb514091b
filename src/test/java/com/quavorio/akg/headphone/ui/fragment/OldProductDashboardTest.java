package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.ui.dialog.SmartAmbientSelectDialog;
import com.quavorio.akg.headphone.ui.dialog.UpgradeAvailableDialog;
import com.quavorio.cmdctrl.api.CmdCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.LocalServer;

/**
 * An older product (AKG N400NC on the BES stand-in) opens the app's own dashboard: battery from the
 * headset, the ANC buttons switching the headset, and the settings page with its firmware
 * version and auto-off switch. The AKG N700NCM2's smart ambient choice, closed with Back, lets
 * the update prompt come up.
 */
@RunWith(RobolectricTestRunner.class)
public class OldProductDashboardTest {
    private OldProductSession session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        session.close();
        LocalServer.stop();
    }

    @Test
    public void dashboardShowsHeadsetStateAndSwitchesIt() {
        session = new OldProductSession("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
        OldProductSession.waitFor(() -> session.leftPage() instanceof DashboardFragment);
        DashboardFragment dashboard = (DashboardFragment) session.leftPage();
        View root = dashboard.requireView();
        TextView battery = root.findViewById(R.id.batteryLevelText);
        OldProductSession.waitFor(() -> "80%".equals(battery.getText().toString()));

        // ANC on from the home button (once the connect-time reads have settled), then read back from the headset
        OldProductSession.pass(1500);
        root.findViewById(R.id.imageViewOne).performClick();
        OldProductSession.pass(2000);
        DeviceDataMgr.getDeviceInfo().ascFilter = 0;
        CmdCtrl.INSTANCE.getAncSetting(session.device);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().ascFilter == 1);
        OldProductSession.waitFor(() -> root.findViewById(R.id.textViewOne).getAlpha() == 1f);

        // settings page: firmware of the headset, auto-off switched off on the headset
        session.activity.getMPager().setCurrentItem(1);
        OldProductSession.waitFor(() -> session.rightPage() instanceof SettingsFragment);
        View settings = session.rightPage().requireView();
        TextView version = settings.findViewById(R.id.tv_current_version);
        OldProductSession.waitFor(() -> version.getText().toString().endsWith("v" + session.headset.getFirmwareVersion()));

        Switch autoOff = settings.findViewById(R.id.switch_auto_off);
        boolean wasOn = autoOff.isChecked();
        autoOff.performClick();
        OldProductSession.pass(2000);
        DeviceDataMgr.getDeviceInfo().autoOffEnable = wasOn;
        CmdCtrl.INSTANCE.getAllDashboardCommands(session.device);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().autoOffEnable == !wasOn);
        assertTrue(session.activity.isConnected());
    }

    @Test
    public void updatePromptComesAfterSmartAmbientIsClosedWithBack() {
        // the N700NCM2's first home button opens the smart ambient choice; the server offers an update
        session = new OldProductSession("AKG N700NCM2", 0xaaf0, "com.quavorio.akg.headphone.cmdctrl.N700NCM2Control");
        OldProductSession.waitFor(() -> session.leftPage() instanceof DashboardFragment);
        session.leftPage().requireView().findViewById(R.id.imageViewOne).performClick();
        Dialog smartAmbient = ShadowDialog.getLatestDialog();
        assertTrue(smartAmbient instanceof SmartAmbientSelectDialog);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().needUpgrade);
        OldProductSession.pass(2000);

        // Back closes the choice, and the update prompt held back while it showed comes up
        smartAmbient.onBackPressed();
        OldProductSession.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpgradeAvailableDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(DeviceDataMgr.INSTANCE.isSmartAmbientFragment());
    }
}
