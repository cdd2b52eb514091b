package com.quavorio.akg.headphone.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.cmdctrl.api.CmdCtrl;
import com.quavorio.cmdctrl.listener.ControlListener;
import com.quavorio.sdk.utils.MessageID;
import com.quavorio.sdk.utils.OTAStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RobolectricTestRunner;

import standin.server.LocalServer;

/**
 * Firmware update of an older product from its settings page: the list on the (local) server
 * offers 1.1.0, UpgradeFragment downloads it, checks its MD5 and starts the update on the headset.
 * (The transfer itself goes through the BES "BreakPoint" engine, whose command bytes the first
 * commit leaves empty, so it can't complete: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private OldProductSession session;
    private final List<OTAStatus> otaStatuses = new CopyOnWriteArrayList<>();
    private final ControlListener listener = (device, msg) -> {
        if (msg != null && msg.getMsgID() == MessageID.OTA_STATUS) {
            otaStatuses.add((OTAStatus) msg.getMsgContent());
        }
    };

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        session = new OldProductSession("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
        CmdCtrl.INSTANCE.registerListener(listener);
    }

    @After
    public void tearDown() {
        CmdCtrl.INSTANCE.unRegisterListener(listener);
        session.close();
        LocalServer.stop();
    }

    @Test
    public void updateFromSettingsDownloadsChecksAndStarts() {
        Context context = ApplicationProvider.getApplicationContext();
        session.activity.getMPager().setCurrentItem(1);
        OldProductSession.waitFor(() -> session.rightPage() instanceof SettingsFragment);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().needUpgrade);
        assertEquals("1.1.0", DeviceDataMgr.getDeviceInfo().newFwVersion);

        // the update needs the headset at 50 % battery or more (the stand-in reports 80 %)
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().currentBattery >= 50);
        OldProductSession.pass(600);
        session.rightPage().requireView().findViewById(R.id.upgradeButton).performClick();
        OldProductSession.waitFor(() -> session.rightPage() instanceof UpgradeFragment);
        TextView status = session.rightPage().requireView().findViewById(R.id.upgradeStatusText);
        String upgrading = context.getString(R.string.upgrade_status_upgrading);
        OldProductSession.waitFor(() -> upgrading.equals(status.getText().toString()));
        OldProductSession.waitFor(() -> otaStatuses.contains(OTAStatus.STATUS_STARTED));
    }
}
