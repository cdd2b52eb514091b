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
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.LocalServer;

import java.util.Arrays;
import java.util.Collection;

/**
 * Firmware update of each older product from its settings page: the list on the (local) server
 * offers 1.1.0, UpgradeFragment downloads it, checks its MD5 and writes it to the headset (the BES
 * update engine "BreakPoint" for the N400NC and Y600, "Stereo" for the N700NCM2, the third path's
 * three images for the N700NC). The headset restarts on the new version (its links drop, and it
 * plays audio again a few seconds later), the product list's scan connects it again by itself, the
 * screen ends on its success text, and the settings page shows the new version.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class UpgradeTest {
    private final String name;
    private final int pid;
    private final String control;
    private OldProductSession session;

    public UpgradeTest(String name, int pid, String control) {
        this.name = name;
        this.pid = pid;
        this.control = control;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static Collection<Object[]> products() {
        return Arrays.asList(new Object[][]{
                {"AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl"},
                {"AKG N700NCM2", 0xaaf0, "com.quavorio.akg.headphone.cmdctrl.N700NCM2Control"},
                {"AKG Y600", 0xaa60, "com.quavorio.akg.headphone.cmdctrl.Y600Control"},
                {OldProductSession.N700NC, 0, "com.quavorio.akg.headphone.cmdctrl.N700NCControl"},
        });
    }

    @Test
    public void updatesToServerVersion() throws Exception {
        LocalServer.start();
        session = new OldProductSession(name, pid, control, false, true);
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
        // the product list's scan finds the restarted headset and connects it again
        String successful = context.getString(R.string.upgrade_status_upgrade_successful);
        OldProductSession.waitFor(() -> successful.equals(status.getText().toString()));

        // OK leads back to the settings page, which shows the headset's new version
        Finger.tap(session.rightPage().requireView().findViewById(R.id.tryAgainBtn));
        OldProductSession.waitFor(() -> session.rightPage() instanceof SettingsFragment);
        TextView version = session.rightPage().requireView().findViewById(R.id.firmwareVersionText);
        OldProductSession.waitFor(() -> version.isShown() && "v1.1.0".equals(version.getText().toString()));
    }

    @After
    public void tearDown() {
        session.close();
        LocalServer.stop();
    }
}
