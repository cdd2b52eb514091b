package com.quavorio.akg.headphone.ui.tips;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.R;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.cmdctrl.api.CmdCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.LocalServer;

/**
 * The tips page that the first connection of an older product opens: its noise-cancelling button
 * switches the headset.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsTest {
    private OldProductSession session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // The extra fourth argument, true, is what this session differs by from the dashboard
        // tests; with it, the left page is expected to be the tips page.
        session = new OldProductSession("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl", true);
    }

    @After
    public void tearDown() {
        session.close();
        LocalServer.stop();
    }

    @Test
    public void tipsPageSwitchesNoiseCancelling() {
        // the first connection of a product opens its tips page
        OldProductSession.waitFor(() -> session.leftPage() instanceof N400TipsFragment);
        View tips = session.leftPage().requireView();

        // Set to 0 before the tap so that the button starts from a known value.
        DeviceDataMgr.getDeviceInfo().ascFilter = 0;
        tips.findViewById(R.id.imageViewAnc).performClick();
        OldProductSession.pass(500);
        // Reset again after the tap, so any value the tap wrote locally is cleared and only the
        // headset's reply to getAncSetting can make it 1.
        DeviceDataMgr.getDeviceInfo().ascFilter = 0;
        CmdCtrl.INSTANCE.getAncSetting(session.device);
        OldProductSession.waitFor(() -> DeviceDataMgr.getDeviceInfo().ascFilter == 1);
        assertEquals(1, DeviceDataMgr.getDeviceInfo().ascFilter);
    }
}
