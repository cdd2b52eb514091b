/*
 * Exercises the debug receivers with LocalServer running around each test. MyBroadcastReceiver
 * keeps the chosen firmware path in static state that tearDown clears, and the dashboard's update
 * check then reads that path. MyReceiver writes the cycle switch into shared preferences. The push
 * test only idles the main looper before sending its broadcast, so the endpoint it tags already
 * exists.
 */
package com.quavorio.akg.headphone.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import com.quavorio.akg.headphone.OldProductSession;
import com.quavorio.akg.headphone.ble.manager.DeviceDataMgr;
import com.quavorio.akg.headphone.debug.MyReceiver;
import com.quavorio.akg.headphone.pinpoint.Pinpoint;
import com.ralteto.cardui.util.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.server.LocalServer;

/**
 * The debug receivers: a local firmware file named by broadcast makes the dashboard offer an
 * update without the server; the cycle-OTA switch is stored; a path outside the storage folder is
 * refused; the push switch tags the app's push endpoint as a test user.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugReceiversTest {
    /**
     * Set only by the test that opens a product; it stays null in the push test, hence the check
     * in tearDown.
     */
    private OldProductSession session;

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
    }

    @After
    public void tearDown() {
        // useLocalOta is static, so without this reset a path chosen in one test would still steer
        // the update check in the next.
        MyBroadcastReceiver.useLocalOta = null;
        if (session != null) {
            session.close();
        }
        LocalServer.stop();
    }

    @Test
    public void localFirmwareAndCycleSwitch() throws Exception {
        // Opening the product runs the dashboard, which is what puts the product attribute on the
        // endpoint checked below.
        session = new OldProductSession("AKG N400NC", 0xaa40, "com.quavorio.akg.headphone.cmdctrl.N400NCControl");
        Context context = ApplicationProvider.getApplicationContext();
        // the dashboard tags the push endpoint with the product's attribute
        assertEquals(Collections.singletonList("Y"),
                Pinpoint.getInstance().getPinpointManager().getTargetingClient().currentEndpoint().getAttribute("N400NC"));
        // Only the file's path is checked later; its three bytes are never read back here.
        File image = new File(Environment.getExternalStorageDirectory(), "fw.bin");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        MyBroadcastReceiver receiver = new MyBroadcastReceiver();
        // A name that climbs out of the storage folder with ".." is rejected, and getLocalOtaFile
        // stays null.
        receiver.onReceive(context, new Intent().putExtra("useLocalOta", "../outside.bin"));
        assertNull(MyBroadcastReceiver.getLocalOtaFile());
        receiver.onReceive(context, new Intent().putExtra("useLocalOta", "fw.bin"));
        // An accepted name resolves to the full path inside external storage.
        assertEquals(image.getPath(), MyBroadcastReceiver.getLocalOtaFile());

        // With the local file chosen, the update check reports an upgrade to "8.8.8".
        session.activity.startCheckUpdateAvailable();
        assertTrue(DeviceDataMgr.getDeviceInfo().needUpgrade);
        assertEquals("8.8.8", DeviceDataMgr.getDeviceInfo().newFwVersion);

        // isCycle arrives as the string "true" but is stored as a boolean under CYCLE_OTA.
        new MyReceiver().onReceive(context, new Intent("com.quavorio.akg.headphone.ACTION_DEBUG").putExtra("isCycle", "true"));
        assertTrue(SharePrefUtil.INSTANCE.getBoolean("CYCLE_OTA", false, context));
    }

    @Test
    public void pushSwitchPutsTheTestUserOnTheEndpoint() {
        // the app has started its push endpoint; its token arrives on the main thread
        shadowOf(Looper.getMainLooper()).idle();
        // enablePushNotification is a boolean extra, unlike the string extras above.
        new MyBroadcastReceiver().onReceive(ApplicationProvider.getApplicationContext(),
                new Intent().putExtra("enablePushNotification", true));
        EndpointProfile endpoint = Pinpoint.getInstance().getPinpointManager().getTargetingClient().currentEndpoint();
        assertEquals(Collections.singletonList("ANDROID"), endpoint.getAttribute("TESTUSER"));
    }
}
