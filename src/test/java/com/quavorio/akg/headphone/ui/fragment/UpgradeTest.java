package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.ui.dialog.SettingTipsDialog;
import com.quavorio.start.Finger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.LocalServer;

/**
 * Firmware update of each older product from its settings page: the list on the (local) server
 * offers 1.1.0, UpgradeFragment downloads it, checks its MD5 and writes it to the headset (the BES
 * update engine "BreakPoint" for the N400NC and Y600, "Stereo" for the N700NCM2, the third path's
 * three images for the N700NC). The headset restarts on the new version, the product list connects
 * it again, and the screen ends on its success text.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private OldProductSession session;

    private void updatesToServerVersion(String name, int pid, String control) throws Exception {
        LocalServer.start();
        session = new OldProductSession(name, pid, control);
        Context context = ApplicationProvider.getApplicationContext();
        OldProductSession.waitFor(() -> session.leftPage() instanceof DashboardFragment);
        OldProductSession.pass(300);
        Finger.tap(session.leftPage().requireView().findViewById(R.id.settingImageView));
        OldProductSession.waitFor(() -> session.rightPage() instanceof SettingsFragment);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().needUpgrade);
        assertEquals("1.1.0", DeviceDataMgr.getDeviceInfo().newFwVersion);

        // the update needs the headset at 50 % battery or more (the stand-ins report 80 %)
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().currentBattery >= 50);
        // the settings page slides in as the screen is drawn, frame by frame
        View upgrade = session.rightPage().requireView().findViewById(R.id.upgradeButton);
        View screen = session.activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        OldProductSession.waitFor(() -> {
            screen.draw(frame);
            int[] at = new int[2];
            upgrade.getLocationInWindow(at);
            return upgrade.isShown() && at[0] >= 0 && at[0] + upgrade.getWidth() <= screen.getWidth();
        });
        OldProductSession.pass(600);
        // the true-wireless N400NC shows its settings tips once: the user closes them with Back
        Dialog tips = ShadowDialog.getLatestDialog();
        if (tips instanceof SettingTipsDialog && tips.isShowing()) {
            tips.onBackPressed();
        }
        Finger.tap(upgrade);
        OldProductSession.waitFor(() -> session.rightPage() instanceof UpgradeFragment);
        TextView status = session.rightPage().requireView().findViewById(R.id.upgradeStatusText);

        String restarting = context.getString(R.string.upgrade_status_restarting);
        OldProductSession.waitFor(() -> restarting.equals(status.getText().toString()));
        OldProductSession.waitFor(() -> "1.1.0".equals(session.firmwareVersion()));
        // the product list finds the restarted headset and connects it again
        OldProductSession.pass(1000);
        session.connect();
        String successful = context.getString(R.string.upgrade_status_upgrade_successful);
        OldProductSession.waitFor(() -> successful.equals(status.getText().toString()));
    }

    @After
    public void tearDown() {
        session.close();
        LocalServer.stop();
    }

    @Test
    public void n400ncUpdates() throws Exception {
        updatesToServerVersion("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
    }

    @Test
    public void n700ncm2Updates() throws Exception {
        updatesToServerVersion("AKG N700NCM2", 0xaaf0, "com.quavorio.akg.headphone.cmdctrl.N700NCM2Control");
    }

    @Test
    public void y600Updates() throws Exception {
        updatesToServerVersion("AKG Y600", 0xaa60, "com.quavorio.akg.headphone.cmdctrl.Y600Control");
    }

    @Test
    public void n700ncUpdates() throws Exception {
        updatesToServerVersion(OldProductSession.N700NC, 0, "com.quavorio.akg.headphone.cmdctrl.N700NCControl");
    }
}
